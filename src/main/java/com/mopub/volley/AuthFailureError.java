/*
 * Represents an authentication failure from the volley network layer, optionally carrying an
 * Intent that can resolve it. Its accessors log each call and wrap the field read in
 * StartTimeStats start and stop measurements keyed by the same method signature string.
 * getResolutionIntent also first asks DexBridge whether the "com.mopub" SDK is enabled.
 */
package com.mopub.volley;

import android.content.Intent;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class AuthFailureError extends VolleyError {
    /**
     * Null unless the Intent constructor was used; when set, getMessage returns a fixed
     * credentials message.
     */
    public Intent resolutionIntent;

    public AuthFailureError() {
        super();
    }

    public AuthFailureError(NetworkResponse networkResponse) {
        super(networkResponse);
    }

    public AuthFailureError(String detailMessage) {
        super(detailMessage);
    }

    public AuthFailureError(String detailMessage, Exception reason) {
        super(detailMessage, reason);
    }

    public AuthFailureError(Intent intent) {
        super();
        this.resolutionIntent = intent;
    }

    public Intent getResolutionIntent() {
        Logger.d("MoPub|SafeDK: Execution> Lcom/mopub/volley/AuthFailureError;->getResolutionIntent()Landroid/content/Intent;");
        // With the SDK disabled, the field is skipped and whatever DexBridge.generateEmptyObject
        // builds for the Intent type is returned instead.
        if (!DexBridge.isSDKEnabled("com.mopub")) {
            return (Intent) DexBridge.generateEmptyObject("Landroid/content/Intent;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.mopub",
                "Lcom/mopub/volley/AuthFailureError;->getResolutionIntent()Landroid/content/Intent;");
        Intent intent = this.resolutionIntent;
        instance.stopMeasure("Lcom/mopub/volley/AuthFailureError;->getResolutionIntent()Landroid/content/Intent;");
        return intent;
    }

    @Override
    public String getMessage() {
        Logger.d("MoPub|SafeDK: Execution> Lcom/mopub/volley/AuthFailureError;->getMessage()Ljava/lang/String;");
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.mopub", "Lcom/mopub/volley/AuthFailureError;->getMessage()Ljava/lang/String;");
        String message;
        // getMessage has no SDK-enabled check. With an intent set, any detail message is ignored;
        // otherwise the inherited Exception message is used, which is null for the no-argument and
        // NetworkResponse constructors.
        if (this.resolutionIntent != null) {
            message = "User needs to (re)enter credentials.";
        } else {
            message = super.getMessage();
        }
        instance.stopMeasure("Lcom/mopub/volley/AuthFailureError;->getMessage()Ljava/lang/String;");
        return message;
    }
}
