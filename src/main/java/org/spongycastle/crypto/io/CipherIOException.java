/*
 * Wraps a cipher failure as an IOException whose message and cause are kept only while the
 * org.spongycastle SDK is enabled in DexBridge. The public constructor starts a timed measurement
 * inside its this() arguments. The private constructor builds the exception from that result, and
 * the public one then stops the measurement. When the SDK is disabled, a fixed notice replaces the
 * message and the cause field is left unset.
 */
package org.spongycastle.crypto.io;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.io.IOException;

/**
 * an IOException that wraps CipherExceptions.
 */
public class CipherIOException
    extends IOException
{
    public static final long serialVersionUID = 1L;
    /**
     * Holds the wrapped cause itself rather than in Throwable's own cause, which is why getCause
     * is overridden to read this field.
     */
    public Throwable cause;

    public CipherIOException(String message, Throwable cause)
    {
        // Calling startMeasure as an argument is the only way to run it before delegating, since
        // nothing may precede this().
        this(message, cause, startMeasure("Lorg/spongycastle/crypto/io/CipherIOException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V"));
        StartTimeStats.getInstance().stopMeasure("Lorg/spongycastle/crypto/io/CipherIOException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V");
    }

    private CipherIOException(String message, Throwable cause, boolean sdkEnabled)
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
Logger.d("SpongyCastle|SafeDK: Execution> Lorg/spongycastle/crypto/io/CipherIOException;->getCause()Ljava/lang/Throwable;");
String packageName = "org.spongycastle";
if (DexBridge.isSDKEnabled(packageName)) {
StartTimeStats startTimeStats = StartTimeStats.getInstance();
startTimeStats.startMeasure(packageName, "Lorg/spongycastle/crypto/io/CipherIOException;->getCause()Ljava/lang/Throwable;");
Throwable retValue = (Throwable) safedk_CipherIOException_getCause_353c366c1d5dd61f348c3c802dbb8b03();
startTimeStats.stopMeasure("Lorg/spongycastle/crypto/io/CipherIOException;->getCause()Ljava/lang/Throwable;");
return retValue;
} else {
return (Throwable) DexBridge.generateEmptyObject("Ljava/lang/Throwable;");
}
}
    /**
     * Plain accessor with no logging or timing; getCause reaches it only when the SDK is enabled.
     */
    public Throwable safedk_CipherIOException_getCause_353c366c1d5dd61f348c3c802dbb8b03(){
        return cause;
    }

}
