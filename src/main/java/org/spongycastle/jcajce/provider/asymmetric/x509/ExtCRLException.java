/*
 * Extends CRLException to carry a cause in a public field, gating construction and getCause on
 * DexBridge's enable check and timing both with StartTimeStats. The enable flag is computed while
 * the this(...) arguments are evaluated, then used to choose between the caller's text and a fixed
 * disabled notice. getCause checks the flag again and returns a generated Throwable while the SDK
 * is disabled.
 */
package org.spongycastle.jcajce.provider.asymmetric.x509;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.security.cert.CRLException;

public class ExtCRLException
    extends CRLException
{
    /**
     * Holds the cause instead of Throwable's own slot, which super(message) leaves unset.
     */
    public Throwable cause;






	
    /**
     * Must be static because it is called within the this(...) arguments; its result is the flag
     * the private constructor branches on.
     */
    private static boolean __startMeasure(String string0,String string1){
		// logged once by the public constructor and once by the inner one
		Logger.d(string0);
		Logger.d(string0);
		return DexBridge.startMeasureIfSDKEnabled(string1);
    } 
    /**
     * A null msg stays null when enabled; the fixed text is chosen only by the flag.
     */
    private static String __messageText(String message,boolean enabled){
		if(!enabled){
			return"SafeDK: SDK org.spongycastle has been disabled";
		}
        return message;
    } 
    private ExtCRLException(String msg,Throwable cause,boolean enabled)
    {
        super(__messageText(msg,enabled));
        // the cause stays unset while the SDK is disabled
        if(enabled){
            this.cause = cause;
        }
    } 
    public ExtCRLException(String   msg,Throwable  cause)
    {

		
        this(msg,cause,__startMeasure("SpongyCastle|SafeDK: Execution> Lorg/spongycastle/jcajce/provider/asymmetric/x509/ExtCRLException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V","org.spongycastle|Lorg/spongycastle/jcajce/provider/asymmetric/x509/ExtCRLException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V"));
        // Stops the timing even when the start call reported the SDK disabled.
        StartTimeStats.getInstance().stopMeasure("Lorg/spongycastle/jcajce/provider/asymmetric/x509/ExtCRLException;-><init>(Ljava/lang/String;Ljava/lang/Throwable;)V");
    } 
    public Throwable getCause(){
		Logger.d("SpongyCastle|SafeDK: Execution> Lorg/spongycastle/jcajce/provider/asymmetric/x509/ExtCRLException;->getCause()Ljava/lang/Throwable;");
		// Uses the current enable state, which may differ from the state when the exception was
		// created.
		if(!DexBridge.isSDKEnabled("org.spongycastle")){
			return (Throwable) DexBridge.generateEmptyObject("Ljava/lang/Throwable;");
		}
		StartTimeStats.getInstance().startMeasure("org.spongycastle",
			"Lorg/spongycastle/jcajce/provider/asymmetric/x509/ExtCRLException;->getCause()Ljava/lang/Throwable;");
        Throwable result = safedk_ExtCRLException_getCause_c4e2834a1b4a935d52d365889f6ae92d();
		StartTimeStats.getInstance().stopMeasure("Lorg/spongycastle/jcajce/provider/asymmetric/x509/ExtCRLException;->getCause()Ljava/lang/Throwable;");
        return result;
    } 
    public Throwable safedk_ExtCRLException_getCause_c4e2834a1b4a935d52d365889f6ae92d(){
        return cause;
    } 
}
