package pch.apps.pchsweeps.persistence.mid_tier

import io.reactivex.Single
import okhttp3.ResponseBody
import pch.apps.pchsweeps.mvp.model.base.PchBaseRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.QueryMap
import retrofit2.http.Url

interface GenericWSRx2 {

    /**
     * This request post a [PchBaseRequest]
     *
     * @param url A url address to post.
     * @param request The request body
     * @return a [Single] of type [Response] which contains [ResponseBody].
     */
    @POST
    fun getMidTierRequest(@Url url: String, @Body request: PchBaseRequest): Single<Response<ResponseBody>>

    /**
     * This request get a ResponseBody class wrapped in a Response wrapped in a Single
     *
     * @param url A url address to get.
     * @param params The query params keys and values
     * @return a [Single] of type [Response] which contains [ResponseBody].
     */
    @GET
    fun getQueryParamRequest(@Url url: String, @QueryMap params: Map<String, String>): Single<Response<ResponseBody>>
}
