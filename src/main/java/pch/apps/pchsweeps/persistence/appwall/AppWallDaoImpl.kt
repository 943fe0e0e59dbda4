/*
 * Fetches app-wall listings and app-store redirect URLs from two backends: an older endpoint under
 * URLS.pchAppApiUrl and a newer one under URLS.midtierBaseUrl. Each public method fills a string
 * map of request parameters from the user credentials, the device and the app info. It sends that
 * map through MidTierTwoWSRx2.getBostonBackEndRequest and maps the single Retrofit response with a
 * matching private parser. The parsers accept only HTTP 200, decode the body as UTF-8 JSON with
 * the injected Gson, and report any other outcome as RxAppWallRequestFailure. That exception
 * reaches subscribers as an error of the returned Single.
 */
package pch.apps.pchsweeps.persistence.appwall

import android.util.DisplayMetrics

import com.google.gson.Gson
import com.robinhood.ticker.TickerUtils

import io.reactivex.Single

import java.net.URLEncoder

import pch.apps.libraries.ui.utils.Utility
import pch.apps.pchsweeps.mvp.domain.services.appwall.AppInfoImpl
import pch.apps.pchsweeps.mvp.domain.services.appwall.AppWallServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.model.appwall.v1.AppStoreUrl
import pch.apps.pchsweeps.mvp.model.appwall.v1.AppWallResult
import pch.apps.pchsweeps.mvp.model.appwall.v2.AppStoreUrlV2
import pch.apps.pchsweeps.mvp.model.appwall.v2.AppWallResultV2
import pch.apps.pchsweeps.persistence.appwall.exception.RxAppWallRequestFailure
import pch.apps.pchsweeps.persistence.mid_tier_two.MidTierTwoWSRx2
import pch.apps.pchsweeps.utils.AppPref
import pch.apps.pchsweeps.utils.cons.Constants.URLS

import okhttp3.ResponseBody

import retrofit2.Response

import timber.log.Timber

class AppWallDaoImpl(private val midTierTwoWSRx2: MidTierTwoWSRx2,
                     private val gson: Gson,
                     private val preferences: AppPref
) : AppWallDao {

    /**
     * Simple class names used only to build the log messages that the parsers write through
     * TickerUtils.logException.
     */
    private companion object Tags {
        val appWallServiceName = AppWallServiceImpl::class.java.simpleName
        val appWallResultName = AppWallResult::class.java.simpleName
        val appWallResultV2Name = AppWallResultV2::class.java.simpleName
    }

    /**
     * Requests the store URL for one app from the older endpoint and emits it parsed as
     * AppStoreUrl. If filling the map throws, the exception is only logged, and the request is
     * still sent with whatever entries were added before the failure.
     */
    override fun getAppStoreUrl(userCredentials: UserCredentials, maid: String, appInfo: AppInfo): Single<AppStoreUrl> {
        val requestMap = HashMap<String, String>()
        try {
            // The device model is URL-encoded here, so for example a model name with a space
            // reaches the map with that space encoded.
            val deviceType = URLEncoder.encode(android.os.Build.MODEL, "utf-8")

            // The cast requires the AppInfoImpl implementation. With any other AppInfo it throws
            // ClassCastException, which the catch below logs, and the map is then sent with no
            // entries.
            requestMap["partner"] = (appInfo as AppInfoImpl).partner
            requestMap["partnerAppId"] = appInfo.id
            // appStoreId is sent only when the app has a non-empty store id; otherwise the key is
            // left out entirely rather than sent empty.
            if (appInfo.storeAppId.isNotEmpty()) {
                requestMap["appStoreId"] = appInfo.storeAppId
            }
            requestMap["appName"] = appInfo.name
            requestMap["virtualCurrencyType"] = "NONE"
            requestMap["redirectHostName"] = appInfo.host
            requestMap["redirectURL"] = appInfo.downloadUrl

            requestMap["email"] = userCredentials.email
            requestMap["gmt"] = userCredentials.gmt
            requestMap["uuid"] = userCredentials.gmt
            requestMap["arch"] = "android"
            requestMap["version"] = "2.4.2"
            requestMap["osVersion"] = android.os.Build.VERSION.RELEASE
            requestMap["maid"] = maid
            requestMap["deviceType"] = deviceType

            // This query string mirrors part of the map (no app fields) and is used only for the
            // debug log below; the request itself is built from requestMap.
            val entriesRequest = StringBuilder()
            entriesRequest.append("?").append("email").append("=").append(userCredentials.email)
            entriesRequest.append("&").append("uuid").append("=").append(userCredentials.gmt)
            entriesRequest.append("&").append("gmt").append("=").append(userCredentials.gmt)
            entriesRequest.append("&").append("arch").append("=").append("android")
            entriesRequest.append("&").append("version").append("=").append("2.4.2")
            entriesRequest.append("&").append("osVersion").append("=").append(
                    android.os.Build.VERSION.RELEASE)
            entriesRequest.append("&").append("maid").append("=").append(maid)
            entriesRequest.append("&").append("deviceType").append("=").append(deviceType)

            Timber.d("AppOfferWall URL: " +
                    StringBuilder(URLS.pchAppApiUrl).append("getAppStoreURL").append(entriesRequest).toString())
        } catch (e: Exception) {
            Timber.e("BostonBackEnd Exception: getAppStoreURL Exception = $e")
        }
        // The URL has no query part; the parameters travel separately as requestMap.
        val url = StringBuilder().append(URLS.pchAppApiUrl).append("getAppStoreURL").toString()
        return midTierTwoWSRx2.getBostonBackEndRequest(url, requestMap)
                .map {
                    parseAppStoreUrl(it)
                }
    }

    /**
     * Any status other than exactly 200, including other 2xx codes such as 204, goes to the else
     * branch and fails with the error body. A null body throws NullPointerException inside the
     * try, so it is logged and wrapped like a JSON parse error.
     */
    private fun parseAppStoreUrl(response: Response<ResponseBody>): AppStoreUrl {
        if (response.code() == 200) {
            try {
                return gson.fromJson<AppStoreUrl>(
                        String(response.body()?.bytes() ?: throw NullPointerException(), Charsets.UTF_8),
                        AppStoreUrl::class.java)
            } catch (e: Exception) {
                TickerUtils.logException(preferences, "${appWallServiceName}: Error parsing processGetAppStoreURL response", e)
                throw RxAppWallRequestFailure(e)
            }
        } else {
            // TickerUtils.readErrorBody turns the failed response into the failure's payload;
            // nothing is logged on this path.
            throw RxAppWallRequestFailure(TickerUtils.readErrorBody(response))
        }
    }

    /**
     * Newer variant of the store URL lookup: the partner and app name move into the URL path and
     * the parameters use the new backend's key names (emh, userId, onCellular).
     */
    override fun getNewAppStoreUrl(userCredentials: UserCredentials, maid: String, appInfo: AppInfo): Single<AppStoreUrlV2> {
        val requestMap = HashMap<String, String>()
        try {
            requestMap["emh"] = userCredentials.email
            requestMap["gmt"] = userCredentials.gmt
            requestMap["userId"] = userCredentials.gmt
            requestMap["maid"] = maid
            requestMap["arch"] = "android"
            requestMap["version"] = "2.4.2"
            requestMap["osVersion"] = android.os.Build.VERSION.RELEASE
            requestMap["onCellular"] = "true"
            requestMap["deviceType"] = URLEncoder.encode(android.os.Build.MODEL, "utf-8")
            // This cast sits inside the try, so a non-AppInfoImpl argument is only logged here.
            // The second cast in the URL below is outside the try, so it then throws from this
            // method before any Single is returned.
            requestMap["partnerAppId"] = (appInfo as AppInfoImpl).id

        } catch (e: Exception) {
            Timber.e("MidTier Exception: getNewAppStoreURL Exception = $e")
        }
        // The path is built from raw, unencoded values. For example, partner "p" and name "a" give
        // midtierBaseUrl + "partner/p/app/a/appstoreurl/".
        val url = StringBuilder().append(URLS.midtierBaseUrl)
                .append("partner/").append((appInfo as AppInfoImpl).partner).append("/app/").append(appInfo.name)
                .append("/appstoreurl/").toString()
        return midTierTwoWSRx2.getBostonBackEndRequest(url, requestMap)
                .map {
                    parseNewAppStoreUrl(it)
                }

    }

    /**
     * Requests the incentivized app list from the older endpoint and emits it as AppWallResult.
     * Unlike getAppStoreUrl, the request is built and sent inside the try.
     */
    override fun getOldAppWall(userCredentials: UserCredentials, maid: String, appsFlyerUID: String): Single<AppWallResult> {

        // Setup parameters for the app list request
        try {
            val deviceType = URLEncoder.encode(android.os.Build.MODEL, "utf-8")
            val requestMap = HashMap<String, String>()

            requestMap["email"] = userCredentials.email
            requestMap["gmt"] = userCredentials.gmt
            requestMap["uuid"] = userCredentials.gmt
            requestMap["incentivized"] = "1"
            requestMap["arch"] = "android"
            requestMap["version"] = "2.4.2"
            requestMap["osVersion"] = android.os.Build.VERSION.RELEASE
            requestMap["maid"] = maid
            requestMap["deviceType"] = deviceType
            requestMap["protocol"] = "cell"
            requestMap["carrier"] = "none"
            // The screen value has the form width x height from these metrics, for example
            // "1080x1920".
            val metrics = DisplayMetrics()
            val screen = StringBuilder()
                    .append(metrics.widthPixels)
                    .append("x")
                    .append(metrics.heightPixels).toString()

            requestMap["screen"] = screen

            requestMap["userIp"] = Utility.getIpAddress(true)

            requestMap["appsflyerId"] = appsFlyerUID

            val userIp = Utility.getIpAddress(true)

            // As in getAppStoreUrl, this string only feeds the debug log. It holds the same keys
            // and values as requestMap, with userIp read by a second call to Utility.getIpAddress.
            val entriesRequest = StringBuilder()
            entriesRequest.append("?").append("email").append("=").append(userCredentials.email)
            entriesRequest.append("&").append("uuid").append("=").append(userCredentials.gmt)
                    .append("&").append("gmt").append("=").append(userCredentials.gmt)
                    .append("&").append("incentivized").append("=").append("1")
                    .append("&").append("arch").append("=").append("android")
                    .append("&").append("version").append("=").append("2.4.2")
                    .append("&").append("osVersion").append("=").append(android.os.Build.VERSION.RELEASE)
                    .append("&").append("maid").append("=").append(maid)
                    .append("&").append("deviceType").append("=").append(deviceType)
                    .append("&").append("protocol").append("=")
                    .append("cell")
                    .append("&").append("carrier").append("=").append("none")
                    .append("&").append("screen").append("=").append(screen)
                    .append("&").append("userIp").append("=").append(userIp)
                    .append("&").append("appsflyerId").append("=").append(appsFlyerUID)

            Timber.d("AppOfferWall URL: " + StringBuilder(URLS.pchAppApiUrl).append("partnerApps")
                    .append(entriesRequest).toString())

            // The app list endpoint is the older base URL plus "partnerApps"; all filters go in
            // requestMap.
            val url = StringBuilder().append(URLS.pchAppApiUrl).append("partnerApps").toString()
            return midTierTwoWSRx2.getBostonBackEndRequest(url, requestMap)
                    .map {
                        parseOldAppWallResult(it)
                    }
        } catch (e: Exception) {
            Timber.e("BostonBackEnd Exception: $e")
            // Any exception while building the parameters or the request is logged, and this
            // failed Single carrying the exception is returned in place of the network call.
            return Single.error(e)
        }
    }

    /**
     * Requests the app list from the newer endpoint and emits it as AppWallResultV2. Unlike the
     * older version, it builds no debug URL or log line before sending.
     */
    override fun getNewAppWall(userCredentials: UserCredentials, maid: String, appsFlyerUID: String): Single<AppWallResultV2> {
        // Setup parameters for the app list request
        try {
            val requestMap = HashMap<String, String>()

            requestMap["emh"] = userCredentials.email
            requestMap["gmt"] = userCredentials.gmt
            requestMap["userId"] = userCredentials.gmt
            requestMap["maid"] = maid
            requestMap["appsflyerId"] = appsFlyerUID
            requestMap["arch"] = "android"
            requestMap["version"] = "2.4.2"
            requestMap["osVersion"] = android.os.Build.VERSION.RELEASE
            requestMap["carrier"] = "none"
            // The screen string is built the same way as in getOldAppWall, giving the same width x
            // height form.
            val metrics = DisplayMetrics()
            val screen = StringBuilder()
                    .append(metrics.widthPixels)
                    .append("x")
                    .append(metrics.heightPixels).toString()

            requestMap["screen"] = screen

            requestMap["userIp"] = Utility.getIpAddress(true)
            requestMap["onCellular"] = "true"
            requestMap["deviceType"] = URLEncoder.encode(android.os.Build.MODEL, "utf-8")

            // The list endpoint has a fixed path, "partner/apps/", under the newer base URL, with
            // no per-app path segments.
            val url = StringBuilder().append(URLS.midtierBaseUrl).append("partner/apps/").toString()
            return midTierTwoWSRx2.getBostonBackEndRequest(url, requestMap)
                    .map {
                        parseNewAppWallResult(it)
                    }
        } catch (e: Exception) {
            Timber.e("MidTier Exception: $e")
            return Single.error(e)
        }
    }

    /**
     * Parses the older app list response; the status and body handling matches parseAppStoreUrl,
     * except the log message also names the AppWallResult type.
     */
    private fun parseOldAppWallResult(response: Response<ResponseBody>): AppWallResult {
        if (response.code() == 200) {
            try {
                return gson.fromJson<AppWallResult>(
                        String(response.body()?.bytes() ?: throw NullPointerException(), Charsets.UTF_8),
                        AppWallResult::class.java)
            } catch (e: Exception) {
                TickerUtils.logException(preferences, "${appWallServiceName}: Error parsing parseOldAppWallResult response to ${appWallResultName}", e)
                throw RxAppWallRequestFailure(e)
            }
        } else {
            throw RxAppWallRequestFailure(TickerUtils.readErrorBody(response))
        }
    }

    /**
     * Parses the newer app list response with the same rule: only 200 with a readable JSON body
     * yields a value.
     */
    private fun parseNewAppWallResult(response: Response<ResponseBody>): AppWallResultV2 {
        if (response.code() == 200) {
            try {
                return gson.fromJson<AppWallResultV2>(
                        String(response.body()?.bytes() ?: throw NullPointerException(), Charsets.UTF_8),
                        AppWallResultV2::class.java)
            } catch (e: Exception) {
                // Decoding errors are logged through TickerUtils with the stored preferences and
                // then rethrown wrapped, so the Single still fails after logging.
                TickerUtils.logException(preferences, "${appWallServiceName}: Error parsing AppWallResultV2 response to ${appWallResultV2Name}", e)
                throw RxAppWallRequestFailure(e)
            }
        } else {
            throw RxAppWallRequestFailure(TickerUtils.readErrorBody(response))
        }
    }

    /**
     * Parses the newer store URL response into AppStoreUrlV2, using the same 200-only rule and
     * error wrapping as the other parsers.
     */
    private fun parseNewAppStoreUrl(response: Response<ResponseBody>): AppStoreUrlV2 {
        if (response.code() == 200) {
            try {
                return gson.fromJson<AppStoreUrlV2>(
                        String(response.body()?.bytes() ?: throw NullPointerException(), Charsets.UTF_8),
                        AppStoreUrlV2::class.java)
            } catch (e: Exception) {
                // The log text repeats the one used by parseAppStoreUrl, so this message alone
                // does not tell which of the two store URL parsers failed.
                TickerUtils.logException(preferences, "${appWallServiceName}: Error parsing processGetAppStoreURL response", e)
                throw RxAppWallRequestFailure(e)
            }
        } else {
            throw RxAppWallRequestFailure(TickerUtils.readErrorBody(response))
        }
    }

}
