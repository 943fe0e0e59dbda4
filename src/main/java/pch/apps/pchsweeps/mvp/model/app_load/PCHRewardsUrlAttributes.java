/*
 * A pair of strings, "urlReference" and "credentials", parsed by Gson. Three fields of
 * PCHRewardsConfiguration reuse this type, and each getter returns null when its key is absent.
 */
package pch.apps.pchsweeps.mvp.model.app_load;

import com.google.gson.annotations.SerializedName;

/**
 * Object representing the PCH Rewards URLs attributes from configuration
 */
public class PCHRewardsUrlAttributes {

    @SerializedName("urlReference")
    public String urlReference;

    @SerializedName("credentials")
    public String credentials;

    public String getUrlReference() {
        return urlReference;
    }

    public String getCredentials() {
        return credentials;
    }
}
