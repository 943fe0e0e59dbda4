/*
 * Wraps a message and an optional underlying throwable in a checked exception, with each
 * construction and cause lookup routed through SafeDK logging, timing and an enable check. The
 * public constructors call measureIfEnabled while building the arguments for the private
 * constructor, so logging and the start of measurement happen before the Exception superclass
 * runs, and stopMeasure runs after it returns. When the check reports the SDK disabled, the stored
 * message becomes a fixed notice and _underlyingException stays null. getCause and
 * getUnderlyingException both read that one field through their safedk_ helpers, timed between
 * startMeasure and stopMeasure.
 */
package org.spongycastle.jce.provider;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import org.spongycastle.jce.exception.ExtException;

public class AnnotatedException
    extends Exception 
    implements ExtException
{
    /**
     * Holds the wrapped throwable; it is kept here instead of being passed to the superclass, so
     * the overridden getters are how it is read.
     */
    public Throwable _underlyingException;

    public AnnotatedException(
        String    msg)
    {
        // Passes null as the cause, so getCause on this instance yields null when the SDK is
        // enabled.
        this(msg, null, measureIfEnabled(
            "SpongyCastle|SafeDK: Execution> Lorg/spongycastle/jce/provider/AnnotatedException;-><init>(Ljava/lang/String;)V",
            "org.spongycastle|Lorg/spongycastle/jce/provider/AnnotatedException;-><init>(Ljava/lang/String;)V"));
        StartTimeStats.getInstance().stopMeasure("Lorg/spongycastle/jce/provider/AnnotatedException;-><init>(Ljava/lang/String;)V");
    }


    public AnnotatedException(
        String      msg,
        Throwable   e)
    {
        this(msg, e, measureIfEnabled(
            "SpongyCastle|SafeDK: Execution> Lorg/spongycastle/jce/provider/AnnotatedException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V",
            "org.spongycastle|Lorg/spongycastle/jce/provider/AnnotatedException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V"));
        StartTimeStats.getInstance().stopMeasure("Lorg/spongycastle/jce/provider/AnnotatedException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V");
    }

    private AnnotatedException(
        String      msg,
        Throwable   e,
        boolean     enabled)
    {
        // Example: with the SDK disabled, new AnnotatedException("bad path") reports the fixed
        // disabled notice as its message, not "bad path".
        super(enabled ? msg : "SafeDK: SDK org.spongycastle has been disabled");
        if (enabled)
        {
            _underlyingException = e;
        }
    }

    // Logs the constructor entry and starts measuring if the SDK is enabled.
    private static boolean measureIfEnabled(
        String      logLine,
        String      measureKey)
    {
        Logger.d(logLine);
        Logger.d(logLine);
        return DexBridge.startMeasureIfSDKEnabled(measureKey);
    }

    public Throwable safedk_AnnotatedException_getCause_9b7af323f878c36cfa5f9dc373ba52e5()
    {
        return _underlyingException;
    }

    public Throwable safedk_AnnotatedException_getUnderlyingException_2254c8efbba976c0b49c8772b8adc6e0()
    {
        return _underlyingException;
    }

    public Throwable getCause()
    {
        Logger.d("SpongyCastle|SafeDK: Execution> Lorg/spongycastle/jce/provider/AnnotatedException;->getCause()Ljava/lang/Throwable;");
        // When disabled, returns an object from DexBridge.generateEmptyObject rather than the
        // stored field, and no measurement is taken.
        if(!DexBridge.isSDKEnabled("org.spongycastle"))
            return (Throwable) DexBridge.generateEmptyObject("Ljava/lang/Throwable;");
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("org.spongycastle", "Lorg/spongycastle/jce/provider/AnnotatedException;->getCause()Ljava/lang/Throwable;");
        Throwable output = safedk_AnnotatedException_getCause_9b7af323f878c36cfa5f9dc373ba52e5();
        instance.stopMeasure("Lorg/spongycastle/jce/provider/AnnotatedException;->getCause()Ljava/lang/Throwable;");
        return output;
    }

    /**
     * Uses the same gating and timing as getCause, under its own measurement key.
     */
    public Throwable getUnderlyingException()
    {
        Logger.d("SpongyCastle|SafeDK: Execution> Lorg/spongycastle/jce/provider/AnnotatedException;->getUnderlyingException()Ljava/lang/Throwable;");
        if(!DexBridge.isSDKEnabled("org.spongycastle"))
            return (Throwable) DexBridge.generateEmptyObject("Ljava/lang/Throwable;");
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("org.spongycastle", "Lorg/spongycastle/jce/provider/AnnotatedException;->getUnderlyingException()Ljava/lang/Throwable;");
        Throwable output = safedk_AnnotatedException_getUnderlyingException_2254c8efbba976c0b49c8772b8adc6e0();
        instance.stopMeasure("Lorg/spongycastle/jce/provider/AnnotatedException;->getUnderlyingException()Ljava/lang/Throwable;");
        return output;
    }
}
