/*
 * Unchecked parsing failure: it extends IllegalStateException so it can leave methods without a
 * throws clause, and it keeps a cause in its own public field. Constructors run in a fixed order:
 * the public one logs while evaluating its this(...) argument, the private one starts a
 * measurement and chooses the message, and the public body stops the measurement last. getCause is
 * instrumented the same way and returns the field only while the SDK check passes.
 */
package org.spongycastle.asn1;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

/**
 * An ASN.1 parsing exception.
 */
public class ASN1ParsingException
    extends IllegalStateException
{
    /**
     * Only the two-argument path sets this, and only when enabled; super never receives a cause,
     * so this field is the only place the cause lives.
     */
    public Throwable cause;

    private ASN1ParsingException(String s, StartTimeStats sta) {
        super(startMeasure("SpongyCastle|SafeDK: Execution> Lorg/spongycastle/asn1/ASN1ParsingException;-><init>(Ljava/lang/String;)V", "org.spongycastle|Lorg/spongycastle/asn1/ASN1ParsingException;-><init>(Ljava/lang/String;)V") ? s : "SafeDK: SDK org.spongycastle has been disabled");
    }

    public Throwable safedk_ASN1ParsingException_getCause_676e1db74974e0c4424b6d848fca65da() {
        return cause;
    }

    private ASN1ParsingException(String message, Throwable cause, StartTimeStats sta)
    {
        this(startMeasure("SpongyCastle|SafeDK: Execution> Lorg/spongycastle/asn1/ASN1ParsingException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V", "org.spongycastle|Lorg/spongycastle/asn1/ASN1ParsingException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V"), message, cause);
    }

    // the cause is only kept when the SDK is enabled
    private ASN1ParsingException(boolean enabled, String message, Throwable cause)
    {
        super(enabled ? message : "SafeDK: SDK org.spongycastle has been disabled");

        if (enabled)
        {
            // For new ASN1ParsingException("short length", e) with the check passing, this stores
            // e; if the check fails, the field stays null.
            this.cause = cause;
        }
    }

    /**
     * Leaves cause null, so getCause returns null while enabled.
     */
    public ASN1ParsingException(String s) {this(s, logExecution("SpongyCastle|SafeDK: Execution> Lorg/spongycastle/asn1/ASN1ParsingException;-><init>(Ljava/lang/String;)V"));
StartTimeStats.getInstance().stopMeasure("Lorg/spongycastle/asn1/ASN1ParsingException;-><init>(Ljava/lang/String;)V");}


    public ASN1ParsingException(String message, Throwable cause) {this(message, cause, logExecution("SpongyCastle|SafeDK: Execution> Lorg/spongycastle/asn1/ASN1ParsingException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V"));
// stopMeasure runs after the delegated constructors return, whatever startMeasure reported.
StartTimeStats.getInstance().stopMeasure("Lorg/spongycastle/asn1/ASN1ParsingException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V");}

    /**
     * The disabled branch returns before startMeasure, so that call opens no measurement.
     */
    public Throwable getCause() {Logger.d("SpongyCastle|SafeDK: Execution> Lorg/spongycastle/asn1/ASN1ParsingException;->getCause()Ljava/lang/Throwable;"); if (!DexBridge.isSDKEnabled("org.spongycastle")) return (Throwable) DexBridge.generateEmptyObject("Ljava/lang/Throwable;");
StartTimeStats localStartTimeStats = StartTimeStats.getInstance();
localStartTimeStats.startMeasure("org.spongycastle", "Lorg/spongycastle/asn1/ASN1ParsingException;->getCause()Ljava/lang/Throwable;");
Throwable localThrowable = safedk_ASN1ParsingException_getCause_676e1db74974e0c4424b6d848fca65da(); 
localStartTimeStats.stopMeasure("Lorg/spongycastle/asn1/ASN1ParsingException;->getCause()Ljava/lang/Throwable;");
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
        return DexBridge.startMeasureIfSDKEnabled(measureKey);
    }
}
