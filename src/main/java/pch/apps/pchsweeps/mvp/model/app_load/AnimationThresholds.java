/*
 * Gson model that maps four JSON keys containing spaces to Integer thresholds; the Integer type
 * lets an absent key stay null instead of becoming 0.
 */
package pch.apps.pchsweeps.mvp.model.app_load;

import com.google.gson.annotations.SerializedName;

public class AnimationThresholds {

    @SerializedName("Awesome Win")
    public Integer awesomeWin;

    @SerializedName("Big Win")
    public Integer bigWin;

    @SerializedName("Epic Win")
    public Integer epicWin;

    @SerializedName("Great Job")
    public Integer greatJob;

    public Integer getAwesomeWin() {
        return awesomeWin;
    }

    public Integer getBigWin() {
        return bigWin;
    }

    public Integer getEpicWin() {
        return epicWin;
    }

    public Integer getGreatJob() {
        return greatJob;
    }

}
