/*
 * Wraps a failure in building a certificate path together with an underlying cause. Every
 * constructor and getCause call goes through the SafeDK bridge, so each call is logged, timed and
 * checked against whether the org.spongycastle SDK is enabled. The public constructors gather a
 * StartTimeStats instance and the enabled flag as argument expressions. They then pass these to
 * private constructors, which choose the real or placeholder message and stop the timer.
 */
package org.spongycastle.jce.exception;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.security.cert.CertPath;
import java.security.cert.CertPathBuilderException;

public class ExtCertPathBuilderException
        extends CertPathBuilderException
        implements ExtException
{
    private static final String SDK = "org.spongycastle";
    private static final String DISABLED_MESSAGE = "SafeDK: SDK org.spongycastle has been disabled";
    private static final String INIT_SIGNATURE = "Lorg/spongycastle/jce/exception/ExtCertPathBuilderException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V";
    private static final String INIT_PATH_SIGNATURE = "Lorg/spongycastle/jce/exception/ExtCertPathBuilderException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;Ljava/security/cert/CertPath;I)V";
    private static final String GET_CAUSE_SIGNATURE = "Lorg/spongycastle/jce/exception/ExtCertPathBuilderException;->getCause()Ljava/lang/Throwable;";

    /**
     * Holds the cause that getCause returns; it stays null if the SDK was disabled at
     * construction.
     */
    public Throwable cause;

    public ExtCertPathBuilderException(
            String msg,
            Throwable cause)
    {
        // Java evaluates these arguments left to right before the delegated constructor runs, so
        // the stats instance is fetched before measurement starts and yields the enabled flag;
        // argument expressions are the only place code can run ahead of super.
        this(msg, cause, beginExecution(INIT_SIGNATURE), startMeasure(INIT_SIGNATURE));
    }

	public ExtCertPathBuilderException(String msg, Throwable cause, CertPath certPath, int index)
	{
		// Uses the same two-step setup as the two-argument constructor, measured under the
		// signature of the path-taking form.
		this(msg, cause, certPath, index, beginExecution(INIT_PATH_SIGNATURE), startMeasure(INIT_PATH_SIGNATURE));
	}

    // When the SafeDK bridge reports the SDK as disabled, only a placeholder message is kept.
    private ExtCertPathBuilderException(String msg, Throwable cause, StartTimeStats stats, boolean enabled)
    {
        super(enabled ? msg : DISABLED_MESSAGE);
        if (enabled)
        {
            this.cause = cause;
        }
        stats.stopMeasure(INIT_SIGNATURE);
    }

    private ExtCertPathBuilderException(String msg, Throwable cause, CertPath certPath, int index, StartTimeStats stats, boolean enabled)
    {
        // When enabled, this form also hands the cause to the superclass constructor; when
        // disabled, the superclass gets the placeholder message and a null cause.
        super(enabled ? msg : DISABLED_MESSAGE, enabled ? cause : null);
        if (enabled)
        {
            this.cause = cause;
        }
        // Called in both the enabled and disabled branches, under the same signature the public
        // constructor used.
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
     * Plain accessor for the cause field with no logging, check or timing; getCause calls it
     * inside its measured region.
     */
    public Throwable safedk_ExtCertPathBuilderException_getCause_42760184431637e2800439f5d29d9149()
    {
        return cause;
    }

    public Throwable getCause()
    {
        Logger.d("SpongyCastle|SafeDK: Execution> " + GET_CAUSE_SIGNATURE);
        // A disabled SDK makes the caller receive a placeholder Throwable built by the bridge
        // instead of the stored field, and no timing is recorded.
        if (!DexBridge.isSDKEnabled(SDK))
        {
            return (Throwable)DexBridge.generateEmptyObject("Ljava/lang/Throwable;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure(SDK, GET_CAUSE_SIGNATURE);
        Throwable result = safedk_ExtCertPathBuilderException_getCause_42760184431637e2800439f5d29d9149();
        stats.stopMeasure(GET_CAUSE_SIGNATURE);
        return result;
    }
}
