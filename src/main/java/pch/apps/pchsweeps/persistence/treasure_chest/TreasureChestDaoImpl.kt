/*
 * Reads and updates treasure chest status on the mid-tier service, either for guests by chest id
 * or for a given user type by gmt. Each public method builds a URL, sends a GET or PATCH through
 * MidTierTwoWSRx2, and maps the reply through processChestResponse. That method turns a 200 body
 * into a ChestStatus via Gson and any other outcome into an error. GET calls put the user type
 * label and key in the path. PATCH calls go to the bare collection path with Id and UserType
 * parameters. The companion wrappers log and time each status, body and byte read.
 */
package pch.apps.pchsweeps.persistence.treasure_chest

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger
import io.reactivex.Single
import java.io.IOException
import kotlin.text.Charsets
import okhttp3.ResponseBody
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.model.treasure_chest.ChestStatus
import pch.apps.pchsweeps.persistence.mid_tier_two.MidTierTwoWSRx2
import pch.apps.pchsweeps.persistence.treasure_chest.exception.RxInvalidChestStatusException
import pch.apps.pchsweeps.utils.cons.Constants.URLS
import retrofit2.Response

class TreasureChestDaoImpl(val midTierTwoWSRx2: MidTierTwoWSRx2,
                           val gson: Gson) : TreasureChestDao {

    /**
     * Guest lookup. For chestId 7 the URL is base + "promotion/treasurechest/" + GUEST.label +
     * "/7".
     */
    fun getChestStatus(chestId: Int) :  Single<ChestStatus> {

        val urlBuilder = StringBuilder()

        urlBuilder
                .append(URLS.midtierBaseUrl)
                .append("promotion/treasurechest/")
                .append(UserTypePermission.GUEST.label)
                .append("/")
                .append(chestId)


        // processChestResponse runs inside map, so anything it throws surfaces as the Single's
        // error.
        return midTierTwoWSRx2.getMidTierTwoRequest(urlBuilder.toString())
                .map { response: Response<ResponseBody> -> processChestResponse(response) }
    }

    /**
     * Unlike the GET, the id travels as the Id parameter, and the path has no trailing slash or
     * user segment.
     */
    fun patchChestStatus(chestId: Int) :  Single<ChestStatus> {

        val urlBuilder = StringBuilder()

        urlBuilder
                .append(URLS.midtierBaseUrl)
                .append("promotion/treasurechest")

        val params = HashMap<String, String>()
        params.put("Id", chestId.toString())
        params.put("UserType", UserTypePermission.GUEST.label)

        return midTierTwoWSRx2.patchMidTierTwoRequest(urlBuilder.toString(), params)
                .map { response: Response<ResponseBody> -> processChestResponse(response) }
    }

    /**
     * Same path shape as getChestStatus, with the caller's user type label and the gmt string in
     * place of the guest label and chest id. gmt is appended as given, with no encoding here.
     */
    fun getChestStatusForUser(userType: UserTypePermission, gmt: String) :  Single<ChestStatus> {

        val urlBuilder = StringBuilder()

        urlBuilder
                .append(URLS.midtierBaseUrl)
                .append("promotion/treasurechest/")
                .append(userType.label)
                .append("/")
                .append(gmt)


        return midTierTwoWSRx2.getMidTierTwoRequest(urlBuilder.toString())
                .map { response: Response<ResponseBody> -> processChestResponse(response) }
    }

    /**
     * gmt goes under the Id key, the same key patchChestStatus uses for the numeric chest id.
     */
    fun patchChestStatusForUser(userType: UserTypePermission, gmt: String) :  Single<ChestStatus> {

        val urlBuilder = StringBuilder()

        urlBuilder
                .append(URLS.midtierBaseUrl)
                .append("promotion/treasurechest")

        val params = HashMap<String, String>()
        params.put("Id", gmt)
        params.put("UserType", userType.label)

        return midTierTwoWSRx2.patchMidTierTwoRequest(urlBuilder.toString(), params)
                .map { response: Response<ResponseBody> -> processChestResponse(response) }
    }

    /**
     * Only a 200 is parsed. Every other code throws with that code in the message, including the 0
     * returned when retrofit2 is reported disabled. For example, a 503 gives "...Status code:
     * 503".
     */
    fun processChestResponse(response: Response<ResponseBody>) : ChestStatus {

        if (safedkResponseCode(response) == 200) {
            return try {
                // Only JSON syntax and IO failures are wrapped here. A null body failing !! or a
                // body of another type propagates unchanged.
                gson.fromJson(safedkResponseBodyBytes(safedkResponseBody(response)!! as ResponseBody).toString(Charsets.UTF_8), ChestStatus::class.java)
            } catch(e: JsonSyntaxException) {
                throw RxInvalidChestStatusException(e)
            } catch(e: IOException) {
                throw RxInvalidChestStatusException(e)
            }
        } else {
            // The status code is read a second time, so this path logs and measures code() twice.
            throw RxInvalidChestStatusException("Server returned with a non successful response. Status code: ${safedkResponseCode(response)}")
        }

    }

    // SafeDK-instrumented wrappers around the OkHttp/Retrofit calls
    companion object {

        /**
         * Reads the entire body once. When okhttp3 is reported disabled, it returns
         * generateEmptyObject's byte array instead of reading.
         */
        @JvmStatic
        fun safedkResponseBodyBytes(responseBody: ResponseBody): ByteArray {
            Logger.d("OkHttp|SafeDK: Call> Lokhttp3/ResponseBody;->bytes()[B")
            if (!DexBridge.isSDKEnabled("okhttp3")) {
                return DexBridge.generateEmptyObject("[B") as ByteArray
            }
            // If bytes() throws, stopMeasure is not reached for that call.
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
