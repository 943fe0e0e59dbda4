/*
 * Serves user details from two sources: values kept in the app preferences, and requests sent
 * through MidTierTwoWSRx2 whose Retrofit responses are parsed with Gson. Segment codes go from the
 * segmentation endpoint through parsing and code extraction into a comma-joined preferences cache.
 * That cache expires at the next morning start time, and later calls read it while it is still
 * valid. The first-visit flag lives in a JSON map of ExpiryGmtData entries keyed by GMT and is
 * checked against MyTrueTime. Every preferences access casts to AppPrefImpl, so the injected
 * AppPref must be an AppPrefImpl.
 */
package pch.apps.pchsweeps.persistence.user_details

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.robinhood.ticker.TickerUtils
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.ResponseBody
import pch.apps.libraries.ui.utils.StringUtils
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.domain.services.user_details.exception.RxInvalidUserSegments
import pch.apps.pchsweeps.mvp.domain.services.user_details.exception.RxLiquidSweepsCheckFailed
import pch.apps.pchsweeps.mvp.model.segmentation.Segmentation
import pch.apps.pchsweeps.mvp.model.sweeps.LiquidSweepsCheckResponse
import pch.apps.pchsweeps.persistence.cache.CacheUtils
import pch.apps.pchsweeps.persistence.cache.CacheUtils.CacheValidationType
import pch.apps.pchsweeps.persistence.cache.ExpirationPolicy
import pch.apps.pchsweeps.persistence.cache.ExpiryGmtData
import pch.apps.pchsweeps.persistence.cache.ExpiryGmtDataBuilder
import pch.apps.pchsweeps.persistence.cache.ExpiryGmtDataBuilder.Data
import pch.apps.pchsweeps.persistence.mid_tier_two.MidTierTwoWSRx2
import pch.apps.pchsweeps.persistence.user_details.model.UserSource
import pch.apps.pchsweeps.utils.AppPref
import pch.apps.pchsweeps.utils.AppPrefImpl
import pch.apps.pchsweeps.utils.MyTrueTime
import pch.apps.pchsweeps.utils.MyTrueTimeImpl
import pch.apps.pchsweeps.utils.TimeUtils
import pch.apps.pchsweeps.utils.cons.Constants
import pch.apps.pchsweeps.utils.cons.TimeCons
import retrofit2.Response
import timber.log.Timber
import java.net.HttpURLConnection

/**
 * The preferences object is shared state: the segment cache, the first-visit cache, the user level
 * and the attribution values are all read from it and written to it here.
 */
class UserDetailsDAOImpl(val midTierTwoWSRx2: MidTierTwoWSRx2, var gson: Gson, var preferences: AppPref, val mMyTrueTime: MyTrueTime) : UserDetailsDAO {

    /**
     * The read is deferred until subscription, and the !! makes the Single fail with a
     * NullPointerException when no level is stored.
     */
    override val userLevel: Single<String>
        get() = Single.fromCallable<String> { (preferences as AppPrefImpl).getUserDetailLevel()!! }

    /**
     * Parses the provided Response into segments.
     *
     * @param response segmentation Retrofit2 response object.
     * @return parsed segmentation.
     */
    private fun parseSegmentationResponse(response: Response<ResponseBody>): Segmentation {
        // Any status other than 200 becomes RxInvalidUserSegments, carrying the error body read by
        // TickerUtils, before the body is touched.
        if (response.code() != HttpURLConnection.HTTP_OK) {
            throw RxInvalidUserSegments(TickerUtils.readErrorBody(response))
        }

        // A null body, an unreadable stream or malformed JSON all land in the catch, are logged,
        // and are rethrown wrapped in RxInvalidUserSegments.
        try {
            return gson.fromJson<Segmentation>(String(response.body()!!.bytes(), Charsets.UTF_8),
                    Segmentation::class.java)
        } catch (e: Exception) {
            TickerUtils.logException(preferences, Tags.userDetailsDaoName + ": Error parsing parseUserLevel response to " + Tags.segmentationName, e)
            throw RxInvalidUserSegments(e)
        }

    }

    /**
     * Retrieves the user's segment codes, from the disk cache while it is valid, otherwise from the mid tier.
     *
     * @param gmtPlain user's Global Member Token.
     * @return list of segment codes, wrapped in a Single.
     */
    override fun getUserSegments(gmtPlain: String): Single<List<String>> {
        // A stored expiration of 0 means no segments have been cached yet; the default also yields
        // 0 when the key is absent.
        val segmentsExpiration = (preferences as AppPrefImpl).prefs.getLong("USER_CURRENT_SEGMENTS_EXPIRATION_DATE", 0L)
        val cacheType: CacheValidationType

        // The tolerance branch comes first, so an expiration that CacheUtils.isWithinTolerance
        // accepts bypasses the cache: the cache is neither read nor rewritten, even if the
        // expiration is still in the future.
        if (segmentsExpiration != 0L && CacheUtils.isWithinTolerance(segmentsExpiration)) {
            cacheType = CacheValidationType.IGNORE
        } else if (System.currentTimeMillis() <= segmentsExpiration) {
            cacheType = CacheValidationType.VALID
        } else {
            cacheType = CacheValidationType.INVALID
        }

        val segmentsItem: Single<List<String>>

        if (cacheType == CacheValidationType.VALID) {
            Timber.d("using disk cache for segments")
            // Splits the stored comma-joined string back into codes, reversing the join done in
            // cacheSegments.
            segmentsItem = Single.just(StringUtils.split((preferences as AppPrefImpl).prefs.getString("USER_CURRENT_SEGMENTS", ""), ",", 0))

        } else {
            Timber.d("disk cache empty or expired, refreshing segments")

            // The decision is captured before the chain runs so that cacheSegments knows whether
            // to persist the fresh result.
            val cacheIgnored = cacheType == CacheValidationType.IGNORE

            HashMap<String, String>()["Gmt"] = gmtPlain
            val segmentsParams = HashMap<String, String>()
            segmentsParams["Gmt"] = gmtPlain

            // When the save-server-responses config is on, the request gets the extra
            // "SEGMENTATION" argument; otherwise it is the same POST. Errors from any map step
            // fail the returned Single.
            segmentsItem = (if (((preferences as AppPrefImpl).isAppConfigSaveServerResponses())) midTierTwoWSRx2.postMidTierTwoRequest(Constants.URLS.midtierBaseUrl + "segmentation/details", segmentsParams, "SEGMENTATION")
            else midTierTwoWSRx2.postMidTierTwoRequest(Constants.URLS.midtierBaseUrl + "segmentation/details", segmentsParams))
                    .map { this.parseSegmentationResponse(it)!! }
                    .map { this.extractSegmentCodes(it) }
                    .map { this.cacheSegments(cacheIgnored, it) }
        }

        return segmentsItem
    }

    /**
     * Extracts segment codes to be used for segmentation.
     *
     * @param segmentation parsed `Segmentation` object.
     * @return list of trimmed segment codes.
     */
    private fun extractSegmentCodes(segmentation: Segmentation): List<String> {

        try {
            // A null segments list yields an empty list instead of failing, and null entries are
            // dropped.
            val segments = segmentation.segments?.filterNotNull()
            // Trimming every char at or below a space matches Java's String.trim, so " A1\n"
            // becomes "A1".
            return segments?.map { it.code.trim { c -> c <= ' ' } } ?: ArrayList()
        } catch (e: Exception) {
            TickerUtils.logException(preferences, Tags.userDetailsDaoName + ": Error parsing parseUserLevel response to " + Tags.segmentationName, e)
            throw RxInvalidUserSegments(e)
        }

    }

    /**
     * Caches user segments until the next morning start time, unless the cache is ignored.
     */
    private fun cacheSegments(cacheIgnored: Boolean, segments: List<String>): List<String> {
        // When the cache is ignored, the segments pass through unchanged and the old stored
        // expiration stays as it was.
        if (!cacheIgnored) {
            val midnight = TimeUtils.todayAt(TimeCons.morningStartHour, TimeCons.morningStartMinute).timeInMillis
            // If today's morning start time has already passed, the expiration moves 86,400,000 ms
            // (24 hours) ahead to tomorrow's start; before that time, today's start is used.
            val expiration = if (midnight < System.currentTimeMillis()) midnight + 86400000L else midnight
            var segmentsString = StringBuilder()
            // Joins with commas and no trailing separator, so ["A","B","C"] is stored as "A,B,C".
            for (i in segments.indices) {
                segmentsString.append(segments[i])
                if (i < segments.size - 1) {
                    segmentsString.append(",")
                }
            }
            (preferences as AppPrefImpl).setUserCurrentSegments(segmentsString.toString(), expiration)
            // Logs whole hours left, using integer division by 3,600,000 ms.
            Timber.d("Segments' cache expires in " + (expiration - System.currentTimeMillis()) / 3600000L + " hours")
        }
        return segments
    }

    /**
     * Deferred preferences read of the advertiser data-sharing setting.
     */
    override val advertiserOptIn: Single<Boolean>
        get() = Single.fromCallable<Boolean> { (preferences as AppPrefImpl).isSendUserDataToAdvertisers() }

    /**
     * Checks liquid sweeps for the user.
     *
     * @param gmt user's Global Member Token. Should not be null.
     * @param e_cookie eCookie for sweeps auth. Should not be null.
     * @return the check response, wrapped in a Single.
     */
    override fun checkLiquidSweeps(gmt: String, e_cookie: String): Single<LiquidSweepsCheckResponse> {

        // The keys are lower-case "gmt" and "e_cookie", and the request is sent as a form post
        // rather than through postMidTierTwoRequest.
        val checkLiquidSweepsParams = HashMap<String, String>()
        checkLiquidSweepsParams["gmt"] = gmt
        checkLiquidSweepsParams["e_cookie"] = e_cookie

        return midTierTwoWSRx2.postMidTierTwoForm(Constants.URLS.lwcsUrl + "check-sweeps", checkLiquidSweepsParams)
                .map { this.parseLiquidSweepsResponse(it)!! }
    }

    /**
     * Parses the provided Response into a liquid sweeps check response.
     *
     * @param response liquid sweeps check Retrofit2 response object.
     * @return parsed liquid sweeps check response.
     */
    private fun parseLiquidSweepsResponse(response: Response<ResponseBody>): LiquidSweepsCheckResponse {
        // A non-200 status becomes RxLiquidSweepsCheckFailed carrying the error body. Parsing
        // failures are logged and wrapped in the same exception type.
        if (response.code() != HttpURLConnection.HTTP_OK) {
            throw RxLiquidSweepsCheckFailed(TickerUtils.readErrorBody(response))
        }

        try {
            val responseString = String(response.body()!!.bytes(), Charsets.UTF_8)
            Timber.d("Liquid Sweeps Check Response: " + responseString)
            return gson.fromJson<LiquidSweepsCheckResponse>(responseString,
                    LiquidSweepsCheckResponse::class.java)
        } catch (e: Exception) {
            TickerUtils.logException(preferences, Tags.userDetailsDaoName + ": Error parsing Liquid Sweeps Check response to " + Tags.liquidSweepsCheckResponseName, e)
            throw RxLiquidSweepsCheckFailed(e)
        }

    }

    /**
     * The level is written only when the Completable is subscribed.
     */
    override fun setUserLevel(levelName: String): Completable {
        return Completable.fromAction { (preferences as AppPrefImpl).setUserDetailLevel(levelName) }
    }

    /**
     * The response body is ignored: any emitted response maps to true, and request failures
     * surface as errors of the Single.
     */
    override fun sendContentPassthrough(userCredentials: UserCredentials, articleId: Int, content: String): Single<Boolean> {
        val params = HashMap<String, String>()
        params["Email"] = userCredentials.email
        params["GlobalMemberToken"] = userCredentials.gmt
        params["ArticleId"] = articleId.toString()
        params["Content"] = content

        return (if (((preferences as AppPrefImpl).isAppConfigSaveServerResponses()))
            midTierTwoWSRx2.postMidTierTwoRequest(Constants.URLS.midtierBaseUrl + "content/passthrough/bf", params, "PASSTHROUGH")
        else
            midTierTwoWSRx2.postMidTierTwoRequest(Constants.URLS.midtierBaseUrl + "content/passthrough/bf", params))
                .map{ true }
    }

    /**
     * Returns true for the first check of a GMT while no valid entry exists, and stores an entry
     * with data false. Later checks return that stored false until the entry stops being valid.
     */
    override fun isFirstVisitOfTheDay(gmt: String): Single<Boolean> {
        return Single.fromCallable<Boolean> {
            var isFirstVisitOfTheDay: Boolean? = null
            // A missing or empty cache string makes Gson return null, which falls back to an empty
            // mutable map.
            val firstVisitOfTheDayCacheString = (preferences as AppPrefImpl).prefs.getString("USER_FIRST_VISIT_OF_THE_DAY_CACHE", "")
            val type = object : TypeToken<MutableMap<String, ExpiryGmtData<*>>>() {}.type
            val firstVisitOfTheDayCache = (gson.fromJson<MutableMap<String, ExpiryGmtData<*>>>(firstVisitOfTheDayCacheString ?: "", type)
                    ?: hashMapOf())

            if (firstVisitOfTheDayCache[gmt] != null) {
                val data = firstVisitOfTheDayCache[gmt]

                data?.let {
                    // Entries must be of type Data to reach isValidFor and the stored payload.
                    it as Data<*>
                    // Validity is judged for this GMT at the MyTrueTime clock, not the device
                    // clock.
                    if (it.isValidFor(gmt, (mMyTrueTime as MyTrueTimeImpl).now().time)) {
                        isFirstVisitOfTheDay = it.data as Boolean
                    } else {
                        // expired entry: reset it and report a first visit
                        firstVisitOfTheDayCache.put(gmt, ExpiryGmtDataBuilder.createForPolicy(ExpirationPolicy.MIDNIGHT, gmt, false))
                        val toJson = gson.toJson(firstVisitOfTheDayCache)
                        (preferences as AppPrefImpl).setUserFirstVisitOfTheDayCache(toJson)
                        isFirstVisitOfTheDay = true
                    }
                }
            } else {
                // No entry for this GMT: a MIDNIGHT-policy entry is added and the whole map is
                // saved back, keeping the entries of other GMTs.
                firstVisitOfTheDayCache.put(gmt, ExpiryGmtDataBuilder.createForPolicy(ExpirationPolicy.MIDNIGHT, gmt, false))
                val toJson = gson.toJson(firstVisitOfTheDayCache)
                (preferences as AppPrefImpl).setUserFirstVisitOfTheDayCache(toJson)
                isFirstVisitOfTheDay = true
            }

            // Each branch above sets the flag whenever the entry is non-null, which is the only
            // way into that branch.
            isFirstVisitOfTheDay!!
        }
    }

    /**
     * Overwrites the cache with a map holding only this GMT, so entries for other GMTs are
     * dropped.
     */
    override fun cacheFirstVisitOfTheDay(gmt: String): Single<Boolean> {
        return Single.fromCallable<Boolean> {
            val firstVisitOfTheDayCache = HashMap<String, ExpiryGmtData<*>>()
            firstVisitOfTheDayCache.put(gmt, ExpiryGmtDataBuilder.createForPolicy(ExpirationPolicy.MIDNIGHT, gmt, false))

            val toJson = gson.toJson(firstVisitOfTheDayCache)
            (preferences as AppPrefImpl).setUserFirstVisitOfTheDayCache(toJson)
            true
        }
    }

    /**
     * Pairs the stored media source and campaign at subscription time.
     */
    override fun getUserSource(): Single<UserSource> {
        return Single.fromCallable {
            UserSource((preferences as AppPrefImpl).getAfMediaSource(), (preferences as AppPrefImpl).getAfCampaign())
        }
    }

    /**
     * Unlike the other getters, the values are read at call time, not at subscription, and
     * Single.just emits that snapshot.
     */
    override fun getUrlCredentials(): Single<HashMap<String, String>> {
        val urlCredentials = HashMap<String, String>()
        val decryptedEmail = (preferences as AppPrefImpl).getDecryptedUserEmail()
        urlCredentials["em"] = decryptedEmail
        urlCredentials["e"] = (preferences as AppPrefImpl).getPlainGmt()
        // Media source and campaign are joined by a pipe, for example "src|camp".
        urlCredentials["fs"] = (preferences as AppPrefImpl).getAfMediaSource() + "|" + (preferences as AppPrefImpl).getAfCampaign()
        urlCredentials["af"] = (preferences as AppPrefImpl).prefs.getString("AF_ID", "") ?: ""
        // Carries the same plain GMT as "e".
        urlCredentials["jeb"] = (preferences as AppPrefImpl).getPlainGmt()
        urlCredentials["emh"] = (preferences as AppPrefImpl).prefs.getString("USER_EMAIL_SHA256", "") ?: ""
        urlCredentials["afMediaSourceOnly"] = (preferences as AppPrefImpl).getAfMediaSource()
        return Single.just(urlCredentials)
    }

    /**
     * Class simple names used as prefixes in the logged parse-error messages.
     */
    private object Tags {
        val userDetailsDaoName = UserDetailsDAOImpl::class.java.simpleName
        val segmentationName = Segmentation::class.java.simpleName
        val liquidSweepsCheckResponseName = LiquidSweepsCheckResponse::class.java.simpleName
    }
}
