/*
 * Serves the app wall: it builds the available offer list from a signed request to the offers
 * feed, tracks the download scoreboard and pending award counter, and keeps the installed-offer
 * list, the opt-out counter and a short-lived cached result. Each public method assembles an
 * RxJava chain from the small Function and BiFunction classes nested below, and these hold the
 * service so they can reach its DAO and clock. Several steps cast the DAO to NewAppWallDAOImpl and
 * the clock to MyTrueTimeImpl, so the service needs those concrete types at runtime or a
 * ClassCastException is thrown. Scoreboard and award steps run in sequence through andThen, so
 * each save finishes before the next read.
 */
package pch.apps.pchsweeps.mvp.domain.services.app_wall_v2

import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function

import java.util.TreeMap

import pch.apps.pchsweeps.mvp.domain.services.app_wall_v2.model.AppOffer
import pch.apps.pchsweeps.mvp.domain.services.app_wall_v2.model.EntryAwardedResult
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.persistence.app_wall_v2.NewAppWallDAO
import pch.apps.pchsweeps.persistence.app_wall_v2.NewAppWallDAOImpl
import pch.apps.pchsweeps.persistence.app_wall_v2.FyberOffersMapper
import pch.apps.pchsweeps.persistence.app_wall_v2.model.AppWallResult
import pch.apps.pchsweeps.persistence.app_wall_v2.model.AppWallScoreboard
import pch.apps.pchsweeps.persistence.app_wall_v2.model.CachedAppWallResult
import pch.apps.pchsweeps.persistence.app_wall_v2.model.FyberOffer
import pch.apps.pchsweeps.persistence.app_wall_v2.model.FyberOffers
import pch.apps.pchsweeps.persistence.device.DeviceDAO
import pch.apps.pchsweeps.persistence.device.DeviceDAOImpl
import pch.apps.libraries.ui.utils.Utility
import pch.apps.pchsweeps.utils.AppPrefImpl
import pch.apps.pchsweeps.utils.MyTrueTime
import pch.apps.pchsweeps.utils.MyTrueTimeImpl
import pch.apps.pchsweeps.utils.cons.Constants

/**
 * The DAO is the single source for counters, caches and the network client; the device DAO
 * supplies only the OS version, and the clock supplies timestamps for request signing and cache
 * expiry.
 */
class NewAppWallServiceImpl(
    private val newAppWallDAO: NewAppWallDAO,
    private val myTrueTime: MyTrueTime,
    private val deviceDAO: DeviceDAO
) : NewAppWallService {
    /**
     * Reads the raw stored counter string from shared preferences and passes it, with 0, to the
     * DAO, which turns it into the counter value emitted by the Single.
     */
    override fun getOptOutCounter(credentials: UserCredentials): Single<Int> {
        val dao = newAppWallDAO as NewAppWallDAOImpl
        val storedCounter = (dao.prefs as AppPrefImpl).prefs
            .getString("APP_WALL_OPT_OUT_COUNTER", "")!!
        return dao.loadDiskCacheCounter(credentials, storedCounter, 0)
    }

    /**
     * Stores the value exactly as given, so the caller must pass the already-incremented count.
     */
    override fun incrementOptOutCounter(value: Int, credentials: UserCredentials): Completable =
        newAppWallDAO.saveOptOutCounter(value, credentials)

    /**
     * Reads the downloaded-apps count first, so GetScoreboardStep can record it as the previous
     * count before ScoreboardFlow saves the new one.
     */
    override fun getScoreboard(credentials: UserCredentials): Single<AppWallScoreboard> =
        newAppWallDAO.getDownloadedAppsCounter(credentials)
            .flatMap(GetScoreboardStep(this))
            .flatMap(ScoreboardFlow(this, credentials))

    /**
     * OS version and IP address are fetched together; an IP lookup failure becomes an empty
     * string, so it never fails the zip and the request simply omits the ip parameter. Any error
     * from the offers request or the installed-apps cache fails the whole Single, because zipWith
     * needs both values.
     */
    override fun getAvailableAppOffers(plainGmt: String, advertisingInfo: AdvertisingIdClient.Info): Single<List<AppOffer>> =
        Single.zip(
            (deviceDAO as DeviceDAOImpl).getOsVersion(),
            Single.fromCallable { Utility.getIpAddress(true) }.onErrorReturn(EmptyOnError),
            ToDeviceInfo
        )
            .flatMap(FetchFyberOffers(this, advertisingInfo, plainGmt))
            .zipWith(newAppWallDAO.getInstalledAppsCache(), ZipFyberAndCache)
            .map(FilterInstalledOffers)

    override fun saveResult(result: AppWallResult): Completable = newAppWallDAO.cacheAppWallResult(result)

    /**
     * The DAO hands over the cached result together with its timestamp, and ConsumeCachedResult
     * decides whether it is still fresh.
     */
    override fun consumeAppWallCachedResult(): Single<AppWallResult> =
        newAppWallDAO.consumeCachedAppWallResult().map(ConsumeCachedResult(this))

    /**
     * Works only when the DAO reports that an award was scheduled; otherwise ScheduleAwardEntry
     * returns a not-awarded result.
     */
    override fun scheduleAwardEntry(credentials: UserCredentials): Single<EntryAwardedResult> =
        (newAppWallDAO as NewAppWallDAOImpl).scheduleAwardEntry().flatMap(ScheduleAwardEntry(this, credentials))

    /**
     * Reads the current installed list and writes back a copy with this offer added.
     */
    override fun markOfferAsInstalled(offerId: Int): Completable =
        newAppWallDAO.getInstalledAppsCache().flatMapCompletable(MarkOfferAsInstalled(this, offerId))

    /**
     * Filter out installed offers based on stored offerIds
     */
    object FilterInstalledOffers :
        Function<Pair<List<AppOffer>, List<Int>>, List<AppOffer>> {
        // Drops every offer whose id is in the cached list, scanning that list once per offer; for
        // example offers with ids 1, 2 and 3 and a cache of [2] leave offers 1 and 3, in feed
        // order.
        override fun apply(pair: Pair<List<AppOffer>, List<Int>>): List<AppOffer> {
            val filteredList =
                pair.first.filter { appOffer: AppOffer ->
                    !pair.second.contains(appOffer.offerId)
                }
            return filteredList
        }
    }

    data class DeviceInfo(val osVersion: String, val ipAddress: String)

    class ConsumeCachedResult(private val service: NewAppWallServiceImpl) :
        Function<CachedAppWallResult, AppWallResult> {
        override fun apply(cachedResult: CachedAppWallResult): AppWallResult {
            val cached = cachedResult.appWallResult
            // The cached result is reused only when it exists and the clock has moved less than
            // 10000 units of now().time past its timestamp; a stale or missing result yields a
            // result holding an empty scoreboard.
            return if (cached != null && (service.myTrueTime as MyTrueTimeImpl).now().time - cachedResult.timeStamp < 10000)
                cached
            else
                AppWallResult(AppWallScoreboard())
        }
    }

    class MarkOfferAsInstalled(
        private val service: NewAppWallServiceImpl,
        private val offerId: Int
    ) : Function<List<Int>, CompletableSource> {
        override fun apply(cachedList: List<Int>): CompletableSource {
            // The copy keeps the cached list untouched, and the contains check stops an offer id
            // from being stored twice.
            val modifiedList = ArrayList<Int>().also { modifiedList ->
                modifiedList.addAll(cachedList)
                if (!modifiedList.contains(offerId))
                    modifiedList.add(offerId)
            }
            return service.newAppWallDAO.saveInstalledAppsList(modifiedList)
        }
    }

    /**
     * Turns a failed IP lookup into an empty string, which FetchFyberOffers reads as no IP.
     */
    object EmptyOnError : Function<Throwable, String> {
        override fun apply(t: Throwable): String {
            return ""
        }
    }

    class GetScoreboardStep(private val service: NewAppWallServiceImpl) :
        Function<Int, SingleSource<AppWallScoreboard>> {
        /**
         * Fetches the current scoreboard and tags it with the count that was stored before this
         * refresh.
         */
        override fun apply(oldScore: Int): SingleSource<AppWallScoreboard> {
            return (service.newAppWallDAO as NewAppWallDAOImpl).getScoreboard()
                .map(PreviousScoreStep(oldScore))
        }

    }

    class PreviousScoreStep(private val oldScore: Int) :
        Function<AppWallScoreboard, AppWallScoreboard> {
        override fun apply(scoreboard: AppWallScoreboard): AppWallScoreboard {
            // Mutates and returns the same scoreboard instance instead of a copy.
            scoreboard.previousDownloadCounter = oldScore
            return scoreboard
        }
    }

    /**
     * Pairs the feed offers with the installed ids so that FilterInstalledOffers receives both.
     */
    object ZipFyberAndCache :
        BiFunction<List<AppOffer>, List<Int>, Pair<List<AppOffer>, List<Int>>> {
        override fun apply(
            listFromFyber: List<AppOffer>,
            listFromCache: List<Int>
        ): Pair<List<AppOffer>, List<Int>> {
            return Pair(listFromFyber, listFromCache)
        }
    }

    class FetchFyberOffers(
        private val service: NewAppWallServiceImpl, private val advertisingInfo: AdvertisingIdClient.Info,
        private val plainGmt: String
    ) : Function<DeviceInfo, SingleSource<List<AppOffer>>> {
        override fun apply(deviceInfo: DeviceInfo): SingleSource<List<AppOffer>> {
            val dao = service.newAppWallDAO as NewAppWallDAOImpl
            // An empty IP string, as produced by EmptyOnError, is treated as absent.
            val ipAddress = if (deviceInfo.ipAddress.isEmpty()) null else deviceInfo.ipAddress
            val osVersion = deviceInfo.osVersion
            // Converts now().time to whole units of 1000 by integer division, so for example
            // 1234567 becomes "1234".
            val timestamp = ((service.myTrueTime as MyTrueTimeImpl).now().time / 1000L).toString()
            // A null advertising id is sent as an empty string, and limited tracking is sent as
            // "True" or "False".
            var params = mapOf(
                "appId" to "YOUR_FYBER_APP_ID",
                "uid" to plainGmt,
                "locale" to "EN",
                "timestamp" to timestamp,
                "google_ad_id" to getAdvertisingId(advertisingInfo).orEmpty(),
                "os_version" to osVersion,
                "google_ad_id_limited_tracking_enabled" to
                        if (isLimitAdTrackingEnabled(advertisingInfo)) "True" else "False"
            )
            if (ipAddress != null) {
                params = params + ("ip" to ipAddress)
            }
            // Sign the sorted parameters and append the resulting hash key
            val hashKey = dao.buildSignature(TreeMap(params), "")
            // The hashkey is added after signing, so it is never part of its own signature input.
            val signedParams = params + ("hashkey" to hashKey)
            // The raw response is mapped to the feed model and then to AppOffer, and this Single
            // then goes on to the installed-apps zip in getAvailableAppOffers.
            return dao.midTierTwoWSRx2
                .getBostonBackEndRequest(Constants.URLS.offersFeedUrl, signedParams)
                .map(FyberOffersMapper(dao))
                .map(ToAppOffers)
        }

        private fun getAdvertisingId(info: AdvertisingIdClient.Info): String? {
            Logger.d("GoogleMobileAdsAdMob|SafeDK: Call> Lcom/google/android/gms/ads/identifier/AdvertisingIdClient\$Info;->getId()Ljava/lang/String;")
            // When the SDK is disabled, the real getter is skipped and DexBridge supplies the
            // value; a null result ends up as an empty string through orEmpty in apply.
            if (!DexBridge.isSDKEnabled("com.google.ads")) {
                return DexBridge.generateEmptyObject("Ljava/lang/String;") as String?
            }
            // The measurement wraps only the getter call, so the timing covers just reading the
            // id.
            val startTimeStats = StartTimeStats.getInstance()
            startTimeStats.startMeasure(
                "com.google.ads",
                "Lcom/google/android/gms/ads/identifier/AdvertisingIdClient\$Info;->getId()Ljava/lang/String;"
            )
            val id: String? = info.id
            startTimeStats.stopMeasure("Lcom/google/android/gms/ads/identifier/AdvertisingIdClient\$Info;->getId()Ljava/lang/String;")
            return id
        }

        private fun isLimitAdTrackingEnabled(info: AdvertisingIdClient.Info): Boolean {
            Logger.d("GoogleMobileAdsAdMob|SafeDK: Call> Lcom/google/android/gms/ads/identifier/AdvertisingIdClient\$Info;->isLimitAdTrackingEnabled()Z")
            // When the SDK is disabled, limited tracking is reported as false, which the request
            // sends as "False".
            if (!DexBridge.isSDKEnabled("com.google.ads")) {
                return false
            }
            val startTimeStats = StartTimeStats.getInstance()
            startTimeStats.startMeasure(
                "com.google.ads",
                "Lcom/google/android/gms/ads/identifier/AdvertisingIdClient\$Info;->isLimitAdTrackingEnabled()Z"
            )
            val limitAdTrackingEnabled = info.isLimitAdTrackingEnabled
            startTimeStats.stopMeasure("Lcom/google/android/gms/ads/identifier/AdvertisingIdClient\$Info;->isLimitAdTrackingEnabled()Z")
            return limitAdTrackingEnabled
        }

    }

    class ScheduleAwardCounter(
        private val outer: ScheduleAwardEntry
    ) : Function<Int, SingleSource<EntryAwardedResult>> {
        override fun apply(previousPendingCounter: Int): SingleSource<EntryAwardedResult> {
            // Reaching exactly 5 asks the DAO to award at once; for example a stored pending count
            // of 4 becomes 5 and awards, while 5 becomes 6 and does not.
            val newCounter = previousPendingCounter + 1
            val awardImmediately = (newCounter) == 5
            // The result is emitted only after the new counter is saved, and it always reports
            // scheduled with the new count.
            return outer.service.newAppWallDAO.saveCurrentScoreCache(
                newCounter,
                outer.credentials,
                awardImmediately
            ).andThen(Single.just(EntryAwardedResult(true, newCounter)))
        }
    }

    class ScheduleAwardEntry(
        val service: NewAppWallServiceImpl,
        val credentials: UserCredentials
    ) : Function<Boolean, SingleSource<EntryAwardedResult>> {
        override fun apply(wasScheduled: Boolean): SingleSource<EntryAwardedResult> {
            // When nothing was scheduled, the result carries -1 as its counter, and no DAO write
            // takes place.
            return if (wasScheduled)
                (service.newAppWallDAO as NewAppWallDAOImpl).getPendingCounter(credentials).flatMap(
                    ScheduleAwardCounter(
                        this
                    )
                )
            else
                Single.just(EntryAwardedResult(false, -1))
        }
    }

    class PendingCounterStep(
        private val outer: ScoreboardFlow,
        private val scoreboard: AppWallScoreboard,
        private val awardEntry: Boolean
    ) : Function<Int, CompletableSource> {
        override fun apply(pendingCounterFromDb: Int): CompletableSource {
            // A negative stored value, or a download count that has passed the stored pending
            // value, counts as no pending work.
            val pendingCounterIsEmpty =
                pendingCounterFromDb < 0 || scoreboard.downloadCounter > pendingCounterFromDb
            return if (pendingCounterIsEmpty) {
                scoreboard.pendingCounter = 0
                // Resets the score cache to the current download count; for example 6 downloads
                // against a stored 5 sets pending to 0 and saves 6.
                outer.service.newAppWallDAO.saveCurrentScoreCache(
                    scoreboard.downloadCounter,
                    outer.credentials,
                    awardEntry
                )
            } else {
                // Otherwise pending is the gap still to reach; for example 3 downloads against a
                // stored 5 gives a pending counter of 2, with no write.
                scoreboard.pendingCounter = pendingCounterFromDb - scoreboard.downloadCounter
                Completable.complete()
            }

        }
    }

    class ScoreboardFlow(
        val service: NewAppWallServiceImpl,
        val credentials: UserCredentials
    )
        : Function<AppWallScoreboard, SingleSource<AppWallScoreboard>> {
        override fun apply(scoreboard: AppWallScoreboard): SingleSource<AppWallScoreboard> {
            // Only a count of exactly 5 flags an award, and the same flag goes to both saves.
            val awardEntry = scoreboard.downloadCounter == 5
            // The order is: save the download count, then read and settle the pending counter,
            // then emit the scoreboard, which PendingCounterStep has already updated.
            return service.newAppWallDAO.saveDownloadedAppsCounter(
                scoreboard.downloadCounter,
                credentials,
                awardEntry
            )
                .andThen(
                    (service.newAppWallDAO as NewAppWallDAOImpl).getPendingCounter(credentials)
                        .flatMapCompletable(
                            PendingCounterStep(
                                this,
                                scoreboard,
                                awardEntry
                            )
                        )
                )
                .andThen(Single.just(scoreboard))
        }

    }

    object ToAppOffers : Function<FyberOffers, List<AppOffer>> {
        override fun apply(fyberOffers: FyberOffers): List<AppOffer> {
            // Each feed offer becomes one AppOffer using its low-resolution thumbnail, so the list
            // keeps its size and order.
            return fyberOffers.offers.map { fyberOffer: FyberOffer ->
                AppOffer(
                    fyberOffer.title,
                    fyberOffer.teaser,
                    fyberOffer.thumbnail.lowRes,
                    fyberOffer.link,
                    fyberOffer.offerId
                )
            }
        }
    }

    /**
     * Used by Single.zip to join the OS version and IP lookups into one DeviceInfo.
     */
    object ToDeviceInfo : BiFunction<String, String, DeviceInfo> {
        override fun apply(osVersion: String, ipAddress: String): DeviceInfo {
            return DeviceInfo(osVersion, ipAddress)
        }
    }
}
