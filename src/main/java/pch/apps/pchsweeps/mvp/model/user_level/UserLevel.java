/*
 * Gson-mapped record of level data, keyed by capitalized JSON names such as Level and
 * AllTimeToken, with plain getters and setters.
 */
package pch.apps.pchsweeps.mvp.model.user_level;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserLevel {

    @SerializedName("Level")
    @Expose
    public String level;
    /**
     * Kept as an unparsed string; any date or time format is whatever the JSON supplies.
     */
    @SerializedName("LastLevelUp")
    @Expose
    public String lastLevelUp;
    /**
     * Named allTimeToken here, unlike allTimeTokens in UserDetail, so copying values between the
     * two classes needs explicit mapping.
     */
    @SerializedName("AllTimeToken")
    @Expose
    public String allTimeToken;
    @SerializedName("LevelName")
    @Expose
    public String levelName;

    public String getAllTimeToken() {
        return allTimeToken;
    }

    public String getLastLevelUp() {
        return lastLevelUp;
    }

    public String getLevel() {
        return level;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setAllTimeToken(String allTimeToken) {
        this.allTimeToken = allTimeToken;
    }

    public void setLastLevelUp(String lastLevelUp) {
        this.lastLevelUp = lastLevelUp;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }
}
