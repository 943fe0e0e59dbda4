/*
 * Holds the rewarded-ads settings read from JSON. Gson fills each field from the key named in its
 * @SerializedName, and the getters return those values unchanged. The fields use boxed types, so
 * each one stays null when its key is missing.
 */
package pch.apps.pchsweeps.mvp.model.app_load;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RewardedAds {

    @SerializedName("Android_CacheList")
    @Expose
    public List<String> cacheList ;
    @SerializedName("CacheRetryDelay")
    @Expose
    public Long cacheRetryDelay;
    @SerializedName("CacheRetryLimit")
    @Expose
    public Integer cacheRetryLimit;
    @SerializedName("DailyIncentDeclineLimit")
    @Expose
    public Integer dailyIncentDeclineLimit;
    @SerializedName("DailyPlayLimit")
    @Expose
    public Integer dailyPlayLimit;
    @SerializedName("RewardArticle")
    @Expose
    public Integer rewardArticle;
    @SerializedName("RewardedContentPath")
    @Expose
    public String rewardedContentPath;
    @SerializedName("Tokens")
    @Expose
    public Long tokens;

    public List<String> getCacheList() {
        return cacheList;
    }

    public Long getCacheRetryDelay() {
        return cacheRetryDelay;
    }

    public Integer getCacheRetryLimit() {
        return cacheRetryLimit;
    }

    public Integer getDailyIncentDeclineLimit() {
        return dailyIncentDeclineLimit;
    }

    public Integer getDailyPlayLimit() {
        return dailyPlayLimit;
    }

    public Integer getRewardArticle() {
        return rewardArticle;
    }

    public String getRewardedContentPath() {
        return rewardedContentPath;
    }

    public Long getTokens() {
        return tokens;
    }
}
