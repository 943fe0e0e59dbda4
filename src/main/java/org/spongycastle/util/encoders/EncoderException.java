/*
 * Defines an IllegalStateException subtype carrying a message and a wrapped throwable, with each
 * construction and getCause call logged and timed through SafeDK. The public constructor starts
 * measurement while evaluating arguments for the private constructor and stops it afterward, so
 * the two calls bracket superclass construction. A false enable result makes the exception keep a
 * fixed notice instead of msg and leave cause null.
 */
package org.spongycastle.util.encoders;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class EncoderException
    extends IllegalStateException
{
    public Throwable cause;

    public EncoderException(String msg, Throwable cause)
    {
        this(msg, cause, measureIfEnabled(
            "SpongyCastle|SafeDK: Execution> Lorg/spongycastle/util/encoders/EncoderException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V",
            "org.spongycastle|Lorg/spongycastle/util/encoders/EncoderException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V"));
        // Runs even when measurement never started, using the signature alone as key.
        StartTimeStats.getInstance().stopMeasure("Lorg/spongycastle/util/encoders/EncoderException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V");
    }

    private EncoderException(String msg, Throwable cause, boolean enabled)
    {
        super(enabled ? msg : "SafeDK: SDK org.spongycastle has been disabled");
        // Guarding the assignment keeps cause null when the SDK is disabled, so the field never
        // holds the caller's throwable in that state.
        if (enabled)
        {
            this.cause = cause;
        }
    }

    // Logs the constructor entry and starts measuring if the SDK is enabled.
    private static boolean measureIfEnabled(String logLine, String measureKey)
    {
        Logger.d(logLine);
        Logger.d(logLine);
        return DexBridge.startMeasureIfSDKEnabled(measureKey);
    }

    public Throwable safedk_EncoderException_getCause_5a3839caf9ee191f2fba276e2c24dd2e()
    {
        return cause;
    }

    public Throwable getCause()
    {
        Logger.d("SpongyCastle|SafeDK: Execution> Lorg/spongycastle/util/encoders/EncoderException;->getCause()Ljava/lang/Throwable;");
        // The enable check is repeated on each call rather than reusing the construction result;
        // when disabled, a generated empty object is returned.
        if(!DexBridge.isSDKEnabled("org.spongycastle"))
            return (Throwable) DexBridge.generateEmptyObject("Ljava/lang/Throwable;");
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("org.spongycastle", "Lorg/spongycastle/util/encoders/EncoderException;->getCause()Ljava/lang/Throwable;");
        Throwable output = safedk_EncoderException_getCause_5a3839caf9ee191f2fba276e2c24dd2e();
        instance.stopMeasure("Lorg/spongycastle/util/encoders/EncoderException;->getCause()Ljava/lang/Throwable;");
        return output;
    }
}
