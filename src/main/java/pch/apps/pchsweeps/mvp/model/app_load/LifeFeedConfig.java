/*
 * Three strings, "eventname", "format" and "icon", bound by Gson. The @Expose marks only matter
 * when the Gson instance is set to skip unmarked fields. Each getter returns null when its key is
 * absent.
 */
package pch.apps.pchsweeps.mvp.model.app_load;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LifeFeedConfig {
    @Expose
    @SerializedName("eventname")
    public String eventName;

    @Expose
    @SerializedName("format")
    public String format;

    @Expose
    @SerializedName("icon")
    public String icon;

    public String getEventName() {
        return eventName;
    }

    public String getFormat() {
        return format;
    }

    public String getIcon() {
        return icon;
    }
}
