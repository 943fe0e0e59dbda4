/*
 * Signals invalid cipher text as a CipherIOException, with the same enabled check, logging and
 * timing around construction.
 */
package org.spongycastle.crypto.io;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * An IOException signalling invalid cipher text.
 */
public class InvalidCipherTextIOException
    extends CipherIOException
{
    public static final long serialVersionUID = 1L;

    public InvalidCipherTextIOException(String message, Throwable cause)
    {
        // stopMeasure runs after the delegated constructor returns, whether or not startMeasure
        // began a measurement.
        this(message, cause, startMeasure("Lorg/spongycastle/crypto/io/InvalidCipherTextIOException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V"));
        StartTimeStats.getInstance().stopMeasure("Lorg/spongycastle/crypto/io/InvalidCipherTextIOException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V");
    }

    private InvalidCipherTextIOException(String message, Throwable cause, boolean sdkEnabled)
    {
        // This goes to CipherIOException's public constructor, so a second measurement is nested
        // inside this one and the enabled check runs again. When the SDK is disabled, the notice
        // and a null cause are passed down.
        super(sdkEnabled ? message : "SafeDK: SDK org.spongycastle has been disabled", sdkEnabled ? cause : null);
    }

    // Logs the constructor call (public and private step) and starts timing it; false if the SDK is disabled.
    private static boolean startMeasure(String signature)
    {
        Logger.d("SpongyCastle|SafeDK: Execution> " + signature);
        Logger.d("SpongyCastle|SafeDK: Execution> " + signature);
        return DexBridge.startMeasureIfSDKEnabled("org.spongycastle|" + signature);
    }
}
