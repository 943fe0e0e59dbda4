/*
 * Reports a fatal TLS alert. The message is the text AlertDescription.getText gives for the alert
 * code, and the code is kept for getAlertDescription. The one-argument constructor routes through
 * the two-argument one, so building an alert logs and times both signatures, nested, before
 * TlsException's own constructor times a third. With the SDK disabled, the message is a fixed
 * notice, the cause is null and the code stays 0.
 */
package org.spongycastle.crypto.tls;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class TlsFatalAlert
    extends TlsException
{
    /**
     * Set only when the SDK was enabled at construction; otherwise it keeps its default of 0.
     */
    public short alertDescription;

    public TlsFatalAlert(short alertDescription)
    {
        // a disabled SDK is handled again by the two-argument constructor
        this(startMeasure("Lorg/spongycastle/crypto/tls/TlsFatalAlert;-><init>(S)V", alertDescription), null);
        StartTimeStats.getInstance().stopMeasure("Lorg/spongycastle/crypto/tls/TlsFatalAlert;-><init>(S)V");
    }

    public TlsFatalAlert(short alertDescription, Throwable cause)
    {
        this(alertDescription, cause, startMeasure("Lorg/spongycastle/crypto/tls/TlsFatalAlert;-><init>(SLjava/lang/Throwable;)V"));
        StartTimeStats.getInstance().stopMeasure("Lorg/spongycastle/crypto/tls/TlsFatalAlert;-><init>(SLjava/lang/Throwable;)V");
    }

    private TlsFatalAlert(short alertDescription, Throwable cause, boolean sdkEnabled)
    {
        super(sdkEnabled ? AlertDescription.getText(alertDescription) : "SafeDK: SDK org.spongycastle has been disabled", sdkEnabled ? cause : null);

        if (sdkEnabled)
        {
            this.alertDescription = alertDescription;
        }
    }

    // Logs the constructor call (public and private step) and starts timing it; false if the SDK is disabled.
    private static boolean startMeasure(String signature)
    {
        Logger.d("SpongyCastle|SafeDK: Execution> " + signature);
        Logger.d("SpongyCastle|SafeDK: Execution> " + signature);
        return DexBridge.startMeasureIfSDKEnabled("org.spongycastle|" + signature);
    }

    /**
     * Discards the enabled flag and only forwards the code.
     */
    private static short startMeasure(String signature, short alertDescription)
    {
        startMeasure(signature);
        return alertDescription;
    }

    public short getAlertDescription() {
Logger.d("SpongyCastle|SafeDK: Execution> Lorg/spongycastle/crypto/tls/TlsFatalAlert;->getAlertDescription()S");
String packageName = "org.spongycastle";
if (DexBridge.isSDKEnabled(packageName)) {
StartTimeStats startTimeStats = StartTimeStats.getInstance();
startTimeStats.startMeasure(packageName, "Lorg/spongycastle/crypto/tls/TlsFatalAlert;->getAlertDescription()S");
short retValue = (short) safedk_TlsFatalAlert_getAlertDescription_05512f975831d7797e1d7e5ce8f0de36();
startTimeStats.stopMeasure("Lorg/spongycastle/crypto/tls/TlsFatalAlert;->getAlertDescription()S");
return retValue;
} else {
// Zero matches the field's default, which is also what a construction with the SDK disabled leaves
// behind.
return (short) 0;
}
}
    public short safedk_TlsFatalAlert_getAlertDescription_05512f975831d7797e1d7e5ce8f0de36(){
        return alertDescription;
    }

}
