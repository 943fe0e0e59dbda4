/*
 * Represents an I/O failure that carries a cause. Its constructor and getCause are logged and
 * timed through the SafeDK bridge, and both depend on whether the org.spongycastle SDK is enabled.
 * Setup work happens in argument expressions of the public constructor, and the private
 * constructor chooses the message and stores the cause.
 */
package org.spongycastle.jce.exception;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.io.IOException;

public class ExtIOException
        extends IOException
        implements ExtException
{
    private static final String SDK = "org.spongycastle";
    private static final String DISABLED_MESSAGE = "SafeDK: SDK org.spongycastle has been disabled";
    private static final String INIT_SIGNATURE = "Lorg/spongycastle/jce/exception/ExtIOException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V";
    private static final String GET_CAUSE_SIGNATURE = "Lorg/spongycastle/jce/exception/ExtIOException;->getCause()Ljava/lang/Throwable;";

    /**
     * Holds the cause for getCause; the superclass receives only the message, and this stays null
     * when the SDK is disabled.
     */
    public Throwable cause;

    public ExtIOException(
            String msg,
            Throwable cause)
    {
        // Evaluating these arguments logs the call, fetches the stats instance and starts
        // measuring, all before IOException's constructor runs.
        this(msg, cause, beginExecution(INIT_SIGNATURE), startMeasure(INIT_SIGNATURE));
    }

    // When the SafeDK bridge reports the SDK as disabled, only a placeholder message is kept.
    private ExtIOException(String msg, Throwable cause, StartTimeStats stats, boolean enabled)
    {
        super(enabled ? msg : DISABLED_MESSAGE);
        if (enabled)
        {
            this.cause = cause;
        }
        // Called on both branches under the constructor's signature.
        stats.stopMeasure(INIT_SIGNATURE);
    }

    private static StartTimeStats beginExecution(String signature)
    {
        Logger.d("SpongyCastle|SafeDK: Execution> " + signature);
        return StartTimeStats.getInstance();
    }

    private static boolean startMeasure(String signature)
    {
        Logger.d("SpongyCastle|SafeDK: Execution> " + signature);
        return DexBridge.startMeasureIfSDKEnabled(SDK + "|" + signature);
    }

    /**
     * Direct read of the field without logging or gating; getCause calls it while measuring.
     */
    public Throwable safedk_ExtIOException_getCause_535fd53a98d129fecc08ead8c21cb62c()
    {
        return cause;
    }

    public Throwable getCause()
    {
        Logger.d("SpongyCastle|SafeDK: Execution> " + GET_CAUSE_SIGNATURE);
        // When the SDK is disabled, returns a placeholder Throwable from the bridge and skips
        // timing.
        if (!DexBridge.isSDKEnabled(SDK))
        {
            return (Throwable)DexBridge.generateEmptyObject("Ljava/lang/Throwable;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure(SDK, GET_CAUSE_SIGNATURE);
        Throwable result = safedk_ExtIOException_getCause_535fd53a98d129fecc08ead8c21cb62c();
        stats.stopMeasure(GET_CAUSE_SIGNATURE);
        return result;
    }
}
