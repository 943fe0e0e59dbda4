/*
 * Maps a Retrofit response to the result of the DAO's processValidateAppId, casting it to a
 * ResponseBody response. Types 0 and 1 are identical, and any other type throws.
 */
package unnamed

import io.reactivex.functions.Function

import pch.apps.pchsweeps.persistence.mid_tier_two.MidTierTwoDaoImpl

import okhttp3.ResponseBody
import retrofit2.Response

class ResponseMapper<T, R>(val type: Int, val dao: MidTierTwoDaoImpl) :
    Function<Response<*>, Any> {
    override fun apply(response: Response<*>): Any = when (type) {
        0 -> dao.processValidateAppId(response as Response<ResponseBody>)
        1 -> dao.processValidateAppId(response as Response<ResponseBody>)
        else -> throw NullPointerException()
    }
}
