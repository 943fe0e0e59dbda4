/*
 * Serves daily prize data by combining mid-tier HTTP calls, in-memory caches and shared
 * preferences, mostly wrapped in RxJava Single or Completable so the work runs on subscription.
 * Status fetches go through fetchDailyPrizeStatus and parseDailyPrizeStatus, which stores the
 * parsed status in statusCache, and buildEntriesInfo then derives the entry counts and refreshes
 * entriesCache. The caches and the modal flag live in the companion object, so every instance
 * reads and replaces the same values, each keyed by gmt and by prize date or a verifier hash.
 * Visit and max-entries flags sit in preferences behind one stored verifier hash.
 */
package pch.apps.pchsweeps.persistence.daily_prize

import android.text.TextUtils
import com.google.gson.Gson
import com.robinhood.ticker.TickerUtils
import io.reactivex.Completable
import io.reactivex.Single
import java.util.HashMap
import okhttp3.ResponseBody
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.model.daily_prize.DailyPrizeEntriesInfo
import pch.apps.pchsweeps.mvp.model.daily_prize.DailyPrizeStatus
import pch.apps.pchsweeps.mvp.model.daily_prize.DoublerResponse
import pch.apps.pchsweeps.mvp.model.daily_prize.DoublerStatus
import pch.apps.pchsweeps.persistence.ab_test.ABVariablesMixPanel
import pch.apps.pchsweeps.persistence.daily_prize.cache.RewardCache
import pch.apps.pchsweeps.persistence.daily_prize.exception.RXInvalidDailyPrizeDoublerResponse
import pch.apps.pchsweeps.persistence.daily_prize.exception.RXInvalidDailyPrizeEntriesInfoException
import pch.apps.pchsweeps.persistence.daily_prize.exception.RXInvalidDailyPrizeInvalidDoubler
import pch.apps.pchsweeps.persistence.daily_prize.exception.RXInvalidDailyPrizeStatusException
import pch.apps.pchsweeps.persistence.mid_tier_two.MidTierTwoWSRx2
import pch.apps.pchsweeps.utils.AppPref
import pch.apps.pchsweeps.utils.AppPrefImpl
import pch.apps.pchsweeps.utils.cons.Constants.URLS
import retrofit2.Response
import timber.log.Timber

/**
 * Every preference read or write below casts appPref to AppPrefImpl, so an AppPref of any other
 * type fails with ClassCastException when that call runs.
 */
open class DailyPrizeDAOImpl(var appPref: AppPref, val midTierTwoService: MidTierTwoWSRx2, var gson: Gson) : DailyPrizeDAO {

    override fun getDailyPrizeEntriesInfo(userCredentials: UserCredentials): Single<DailyPrizeEntriesInfo> {
        /*
        hits midtier promotion/dailyprize/status endpoint to pull the latest daily prize information, parses the response
        , updates the caches and caches the entries!
         */
        return fetchDailyPrizeStatus(userCredentials).map { dailyPrizeStatus ->
            if (dailyPrizeStatus.prizes == null || dailyPrizeStatus.prizes.today == null) {
                // Thrown inside map, so it reaches the subscriber as an error signal rather than
                // escaping to the caller.
                throw RXInvalidDailyPrizeEntriesInfoException("today's prize required to build the cache for the daily prize entries info! ")
            }
            val todaysPrizeDate: String = dailyPrizeStatus.prizes.today.prizeDate

            /*
            reuse the cached entries info when it was cached for the same gmt, marking it as expired
            when today's prize date differs from the cached prize date; otherwise build it from the status
             */
            val cache = entriesCache
            // Cached entries are reused only when the gmt matches; a matching gmt with a different
            // prize date still returns the old entries, flagged expired. Example: cache for gmt g1
            // and date D1, today D2 with gmt g1 gives the D1 entries with isExpired true, while
            // gmt g2 gives null and a rebuild.
            val cachedEntriesInfo = if (userCredentials.gmt == cache.gmt) {
                if (todaysPrizeDate != cache.prizeDate) {
                    cache.cache?.isExpired = true
                }
                cache.cache
            } else {
                null
            }
            // buildEntriesInfo also replaces entriesCache, so a missing or foreign cache is filled
            // from this status for later calls.
            DailyPrizeEntriesInfo(dailyPrizeStatus, cachedEntriesInfo ?: buildEntriesInfo(dailyPrizeStatus, userCredentials.gmt))
        }
    }

    override fun getModalPending(): Single<Boolean> {
        return Single.fromCallable {
            modalPending
        }
    }

    /**
     * Each in-memory cache is swapped for an empty one; modalPending and the preference-backed
     * flags are left as they are.
     */
    override fun invalidateCache(): Completable {
        return Completable.fromAction {
            statusCache = DailyPrizeStatusCache()
            entriesCache = DailyPrizeEntriesCache()
            notificationCache = DailyPrizeNotificationCache()
            doublerCache = DailyPrizeDoublerCache()
        }
    }

    override fun updateCacheFromGameLoad(gmt: String, status: DailyPrizeStatus?): Completable {
        /*
        updates the caches with the daily prize status from the game/load data
         */
        return Completable.fromAction {
            // An empty gmt or a null status leaves every cache unchanged; otherwise both the
            // status cache and the entries cache are overwritten for this gmt.
            if (!TextUtils.isEmpty(gmt)) {
                if (status != null) {
                    Timber.d("updating daily prize info cache with the game/load data!")
                    cacheDailyPrizeStatus(gmt, status)
                    // rebuild the entry info cache
                    buildEntriesInfo(status, gmt)
                }
            }
        }
    }

    override fun getAbVariableC(): Single<Boolean> {
        return Single.fromCallable {
            // Each AB value is computed from the stored server flag at subscription time, not when
            // the Single is created.
            ABVariablesMixPanel.isAnimateDpButton((appPref as AppPrefImpl).getServerFlag())
        }
    }

    override fun getAbVariableD(): Single<Boolean> {
        return Single.fromCallable {
            ABVariablesMixPanel.isAutoShowDpModal((appPref as AppPrefImpl).getServerFlag())
        }
    }

    override fun getAbVariableE(): Single<Boolean> {
        return Single.fromCallable {
            ABVariablesMixPanel.isAutoShowDpModalSpecialEvent((appPref as AppPrefImpl).getServerFlag())
        }
    }

    override fun getForceDisplayInstructions(): Single<Boolean> {
        // Reads true when the preference was never written.
        return Single.fromCallable { (appPref as AppPrefImpl).prefs.getBoolean("DAILY_PRIZE_FORCE_INSTRUCTIONS", true) }
    }

    override fun checkMaxEntriesReached(verifierHash: String): Single<Boolean> {
        return Single.fromCallable {
            // The stored max-entries value is used only while the stored hash equals verifierHash.
            // A new hash resets the visit flag to 0, sets max entries reached and stores the hash,
            // so the first call with a new hash returns true.
            if ((appPref as AppPrefImpl).getDailyPrizeFlagStatusTime() == verifierHash) {
                (appPref as AppPrefImpl).prefs.getBoolean("DAILY_PRIZE_MAX_ENTRIES_REACHED", true)
            } else {
                Timber.d("isFirstTimeReachingMaxEntries could not find a matching hash... creating/invalidating a hash now... ")
                (appPref as AppPrefImpl).setDailyPrizeFlagStatus(0)
                (appPref as AppPrefImpl).setDailyPrizeMaxEntriesReached(true)
                (appPref as AppPrefImpl).setDailyPrizeFlagStatusTime(verifierHash)
                true
            }/*
            if this was not cached will, return true letting the ui know that it's their first time reaching the limit
             */
        }
    }

    override fun getMultiplierTestFlag(): Int {
        return (appPref as AppPrefImpl).prefs.getInt("DAILY_PRIZE_MULTIPLIER_TEST_FLAG", 0)
    }

    override fun getVisitFlag(verifierHash: String): Single<DailyPrizeVisitFlag> {
        return Single.fromCallable {
            /*
            if the hash we have cached is the same as the current hash grab the visit flag from the cache
            if the hash we have cached has changed then reset the visit flag, cache the new hash and return FIRST_VISIT
             */
            if ((appPref as AppPrefImpl).getDailyPrizeFlagStatusTime() == verifierHash) {
                // Shares the stored hash with checkMaxEntriesReached, so whichever of the two sees
                // a new hash first resets both values, and the other then takes its matching
                // branch.
                DailyPrizeVisitFlag.fromValue((appPref as AppPrefImpl).prefs.getInt("DAILY_PRIZE_FLAG_STATUS", 0))
            } else {
                Timber.d("getVisitFlag could not find a matching hash... creating/invalidating a hash now... ")
                (appPref as AppPrefImpl).setDailyPrizeFlagStatus(0)
                (appPref as AppPrefImpl).setDailyPrizeMaxEntriesReached(true)
                (appPref as AppPrefImpl).setDailyPrizeFlagStatusTime(verifierHash)
                DailyPrizeVisitFlag.FIRST_VISIT
            }
        }
    }

    override fun getDailyPrizeStatus(userCredentials: UserCredentials, useCache: Boolean): Single<DailyPrizeStatus> {
        /*
        returns the cached daily prize status for the gmt when the cache may be used and holds one,
        otherwise fetches the status and rebuilds the entries info cache
         */
        return if (useCache && statusCache.getStatusFor(userCredentials.gmt) != null) {
            Timber.d("using mem cache for getDailyPrizeStatus ")
            Single.fromCallable {
                statusCache.getStatusFor(userCredentials.gmt)
            }
        } else {
            // On this path parseDailyPrizeStatus has already stored the status in statusCache, and
            // buildEntriesInfo refreshes entriesCache before the status is emitted.
            fetchDailyPrizeStatus(userCredentials).map { dailyPrizeStatus ->
                buildEntriesInfo(dailyPrizeStatus, userCredentials.gmt)
                dailyPrizeStatus
            }
        }
    }

    override fun shouldShowPreContestNotification(gmt: String, todaysPrizeDate: String): Boolean {
        val notifications = notificationCache.getNotifications(gmt, todaysPrizeDate)
        // The trailing lambda runs only when nothing is cached for this gmt and date. It resets
        // the notification cache with both flags false, which also drops flags held for any
        // earlier gmt or date, and reports true. Otherwise the answer is the negated pre-contest
        // flag.
        return notifications?.isHasSeenPreContestNotification?.not() ?: {
            notificationCache = DailyPrizeNotificationCache(DailyPrizeNotificationCache.DailyPrizeNotifications(false, false), gmt, todaysPrizeDate)
            true
        }()
    }

    override fun submitDoubler(credentials: UserCredentials, accept: Boolean): Single<DoublerResponse> {
        val params = HashMap<String, String>()
        params["Emh"] = credentials.email
        params["Gmt"] = credentials.gmt
        // The accept choice is sent as the string 1 or 0 alongside the email and gmt values.
        params["Accept"] = (if (accept) "1" else "0")

        val url = URLS.midtierBaseUrl + "promotion/dailyprize/submitdoubler"

        return midTierTwoService.postMidTierTwoRequest(url, params)
                .map { response -> parseDoublerResponse(response) }
    }

    override fun getTestFlag(): Int {
        return (appPref as AppPrefImpl).prefs.getInt("DAILY_PRIZE_TEST_FLAG", 0)
    }

    /*
    * just pulls from the object to return the current cache for doubler, or NOT_SET when nothing is cached for the hash
    * */
    override fun getDoublerStatus(verifierHash: String): Single<DoublerStatus> {
        // An empty cache holds a null verifier, which never equals the non-null argument, so
        // before updateDoublerStatus runs this yields NOT_SET.
        return Single.fromCallable {
            (if (verifierHash == doublerCache.verifier) {
                doublerCache.cache
            } else {
                null
            }) ?: DoublerStatus.NOT_SET
        }
    }

    /*
    * gets the notifications for a given gmt and prizeDate.
    * If either the gmt mismatches or the prizeDate mismatches
    * We will invalidate and reset the prizeDate and gmt on the cache
    * and return true because the caller can assume that the notification hasn't been seen yet.
    * */
    override fun shouldShowPostContestNotification(gmt: String, todaysPrizeDate: String): Boolean {
        val notifications = notificationCache.getNotifications(gmt, todaysPrizeDate)
        // Same reset as the pre-contest check, so a call here for a new date also discards a
        // pre-contest flag already set for the old date.
        return notifications?.isHasSeenPostContestNotification?.not() ?: {
            notificationCache = DailyPrizeNotificationCache(DailyPrizeNotificationCache.DailyPrizeNotifications(false, false), gmt, todaysPrizeDate)
            true
        }()
    }

    override fun setModalPending(isModalPending: Boolean): Completable {
        return Completable.fromAction { modalPending = isModalPending }
    }

    override fun updateCurrentEntries(gmt: String, todaysPrizeDate: String, totalEntries: Int, entriesForNextPlay: Int): Single<Boolean> {
        return Single.fromCallable {
            // Overwrites the entries cache outright and uses todaysPrizeDate both inside
            // EntriesInfo and as the cache date. A later getDailyPrizeEntriesInfo for the same gmt
            // and date therefore returns these counts without marking them expired.
            entriesCache = DailyPrizeEntriesCache(DailyPrizeEntriesInfo.EntriesInfo(totalEntries, entriesForNextPlay, todaysPrizeDate), gmt, todaysPrizeDate)
            true
        }
    }

    override fun setDailyPrizeEnabled(enabled: Boolean): Single<Boolean> {
        return Single.fromCallable {
            (appPref as AppPrefImpl).setDailyPrizeForceInstructions(enabled)
            enabled
        }
    }

    override fun setHasSeenPreContestNotification(isSeen: Boolean, gmt: String, todaysPrizeDate: String) {
        val notifications = notificationCache.getNotifications(gmt, todaysPrizeDate)
        if (notifications != null) {
            notifications.isHasSeenPreContestNotification = isSeen
        } else {
            // DailyPrizeNotifications takes the post-contest flag first and the pre-contest flag
            // second, so isSeen goes in the second slot here and in the first slot in the
            // post-contest setter.
            notificationCache = DailyPrizeNotificationCache(DailyPrizeNotificationCache.DailyPrizeNotifications(false, isSeen), gmt, todaysPrizeDate)
        }
    }

    override fun updateDoublerStatus(verifierHash: String, status: DoublerStatus): Single<DoublerStatus> {
        return Single.fromCallable {
            // Keys the status to verifierHash; getDoublerStatus returns it only for that same
            // hash.
            doublerCache = DailyPrizeDoublerCache(verifierHash, status)
            doublerCache.cache
        }
    }

    /**
     * Storing the hash together with the value keeps checkMaxEntriesReached and getVisitFlag on
     * their matching branch, so neither resets the value just committed.
     */
    override fun setMaxEntriesReached(boolean: Boolean, verifierHash: String): Completable {
        return Completable.fromAction {
            (appPref as AppPrefImpl).setDailyPrizeFlagStatusTime(verifierHash)
            (appPref as AppPrefImpl).editor.putBoolean("DAILY_PRIZE_MAX_ENTRIES_REACHED", boolean).commit()
        }
    }

    override fun setHasSeenPostContestNotification(isSeen: Boolean, gmt: String, todaysPrizeDate: String) {
        val notifications = notificationCache.getNotifications(gmt, todaysPrizeDate)
        if (notifications != null) {
            notifications.isHasSeenPostContestNotification = isSeen
        } else {
            notificationCache = DailyPrizeNotificationCache(DailyPrizeNotificationCache.DailyPrizeNotifications(isSeen, false), gmt, todaysPrizeDate)
        }
    }

    /**
     * Stores the hash alongside the flag, so later getVisitFlag calls with the same hash read this
     * status back through DailyPrizeVisitFlag.fromValue.
     */
    override fun updateVisitFlag(status: DailyPrizeVisitFlag, verifierHash: String): Single<DailyPrizeVisitFlag> {
        return Single.fromCallable {
            (appPref as AppPrefImpl).setDailyPrizeFlagStatusTime(verifierHash)
            (appPref as AppPrefImpl).setDailyPrizeFlagStatus(status.value)
            status
        }
    }

    fun fetchDailyPrizeStatus(userCredentials: UserCredentials): Single<DailyPrizeStatus> {
        Timber.d("refreshing mem cache for getDailyPrizeStatus")

        val dpHeaders = HashMap<String, String>()
        dpHeaders["Emh"] = userCredentials.email
        dpHeaders["Gmt"] = userCredentials.gmt
        dpHeaders["OnlineAccountToken"] = ""
        dpHeaders["UserId"] = ""

        val dpStatusUrlEndPoint = URLS.midtierBaseUrl + "promotion/dailyprize/status"
        val observable =
                when ((appPref as AppPrefImpl).isAppConfigSaveServerResponses()) {
                    true -> midTierTwoService
                            .postMidTierTwoRequest(dpStatusUrlEndPoint, dpHeaders, "DAILY_PRIZE_STATUS")
                    else -> midTierTwoService
                            .postMidTierTwoRequest(dpStatusUrlEndPoint, dpHeaders)
                }

        // The mapped parse throws on failure, turning the Single into an error, and caches the
        // status on success.
        return observable.map { res ->
            parseDailyPrizeStatus(userCredentials.gmt, res)
        }
    }

    /*
    * caches the daily prize status for the given gmt
    * */
    @Synchronized
    private fun cacheDailyPrizeStatus(gmt: String?, status: DailyPrizeStatus?) {
        // Replaces the whole cache, so only one gmt is held at a time; @Synchronized locks this
        // instance, while the field itself is shared through the companion.
        statusCache = DailyPrizeStatusCache(gmt, status)
    }

    private fun parseDailyPrizeStatus(gmt: String?, response: Response<ResponseBody>): DailyPrizeStatus {
        val mStatus: DailyPrizeStatus
        val statusCode = response.code()

        if (statusCode == 200) {
            try {
                // A null body throws inside the try, so it is wrapped in
                // RXInvalidDailyPrizeStatusException just like a JSON parse error.
                val json = String(response.body()!!.bytes())
                mStatus = gson.fromJson(json, DailyPrizeStatus::class.java)
            } catch (e: Exception) {
                TickerUtils.logException(appPref, " Error parsing DailyPrizeStatus", e)
                throw RXInvalidDailyPrizeStatusException(e)
            }
        } else {
            // unsuccessful response from server
            val errorMsg = TickerUtils.readErrorBody(response)
            throw RXInvalidDailyPrizeStatusException(errorMsg)
        }

        // Caching happens only after a successful parse, so a failed fetch leaves the previous
        // status in statusCache.
        cacheDailyPrizeStatus(gmt, mStatus)
        return mStatus
    }

    private fun parseDoublerResponse(response: Response<ResponseBody>): DoublerResponse {

        return if (response.code() == 200) {
            try {
                val json = String(response.body()!!.bytes())
                val doublerResponse: DoublerResponse = gson.fromJson(json, DoublerResponse::class.java)
                doublerResponse
            } catch (e: Exception) {
                TickerUtils.logException(appPref, " Error parsing DoublerResponse", e)
                throw RXInvalidDailyPrizeDoublerResponse(e)
            }
        } else {

            // unsuccessful response from server
            val errorMsg = TickerUtils.readErrorBody(response)

            // The ineligible case is told apart only by this substring of the error text; any
            // other non-200 text becomes RXInvalidDailyPrizeDoublerResponse.
            if (errorMsg.contains("User Not eligible for doubler")) {
                throw RXInvalidDailyPrizeInvalidDoubler(errorMsg)
            }

            throw RXInvalidDailyPrizeDoublerResponse(errorMsg)
        }
    }

    @Synchronized
    private fun buildEntriesInfo(status: DailyPrizeStatus?, gmt: String?): DailyPrizeEntriesInfo.EntriesInfo {
        val entriesInfo: DailyPrizeEntriesInfo.EntriesInfo
        // A null status yields zero counts and an empty prize date, and leaves entriesCache
        // unchanged.
        if (status == null) {
            Timber.w("Failed to get DailyPrize Entries info")
            entriesInfo = DailyPrizeEntriesInfo.EntriesInfo(0, 0, "")
        } else {
            // Missing counts default to zero; for example, totalEntriesGranted null and
            // entriesForNextPlay 3 give EntriesInfo(0, 3, date).
            val totalEntries = status.totalEntriesGranted ?: 0
            val entriesForNextPlay = status.entriesForNextPlay ?: 0
            val todaysPrizeDate = status.prizes?.today?.prizeDate ?: ""

            entriesInfo = DailyPrizeEntriesInfo.EntriesInfo(totalEntries, entriesForNextPlay, todaysPrizeDate)

            // The cache keeps a null prize date when today's prize is missing, while the returned
            // info holds an empty string. A later getDailyPrizeEntriesInfo with a real date for
            // this gmt then sees a different date and marks the entries expired.
            entriesCache = DailyPrizeEntriesCache(entriesInfo, gmt, status.prizes?.today?.prizeDate)
        }

        return entriesInfo
    }

    companion object {
        /**
         * Each cache is replaced as a whole on update; only the notification flags are changed in
         * place, by the setters.
         */
        var statusCache = DailyPrizeStatusCache()
        var entriesCache = DailyPrizeEntriesCache()
        var notificationCache = DailyPrizeNotificationCache()
        var doublerCache = DailyPrizeDoublerCache()
        var modalPending = false

        /**
         * Serialises the whole RewardCache with the instance's Gson and writes it with commit
         * under DAILY_PRIZE_REWARD_CACHE, replacing any earlier value.
         */
        fun saveRewardCache(impl: DailyPrizeDAOImpl, cache: RewardCache) {
            val rewardJson = impl.gson.toJson(cache)
            (impl.appPref as AppPrefImpl).editor.putString("DAILY_PRIZE_REWARD_CACHE", rewardJson).commit()
        }
    }

    data class DailyPrizeStatusCache(val gmt: String? = null, val cache: DailyPrizeStatus? = null) {

        /**
         * Returns the cached status only when currentGmt equals the stored gmt; a null argument
         * matches only an empty cache, which holds no status anyway.
         */
        fun getStatusFor(currentGmt: String?) = when (currentGmt) {
            gmt -> cache
            else -> null
        }
    }


    data class DailyPrizeEntriesCache(val cache: DailyPrizeEntriesInfo.EntriesInfo? = null, val gmt: String? = null, val prizeDate: String? = null)

    class DailyPrizeNotificationCache(val notifications: DailyPrizeNotifications? = null, val gmt: String? = null, val todaysPrizeDate: String? = null) {

        /**
         * Returns the flags only when both gmt and prize date match. A null prize date counts as a
         * mismatch even if the stored date is also null, because the null branch is checked first.
         */
        fun getNotifications(currentGmt: String?, currentPrizeDate: String?) = when (currentGmt) {
            gmt -> when (currentPrizeDate) {
                null -> {
                    Timber.d("DailyPrizeNotificationCache could not find a matching hash... creating/invalidating a hash now... ")
                    null
                }
                todaysPrizeDate -> notifications
                else -> {
                    Timber.d("DailyPrizeNotificationCache could not find a matching hash... creating/invalidating a hash now... ")
                    null
                }
            }
            else -> {
                Timber.d("DailyPrizeNotificationCache could not find a matching hash... creating/invalidating a hash now... ")
                null
            }
        }

        /**
         * The fields are var so the setters can flip a flag in place without replacing the cache.
         */
        data class DailyPrizeNotifications(var isHasSeenPostContestNotification: Boolean = false, var isHasSeenPreContestNotification: Boolean = false)
    }

    /**
     * Pairs a doubler status with the verifier hash it was stored for.
     */
    data class DailyPrizeDoublerCache(val verifier: String? = null, val cache: DoublerStatus? = null)
}
