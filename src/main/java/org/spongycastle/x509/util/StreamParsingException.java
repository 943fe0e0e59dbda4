/*
 * A checked exception for stream parsing errors that stores its cause in the public field _e, with
 * the constructor and getCause wrapped in logging and timing calls. startInit runs while the
 * arguments to this(...) are evaluated, before the superclass constructor, and its flag decides
 * whether the message and cause are kept. getCause times a read through originalGetCause when the
 * flag is on at call time, and otherwise returns an object made by DexBridge.
 */
package org.spongycastle.x509.util;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * Exception for stream parsing errors, carrying the underlying cause.
 */
public class StreamParsingException
    extends Exception
{
    /**
     * Null when the flag was false at construction or when the caller passed no cause.
     */
    public Throwable _e;

    private StreamParsingException(
        String    message,
        Throwable e,
        boolean   sdkEnabled)
    {
        super(sdkEnabled ? message : "SafeDK: SDK org.spongycastle has been disabled");

        if (sdkEnabled) {
            _e = e;
        }
    }

    public StreamParsingException(
        String    message,
        Throwable e)
    {
        this(message, e, startInit("Lorg/spongycastle/x509/util/StreamParsingException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V"));
        // Stops the measurement under the same signature that startInit began it with, and runs
        // whichever way the flag went.
        StartTimeStats.getInstance().stopMeasure("Lorg/spongycastle/x509/util/StreamParsingException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V");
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
        Logger.d("SpongyCastle|SafeDK: Execution> Lorg/spongycastle/x509/util/StreamParsingException;->getCause()Ljava/lang/Throwable;");
        if (DexBridge.isSDKEnabled("org.spongycastle")) {
            StartTimeStats startTimeStats = StartTimeStats.getInstance();
            startTimeStats.startMeasure("org.spongycastle", "Lorg/spongycastle/x509/util/StreamParsingException;->getCause()Ljava/lang/Throwable;");
            Throwable originalGetCause = originalGetCause();
            startTimeStats.stopMeasure("Lorg/spongycastle/x509/util/StreamParsingException;->getCause()Ljava/lang/Throwable;");
            return originalGetCause;
        }
        return (Throwable) DexBridge.generateEmptyObject("Ljava/lang/Throwable;");
    }

    public Throwable originalGetCause() {
        return this._e;
    }
}
