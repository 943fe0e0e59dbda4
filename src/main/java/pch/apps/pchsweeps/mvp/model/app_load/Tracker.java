/*
 * Holds a tracker's three colour strings (background, main and secondary), filled from JSON and
 * returned as stored.
 */
package pch.apps.pchsweeps.mvp.model.app_load;

import com.google.gson.annotations.SerializedName;

public class Tracker {

    @SerializedName("bgColor")
    public String bgColor;
    @SerializedName("mainColor")
    public String mainColor;
    @SerializedName("secondaryColor")
    public String secondaryColor;

    public String getBgColor() {
        return bgColor;
    }

    public String getMainColor() {
        return mainColor;
    }

    public String getSecondaryColor() {
        return secondaryColor;
    }

}
