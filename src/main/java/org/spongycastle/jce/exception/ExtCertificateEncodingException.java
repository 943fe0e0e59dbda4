/*
 * Signals a certificate encoding failure that carries an explicit cause. Construction and getCause
 * are routed through the SafeDK bridge for logging, timing and an SDK-enabled check. The public
 * constructor prepares the stats and flag as arguments, and the private constructor picks the real
 * or placeholder message and stores the cause only when enabled.
 */
package org.spongycastle.jce.exception;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.security.cert.CertificateEncodingException;

public class ExtCertificateEncodingException
        extends CertificateEncodingException
        implements ExtException
{
    private static final String SDK = "org.spongycastle";
    private static final String DISABLED_MESSAGE = "SafeDK: SDK org.spongycastle has been disabled";
    private static final String INIT_SIGNATURE = "Lorg/spongycastle/jce/exception/ExtCertificateEncodingException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V";
    private static final String GET_CAUSE_SIGNATURE = "Lorg/spongycastle/jce/exception/ExtCertificateEncodingException;->getCause()Ljava/lang/Throwable;";

    /**
     * Shadows the cause kept by Throwable; the superclass call passes only a message, so getCause
     * reads this field instead.
     */
    public Throwable cause;

    public ExtCertificateEncodingException(
            String msg,
            Throwable cause)
    {
        // The arguments run left to right, stats before measuring, so this setup completes before
        // super is reached.
        this(msg, cause, beginExecution(INIT_SIGNATURE), startMeasure(INIT_SIGNATURE));
    }

    // When the SafeDK bridge reports the SDK as disabled, only a placeholder message is kept.
    private ExtCertificateEncodingException(String msg, Throwable cause, StartTimeStats stats, boolean enabled)
    {
        super(enabled ? msg : DISABLED_MESSAGE);
        if (enabled)
        {
            this.cause = cause;
        }
        // Runs whether or not the SDK was enabled.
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
     * Unchecked, untimed read of the cause field, used inside getCause's measured section.
     */
    public Throwable safedk_ExtCertificateEncodingException_getCause_1191dbefb97fc77fb3ec08a525cab34d()
    {
        return cause;
    }

    public Throwable getCause()
    {
        Logger.d("SpongyCastle|SafeDK: Execution> " + GET_CAUSE_SIGNATURE);
        // A disabled SDK yields a placeholder Throwable from the bridge, so callers never see the
        // stored cause then.
        if (!DexBridge.isSDKEnabled(SDK))
        {
            return (Throwable)DexBridge.generateEmptyObject("Ljava/lang/Throwable;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure(SDK, GET_CAUSE_SIGNATURE);
        Throwable result = safedk_ExtCertificateEncodingException_getCause_1191dbefb97fc77fb3ec08a525cab34d();
        stats.stopMeasure(GET_CAUSE_SIGNATURE);
        return result;
    }
}
