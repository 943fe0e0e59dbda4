/*
 * Holds the app-load configuration that Gson fills from JSON, with each field taken from the key
 * named in its SerializedName annotation. Beyond the plain fields, it turns the live feed list
 * into a lookup keyed by uppercased event name. That lookup is built on the first read and cached
 * in _lifeFeedConfigMap, and later reads return the cache.
 */
package pch.apps.pchsweeps.mvp.model.app_load

import com.google.gson.annotations.SerializedName

import java.util.HashMap

/**
 * @package pch.apps.pchsweeps.mvp.model.app_load
 * @file V26Config.kt
 * @description This is V26 Config Model class
 */
data class V26Config(
    // V26 Config Items
    @SerializedName("General")
    var _general: General,
    @SerializedName("CoachingLayer")
    var coachingLayer: CoachingLayerConfiguration,
    @SerializedName("HomeScreenConfig")
    var homeScreenConfig: HomeScreenConfig,
    @SerializedName("AndroidMonetization")
    var monetization: Monetization,
    @SerializedName("LiveFeed")
    var lifeFeedConfigs: List<LifeFeedConfig>,
    // Using List and map it with map
    @SerializedName("VipConfiguration")
    var vipConfiguration: VipConfiguration,
    @SerializedName("RewardedAds")
    var rewardedAds: RewardedAds,
    @SerializedName("UpdateLogic")
    var upgradeLogic: UpgradeLogic,
    @SerializedName("DailyPrizeConfiguration")
    var dailyPrizeConfiguration: DailyPrizeConfiguration,
    @SerializedName("DashboardQueueConfiguration")
    var dashboardQueueConfiguration: DashboardQueueConfiguration,
    @SerializedName("PCHRewardsConfiguration")
    var pchRewardsConfiguration: PCHRewardsConfiguration,
    @SerializedName("AppWall")
    var appWallConfiguration: AppWallConfiguration,
    @SerializedName("TrackingMediaSourcesConfiguration")
    var trackingMediaConfig: TrackingMediaSourcesConfiguration,
    @SerializedName("RegistrationErrorMessages")
    var registrationErrorMessages: Map<Int, RegistrationError>

) {

    // Reading always returns the map built lazily from lifeFeedConfigs
    var lifeFeedConfigMap: Map<String, LifeFeedConfig>? = null
        get() {
            // Each read delegates to processLifeFeed, so the map is built from lifeFeedConfigs
            // once and then reused.
            return processLifeFeed()
        }

    /**
     * Null means the lookup has not been built yet; setting it back to null makes the next read
     * rebuild it from lifeFeedConfigs.
     */
    var _lifeFeedConfigMap: MutableMap<String, LifeFeedConfig>? = null

    private fun processLifeFeed(): MutableMap<String, LifeFeedConfig>? {
        if (_lifeFeedConfigMap == null) {
            _lifeFeedConfigMap = HashMap()
            for (config in lifeFeedConfigs) {
                // Event names that differ only in case share one key, and the later list entry
                // wins: "win" then "WIN" both map to "WIN", which ends up holding the second
                // entry.
                _lifeFeedConfigMap!![config.eventName.toUpperCase()] = config // use uppercase for matching caseless
            }
            return _lifeFeedConfigMap
        }
        return _lifeFeedConfigMap
    }

}
