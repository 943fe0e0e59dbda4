/*
 * Gson-bound switch and link settings for the rewards feature. Each link setting is a
 * PCHRewardsUrlAttributes object holding a URL reference and credentials.
 */
package pch.apps.pchsweeps.mvp.model.app_load;

import com.google.gson.annotations.SerializedName;

/**
 * Holds the data for the PCH Rewards CPs.
 * Data is read from the server.
 */
public class PCHRewardsConfiguration {

    /**
     * Primitive boolean: a missing key reads as false, so the feature counts as disabled by
     * default.
     */
    @SerializedName("PCHRewardsEnabled")
    public boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * The three link objects are parsed independently of the enabled flag. Any of them is null
     * when its key is missing, even if enabled is true.
     */
    @SerializedName("PCHRewardsLevelUpSpinCP")
    public PCHRewardsUrlAttributes levelUpSpinCP;

    @SerializedName("PCHRewardsRedeemCP")
    public PCHRewardsUrlAttributes redeemCP;

    @SerializedName("PCHRewardsUserLevelLearnMoreCP")
    public PCHRewardsUrlAttributes userLevelLearnMoreCP;

    public PCHRewardsUrlAttributes getLevelUpSpinCP() {
        return levelUpSpinCP;
    }

    public PCHRewardsUrlAttributes getRedeemCP() {
        return redeemCP;
    }

    public PCHRewardsUrlAttributes getUserLevelLearnMoreCP() {
        return userLevelLearnMoreCP;
    }
}
