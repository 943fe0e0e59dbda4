/*
 * A CertificateEncodingException that holds a cause in its own public field, with the constructor
 * and getCause wrapped in logging and timing calls. The public constructor evaluates startInit as
 * an argument to this(...), so logging and the start of the measurement come before the superclass
 * constructor, and stopMeasure closes the same signature afterwards. When the returned flag is
 * false, the message is swapped for a fixed disabled text and the cause is dropped. getCause reads
 * the flag again at call time, so its result can differ from the state at construction.
 */
package org.spongycastle.x509;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.security.cert.CertificateEncodingException;

/**
 * Extended version of CertificateEncodingException with a cause.
 */
public class ExtCertificateEncodingException
    extends CertificateEncodingException
{
    public Throwable     cause;

    private ExtCertificateEncodingException(
        String  msg,
        Throwable  cause,
        boolean  sdkEnabled)
    {
        super(sdkEnabled ? msg : "SafeDK: SDK org.spongycastle has been disabled");

        if (sdkEnabled) {
            this.cause = cause;
        }
    }

    public ExtCertificateEncodingException(
        String  msg,
        Throwable  cause)
    {
        this(msg, cause, startInit("Lorg/spongycastle/x509/ExtCertificateEncodingException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V"));
        StartTimeStats.getInstance().stopMeasure("Lorg/spongycastle/x509/ExtCertificateEncodingException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V");
    }

    // Logs the constructor call (once for the public, once for the inner constructor)
    // and starts its measurement; false if the SDK is disabled.
    private static boolean startInit(String signature)
    {
        Logger.d("SpongyCastle|SafeDK: Execution> " + signature);
        Logger.d("SpongyCastle|SafeDK: Execution> " + signature);
        return DexBridge.startMeasureIfSDKEnabled("org.spongycastle|" + signature);
    }

    @Override
    public Throwable getCause()
    {
        Logger.d("SpongyCastle|SafeDK: Execution> Lorg/spongycastle/x509/ExtCertificateEncodingException;->getCause()Ljava/lang/Throwable;");
        if (DexBridge.isSDKEnabled("org.spongycastle")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("org.spongycastle", "Lorg/spongycastle/x509/ExtCertificateEncodingException;->getCause()Ljava/lang/Throwable;");
            Throwable originalGetCause = originalGetCause();
            startTimeStats.stopMeasure("Lorg/spongycastle/x509/ExtCertificateEncodingException;->getCause()Ljava/lang/Throwable;");
            return originalGetCause;
        }
        // On the disabled path the stored cause is not consulted, and DexBridge supplies the
        // object returned for the Throwable type.
        return (Throwable) DexBridge.generateEmptyObject("Ljava/lang/Throwable;");
    }

    /**
     * Reads the field directly, with no logging or timing.
     */
    public Throwable originalGetCause() {
        return this.cause;
    }
}
