/*
 * Extends InvalidKeySpecException to carry a separate cause, with the constructor and getCause
 * both gated by the DexBridge enable check and timed by StartTimeStats. The public constructor
 * computes the enable flag inside its this(...) call. The private constructor uses the flag to
 * choose the message and decide whether to keep the cause. getCause checks the flag again before
 * reading the field.
 */
package org.spongycastle.jcajce.provider.asymmetric.util;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.security.spec.InvalidKeySpecException;

public class ExtendedInvalidKeySpecException
    extends InvalidKeySpecException
{
    /**
     * Used instead of the superclass cause, because super receives only the message; getCause
     * returns this field.
     */
    public Throwable cause;




    /**
     * Static because it is evaluated as a this(...) argument, before the instance exists. Its
     * result is the flag the private constructor branches on.
     */
    private static boolean __startMeasure(String string0,String string1){
		// logged once by the public constructor and once by the inner one
		Logger.d(string0);
		Logger.d(string0);
		return DexBridge.startMeasureIfSDKEnabled(string1);
    } 
    /**
     * When disabled, msg is dropped and a fixed text replaces it. When enabled, msg passes through
     * unchanged, including null.
     */
    private static String __messageText(String message,boolean enabled){
		if(!enabled){
			return"SafeDK: SDK org.spongycastle has been disabled";
		}
        return message;
    } 
    private ExtendedInvalidKeySpecException(String msg,Throwable cause,boolean enabled)
    {
        super(__messageText(msg,enabled));
        // the cause stays unset while the SDK is disabled
        if(enabled){
            this.cause = cause;
        }
    } 
    public ExtendedInvalidKeySpecException(
        String   msg,
        Throwable cause)
    {

		
        this(msg,cause,__startMeasure("SpongyCastle|SafeDK: Execution> Lorg/spongycastle/jcajce/provider/asymmetric/util/ExtendedInvalidKeySpecException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V","org.spongycastle|Lorg/spongycastle/jcajce/provider/asymmetric/util/ExtendedInvalidKeySpecException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V"));

        // Closes the timing keyed by the constructor signature, and runs even when the start call
        // returned false.
        StartTimeStats.getInstance().stopMeasure("Lorg/spongycastle/jcajce/provider/asymmetric/util/ExtendedInvalidKeySpecException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V");
    } 
    public Throwable getCause(){
		Logger.d("SpongyCastle|SafeDK: Execution> Lorg/spongycastle/jcajce/provider/asymmetric/util/ExtendedInvalidKeySpecException;->getCause()Ljava/lang/Throwable;");
		// Evaluated on every call, not remembered from construction.
		if(!DexBridge.isSDKEnabled("org.spongycastle")){
			return (Throwable) DexBridge.generateEmptyObject("Ljava/lang/Throwable;");
		}
		StartTimeStats.getInstance().startMeasure("org.spongycastle",
			"Lorg/spongycastle/jcajce/provider/asymmetric/util/ExtendedInvalidKeySpecException;->getCause()Ljava/lang/Throwable;");
        Throwable result = safedk_ExtendedInvalidKeySpecException_getCause_d0c7ed7b07d752d55fe779b6779ff3f4();
		StartTimeStats.getInstance().stopMeasure("Lorg/spongycastle/jcajce/provider/asymmetric/util/ExtendedInvalidKeySpecException;->getCause()Ljava/lang/Throwable;");
        return result;
    } 
    public Throwable safedk_ExtendedInvalidKeySpecException_getCause_d0c7ed7b07d752d55fe779b6779ff3f4(){
        return cause;
    } 
}
