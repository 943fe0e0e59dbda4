package pch.apps.pchsweeps.mvp.model.app_load;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A name and value pair of strings, used as the elements of Monetization's OptInValue list. Each
 * is null when its key is absent.
 */
public class OptInValue {

    @Expose
    @SerializedName("value")
    public String value;
    @Expose
    @SerializedName("name")
    public String name;


    public String getValue() {
        return value;
    }

    public String getName() {
        return name;
    }
}
