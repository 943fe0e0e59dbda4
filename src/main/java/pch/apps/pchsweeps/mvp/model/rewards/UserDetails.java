/*
 * Gson model of a user's rewards state: level number and name, all-time token total, balance, a
 * nested LevelDetails and whether a rewards spin is available.
 */
package pch.apps.pchsweeps.mvp.model.rewards;

import com.google.gson.annotations.SerializedName;

public class UserDetails {

    @SerializedName("level")
    public long level;
    @SerializedName("all_time_token")
    public long allTimeToken;
    @SerializedName("balance")
    public long balance;
    @SerializedName("level_details")
    public LevelDetails levelDetails;

    @SerializedName("has_rewards_spin")
    public boolean hasRewardsSpin;
    @SerializedName("level_name")
    public String levelName;

    public long getAllTimeToken() {
        return allTimeToken;
    }

    public long getBalance() {
        return balance;
    }

    public long getLevel() {
        return level;
    }

    public LevelDetails getLevelDetails() {
        return levelDetails;
    }

    public String getLevelName() {
        return levelName;
    }

    public boolean isHasRewardsSpin() {
        return hasRewardsSpin;
    }

    /**
     * Sets only the level name and an empty LevelDetails, so getLevelDetails() is non-null for
     * objects made this way. Numeric fields stay 0 and hasRewardsSpin stays false.
     */
    public UserDetails(String levelName) {
        this.levelName = levelName;
        this.levelDetails = new LevelDetails();
    }

    /**
     * Gson can use this no-argument constructor. Fields with no matching key keep their defaults,
     * and levelDetails stays null.
     */
    public UserDetails() {
    }
}
