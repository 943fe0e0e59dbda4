/*
 * Base IOException for TLS failures, carrying a message and an optional cause that are stored only
 * while the org.spongycastle SDK is enabled. Construction is split into a public wrapper and a
 * private constructor that receives the enabled flag; the wrapper starts and stops a timed
 * measurement around it. getCause is logged and timed the same way.
 */
package org.spongycastle.crypto.tls;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.io.IOException;

public class TlsException
    extends IOException
{
    /**
     * Shadows Throwable's own cause; subclasses pass their cause through the constructor into this
     * field.
     */
    public Throwable cause;

    public TlsException(String message, Throwable cause)
    {
        this(message, cause, startMeasure("Lorg/spongycastle/crypto/tls/TlsException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V"));
        StartTimeStats.getInstance().stopMeasure("Lorg/spongycastle/crypto/tls/TlsException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V");
    }

    private TlsException(String message, Throwable cause, boolean sdkEnabled)
    {
        super(sdkEnabled ? message : "SafeDK: SDK org.spongycastle has been disabled");

        if (sdkEnabled)
        {
            this.cause = cause;
        }
    }

    // Logs the constructor call (public and private step) and starts timing it; false if the SDK is disabled.
    private static boolean startMeasure(String signature)
    {
        Logger.d("SpongyCastle|SafeDK: Execution> " + signature);
        Logger.d("SpongyCastle|SafeDK: Execution> " + signature);
        return DexBridge.startMeasureIfSDKEnabled("org.spongycastle|" + signature);
    }

    @Override
    public Throwable getCause() {
Logger.d("SpongyCastle|SafeDK: Execution> Lorg/spongycastle/crypto/tls/TlsException;->getCause()Ljava/lang/Throwable;");
String packageName = "org.spongycastle";
if (DexBridge.isSDKEnabled(packageName)) {
StartTimeStats startTimeStats = StartTimeStats.getInstance();
startTimeStats.startMeasure(packageName, "Lorg/spongycastle/crypto/tls/TlsException;->getCause()Ljava/lang/Throwable;");
Throwable retValue = (Throwable) safedk_TlsException_getCause_edd738ae40f0d606fcd0e589ae614fc4();
startTimeStats.stopMeasure("Lorg/spongycastle/crypto/tls/TlsException;->getCause()Ljava/lang/Throwable;");
return retValue;
} else {
// When the SDK is disabled, the caller gets whatever DexBridge builds for the Throwable type
// instead of the stored cause, which was not set.
return (Throwable) DexBridge.generateEmptyObject("Ljava/lang/Throwable;");
}
}
    /**
     * Unwrapped accessor that getCause reaches only on the enabled path.
     */
    public Throwable safedk_TlsException_getCause_edd738ae40f0d606fcd0e589ae614fc4(){
        return cause;
    }

}
