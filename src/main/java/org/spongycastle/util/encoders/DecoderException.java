/*
 * Defines an IllegalStateException subtype that keeps a wrapped throwable in its own cause field,
 * with SafeDK logging and timing around construction and getCause. Because measureIfEnabled is an
 * argument to the private constructor, it runs before the superclass constructor, and its result
 * decides whether the caller's message and cause are kept. getCause then serves the field only
 * when the SDK is enabled.
 */
package org.spongycastle.util.encoders;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class DecoderException
    extends IllegalStateException
{
    /**
     * The superclass receives only the message, so this field is what the overridden getCause
     * returns.
     */
    public Throwable cause;

    public DecoderException(String msg, Throwable cause)
    {
        this(msg, cause, measureIfEnabled(
            "SpongyCastle|SafeDK: Execution> Lorg/spongycastle/util/encoders/DecoderException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V",
            "org.spongycastle|Lorg/spongycastle/util/encoders/DecoderException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V"));
        StartTimeStats.getInstance().stopMeasure("Lorg/spongycastle/util/encoders/DecoderException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V");
    }

    private DecoderException(String msg, Throwable cause, boolean enabled)
    {
        // Example: with the SDK disabled, getMessage gives the fixed disabled notice whatever msg
        // was passed.
        super(enabled ? msg : "SafeDK: SDK org.spongycastle has been disabled");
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

    public Throwable safedk_DecoderException_getCause_3a7f3f66fa1ebdd35f8c96d9abf67881()
    {
        return cause;
    }

    public Throwable getCause()
    {
        Logger.d("SpongyCastle|SafeDK: Execution> Lorg/spongycastle/util/encoders/DecoderException;->getCause()Ljava/lang/Throwable;");
        // When disabled, returns a generated empty object and takes no measurement.
        if(!DexBridge.isSDKEnabled("org.spongycastle"))
            return (Throwable) DexBridge.generateEmptyObject("Ljava/lang/Throwable;");
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("org.spongycastle", "Lorg/spongycastle/util/encoders/DecoderException;->getCause()Ljava/lang/Throwable;");
        Throwable output = safedk_DecoderException_getCause_3a7f3f66fa1ebdd35f8c96d9abf67881();
        instance.stopMeasure("Lorg/spongycastle/util/encoders/DecoderException;->getCause()Ljava/lang/Throwable;");
        return output;
    }
}
