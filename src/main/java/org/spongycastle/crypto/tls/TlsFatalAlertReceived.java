/*
 * Reports a fatal alert received from the peer, taking its message from AlertDescription.getText
 * and passing no cause. The public constructor logs and times itself around the private one. The
 * private constructor calls TlsException's public constructor and so nests a second timed
 * measurement. getAlertDescription returns the stored code when the SDK is enabled and 0
 * otherwise.
 */
package org.spongycastle.crypto.tls;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class TlsFatalAlertReceived
    extends TlsException
{
    /**
     * Left at 0 when construction ran with the SDK disabled.
     */
    public short alertDescription;

    public TlsFatalAlertReceived(short alertDescription)
    {
        this(alertDescription, startMeasure("Lorg/spongycastle/crypto/tls/TlsFatalAlertReceived;-><init>(S)V"));
        StartTimeStats.getInstance().stopMeasure("Lorg/spongycastle/crypto/tls/TlsFatalAlertReceived;-><init>(S)V");
    }

    private TlsFatalAlertReceived(short alertDescription, boolean sdkEnabled)
    {
        // The cause is null on both branches, so with the SDK enabled getCause returns null.
        super(sdkEnabled ? AlertDescription.getText(alertDescription) : "SafeDK: SDK org.spongycastle has been disabled", null);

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

    public short getAlertDescription() {
Logger.d("SpongyCastle|SafeDK: Execution> Lorg/spongycastle/crypto/tls/TlsFatalAlertReceived;->getAlertDescription()S");
String packageName = "org.spongycastle";
if (DexBridge.isSDKEnabled(packageName)) {
StartTimeStats startTimeStats = StartTimeStats.getInstance();
startTimeStats.startMeasure(packageName, "Lorg/spongycastle/crypto/tls/TlsFatalAlertReceived;->getAlertDescription()S");
short retValue = (short) safedk_TlsFatalAlertReceived_getAlertDescription_acdd0332c4a2369fb7f5a3ce084f34f0();
startTimeStats.stopMeasure("Lorg/spongycastle/crypto/tls/TlsFatalAlertReceived;->getAlertDescription()S");
return retValue;
} else {
return (short) 0;
}
}
    /**
     * Reads the field directly, skipping the log line and measurement that getAlertDescription
     * adds.
     */
    public short safedk_TlsFatalAlertReceived_getAlertDescription_acdd0332c4a2369fb7f5a3ce084f34f0(){
        return alertDescription;
    }

}
