/*
 * Defines an unchecked exception holding a message and a wrapped throwable in _e, with SafeDK
 * logging and timing around construction and getCause. Construction evaluates measureIfEnabled
 * first, feeds its boolean to the private constructor, and stops the measurement after the
 * superclass returns. getCause reports _e only when the SDK is enabled.
 */
package org.spongycastle.util;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class StoreException
    extends RuntimeException
{
    /**
     * Set only when the enable check passed; otherwise it stays null.
     */
    public Throwable _e;
    
    public StoreException(String message, Throwable throwable)
    {
        this(message, throwable, measureIfEnabled(
            "SpongyCastle|SafeDK: Execution> Lorg/spongycastle/util/StoreException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V",
            "org.spongycastle|Lorg/spongycastle/util/StoreException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V"));
        StartTimeStats.getInstance().stopMeasure("Lorg/spongycastle/util/StoreException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V");
    }

    private StoreException(String message, Throwable throwable, boolean enabled)
    {
        // Example: with the SDK disabled, new StoreException("lookup failed", ioe) has the fixed
        // disabled notice as its message and a null _e.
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

    public Throwable safedk_StoreException_getCause_02dd6ebad93d0ee904fdcf97bd81ae0e()
    {
        return _e;
    }

    public Throwable getCause()
    {
        Logger.d("SpongyCastle|SafeDK: Execution> Lorg/spongycastle/util/StoreException;->getCause()Ljava/lang/Throwable;");
        // Returns a DexBridge-generated empty object when disabled, skipping the timed read.
        if(!DexBridge.isSDKEnabled("org.spongycastle"))
            return (Throwable) DexBridge.generateEmptyObject("Ljava/lang/Throwable;");
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("org.spongycastle", "Lorg/spongycastle/util/StoreException;->getCause()Ljava/lang/Throwable;");
        Throwable output = safedk_StoreException_getCause_02dd6ebad93d0ee904fdcf97bd81ae0e();
        instance.stopMeasure("Lorg/spongycastle/util/StoreException;->getCause()Ljava/lang/Throwable;");
        return output;
    }
}
