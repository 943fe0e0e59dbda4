/*
 * Builds a CRLException that carries an extra cause field, timing its construction and getCause
 * calls with SafeDK. The public constructor logs and starts measurement while evaluating arguments
 * for the private constructor, then stops measurement once the superclass has run. getCause checks
 * whether the SDK is enabled before reading the field through its safedk_ helper.
 */
package org.spongycastle.jce.provider;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.security.cert.CRLException;

/**
 * Extended CRL Exception
 */
public class ExtCRLException extends CRLException {
    public Throwable cause;

    public ExtCRLException(String message, Throwable cause) {
        this(message, cause, measureIfEnabled(
                "SpongyCastle|SafeDK: Execution> Lorg/spongycastle/jce/provider/ExtCRLException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V",
                "org.spongycastle|Lorg/spongycastle/jce/provider/ExtCRLException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V"));
        // Runs whether or not the SDK was enabled, using the signature without the
        // "org.spongycastle|" prefix that the start key carried.
        StartTimeStats.getInstance().stopMeasure("Lorg/spongycastle/jce/provider/ExtCRLException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V");
    }

    private ExtCRLException(String message, Throwable cause, boolean enabled) {
        // If measurement did not start because the SDK is disabled, the message is swapped for a
        // fixed notice and cause is left null.
        super(enabled ? message : "SafeDK: SDK org.spongycastle has been disabled");
        if (enabled) {
            this.cause = cause;
        }
    }

    // Logs the constructor entry and starts measuring if the SDK is enabled.
    private static boolean measureIfEnabled(String logLine, String measureKey) {
        Logger.d(logLine);
        Logger.d(logLine);
        return DexBridge.startMeasureIfSDKEnabled(measureKey);
    }

    public Throwable safedk_ExtCRLException_getCause_c97fe132b58baf3fd8220664f674f4eb() {
        return cause;
    }

    public Throwable getCause() {
        Logger.d("SpongyCastle|SafeDK: Execution> Lorg/spongycastle/jce/provider/ExtCRLException;->getCause()Ljava/lang/Throwable;");
        // A disabled SDK yields an object from DexBridge.generateEmptyObject instead of the stored
        // cause.
        if(!DexBridge.isSDKEnabled("org.spongycastle"))
            return (Throwable) DexBridge.generateEmptyObject("Ljava/lang/Throwable;");
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("org.spongycastle", "Lorg/spongycastle/jce/provider/ExtCRLException;->getCause()Ljava/lang/Throwable;");
        Throwable output = safedk_ExtCRLException_getCause_c97fe132b58baf3fd8220664f674f4eb();
        instance.stopMeasure("Lorg/spongycastle/jce/provider/ExtCRLException;->getCause()Ljava/lang/Throwable;");
        return output;
    }
}
