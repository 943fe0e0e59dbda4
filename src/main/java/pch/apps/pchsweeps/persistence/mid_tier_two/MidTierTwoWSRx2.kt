package pch.apps.pchsweeps.persistence.mid_tier_two

import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.QueryMap
import retrofit2.http.Url

/**
 * This interface is used by the Retrofit2 library to create the requests for MidTierTwoWSRx2
 */
interface MidTierTwoWSRx2 {

    /**
     * This request get a ResponseBody class wrapped in a Response wrapped in a Single
     *
     * @param url A url address to get.
     * @return a [Single] of type [Response] which contains [ResponseBody].
     */
    @GET
    fun getMidTierTwoRequest(@Url url: String): Single<Response<ResponseBody>>

    /**
     * This request get a ResponseBody class wrapped in a Response wrapped in a Single
     *
     * @param url A url address to get.
     * @param userAgent The value of the user-agent header
     * @return a [Single] of type [Response] which contains [ResponseBody].
     */
    @GET
    fun getMidTierTwoWithHeadersRequest(@Url url: String, @Header("user-agent") userAgent: String): Single<Response<ResponseBody>>

    /**
     * This request get a ResponseBody class wrapped in a Response wrapped in a Single
     *
     * @param url A url address to get.
     * @param userAgent The value of the user-agent header
     * @param paramName The value of the PARAM_NAME header
     * @return a [Single] of type [Response] which contains [ResponseBody].
     */
    @GET
    fun getMidTierTwoWithHeadersRequest(@Url url: String, @Header("user-agent") userAgent: String, @Header("PARAM_NAME") paramName: String): Single<Response<ResponseBody>>

    /**
     * This request get a ResponseBody class wrapped in a Response wrapped in a Single
     *
     * @param url A url address to get.
     * @param params The query params keys and values
     * @return a [Single] of type [Response] which contains [ResponseBody].
     */
    @GET
    fun getBostonBackEndRequest(@Url url: String, @QueryMap params: Map<String, String>): Single<Response<ResponseBody>>

    /**
     * This request get a ResponseBody class wrapped in a Response wrapped in a Single
     *
     * @param url A url address to post.
     * @param body The request body
     * @return a [Single] of type [Response] which contains [ResponseBody].
     */
    @POST
    fun postMidTierTwoRequest(@Url url: String, @Body body: Map<String, String>): Single<Response<ResponseBody>>

    /**
     * This request get a ResponseBody class wrapped in a Response wrapped in a Single
     *
     * @param url A url address to post.
     * @param body The request body
     * @param paramName The value of the PARAM_NAME header
     * @return a [Single] of type [Response] which contains [ResponseBody].
     */
    @POST
    fun postMidTierTwoRequest(@Url url: String, @Body body: Map<String, String>, @Header("PARAM_NAME") paramName: String): Single<Response<ResponseBody>>

    /**
     * This request post a form to a Url wrapped in a Single wrapped in a Response and returns a [ResponseBody] as well
     *
     * @param url A url address to post.
     * @param fields The fields to be processed
     * @return a [Single] of type [Response] which contains [ResponseBody].
     */
    @FormUrlEncoded
    @POST
    fun postMidTierTwoForm(@Url url: String, @FieldMap fields: Map<String, String>): Single<Response<ResponseBody>>

    /**
     * This request get a ResponseBody class wrapped in a Response wrapped in a Single
     *
     * @param url A url address to post.
     * @param body The request body
     * @param headers The headers keys and values
     * @return a [Single] of type [Response] which contains [ResponseBody].
     */
    @POST
    fun postMidTierTwoRequestWithHeaders(@Url url: String, @Body body: Map<String, String>, @HeaderMap headers: Map<String, String>): Single<Response<ResponseBody>>

    /**
     * This request get a ResponseBody class wrapped in a Response wrapped in a Single
     *
     * @param url A url address to put.
     * @param body The request body
     * @return a [Single] of type [Response] which contains [ResponseBody].
     */
    @PUT
    fun putMidTierTwoRequest(@Url url: String, @Body body: Map<String, String>): Single<Response<ResponseBody>>

    /**
     * This request get a ResponseBody class wrapped in a Response wrapped in a Single
     *
     * @param url A url address to put.
     * @param body The request body
     * @param paramName The value of the PARAM_NAME header
     * @return a [Single] of type [Response] which contains [ResponseBody].
     */
    @PUT
    fun putMidTierTwoRequest(@Url url: String, @Body body: Map<String, String>, @Header("PARAM_NAME") paramName: String): Single<Response<ResponseBody>>

    /**
     * This request get a ResponseBody class wrapped in a Response wrapped in a Single
     *
     * @param url A url address to patch.
     * @param body The request body
     * @return a [Single] of type [Response] which contains [ResponseBody].
     */
    @PATCH
    fun patchMidTierTwoRequest(@Url url: String, @Body body: Map<String, String>): Single<Response<ResponseBody>>

    /**
     * This request get a ResponseBody class wrapped in a Response wrapped in a Single
     *
     * @param url A url address to patch.
     * @param body The request body
     * @param paramName The value of the PARAM_NAME header
     * @return a [Single] of type [Response] which contains [ResponseBody].
     */
    @PATCH
    fun patchMidTierTwoRequest(@Url url: String, @Body body: Map<String, String>, @Header("PARAM_NAME") paramName: String): Single<Response<ResponseBody>>

}
