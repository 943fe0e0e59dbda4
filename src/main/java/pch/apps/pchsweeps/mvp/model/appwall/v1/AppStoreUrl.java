/*
 * Reads the redirect_url key into a single string, which is null when the key is absent.
 */
package pch.apps.pchsweeps.mvp.model.appwall.v1;

import com.google.gson.annotations.SerializedName;

public class AppStoreUrl {

    @SerializedName("redirect_url")
    public String mRedirectUrl;

    public String getRedirectUrl() {
        return mRedirectUrl;
    }

}
