/*
 * Extends BadPaddingException to carry a cause, passing construction and getCause through
 * DexBridge's enable check and StartTimeStats timing. The public constructor obtains the flag from
 * the static helper inside this(...). The private constructor then sets the message and optionally
 * stores the cause. getCause checks the flag again on every call.
 */
package org.spongycastle.jcajce.provider.util;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import javax.crypto.BadPaddingException;

public class BadBlockException
    extends BadPaddingException
{
    /**
     * Returned by getCause in place of Throwable's own cause, which the superclass constructor
     * never receives.
     */
    public Throwable cause;





    /**
     * Evaluated before the instance exists, so it has to be static; the returned flag drives the
     * private constructor.
     */
    private static boolean __startMeasure(String string0,String string1){
		// logged once by the public constructor and once by the inner one
		Logger.d(string0);
		Logger.d(string0);
		return DexBridge.startMeasureIfSDKEnabled(string1);
    } 
    private static String __messageText(String message,boolean enabled){
		if(!enabled){
			return"SafeDK: SDK org.spongycastle has been disabled";
		}
        return message;
    } 
    /**
     * Reached only through the public constructor. The flag decides both the message text and
     * whether cause is stored.
     */
    private BadBlockException(String msg,Throwable cause,boolean enabled)
    {
        super(__messageText(msg,enabled));
        // the cause stays unset while the SDK is disabled
        if(enabled){
            this.cause = cause;
        }
    } 
    public BadBlockException(
        String   msg,
        Throwable cause)
    {

		
        this(msg,cause,__startMeasure("SpongyCastle|SafeDK: Execution> Lorg/spongycastle/jcajce/provider/util/BadBlockException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V","org.spongycastle|Lorg/spongycastle/jcajce/provider/util/BadBlockException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V"));

        // Runs after the chained constructor, whether or not a measurement was started.
        StartTimeStats.getInstance().stopMeasure("Lorg/spongycastle/jcajce/provider/util/BadBlockException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V");
    } 
    public Throwable getCause(){
		Logger.d("SpongyCastle|SafeDK: Execution> Lorg/spongycastle/jcajce/provider/util/BadBlockException;->getCause()Ljava/lang/Throwable;");
		// Decided per call, so the result can change if the SDK is switched after construction.
		if(!DexBridge.isSDKEnabled("org.spongycastle")){
			return (Throwable) DexBridge.generateEmptyObject("Ljava/lang/Throwable;");
		}
		StartTimeStats.getInstance().startMeasure("org.spongycastle",
			"Lorg/spongycastle/jcajce/provider/util/BadBlockException;->getCause()Ljava/lang/Throwable;");
        Throwable result = safedk_BadBlockException_getCause_98a1ff43760bab8b231eb07b7fc37f7b();
		StartTimeStats.getInstance().stopMeasure("Lorg/spongycastle/jcajce/provider/util/BadBlockException;->getCause()Ljava/lang/Throwable;");
        return result;
    } 
    public Throwable safedk_BadBlockException_getCause_98a1ff43760bab8b231eb07b7fc37f7b(){
        return cause;
    } 
}
