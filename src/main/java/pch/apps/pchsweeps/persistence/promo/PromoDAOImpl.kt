/*
 * Fetches a promo check from the web service, parses the HTTP response into a CheckPromoResponse,
 * and can hold one result in memory for a later single read. Both request methods build the same
 * call and pass it through processPromoResponse. requestAndCachePromo also stores the result in
 * cachedPromo, which consumeCachedPromo reads once and then clears.
 */
package pch.apps.pchsweeps.persistence.promo

import com.google.gson.Gson
import com.robinhood.ticker.TickerUtils
import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger
import io.reactivex.Single
import okhttp3.ResponseBody
import pch.apps.pchsweeps.mvp.model.promo.CheckPromoResponse
import pch.apps.pchsweeps.persistence.cache.GmtData
import pch.apps.pchsweeps.persistence.promo.exception.RxCheckPromoFailedException
import pch.apps.pchsweeps.utils.AppPref
import pch.apps.pchsweeps.utils.cons.Constants
import retrofit2.Response

class PromoDAOImpl(val promoWS: PromoWS, val gson: Gson, val appPref: AppPref): PromoDAO {

    /**
     * Simple class names used to build the log message when parsing fails.
     */
    private object Tags {
        private val promoDaoTag = PromoDAOImpl::class.java.simpleName
        private val responseTag = CheckPromoResponse::class.java.simpleName
        fun getPromoDaoTag(): String { return promoDaoTag }
        fun getResponseTag(): String { return responseTag }
    }

    /**
     * Single shared slot: each successful requestAndCachePromo overwrites it and
     * consumeCachedPromo empties it, so at most one promo is held.
     */
    private var cachedPromo: GmtData<CheckPromoResponse>? = null

    /**
     * The returned Single is cold and sends nothing until subscribed; failures arrive as onError,
     * and nothing is cached.
     */
    fun requestPromo(
            promoKey: String, businessUnitId: Int, gmt: String?, deeplink: String?
    ) : Single<CheckPromoResponse> {
        // A null or empty deeplink picks the overload without a deeplink query; Retrofit leaves
        // out null query values, so a null gmt is not sent.
        return (if(deeplink.isNullOrEmpty()) promoWS.checkPromo(Constants.URLS.promoApiUrl + "check-promo", promoKey, gmt, businessUnitId)
        else promoWS.checkPromo(Constants.URLS.promoApiUrl + "check-promo", promoKey, gmt, deeplink, businessUnitId))
                .map { rawResponse -> processPromoResponse(rawResponse) }
    }

    /**
     * A failed request leaves any earlier cached promo in place.
     */
    fun requestAndCachePromo(
            promoKey: String, businessUnitId: Int, gmt: String?, deeplink: String?
    ) : Single<CheckPromoResponse> {
        return (if(deeplink.isNullOrEmpty()) promoWS.checkPromo(Constants.URLS.promoApiUrl + "check-promo", promoKey, gmt, businessUnitId)
        else promoWS.checkPromo(Constants.URLS.promoApiUrl + "check-promo", promoKey, gmt, deeplink, businessUnitId))
                .map { rawResponse -> processPromoResponse(rawResponse) }
                .map { response ->
                    response.updatePromoKey(promoKey)
                    // For guest Promos
                    val gmt2 = if (gmt.isNullOrEmpty()) "GUEST" else gmt
                    // Example: a null or "" gmt stores under GUEST, so consumeCachedPromo("guest")
                    // matches later but consumeCachedPromo(null) does not.
                    cachedPromo = GmtData(gmt2, response)
                    response
                }
    }

    /**
     * Reads and clears the cache in one step; a gmt mismatch returns an isInvalid response
     * instead.
     */
    fun consumeCachedPromo(gmt: String?) : Single<CheckPromoResponse>
            = Single.fromCallable {
        if (cachedPromo != null && cachedPromo?.gmt.equals(gmt, ignoreCase = true)) {
            cachedPromo?.data
        } else CheckPromoResponse(
                isInvalid = true)
    } .map {
        // Runs after both branches, so a gmt mismatch also clears the cache, and a second consume
        // gets isInvalid until another cache succeeds.
        cachedPromo = null
        it
    }

    @Throws(RxCheckPromoFailedException::class)
    private fun processPromoResponse(
            rawPromoResponse: Response<ResponseBody>
    ): CheckPromoResponse = when(safedkResponseCode(rawPromoResponse)) {
        // Only 200 is parsed; 204 or 500 throws without a cause. A null body fails the !! and,
        // like a Gson error, is logged and wrapped.
        200 -> try {
            (safedkResponseBody(rawPromoResponse) as ResponseBody?)!!.let {
                // bytes() reads the whole body and closes it, so it can be read only once.
                val promoResponses = safedkResponseBodyBytes(it)
                val response = String(promoResponses)
                gson.fromJson(response, CheckPromoResponse::class.java)
            }
        } catch (ex: Exception) {
            TickerUtils.logException(appPref,
                    Tags.getPromoDaoTag() + ": Error parsing getPromo response to " + Tags.getResponseTag(), ex)
            throw RxCheckPromoFailedException(ex)
        }
        else -> throw RxCheckPromoFailedException()
    }

    // SafeDK-instrumented wrappers around the Retrofit and OkHttp calls
    companion object {
        /**
         * When okhttp3 is reported disabled, DexBridge.generateEmptyObject is returned without
         * reading; otherwise the read is timed, and stopMeasure is skipped if bytes() throws.
         */
        @JvmStatic
        fun safedkResponseBodyBytes(body: ResponseBody): ByteArray {
            Logger.d("OkHttp|SafeDK: Call> Lokhttp3/ResponseBody;->bytes()[B")
            if (!DexBridge.isSDKEnabled("okhttp3")) {
                return DexBridge.generateEmptyObject("[B") as ByteArray
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("okhttp3", "Lokhttp3/ResponseBody;->bytes()[B")
            val bytes = body.bytes()
            instance.stopMeasure("Lokhttp3/ResponseBody;->bytes()[B")
            return bytes
        }

        /**
         * Same pattern under the retrofit2 key; the caller casts the Any? back to ResponseBody.
         */
        @JvmStatic
        fun safedkResponseBody(response: Response<*>): Any? {
            Logger.d("Retrofit|SafeDK: Call> Lretrofit2/Response;->body()Ljava/lang/Object;")
            if (!DexBridge.isSDKEnabled("retrofit2")) {
                return DexBridge.generateEmptyObject("Ljava/lang/Object;")
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("retrofit2", "Lretrofit2/Response;->body()Ljava/lang/Object;")
            val body = response.body()
            instance.stopMeasure("Lretrofit2/Response;->body()Ljava/lang/Object;")
            return body
        }

        /**
         * Returns 0 when retrofit2 is reported disabled, which makes processPromoResponse throw
         * for every response.
         */
        @JvmStatic
        fun safedkResponseCode(response: Response<*>): Int {
            Logger.d("Retrofit|SafeDK: Call> Lretrofit2/Response;->code()I")
            if (!DexBridge.isSDKEnabled("retrofit2")) {
                return 0
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("retrofit2", "Lretrofit2/Response;->code()I")
            val code = response.code()
            instance.stopMeasure("Lretrofit2/Response;->code()I")
            return code
        }
    }
}
