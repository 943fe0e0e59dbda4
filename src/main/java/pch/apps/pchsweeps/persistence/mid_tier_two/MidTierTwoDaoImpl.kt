/*
 * Builds the mid-tier requests that validate an app id and load the app, sends them through
 * MidTierTwoWSRx2, and turns the raw response bodies into ValidateAppId and AppLoadResult objects
 * with Gson. Each request method uses the overload that adds a PARAM_NAME header ("APP_ID" or
 * "APP_LOAD") when isAppConfigSaveServerResponses() is true, and the plain overload otherwise.
 * Only a 200 response is parsed. A null response or any other code becomes an error in the
 * returned Single. Both flows share the injected Gson and appPref, and appPref is also passed to
 * TickerUtils.logException.
 */
package pch.apps.pchsweeps.persistence.mid_tier_two

import com.google.gson.Gson
import com.robinhood.ticker.TickerUtils
import io.reactivex.Single
import okhttp3.ResponseBody
import pch.apps.pchsweeps.mvp.domain.services.app_data.exception.RxErrorWhileProcessingAppData
import pch.apps.pchsweeps.mvp.domain.services.app_data.exception.RxErrorWithAppLoadRequest
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadResult
import pch.apps.pchsweeps.mvp.model.app_load.ValidateAppId
import pch.apps.pchsweeps.mvp.model.user_agent.UserAgent
import pch.apps.pchsweeps.persistence.app_data.AppDataDAO
import pch.apps.pchsweeps.utils.AppPref
import pch.apps.pchsweeps.utils.AppPrefImpl
import pch.apps.pchsweeps.utils.cons.Constants
import retrofit2.Response
import timber.log.Timber

/**
 * appPref must be an AppPrefImpl at runtime, because both request methods cast it and the cast
 * throws otherwise. dao goes to the parent, where addHeaders reads platform values from it.
 */
open class MidTierTwoDaoImpl(val midTierTwoWSRx2: MidTierTwoWSRx2, var appPref: AppPref, var gson: Gson, dao: AppDataDAO) : GenericMidTierTwoDAO(dao), MidTierTwoDAO {


    open fun requestValidateAppId(appId: String): Single<ValidateAppId> {

        // Only AppId is sent here: unlike app load, this body gets no Platform or ClientVersion
        // entries.
        val request = hashMapOf("AppId" to appId)
        val url = "${Constants.URLS.midtierBaseUrl}game/validateappid"

        // The if-expression yields one of two Singles, and the trailing flatMap applies to
        // whichever branch ran, so parsing waits for the response.
        return if ((appPref as AppPrefImpl).isAppConfigSaveServerResponses()) {
            midTierTwoWSRx2.postMidTierTwoRequest(url,
                    request,
                    "APP_ID")
        } else {
            midTierTwoWSRx2.postMidTierTwoRequest(url, request)
        }.flatMap { processValidateAppId(it) }
    }

    open fun requestAppLoad(credentials: UserCredentials): Single<AppLoadResult> {
        val url = "${Constants.URLS.midtierBaseUrl}game/load"

        val request: MutableMap<String, String> = HashMap()

        request["Emh"] = credentials.email
        request["Gmt"] = credentials.gmt
        // After this the body holds four keys (Emh, Gmt, Platform, ClientVersion), with the last
        // two taken from AppDataDAOImpl.
        addHeaders(request)

        return if ((appPref as AppPrefImpl).isAppConfigSaveServerResponses()) {

            midTierTwoWSRx2.postMidTierTwoRequest(url,
                    request,
                    "APP_LOAD").map { processAppLoad(it, credentials.email, credentials.gmt) }
        } else {

            midTierTwoWSRx2.postMidTierTwoRequest(url, request).map { processAppLoad(it, credentials.email, credentials.gmt) }
        }
    }

    /**
     * A 200 is parsed into AppLoadResult. Every other case falls through to the error path. For a
     * null response, response!! throws, that exception is caught and logged, and the finally block
     * throws with an empty errorBody.
     */
    fun processAppLoad(response: Response<ResponseBody>?, email: String?, gmt: String?): AppLoadResult {
        if (response != null && response.code() == 200) {
            try {
                // bytes() consumes the body stream. A null body makes !! throw, and that failure
                // is wrapped exactly like a JSON parse error.
                return parseAppLoadResult(String(response.body()!!.bytes(), Charsets.UTF_8))
            } catch (e: Exception) {
                TickerUtils.logException(appPref, "${Tags.className}: Error parsing processAppLoad response to ${Tags.appLoadResultName}", e)
                throw RxErrorWhileProcessingAppData(e)
            }
        }

        var errorBody = ""
        try {
            errorBody = String(response!!.errorBody()!!.bytes(), Charsets.UTF_8)
            Timber.e(errorBody)
            Timber.e("\nEmail: $email \nGmt: *** \nServer: ${Constants.URLS.midtierBaseUrl}")
        } catch (e: Exception) {
            TickerUtils.logException(appPref, "${Tags.className}: Error parseAppDataJson", e)
        } finally {
            // Every failed app load ends here, carrying whatever error body could be read
            throw RxErrorWithAppLoadRequest(errorBody)
        }
    }

    fun parseAppLoadResult(response: String): AppLoadResult {
        try {
            val currentTimeMillis = System.currentTimeMillis()
            // Gson failures here are logged and rethrown as RxErrorWhileProcessingAppData, which
            // the caller's catch wraps again.
            val result = gson.fromJson(response, AppLoadResult::class.java)
            val elapsed = System.currentTimeMillis() - currentTimeMillis
            Timber.tag("AppLoadManager").d("appLoadManager parsed(json), time: ${elapsed / 1000}s")
            return result
        } catch (e: Exception) {
            TickerUtils.logException(appPref, "${Tags.className}: Error parsing processAppLoad response to ${Tags.appLoadResultName}", e)
            throw RxErrorWhileProcessingAppData(e)
        }
    }

    fun processValidateAppId(response: Response<ResponseBody>?): Single<ValidateAppId> {
        // The checks run inside fromCallable, so a null or non-200 response reaches subscribers as
        // onError rather than throwing from this call.
        return Single.fromCallable {
            if (response == null || response.code() != 200) {
                throw Exception("Error obtaining validate app id")
            }
            gson.fromJson(String(response.body()!!.bytes(), Charsets.UTF_8), ValidateAppId::class.java)
        }
    }


    /**
     * Class simple names used to prefix the logged error messages.
     */
    private object Tags {
        val className: String = MidTierTwoDaoImpl::class.java.simpleName
        val appLoadResultName = AppLoadResult::class.java.simpleName
        val userAgent = UserAgent::class.java.simpleName
    }
}
