/*
 * Wraps the app's default SharedPreferences as the AppPref store. Each getter reads one fixed key
 * with a fixed default, and each setter writes one key through a single shared Editor, committing
 * synchronously before it returns. Name, state, city and title values are capitalized on read,
 * while first and last names are cut to 12 characters on write. migratePreviousProfile copies an
 * email and a token from an older private preferences file into this store, encrypting both with
 * EncryptionUtils and storing a SHA-256 hex of the email, so getDecryptedUserEmail can later
 * reverse the email. clearPreferences wipes every key, after which all getters fall back to their
 * defaults.
 */
package pch.apps.pchsweeps.utils

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.google.gson.Gson
import com.google.gson.JsonParseException
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.Locale
import timber.log.Timber

class AppPrefImpl(app: Application) :
    AppPref {
    /**
     * This is the application's default preferences file, so any other code that calls
     * getDefaultSharedPreferences for the same app reads and writes the same keys.
     */
    override val prefs: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(app)
    /**
     * One Editor is made at construction and reused by every setter. Every put here is followed by
     * commit() in the same call, so nothing stays staged between calls. The Boolean that commit()
     * returns is ignored everywhere.
     */
    override val editor: SharedPreferences.Editor = prefs.edit()

    /**
     * USER_EMAIL holds the Twofish ciphertext that migratePreviousProfile writes, and this method
     * reverses it with the same key string. An absent or empty value returns "" without calling
     * the decryptor.
     */
    override fun getDecryptedUserEmail(): String {
        val encryptedEmail = prefs.getString("USER_EMAIL", "") ?: ""
        if (encryptedEmail != "") {
            return EncryptionUtils.decryptTwofish(
                encryptedEmail,
                "ENCRYPTION_KEY_PLACEHOLDER"
            )
        }
        return ""
    }

    override fun getUserEmailSha256(): String = prefs.getString("USER_EMAIL_SHA256", "") ?: ""

    /**
     * Returns the stored value as it is, which is still encrypted when it came from
     * migratePreviousProfile. Use getDecryptedUserEmail for the readable address.
     */
    override fun getUserEmail(): String = prefs.getString("USER_EMAIL", "") ?: ""

    /**
     * Only the first character is uppercased, using the device locale, and the rest is left
     * unchanged. So "mary" gives "Mary", "mARY" gives "MARY" and "x" gives "X".
     * getUserLastInitial, getUserLastName, getUserState, getUserTitle and getUserCity follow the
     * same rule.
     */
    override fun getUserFirstName(): String =
        prefs.getString("USER_FIRST_NAME", "")?.run {
            // return@run leaves only the lambda, so "" becomes the result of run.
            if (isEmpty()) return@run ""
            if (length <= 1) uppercase(Locale.getDefault())
            else substring(0, 1).uppercase(Locale.getDefault()) + substring(1)
        } ?: ""

    /**
     * Reads its own key. No setter in this class writes USER_LAST_INITIAL, and it is not derived
     * from USER_LAST_NAME.
     */
    override fun getUserLastInitial(): String =
        prefs.getString("USER_LAST_INITIAL", "")?.run {
            if (isEmpty()) return@run ""
            if (length <= 1) uppercase(Locale.getDefault())
            else substring(0, 1).uppercase(Locale.getDefault()) + substring(1)
        } ?: ""

    override fun getUserLastName(): String =
        prefs.getString("USER_LAST_NAME", "")?.run {
            if (isEmpty()) return@run ""
            if (length <= 1) uppercase(Locale.getDefault())
            else substring(0, 1).uppercase(Locale.getDefault()) + substring(1)
        } ?: ""

    /**
     * Unlike the capitalized getters, this returns the raw value. After setUserDetailLevel(null)
     * the key is removed, and this returns "".
     */
    override fun getUserDetailLevel(): String? = prefs.getString("USER_DETAIL_LEVEL", "")

    override fun getUserState(): String =
        prefs.getString("USER_STATE", "")?.run {
            if (isEmpty()) return@run ""
            if (length <= 1) uppercase(Locale.getDefault())
            else substring(0, 1).uppercase(Locale.getDefault()) + substring(1)
        }?: ""

    override fun getUserTitle(): String =
        prefs.getString("USER_TITLE", "")?.run {
            if (isEmpty()) return@run ""
            if (length <= 1) uppercase(Locale.getDefault())
            else substring(0, 1).uppercase(Locale.getDefault()) + substring(1)
        }?: ""

    /**
     * Gson target for the old profile JSON. Its property names are the JSON field names Gson
     * matches, so "email" and "globalToken" must appear with exactly these names. A missing field
     * leaves the property null.
     */
    private inner class UserInformationHolder {
        var globalToken: String? = null
        var email: String? = null
    }

    override fun getUsersTypePermissions(): String? =
        prefs.getString("USERS_TYPE_PERMISSIONS", null)

    override fun getAsAuthToken(): String? = prefs.getString("AS_AUTH_TOKEN", null)

    override fun isAdsDisabled(): Boolean = prefs.getBoolean("DISABLE_ADS", false)

    override fun isLeanplumLogsEnabled(): Boolean =
        prefs.getBoolean("ENABLE_LEANPLUM_LOGS", false)

    override fun isUserTestAccount(): Boolean =
        prefs.getBoolean("USER_IS_TEST_ACCOUNT", false)

    /**
     * Reads URL-encoded JSON stored under "profileInfo" in "<packageName>.v2.playerprefs", then
     * decodes and parses it. It encrypts the token and email, writes GLOBAL_TOKEN, USER_EMAIL and
     * USER_EMAIL_SHA256, and then marks the first open as done. Returns true only when all of
     * these steps ran. A missing entry, a missing field, or a decode or parse error returns false.
     * Nothing is written back to the old file.
     */
    override fun migratePreviousProfile(context: Context?): Boolean {
        val pref = context!!.getSharedPreferences("${context.packageName}.v2.playerprefs", Context.MODE_PRIVATE)
        if (pref != null) {
            val previousAppInfo = pref.getString("profileInfo", null)
            if (previousAppInfo != null) {
                try {
                    // URLDecoder turns "+" into a space and "%xx" escapes into bytes. A malformed
                    // escape such as "%zz" throws IllegalArgumentException, which is caught below.
                    val appInfoJson = URLDecoder.decode(previousAppInfo, "UTF-8")
                    // Gson returns null for empty input, and the ?. on the next lines absorbs that
                    // case.
                    val previousAuthInformation = Gson().fromJson(appInfoJson, UserInformationHolder::class.java)

                    // Both values are required. If either is null, the method returns false before
                    // anything is written.
                    val userEmailRaw = previousAuthInformation?.email ?: return false
                    val globalToken = previousAuthInformation?.globalToken ?: return false

                    val encodedGlobalToken = EncryptionUtils.encryptTwofish(
                        globalToken,
                        "ENCRYPTION_KEY_PLACEHOLDER"
                    )

                    // Each value is committed on its own, so the three keys are not written as one
                    // atomic unit.
                    editor
                        .putString("GLOBAL_TOKEN", encodedGlobalToken)
                        .commit()

                    val encryptedEmail = EncryptionUtils.encryptTwofish(
                        userEmailRaw,
                        "ENCRYPTION_KEY_PLACEHOLDER"
                    )
                    // The hash is taken from the plain email, so it can be compared without
                    // decrypting USER_EMAIL.
                    val userEmailSha256 = EncryptionUtils.sha256Hex(userEmailRaw)

                    editor
                        .putString("USER_EMAIL", encryptedEmail)
                        .commit()

                    editor
                        .putString("USER_EMAIL_SHA256", userEmailSha256)
                        .commit()

                    // Runs last, so FIRST_TIME_OPEN is cleared only after the profile keys are
                    // written. After this, isFirstTimeOpen returns false.
                    setFirstTimeOpen(false)

                    return true
                } catch (e: UnsupportedEncodingException) {
                    Timber.i(e, "Previous app information couldn't be decoded!")
                    return false
                } catch (e: IllegalArgumentException) {
                    Timber.i(e, "Previous app information couldn't be decoded!")
                    return false
                } catch (e: JsonParseException) {
                    Timber.i(e, "Previous app information couldn't be parsed!")
                    return false
                }
            }
        }

        return false
    }

    override fun getAsAuthTokenGmt(): String? = prefs.getString("AS_AUTH_TOKEN_GMT", null)

    override fun getAfCampaign(): String = prefs.getString("AF_CAMPAIGN", "") ?: ""

    override fun getAfMediaSource(): String = prefs.getString("AF_MEDIA_SOURCE", "") ?: ""

    override fun getUserDetailAllTimeTokens(): String? =
        prefs.getString("USER_DETAIL_ALL_TIME_TOKENS", "")

    override fun getSpAppId(): String? = prefs.getString("SP_APP_ID", "")

    override fun setUserDetailLevel(value: String?) {
        editor.putString("USER_DETAIL_LEVEL", value).commit()
    }

    override fun getAuthTicket(): String =
        prefs.getString("AUTH_TICKET", "") ?: ""

    override fun noOp(value: String?) {
        // Intentionally left empty.
    }

    override fun getDailyPrizeRewardCache(): String? = prefs.getString("DAILY_PRIZE_REWARD_CACHE", "")

    override fun getDailyPrizeFlagStatusTime(): String? = prefs.getString("DAILY_PRIZE_FLAG_STATUS_TIME", "")

    /**
     * The -1 default separates "never stored" from a stored 0. MID_TIER_GUEST_ID uses the same
     * default.
     */
    override fun getRewardedDailyPlayCounter(): Int = prefs.getInt("REWARDED_DAILY_PLAY_COUNTER", -1)

    override fun getFirstEverRegDate(): String = prefs.getString("FIRST_EVER_REG_DATE", "") ?: ""

    /**
     * Defaults to true, so a fresh install, or the app after clearPreferences, reports a first
     * open until setFirstTimeOpen(false) is called.
     */
    override fun isFirstTimeOpen(): Boolean = prefs.getBoolean("FIRST_TIME_OPEN", true)

    override fun getGaid(): String = prefs.getString("GAID", "") ?: ""

    override fun getMidTierGuestId(): Int = prefs.getInt("MID_TIER_GUEST_ID", -1)

    override fun getOnlineAccountToken(): String = prefs.getString("ONLINE_ACCOUNT_TOKEN", "") ?: ""

    override fun getPlainGmt(): String = prefs.getString("PLAIN_GMT", "") ?: ""

    override fun getRewardedDeclineLimitCounter(): Int = prefs.getInt("REWARDED_DECLINE_LIMIT_COUNTER", 0)

    override fun getRewardedDeclineCounterAppId(): String? = prefs.getString("REWARDED_DECLINE_COUNTER_APPID", "")

    override fun isAppConfigSaveServerResponses(): Boolean = prefs.getBoolean("APP_CONFIG_SAVE_SERVER_RESPONSES", false)

    override fun isSendUserDataToAdvertisers(): Boolean = prefs.getBoolean("SEND_USER_DATA_TO_ADVERTISERS", true)

    /**
     * The key is lowercase, and setServerFlag must use the same spelling because keys are
     * case-sensitive.
     */
    override fun getServerFlag(): Int = prefs.getInt("server_flag", 0)

    override fun getUserAge(): Int = prefs.getInt("USER_AGE", 0)

    override fun getUserCity(): String =
        prefs.getString("USER_CITY", "")?.run {
            if (isEmpty()) return@run ""
            if (length <= 1) uppercase(Locale.getDefault())
            else substring(0, 1).uppercase(Locale.getDefault()) + substring(1)
        } ?: ""

    override fun getUserDaysReturned(): Int = prefs.getInt("USER_DAYS_RETURNED", 0)

    override fun setDailyPrizeMaxEntriesReached(value: Boolean) {
        editor.putBoolean("DAILY_PRIZE_MAX_ENTRIES_REACHED", value).commit()
    }

    override fun setRewardedDailyPlayCounter(value: Int) {
        editor.putInt("REWARDED_DAILY_PLAY_COUNTER", value).commit()
    }

    override fun setFirstTimeOpen(value: Boolean) {
        editor.putBoolean("FIRST_TIME_OPEN", value).commit()
    }

    override fun setDailyPrizeForceInstructions(value: Boolean) {
        editor.putBoolean("DAILY_PRIZE_FORCE_INSTRUCTIONS", value).commit()
    }

    override fun setUserFirstVisitOfTheDayCache(value: String) {
        editor.putString("USER_FIRST_VISIT_OF_THE_DAY_CACHE", value).commit()
    }

    /**
     * A value over 12 characters keeps only its first 12, so the 13-character "Abcdefghijklm" is
     * stored as "Abcdefghijkl". Null is passed through, and putString with null removes the key,
     * so the getter then returns "".
     */
    override fun setUserLastName(value: String?) {
        editor.putString(
            "USER_LAST_NAME",
            if (value != null && value.length > 12) value.substring(0, 12) else value
        )
            .commit()
    }

    override fun getAppWallInstalledAppsList(): String? = prefs.getString("APP_WALL_INSTALLED_APPS_LIST", null)

    override fun putAppWallInstalledAppsList(value: String) {
        editor.putString("APP_WALL_INSTALLED_APPS_LIST", value).commit()
    }

    /**
     * Assigning null removes the key, and the getter then returns "" rather than null.
     * appWallOptOutCounter and appWallCurrentScoreCache behave the same way.
     */
    override var appWallDownloadedAppsCounter: String?
        get() = prefs.getString("APP_WALL_DOWNLOADED_APPS_COUNTER", "")
        set(value) { editor.putString("APP_WALL_DOWNLOADED_APPS_COUNTER", value).commit() }

    override var appWallOptOutCounter: String?
        get() = prefs.getString("APP_WALL_OPT_OUT_COUNTER", "")
        set(value) { editor.putString("APP_WALL_OPT_OUT_COUNTER", value).commit() }

    override var appWallCurrentScoreCache: String?
        get() = prefs.getString("APP_WALL_CURRENT_SCORE_CACHE", "")
        set(value) { editor.putString("APP_WALL_CURRENT_SCORE_CACHE", value).commit() }

    override fun setDailyPrizeFlagStatusTime(value: String?) {
        editor.putString("DAILY_PRIZE_FLAG_STATUS_TIME", value).commit()
    }

    override fun setAdsDisabled(value: Boolean) {
        editor.putBoolean("DISABLE_ADS", value).commit()
    }

    override fun setRewardedDeclineLimitCounter(value: Int) {
        editor.putInt("REWARDED_DECLINE_LIMIT_COUNTER", value).commit()
    }

    override fun setServerFlag(value: Int) {
        editor.putInt("server_flag", value).commit()
    }

    override fun setDailyPrizeFlagStatus(value: Int) {
        editor.putInt("DAILY_PRIZE_FLAG_STATUS", value).commit()
    }

    override fun setRewardedDeclineCounterAppId(value: String?) {
        editor.putString("REWARDED_DECLINE_COUNTER_APPID", value).commit()
    }

    override fun setTodaysUsers(value: String?) {
        editor.putString("TODAYS_USERS", value).commit()
    }

    override fun setUserFirstName(value: String?) {
        editor.putString(
            "USER_FIRST_NAME",
            if (value != null && value.length > 12) value.substring(0, 12) else value
        )
            .commit()
    }

    override fun setUserDaysReturned(value: Int) {
        editor.putInt("USER_DAYS_RETURNED", value).commit()
    }

    /**
     * The value and its expiry are committed in two separate calls, so they are not written as one
     * unit.
     */
    override fun setCfVipConfig(value: String?, expiresTimestamp: Long) {
        editor.putString("CF_VIP_CONFIG", value).commit()
        editor.putLong("CF_VIP_CONFIG_EXPIRATION_DATE", expiresTimestamp).commit()
    }

    override fun setUserFirstTimeOpenPendingTrack(value: Boolean) {
        editor.putBoolean("USER_FIRST_TIME_OPEN_PENDING_TRACK", value).commit()
    }

    /**
     * clear() takes effect at commit and removes every key in the default file, including the
     * encrypted email and FIRST_TIME_OPEN. Afterward, every getter returns its default.
     */
    override fun clearPreferences() {
        editor.clear()
        editor.commit()
    }

    override fun setBreakMidTier(value: Boolean) {
        editor.putBoolean("break_mid_tier", value).commit()
    }

    /**
     * A null argument writes nothing and keeps the previous value, unlike the String setters,
     * where null removes the key.
     */
    override fun setAppConfigSaveServerResponses(value: Boolean?) {
        if (value != null)
            editor.putBoolean("APP_CONFIG_SAVE_SERVER_RESPONSES", value).commit()
    }

    override fun setUserCurrentSegments(
        value: String?,
        expiresTimestamp: Long,
    ) {
        // Uses the same two-commit pattern as setCfVipConfig, so the value and its expiry are not
        // written atomically.
        editor.putString("USER_CURRENT_SEGMENTS", value).commit()
        editor.putLong("USER_CURRENT_SEGMENTS_EXPIRATION_DATE", expiresTimestamp).commit()
    }

    override fun setCoachingLayerCurrentPhaseIndex(value: Int) {
        editor.putInt("COACHING_LAYER_CURRENT_PHASE_INDEX", value).commit()
    }

    override fun setFtueTreasureChestLastTimeShownDate(value: Long) {
        editor.putLong("FTUE_TREASURE_CHEST_LAST_TIME_SHOWN_DATE", value).commit()
    }

    override fun setFirstTimeOpenOfTheDay(value: String) {
        editor.putString("FIRST_TIME_OPEN_OF_THE_DAY", value).commit()
    }

    override fun setMidTierGuestId(value: Int) {
        editor.putInt("MID_TIER_GUEST_ID", value).commit()
    }

    override fun getPSTSUPCounter(): Int = prefs.getInt("PSTSUP_COUNTER", 0)

    override fun setPSTSUPCounter(value: Int) {
        editor.putInt("PSTSUP_COUNTER", value).commit()
    }

    override fun setAllTimeTokens(value: String?) {
        editor.putString("USER_DETAIL_ALL_TIME_TOKENS", value).commit()
    }

    override fun setCurrentBalanceTokens(value: String?) {
        editor.putString("CURRENT_BALANCE_TOKENS", value).commit()
    }

    override fun setUserLoggedIn(value: Boolean) {
        editor.putBoolean("USER_LOGGED_IN", value).commit()
    }

    /**
     * Nothing in this class writes REWARDED_VIDEO_TITLE, so this returns "" when the key is
     * absent.
     */
    override fun getRewardedVideoTitle(): String? = prefs.getString("REWARDED_VIDEO_TITLE", "")
}
