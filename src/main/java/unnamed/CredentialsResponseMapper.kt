/*
 * Maps a Retrofit response from an app-load call to whatever the DAO's processAppLoad returns,
 * passing along the email and gmt from the captured UserCredentials.
 */
package unnamed

import io.reactivex.functions.Function

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.persistence.mid_tier_two.MidTierTwoDaoImpl

import okhttp3.ResponseBody

import retrofit2.Response

class CredentialsResponseMapper<T, R>(
    val type: Int,
    val dao: MidTierTwoDaoImpl,
    val credentials: UserCredentials
) : Function<Response<*>, Any> {
    /**
     * Types 0 and 1 run identical code. The unchecked cast treats the body as ResponseBody, and
     * any other type throws.
     */
    override fun apply(response: Response<*>): Any = when (type) {
        0 -> dao.processAppLoad(
            response as Response<ResponseBody>,
            credentials.email, credentials.gmt
        )
        1 -> dao.processAppLoad(
            response as Response<ResponseBody>,
            credentials.email, credentials.gmt
        )
        else -> throw NullPointerException()
    }
}
