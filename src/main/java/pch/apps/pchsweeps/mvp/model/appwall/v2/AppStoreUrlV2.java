package pch.apps.pchsweeps.mvp.model.appwall.v2;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model of the v2 (mid-tier) store URL reply.
 */
public class AppStoreUrlV2 {
    @SerializedName("redirectUrl")
    public String mRedirectUrl;
}
