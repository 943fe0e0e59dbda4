/*
 * Holds a banner's two colors, left image and text, which Gson parses as plain strings. Nothing
 * here checks or converts them, and a missing key leaves its field null.
 */
package pch.apps.pchsweeps.mvp.model.app_load;

import com.google.gson.annotations.SerializedName;

public class Banner {
    @SerializedName("bgColor")
    public String bgColor;

    @SerializedName("leftImage")
    public String leftImage;

    @SerializedName("mainColor")
    public String mainColor;

    @SerializedName("text")
    public String text;

    public String getBgColor() {
        return bgColor;
    }

    public String getLeftImage() {
        return leftImage;
    }

    public String getMainColor() {
        return mainColor;
    }

    public String getText() {
        return text;
    }
}
