/*
 * Maps one screen entry from JSON, tying a name to its banner, content and header objects; each of
 * these is null when its key is absent.
 */
package pch.apps.pchsweeps.mvp.model.app_load;

import com.google.gson.annotations.SerializedName;

public class Screen {

    @SerializedName("banner")
    public Banner banner;

    @SerializedName("name")
    public String _name;
    @SerializedName("content")
    public ScreenContent _content;
    @SerializedName("header")
    public ScreenHeader _header;

    public Banner getBanner() {
        return banner;
    }

    public String get_name() {
        return _name;
    }

    public ScreenContent get_content() {
        return _content;
    }

    public ScreenHeader get_header() {
        return _header;
    }

}
