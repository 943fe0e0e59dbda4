/*
 * Fetches a user's token balance from the mid-tier service and turns the HTTP reply into a
 * TokenBalance or a typed error. fetchTokenBalance builds the URL and parameters, posts them
 * through MidTierTwoWSRx2, and maps the reply through processTokenBalance, so parsing and error
 * choice happen inside the returned Single. The companion wrappers read the status code, body and
 * bytes, logging each call and timing it with StartTimeStats. Gson decodes the JSON, and AppPref
 * is used only as an argument to TickerUtils.logException.
 */
package pch.apps.pchsweeps.persistence.token_bank

import com.google.gson.Gson
import com.robinhood.ticker.TickerUtils
import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger
import io.reactivex.Single
import kotlin.text.Charsets
import okhttp3.ResponseBody
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.domain.services.token_bank.exception.RxInvalidTokenBalance
import pch.apps.pchsweeps.mvp.model.token_balance.TokenBalance
import pch.apps.pchsweeps.persistence.mid_tier_two.MidTierTwoWSRx2
import pch.apps.pchsweeps.persistence.token_bank.exception.RxMissingTokenBalanceException
import pch.apps.pchsweeps.utils.AppPref
import pch.apps.pchsweeps.utils.cons.Constants.URLS
import retrofit2.Response

class TokenBankDAOImpl(val  midTierTwoWSRx2: MidTierTwoWSRx2,
                       val gson: Gson,
                       val appPref: AppPref) : TokenBankDAO {

    fun fetchTokenBalance(credentials: UserCredentials): Single<TokenBalance> {

        val url = StringBuilder()
                .append(URLS.midtierBaseUrl)
                .append("tokenbank/")
                .append("balance")
                .toString()

        // The parameter values come straight from the credentials under the keys Emh and Gmt.
        val params = HashMap<String, String>()
        params.put("Emh", credentials.email)
        params.put("Gmt", credentials.gmt)

        // processTokenBalance runs inside map, so any exception it throws becomes the Single's
        // error instead of a value.
        return midTierTwoWSRx2.postMidTierTwoRequest(url, params)
                .map { response: Response<ResponseBody> ->
                    return@map processTokenBalance(response)
                }
    }

    /**
     * Chooses by status code: 200 is parsed, 500 throws RxMissingTokenBalanceException, and
     * anything else throws RxInvalidTokenBalance. For example, a 404 builds its message from
     * TickerUtils.readErrorBody(response). When retrofit2 is reported disabled, safedkResponseCode
     * returns 0, which lands in the last branch.
     */
    fun processTokenBalance(response: Response<ResponseBody>): TokenBalance {
        return if (safedkResponseCode(response) == 200) {
            try {
                // Body access and byte reads sit inside the try. A null body failing !!, a body
                // that is not a ResponseBody, a failed read or bad JSON all reach the catch below.
                val json = safedkResponseBodyBytes(safedkResponseBody(response)!! as ResponseBody).toString(Charsets.UTF_8)
                gson.fromJson(json, TokenBalance::class.java)
            } catch(e: Exception) {
                // The exception is logged first and then kept as the cause of the rethrown error.
                TickerUtils.logException(appPref, "${Tags.daoSimpleName}: Error parsing parseTokenBalance response to ${Tags.tokenBalanceSimpleName}", e)
                throw RxInvalidTokenBalance("Error while parsing a 200 response for TokenBalance!", e)
            }
        } else if (safedkResponseCode(response) == 500) {
            throw RxMissingTokenBalanceException()
        } else {
            throw RxInvalidTokenBalance( TickerUtils.readErrorBody(response) )
        }
    }

    /**
     * Class simple names used to build the log message when parsing fails.
     */
    object Tags {
        val daoSimpleName = TokenBankDAOImpl::class.java.simpleName
        val tokenBalanceSimpleName = TokenBalance::class.java.simpleName
    }

    // SafeDK-instrumented wrappers around the OkHttp/Retrofit calls
    companion object {

        /**
         * Reads the whole body into memory, and OkHttp lets a body be read only once. When okhttp3
         * is reported disabled, it returns generateEmptyObject's byte array instead and never
         * touches the body.
         */
        @JvmStatic
        fun safedkResponseBodyBytes(responseBody: ResponseBody): ByteArray {
            Logger.d("OkHttp|SafeDK: Call> Lokhttp3/ResponseBody;->bytes()[B")
            if (!DexBridge.isSDKEnabled("okhttp3")) {
                return DexBridge.generateEmptyObject("[B") as ByteArray
            }
            // Start and stop bracket only the real call, so if bytes() throws, stopMeasure is
            // never reached.
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("okhttp3", "Lokhttp3/ResponseBody;->bytes()[B")
            val bytes = responseBody.bytes()
            instance.stopMeasure("Lokhttp3/ResponseBody;->bytes()[B")
            return bytes
        }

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
