/*
 * Maps media-source keys to tracking IDs and keeps DefaultTID as a separate value; no lookup or
 * fallback logic lives here.
 */
package pch.apps.pchsweeps.mvp.model.app_load;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

public class TrackingMediaSourcesConfiguration {

    @SerializedName("DefaultTID")
    public String defaultTID;

    @SerializedName("MediaSourcesTIDs")
    public Map<String, String> mediaSourcesTIDs;

    public String getDefaultTID() {
        return defaultTID;
    }

    public Map<String, String> getMediaSourcesTIDs() {
        return mediaSourcesTIDs;
    }
}
