/*
 * Holds app wall settings that Gson reads from capitalized JSON keys into m-prefixed fields. Each
 * field is exposed through a getter that returns it unchanged.
 */
package pch.apps.pchsweeps.mvp.model.app_load;

import com.google.gson.annotations.SerializedName;

public class AppWallConfiguration {

    @SerializedName("BadgeURL")
    public String mBadgeUrl;

    @SerializedName("DailyOptOutLimit")
    public Integer mDailyOptOutLimit;

    @SerializedName("EntryAwardDelay")
    public Long mEntryAwardDelay;

    /**
     * This is the only primitive field here, so it reads false when its key is missing. The boxed
     * Integer and Long fields read null instead.
     */
    @SerializedName("NewAppWallEnabled")
    public boolean mNewAppWallEnabled;

    @SerializedName("Rules")
    public String mRules;

    public String getBadgeURL() {
        return mBadgeUrl;
    }

    public Integer getDailyOptOutLimit() {
        return mDailyOptOutLimit;
    }

    public Long getEntryAwardDelay() {
        return mEntryAwardDelay;
    }

    public String getRules() {
        return mRules;
    }

    public boolean isNewAppWallEnabled() {
        return mNewAppWallEnabled;
    }
}
