/*
 * Defines a checked exception that carries a message and a wrapped throwable, with SafeDK logging
 * and timing around construction and getCause. The public constructor computes the enable flag by
 * logging and starting measurement, hands it to the private constructor, then stops measurement.
 * With the flag false, the message becomes a fixed notice and _e is not assigned.
 */
package org.spongycastle.util;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class StreamParsingException
    extends Exception
{
    public Throwable _e;
    
    public StreamParsingException(String message, Throwable throwable)
    {
        this(message, throwable, measureIfEnabled(
            "SpongyCastle|SafeDK: Execution> Lorg/spongycastle/util/StreamParsingException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V",
            "org.spongycastle|Lorg/spongycastle/util/StreamParsingException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V"));
        // Stop is called unconditionally, with the bare signature as key, while the start key had
        // an "org.spongycastle|" prefix.
        StartTimeStats.getInstance().stopMeasure("Lorg/spongycastle/util/StreamParsingException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V");
    }

    private StreamParsingException(String message, Throwable throwable, boolean enabled)
    {
        super(enabled ? message : "SafeDK: SDK org.spongycastle has been disabled");
        if (enabled)
        {
            _e = throwable;
        }
    }

    // Logs the constructor entry and starts measuring if the SDK is enabled.
    private static boolean measureIfEnabled(String logLine, String measureKey)
    {
        Logger.d(logLine);
        Logger.d(logLine);
        return DexBridge.startMeasureIfSDKEnabled(measureKey);
    }

    public Throwable safedk_StreamParsingException_getCause_c59c8351364906d184ea505f79a42997()
    {
        return _e;
    }

    public Throwable getCause()
    {
        Logger.d("SpongyCastle|SafeDK: Execution> Lorg/spongycastle/util/StreamParsingException;->getCause()Ljava/lang/Throwable;");
        // When disabled, returns DexBridge.generateEmptyObject output instead of _e; otherwise _e
        // is read through its safedk_ helper between start and stop measurement.
        if(!DexBridge.isSDKEnabled("org.spongycastle"))
            return (Throwable) DexBridge.generateEmptyObject("Ljava/lang/Throwable;");
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("org.spongycastle", "Lorg/spongycastle/util/StreamParsingException;->getCause()Ljava/lang/Throwable;");
        Throwable output = safedk_StreamParsingException_getCause_c59c8351364906d184ea505f79a42997();
        instance.stopMeasure("Lorg/spongycastle/util/StreamParsingException;->getCause()Ljava/lang/Throwable;");
        return output;
    }
}
