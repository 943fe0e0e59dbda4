/*
 * General checked crypto failure with three constructor forms (none, message, message plus cause),
 * each logged and timed, and a cause held in a public field that an overridden getCause reads.
 * Every public constructor calls logExecution while building its this(...) call, then a private
 * constructor calls startMeasure inside its super argument, and the public body calls stopMeasure
 * last. A failed SDK check replaces the message with the disabled notice and drops the cause, and
 * getCause then returns DexBridge.generateEmptyObject's result instead of the field.
 */
package org.spongycastle.crypto;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class CryptoException
    extends Exception
{
    /**
     * Null after the no-argument or message-only constructors.
     */
    public Throwable cause;

    /**
     * Takes StartTimeStats only so it is distinct from the public no-argument constructor.
     */
    private CryptoException(StartTimeStats sta) {
        // a null message leaves the exception as the no-argument constructor would
        super(startMeasure("SpongyCastle|SafeDK: Execution> Lorg/spongycastle/crypto/CryptoException;-><init>()V", "org.spongycastle|Lorg/spongycastle/crypto/CryptoException;-><init>()V") ? null : "SafeDK: SDK org.spongycastle has been disabled");
    }

    public Throwable safedk_CryptoException_getCause_3a7aba1b93a70d9270341005f6abddf1() {
        return cause;
    }

    private CryptoException(String msg, StartTimeStats sta) {
        super(startMeasure("SpongyCastle|SafeDK: Execution> Lorg/spongycastle/crypto/CryptoException;-><init>(Ljava/lang/String;)V", "org.spongycastle|Lorg/spongycastle/crypto/CryptoException;-><init>(Ljava/lang/String;)V") ? msg : "SafeDK: SDK org.spongycastle has been disabled");
    }

    private CryptoException(String msg, Throwable cause, StartTimeStats sta)
    {
        // this(...) must come first, so the enabled flag can only be computed inside an argument
        // and passed on to the boolean overload.
        this(startMeasure("SpongyCastle|SafeDK: Execution> Lorg/spongycastle/crypto/CryptoException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V", "org.spongycastle|Lorg/spongycastle/crypto/CryptoException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V"), msg, cause);
    }

    // the cause is only kept when the SDK is enabled
    private CryptoException(boolean enabled, String msg, Throwable cause)
    {
        // For example, new CryptoException("mac check failed", e) gives message "mac check failed"
        // and cause e when enabled, and the notice with a null cause when disabled.
        super(enabled ? msg : "SafeDK: SDK org.spongycastle has been disabled");

        if (enabled)
        {
            this.cause = cause;
        }
    }

    public CryptoException() {this(logExecution("SpongyCastle|SafeDK: Execution> Lorg/spongycastle/crypto/CryptoException;-><init>()V"));
StartTimeStats.getInstance().stopMeasure("Lorg/spongycastle/crypto/CryptoException;-><init>()V");}

    public CryptoException(String msg) {this(msg, logExecution("SpongyCastle|SafeDK: Execution> Lorg/spongycastle/crypto/CryptoException;-><init>(Ljava/lang/String;)V"));
StartTimeStats.getInstance().stopMeasure("Lorg/spongycastle/crypto/CryptoException;-><init>(Ljava/lang/String;)V");}


    public CryptoException(String msg, Throwable cause) {this(msg, cause, logExecution("SpongyCastle|SafeDK: Execution> Lorg/spongycastle/crypto/CryptoException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V"));
// The stop key matches the start key that startMeasure was given, minus its "org.spongycastle|"
// prefix.
StartTimeStats.getInstance().stopMeasure("Lorg/spongycastle/crypto/CryptoException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V");}

    /**
     * This checks DexBridge.isSDKEnabled at call time, not the state seen during construction, so
     * an exception built while enabled can still return the empty object later.
     */
    public Throwable getCause() {Logger.d("SpongyCastle|SafeDK: Execution> Lorg/spongycastle/crypto/CryptoException;->getCause()Ljava/lang/Throwable;"); if (!DexBridge.isSDKEnabled("org.spongycastle")) return (Throwable) DexBridge.generateEmptyObject("Ljava/lang/Throwable;");
StartTimeStats localStartTimeStats = StartTimeStats.getInstance();
localStartTimeStats.startMeasure("org.spongycastle", "Lorg/spongycastle/crypto/CryptoException;->getCause()Ljava/lang/Throwable;");
Throwable localThrowable = safedk_CryptoException_getCause_3a7aba1b93a70d9270341005f6abddf1(); 
localStartTimeStats.stopMeasure("Lorg/spongycastle/crypto/CryptoException;->getCause()Ljava/lang/Throwable;");
return localThrowable;}

    // logs before the delegating constructor runs and hands over the measuring instance
    private static StartTimeStats logExecution(String line)
    {
        Logger.d(line);
        return StartTimeStats.getInstance();
    }

    // logs and starts measuring; false when the SDK is disabled
    private static boolean startMeasure(String line, String measureKey)
    {
        Logger.d(line);
        // This result is the only input to each constructor's enabled choice.
        return DexBridge.startMeasureIfSDKEnabled(measureKey);
    }
}
