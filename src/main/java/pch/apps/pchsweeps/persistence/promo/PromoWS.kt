/*
 * Retrofit declarations for the promo check: both overloads send a GET to a caller-given URL with
 * promo-key, gmt and businessUnitId queries, the second also deeplink, and return the raw response
 * so the caller inspects status and body.
 */
package pch.apps.pchsweeps.persistence.promo

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.Url

interface PromoWS {

    @GET
    fun checkPromo(@Url url: String, @Query("promo-key") key: String,
                   @Query("gmt") gmt: String?, @Query("businessUnitId") businessUnitId: Int
    ): Single<Response<ResponseBody>>

    @GET
    fun checkPromo(@Url url: String, @Query("promo-key") key: String,
                   @Query("gmt") gmt: String?, @Query("deeplink") deeplink: String?, @Query("businessUnitId") businessUnitId: Int
    ): Single<Response<ResponseBody>>
}
