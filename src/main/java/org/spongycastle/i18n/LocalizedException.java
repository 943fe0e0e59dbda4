/*
 * Builds an exception that carries an ErrorBundle and an optional cause, with each constructor and
 * getter routed through a DexBridge enable check and StartTimeStats timing. Each public
 * constructor computes the enable flag as an argument of its this(...) call. The private
 * constructor uses that flag to pick the message text and decide whether to store the fields. The
 * getters check the flag again at call time before reading the fields through the hash-suffixed
 * accessors.
 */
package org.spongycastle.i18n;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.Locale;

public class LocalizedException extends Exception
{
    /**
     * Public and mutable, so getErrorMessage returns whatever this holds when it is called; it
     * stays null if the SDK was disabled at construction.
     */
    public ErrorBundle message;
    /**
     * Separate from Throwable's own cause, because the superclass is built with a message only;
     * the overridden getCause returns this field instead.
     */
    public Throwable cause;





    /**
     * Java requires this(...) to be the first statement, so the enable check has to run inside an
     * argument expression. This helper logs string0 and returns whether DexBridge started a
     * measurement for string1.
     */
    private static boolean __startMeasure(String string0,String string1){
		// logged once by the public constructor and once by the inner one
		Logger.d(string0);
		Logger.d(string0);
		return DexBridge.startMeasureIfSDKEnabled(string1);
    } 
    /**
     * Runs before any field is set. When enabled, message must be non-null, because getText is
     * called on it with the default locale.
     */
    private static String __messageText(ErrorBundle message,boolean enabled){
		if(!enabled){
			return"SafeDK: SDK org.spongycastle has been disabled";
		}
        return message.getText(Locale.getDefault());
    } 
    private LocalizedException(ErrorBundle message,Throwable cause,boolean enabled)
    {
        super(__messageText(message,enabled));
        // fields stay unset while the SDK is disabled
        if(enabled){
            this.message = message;
            this.cause = cause;
        }
    } 
    public LocalizedException(ErrorBundle message)
    {



        
        this(message,null,__startMeasure("SpongyCastle|SafeDK: Execution> Lorg/spongycastle/i18n/LocalizedException;-><init>(Lorg/spongycastle/i18n/ErrorBundle;)V","org.spongycastle|Lorg/spongycastle/i18n/LocalizedException;-><init>(Lorg/spongycastle/i18n/ErrorBundle;)V"));
        // Runs only after the chained constructor returns, and runs whether or not the start call
        // reported the SDK enabled.
        StartTimeStats.getInstance().stopMeasure("Lorg/spongycastle/i18n/LocalizedException;-><init>(Lorg/spongycastle/i18n/ErrorBundle;)V");
    } 
    public LocalizedException(ErrorBundle message,Throwable cause)
    {


		
        this(message,cause,__startMeasure("SpongyCastle|SafeDK: Execution> Lorg/spongycastle/i18n/LocalizedException;-><init>(Lorg/spongycastle/i18n/ErrorBundle;Ljava/lang/Throwable;)V","org.spongycastle|Lorg/spongycastle/i18n/LocalizedException;-><init>(Lorg/spongycastle/i18n/ErrorBundle;Ljava/lang/Throwable;)V"));
        StartTimeStats.getInstance().stopMeasure("Lorg/spongycastle/i18n/LocalizedException;-><init>(Lorg/spongycastle/i18n/ErrorBundle;Ljava/lang/Throwable;)V");
    } 
    public ErrorBundle getErrorMessage(){
		Logger.d("SpongyCastle|SafeDK: Execution> Lorg/spongycastle/i18n/LocalizedException;->getErrorMessage()Lorg/spongycastle/i18n/ErrorBundle;");
		// Checked again per call rather than taken from construction, so an exception built while
		// enabled yields the generated ErrorBundle if the SDK is disabled later.
		if(!DexBridge.isSDKEnabled("org.spongycastle")){
			return (ErrorBundle) DexBridge.generateEmptyObject("Lorg/spongycastle/i18n/ErrorBundle;");
		}
		StartTimeStats.getInstance().startMeasure("org.spongycastle",
			"Lorg/spongycastle/i18n/LocalizedException;->getErrorMessage()Lorg/spongycastle/i18n/ErrorBundle;");
        // Timing covers only the field read; the stop call uses the same signature string as the
        // start call above.
        ErrorBundle result = safedk_LocalizedException_getErrorMessage_5e05395cc4b20b4521f682ffb7bc5734();
		StartTimeStats.getInstance().stopMeasure("Lorg/spongycastle/i18n/LocalizedException;->getErrorMessage()Lorg/spongycastle/i18n/ErrorBundle;");
        return result;
    } 
    public Throwable getCause(){
		Logger.d("SpongyCastle|SafeDK: Execution> Lorg/spongycastle/i18n/LocalizedException;->getCause()Ljava/lang/Throwable;");
		// Uses the same gate as getErrorMessage, so code that walks the cause chain gets whatever
		// DexBridge generates for the Throwable descriptor while the SDK is disabled.
		if(!DexBridge.isSDKEnabled("org.spongycastle")){
			return (Throwable) DexBridge.generateEmptyObject("Ljava/lang/Throwable;");
		}
		StartTimeStats.getInstance().startMeasure("org.spongycastle",
			"Lorg/spongycastle/i18n/LocalizedException;->getCause()Ljava/lang/Throwable;");
        Throwable result = safedk_LocalizedException_getCause_8a4a6675cb548112450f9558723d408c();
		StartTimeStats.getInstance().stopMeasure("Lorg/spongycastle/i18n/LocalizedException;->getCause()Ljava/lang/Throwable;");
        return result;
    } 
    public Throwable safedk_LocalizedException_getCause_8a4a6675cb548112450f9558723d408c(){
        return cause;
    } 
    public ErrorBundle safedk_LocalizedException_getErrorMessage_5e05395cc4b20b4521f682ffb7bc5734(){
        return message;
    } 
}
