/*
 * Wraps a failure in validating a certificate path with its cause, and optionally the path and the
 * index of the failing certificate. Constructors and getCause are logged, timed and gated on the
 * org.spongycastle SDK through the SafeDK bridge. Each public constructor computes the stats
 * instance and the enabled flag as arguments, and the private constructors decide what reaches the
 * superclass. getCause measures a plain read of the public cause field.
 */
package org.spongycastle.jce.exception;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.security.cert.CertPath;
import java.security.cert.CertPathValidatorException;

public class ExtCertPathValidatorException
        extends CertPathValidatorException
        implements ExtException
{
    private static final String SDK = "org.spongycastle";
    private static final String DISABLED_MESSAGE = "SafeDK: SDK org.spongycastle has been disabled";
    private static final String INIT_SIGNATURE = "Lorg/spongycastle/jce/exception/ExtCertPathValidatorException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V";
    private static final String INIT_PATH_SIGNATURE = "Lorg/spongycastle/jce/exception/ExtCertPathValidatorException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;Ljava/security/cert/CertPath;I)V";
    private static final String GET_CAUSE_SIGNATURE = "Lorg/spongycastle/jce/exception/ExtCertPathValidatorException;->getCause()Ljava/lang/Throwable;";

    /**
     * Returned by getCause; left null when construction happened with the SDK disabled.
     */
    public Throwable cause;

    public ExtCertPathValidatorException(
            String msg,
            Throwable cause)
    {
        // The argument order fixes the sequence: log and fetch the stats instance, then start
        // measuring and obtain the enabled flag, all before the superclass constructor runs.
        this(msg, cause, beginExecution(INIT_SIGNATURE), startMeasure(INIT_SIGNATURE));
    }

	public ExtCertPathValidatorException(String msg, Throwable cause, CertPath certPath, int index)
	{
		// Uses the same setup as the two-argument constructor, under the four-argument signature.
		this(msg, cause, certPath, index, beginExecution(INIT_PATH_SIGNATURE), startMeasure(INIT_PATH_SIGNATURE));
	}

    // When the SafeDK bridge reports the SDK as disabled, only a placeholder message is kept.
    private ExtCertPathValidatorException(String msg, Throwable cause, StartTimeStats stats, boolean enabled)
    {
        super(enabled ? msg : DISABLED_MESSAGE);
        if (enabled)
        {
            this.cause = cause;
        }
        stats.stopMeasure(INIT_SIGNATURE);
    }

    private ExtCertPathValidatorException(String msg, Throwable cause, CertPath certPath, int index, StartTimeStats stats, boolean enabled)
    {
        // When disabled, the superclass receives the placeholder message, a null cause, a null
        // path and index -1, which is the index the JDK constructor accepts with a null path. When
        // enabled, the caller's path and index must meet the superclass's checks or its
        // constructor throws.
        super(enabled ? msg : DISABLED_MESSAGE, enabled ? cause : null, enabled ? certPath : null, enabled ? index : -1);
        if (enabled)
        {
            this.cause = cause;
        }
        // Stops the timer under the signature the public constructor started, on both branches.
        stats.stopMeasure(INIT_PATH_SIGNATURE);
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
     * Returns the field directly, without the bridge check; getCause wraps it.
     */
    public Throwable safedk_ExtCertPathValidatorException_getCause_6b9e85d1ca9a1fd0ff221ff0ce9f5447()
    {
        return cause;
    }

    public Throwable getCause()
    {
        Logger.d("SpongyCastle|SafeDK: Execution> " + GET_CAUSE_SIGNATURE);
        // If the SDK is disabled, a bridge-generated placeholder Throwable is returned and no
        // measurement is made.
        if (!DexBridge.isSDKEnabled(SDK))
        {
            return (Throwable)DexBridge.generateEmptyObject("Ljava/lang/Throwable;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure(SDK, GET_CAUSE_SIGNATURE);
        Throwable result = safedk_ExtCertPathValidatorException_getCause_6b9e85d1ca9a1fd0ff221ff0ce9f5447();
        stats.stopMeasure(GET_CAUSE_SIGNATURE);
        return result;
    }
}
