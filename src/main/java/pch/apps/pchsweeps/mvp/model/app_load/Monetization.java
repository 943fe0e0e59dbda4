/*
 * Holds revenue and ad settings that Gson reads from one JSON object, with the @Expose marks
 * deciding inclusion when Gson is set to require them. The CPM and multiplier values are strings
 * that callers must parse. Getters return the stored references.
 */
package pch.apps.pchsweeps.mvp.model.app_load;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Monetization {

    /**
     * The inline initializer means a payload without this key still gives an empty list. The tier
     * list below has no initializer and stays null in the same case.
     */
    @Expose
    @SerializedName("OptInValue")
    public List<OptInValue> optInValue = new ArrayList<>();
    @Expose
    @SerializedName("AppsFlyerMultiplier")
    public String appsFlyerMultiplier;
    @Expose
    @SerializedName("MoPubInterstialCPM")
    public String moPubInterstialCPM;
    @Expose
    @SerializedName("AppNexusCPM")
    public String appNexusCPM;
    /**
     * A single default tier sits alongside the tier list, and both use the same element type.
     */
    @Expose
    @SerializedName("MopubDefaultTier")
    public MoPubInterstitialTier mMopubDefaultTier;
    @Expose
    @SerializedName("MoPubInterstitialTiers")
    public List<MoPubInterstitialTier> mMoPubInterstitialTiers;
    @Expose
    @SerializedName("MoPubRewardedCPM")
    public String moPubRewardedCPM;

    public String getAppsFlyerMultiplier() {
        return appsFlyerMultiplier;
    }

    public String getMoPubInterstialCPM() {
        return moPubInterstialCPM;
    }

    public String getAppNexusCPM() {
        return appNexusCPM;
    }

    public List<OptInValue> getOptInValue() {
        return optInValue;
    }

    public String getMoPubRewardedCPM() {
        return moPubRewardedCPM;
    }

    public MoPubInterstitialTier getMopubDefaultTier() {
        return mMopubDefaultTier;
    }

    public List<MoPubInterstitialTier> getMoPubInterstitialTiers() {
        return mMoPubInterstitialTiers;
    }

}
