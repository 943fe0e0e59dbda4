/*
 * Gson-bound ad list plus a "static" flag, with accessors. The field is named _static because
 * static is a reserved word in Java.
 */
package pch.apps.pchsweeps.mvp.model.app_load;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostrollBonusSweeps {

    @SerializedName("ads")
    public List<Ads> _ads;

    /**
     * Boxed Boolean, so it is null rather than false when the key is missing. Unboxing it without
     * a check throws.
     */
    @SerializedName("static")
    public Boolean _static;

    public List<Ads> get_ads() {
        return _ads;
    }

    public void set_ads(List<Ads> value) {
        _ads = value;
    }

    public Boolean get_static() {
        return _static;
    }

    public void set_static(Boolean value) {
        _static = value;
    }
}
