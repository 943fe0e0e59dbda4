/*
 * Declares the typed preference contract: getters and setters for user profile, auth, rewards,
 * daily prize and app wall values, plus direct access to the underlying SharedPreferences. Callers
 * depending on this interface can swap the implementation in tests. Nullability differs per
 * accessor, so each return type shows whether a missing value can come back as null.
 */
package pch.apps.pchsweeps.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's preferences: every key AppPrefImpl keeps and reads.
 */
interface AppPref {
    /**
     * Exposing the raw store lets callers read keys that no typed accessor here covers.
     */
    val prefs: SharedPreferences
    /**
     * Edits made through this editor are saved only once commit or apply is called on it.
     */
    val editor: SharedPreferences.Editor
    fun getDecryptedUserEmail(): String
    fun getUserEmailSha256(): String
    fun getUserEmail(): String
    fun getUserFirstName(): String
    fun getUserLastInitial(): String
    fun getUserLastName(): String
    /**
     * Nullable, unlike most getters here, and setUserDetailLevel also accepts null.
     */
    fun getUserDetailLevel(): String?
    fun getUserState(): String
    fun getUserTitle(): String
    fun getUsersTypePermissions(): String?
    fun getAsAuthToken(): String?
    fun isAdsDisabled(): Boolean
    fun isLeanplumLogsEnabled(): Boolean
    fun isUserTestAccount(): Boolean
    fun migratePreviousProfile(context: Context?): Boolean
    fun getAsAuthTokenGmt(): String?
    fun getAfCampaign(): String
    fun getAfMediaSource(): String
    fun getUserDetailAllTimeTokens(): String?
    fun getSpAppId(): String?
    fun setUserDetailLevel(value: String?)
    fun getAuthTicket(): String
    fun noOp(value: String?)
    fun getDailyPrizeRewardCache(): String?
    fun getDailyPrizeFlagStatusTime(): String?
    fun getRewardedDailyPlayCounter(): Int
    fun getFirstEverRegDate(): String
    fun isFirstTimeOpen(): Boolean
    fun getGaid(): String
    fun getMidTierGuestId(): Int
    fun getOnlineAccountToken(): String
    fun getPlainGmt(): String
    fun getRewardedDeclineLimitCounter(): Int
    fun getRewardedDeclineCounterAppId(): String?
    fun isAppConfigSaveServerResponses(): Boolean
    fun isSendUserDataToAdvertisers(): Boolean
    fun getServerFlag(): Int
    fun getUserAge(): Int
    fun getUserCity(): String
    fun getUserDaysReturned(): Int
    fun setDailyPrizeMaxEntriesReached(value: Boolean)
    fun setRewardedDailyPlayCounter(value: Int)
    fun setFirstTimeOpen(value: Boolean)
    fun setDailyPrizeForceInstructions(value: Boolean)
    fun setUserFirstVisitOfTheDayCache(value: String)
    fun setUserLastName(value: String?)
    fun getAppWallInstalledAppsList(): String?
    fun putAppWallInstalledAppsList(value: String)
    /**
     * These three counters are read and written through one nullable property each, rather than a
     * getter and setter pair.
     */
    var appWallDownloadedAppsCounter: String?
    var appWallOptOutCounter: String?
    var appWallCurrentScoreCache: String?
    fun setDailyPrizeFlagStatusTime(value: String?)
    fun setAdsDisabled(value: Boolean)
    fun setRewardedDeclineLimitCounter(value: Int)
    fun setServerFlag(value: Int)
    fun setDailyPrizeFlagStatus(value: Int)
    fun setRewardedDeclineCounterAppId(value: String?)
    fun setTodaysUsers(value: String?)
    fun setUserFirstName(value: String?)
    fun setUserDaysReturned(value: Int)
    /**
     * The value is stored with an expiry timestamp; the timestamp's unit is not fixed by this
     * signature.
     */
    fun setCfVipConfig(value: String?, expiresTimestamp: Long)
    fun setUserFirstTimeOpenPendingTrack(value: Boolean)
    fun clearPreferences()
    fun setBreakMidTier(value: Boolean)
    /**
     * The setter takes a nullable Boolean, but isAppConfigSaveServerResponses returns a non-null
     * Boolean, so the implementation must map a stored null to true or false.
     */
    fun setAppConfigSaveServerResponses(value: Boolean?)
    /**
     * Like setCfVipConfig, the value is paired with an expiry timestamp.
     */
    fun setUserCurrentSegments(value: String?, expiresTimestamp: Long)
    fun setCoachingLayerCurrentPhaseIndex(value: Int)
    fun setFtueTreasureChestLastTimeShownDate(value: Long)
    fun setFirstTimeOpenOfTheDay(value: String)
    fun setMidTierGuestId(value: Int)
    fun getPSTSUPCounter(): Int
    fun setPSTSUPCounter(value: Int)
    fun setAllTimeTokens(value: String?)
    fun setCurrentBalanceTokens(value: String?)
    fun setUserLoggedIn(value: Boolean)
    fun getRewardedVideoTitle(): String?
}
