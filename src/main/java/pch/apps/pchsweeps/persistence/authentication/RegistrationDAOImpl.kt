/*
 * Wraps the mid-tier registration and email-verification HTTP endpoints, plus the stored guest id
 * and counter, as RxJava Singles and Completables. Each request method builds its URL from
 * Constants.URLS.midtierBaseUrl plus a path and fills a string map as the body. It sends that body
 * through MidTierTwoWSRx2 as a POST, PUT or PATCH, then maps the Retrofit response to a model with
 * Gson. When the app config flag for saving server responses is set, most calls pass a tag string
 * to the web service. A 2xx response is parsed into a model; a non-2xx one either becomes a
 * ValidationError inside a RegistrationWrapper or is thrown, so it reaches the subscriber as an
 * error. Parse failures are logged through TickerUtils with the endpoint and target type before
 * being rethrown.
 */
package pch.apps.pchsweeps.persistence.authentication

import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.gson.Gson
import com.robinhood.ticker.TickerUtils
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.ResponseBody
import pch.apps.pchsweeps.mvp.model.authentication.FullRegFormData
import pch.apps.pchsweeps.mvp.model.authentication.UserSessionResponse
import pch.apps.pchsweeps.mvp.model.authentication.ValidationError
import pch.apps.pchsweeps.mvp.model.authentication.verify_email.VerifyEmailResponse
import pch.apps.pchsweeps.mvp.model.registration.CreateGuestUserResponse
import pch.apps.pchsweeps.persistence.mid_tier_two.MidTierTwoWSRx2
import pch.apps.pchsweeps.utils.AppPref
import pch.apps.pchsweeps.utils.cons.Constants
import retrofit2.Response
import java.util.HashMap

/**
 * Implements RegistrationDAO over the mid-tier web service, uses mGson for every JSON body, and
 * uses mPreferences both for stored values and as the context passed to TickerUtils logging.
 */
class RegistrationDAOImpl(
    val mMidTierTwoWSRx2: MidTierTwoWSRx2,
    val mGson: Gson,
    val mPreferences: AppPref
) : RegistrationDAO,
    ParseError {
    /**
     * Static Fields
     */
    private object Tags {
        /**
         * Class simple names are read once here and then only used to build log messages, so every
         * error text names the same types.
         */
        private val registrationDAOImplName = RegistrationDAOImpl::class.java.simpleName

        private val verifyEmailResponseName = VerifyEmailResponse::class.java.simpleName

        private val userSessionResponseName = UserSessionResponse::class.java.simpleName

        private val validationErrorName = ValidationError::class.java.simpleName

        fun getRegistrationDAOImplName(): String {
            return registrationDAOImplName
        }

        fun getVerifyEmailResponseName(): String {
            return verifyEmailResponseName
        }

        fun getUserSessionResponseName(): String {
            return userSessionResponseName
        }

        fun getValidationErrorName(): String {
            return validationErrorName
        }
    }

    /**
     * Single.fromCallable defers the preference read until subscription, so each subscriber gets
     * the value stored at that moment, not when this method was called.
     */
    override fun getMidTierGuestId(): Single<Int> {
        return Single.fromCallable { mPreferences.getMidTierGuestId() }
    }

    override fun getPSTSUPCounter(): Single<Int> {
        return Single.fromCallable { mPreferences.getPSTSUPCounter() }
    }

    /**
     * Completable.fromAction writes only on subscription; a caller that drops the Completable
     * without subscribing stores nothing.
     */
    override fun setMidTierGuestId(guestId: Int): Completable {
        return Completable.fromAction { mPreferences.setMidTierGuestId(guestId) }
    }

    override fun setPSTSUPCounter(counter: Int): Completable {
        return Completable.fromAction { mPreferences.setPSTSUPCounter(counter) }
    }

    /**
     * Sends an empty body with the caller's unique id in the app-id header; parseCreateGuestUserId
     * throws on a non-2xx status, so that case becomes an error of the returned Single rather than
     * a value.
     */
    override fun createGuestUser(uniqueId: String): Single<CreateGuestUserResponse> {
        val userIdEndpoint = Constants.URLS.midtierBaseUrl + "user/guest"

        val body = HashMap<String, String>()

        val headers = HashMap<String, String>()
        headers.put("app-id", uniqueId)

        val response = mMidTierTwoWSRx2.postMidTierTwoRequestWithHeaders(userIdEndpoint, body, headers)

        return response.map {
            parseCreateGuestUserId(it, userIdEndpoint)
        }
    }

    override fun registerMini(
        email: String,
        password: String,
        firstName: String,
        lastName: String,
        guestId: Int
    ): Single<RegistrationWrapper<UserSessionResponse>> {
        val endpoint = Constants.URLS.midtierBaseUrl + "registration/mini"

        val body = HashMap<String, String>()
        body.put("Em", email)
        body.put("Password", password)
        body.put("FirstName", firstName)
        body.put("LastName", lastName)

        // A guestId of -1 means no guest: the request goes through getPostApiCall with no Guest-Id
        // header and is tagged when the save flag is set. Any other value, for example 42, adds
        // the header "Guest-Id: 42" and calls the header variant, which takes no tag whatever the
        // flag says.
        val miniRegistrationResponse = when (guestId) {
            -1 -> getPostApiCall(endpoint, body, "MINI_REG_PLUS_REGISTRATION")
            else -> {
                val headerMap = HashMap<String, String>()
                headerMap.put("Guest-Id", guestId.toString())
                mMidTierTwoWSRx2.postMidTierTwoRequestWithHeaders(endpoint, body, headerMap)
            }
        }

        return miniRegistrationResponse
            .map {
                when (it.isSuccessful) {

                    true -> {
                        try {
                            // bytes() reads the whole body at once. A null body makes the !!
                            // throw, and the catch below logs and wraps that exactly like a Gson
                            // failure.
                            val parsedMiniRegistrationResponse = mGson.fromJson(
                                String(it.body()!!.bytes(), Charsets.UTF_8),
                                UserSessionResponse::class.java
                            )
                            RegistrationWrapper<UserSessionResponse>(data = parsedMiniRegistrationResponse)
                        } catch (e: Exception) {
                            TickerUtils.logException(mPreferences, "${Tags.getRegistrationDAOImplName()}: Error parsing $endpoint response to ${Tags.getUserSessionResponseName()}", e)
                            throw RuntimeExecutionException(e)
                        }
                    }

                    // A non-2xx status does not fail the Single; it yields a wrapper with only
                    // validationError set, so callers must check which field is filled.
                    false -> {
                        val parsedValidationError =
                            parseValidationError(
                                it,
                                mGson,
                                mPreferences,
                                "${Tags.getRegistrationDAOImplName()}: Error parsing $endpoint response to ${Tags.getValidationErrorName()}"
                            )
                        RegistrationWrapper<UserSessionResponse>(validationError = parsedValidationError)
                    }
                }
            }
    }

    /**
     * With a null registrationData, every field except AuthTicket is sent as an empty string, so
     * the request still goes out with the full key set.
     */
    override fun updateMember(registrationData: FullRegFormData?, authTicket: String): Single<RegistrationWrapper<UserSessionResponse>> {
        val endpoint = Constants.URLS.midtierBaseUrl + "registration/updatemember"

        val body = HashMap<String, String>()
        body.put("Title", registrationData?.title ?: "")
        body.put("FirstName", registrationData?.firstName ?: "")
        body.put("LastName", registrationData?.lastName ?: "")
        body.put("AddressLine1", registrationData?.address1 ?: "")
        body.put("AddressLine2", registrationData?.address2 ?: "")
        body.put("City", registrationData?.city ?: "")
        body.put("State", registrationData?.state ?: "")
        body.put("ZipCode", registrationData?.zipCode ?: "")
        body.put("Country", registrationData?.country ?: "")
        body.put("SubscriptionCodes", registrationData?.subscriptionCodes ?: "")
        body.put("DOB", registrationData?.dob ?: "")
        body.put("AuthTicket", authTicket)

        // The flag picks between the tagged and untagged PUT; the body and endpoint are the same
        // either way.
        val response = when (mPreferences.isAppConfigSaveServerResponses()) {
            true -> mMidTierTwoWSRx2.putMidTierTwoRequest(endpoint, body, "COMPLETE_FULL_REG")
            false -> mMidTierTwoWSRx2.putMidTierTwoRequest(endpoint, body)
        }

        return response
                .map {
                    parseUserSessionResponse(it, endpoint)
                }
    }

    /**
     * Uses the same registration/mini path as registerMini but as a PATCH keyed by the auth ticket
     * rather than a POST with email and password.
     */
    override fun patchMiniRegistration(authTicket: String, firstName: String, lastName: String): Single<RegistrationWrapper<UserSessionResponse>> {
        val endpoint = Constants.URLS.midtierBaseUrl + "registration/mini"

        val body = HashMap<String, String>()
        body.put("AuthTicket", authTicket)
        body.put("FirstName", firstName)
        body.put("LastName", lastName)

        val response = when (mPreferences.isAppConfigSaveServerResponses()) {
            true -> mMidTierTwoWSRx2.patchMidTierTwoRequest(endpoint, body, "COMPLETE_MINI_REG_PLUS")
            false -> mMidTierTwoWSRx2.patchMidTierTwoRequest(endpoint, body)
        }

        return response.map { parseUserSessionResponse(it, endpoint) }
    }

    /**
     * Only the status is reported: 2xx maps to true, anything else to false, and the body is never
     * read. Transport failures still arrive as an error of the Single.
     */
    override fun initEmailVerify(refCode: String, url: String): Single<Boolean> {

        val regEndpoint = Constants.URLS.midtierBaseUrl + "email/initverify"

        val body = HashMap<String, String>()
        body.put("RefCode", refCode)
        body.put("Url", url)

        val response = getPostApiCall(regEndpoint, body, "EMAIL_VERIFY_INIT")

        return response.map {
            it.isSuccessful
        }
    }

    override fun verifyEmail(gmtPlain: String, accessCode: String): Single<VerifyEmailResponse> {

        val endpoint = Constants.URLS.midtierBaseUrl + "email/verify"

        val body = HashMap<String, String>()
        body.put("Gmt", gmtPlain)
        body.put("AccessCode", accessCode)

        val response = getPostApiCall(endpoint, body, "EMAIL_VERIFY_COMPLETE")

        return response
            .map {
                // Unlike the registration calls, this one has no validation-error path: a non-2xx
                // status throws, and the subscriber gets a RuntimeException naming the endpoint.
                when (it.isSuccessful) {

                    true -> {
                        try {
                            val parsedVerifyEmailResponse = mGson.fromJson(
                                String(it.body()!!.bytes(), Charsets.UTF_8),
                                VerifyEmailResponse::class.java
                            )
                            parsedVerifyEmailResponse
                        } catch (e: Exception) {
                            TickerUtils.logException(mPreferences, "${Tags.getRegistrationDAOImplName()}: Error parsing $endpoint response to ${Tags.getVerifyEmailResponseName()}", e)
                            throw RuntimeExecutionException(e)
                        }
                    }

                    false -> {
                        throw RuntimeException("Server request failed. Endpoint: $endpoint")
                    }
                }
            }
    }

    /**
     * Shared POST helper: the tag is forwarded only when the save-responses flag is set; otherwise
     * it is ignored.
     */
    fun getPostApiCall(
        url: String,
        map: Map<String, String>,
        tag: String
    ): Single<Response<ResponseBody>> {
        return if (mPreferences.isAppConfigSaveServerResponses()) {
            mMidTierTwoWSRx2.postMidTierTwoRequest(url, map, tag)
        } else {
            mMidTierTwoWSRx2.postMidTierTwoRequest(url, map)
        }
    }

    /**
     * A parse failure is wrapped in a plain RuntimeException here rather than
     * RuntimeExecutionException. The non-2xx message carries only the method name, not the
     * endpoint or status.
     */
    fun parseCreateGuestUserId(response: Response<ResponseBody>, endpoint: String): CreateGuestUserResponse {
        when (response.isSuccessful) {
            true -> {
                try {
                    val parsedCreateGuestUserIdResponse = mGson.fromJson(
                        String(response.body()!!.bytes(), Charsets.UTF_8),
                        CreateGuestUserResponse::class.java
                    )
                    return parsedCreateGuestUserIdResponse
                } catch (e: Exception) {
                    TickerUtils.logException(mPreferences, "${Tags.getRegistrationDAOImplName()}: Error parsing $endpoint response to ${CreateGuestUserResponse::class.java}", e)
                    throw RuntimeException(e)
                }
            }

            false -> {
                throw RuntimeException("parseCreateGuestUserId")
            }
        }
    }

    /**
     * Shared by updateMember and patchMiniRegistration. A 2xx body becomes
     * RegistrationWrapper(data = …), and a failed status becomes
     * RegistrationWrapper(validationError = …). Only a 2xx response that cannot be parsed throws.
     */
    fun parseUserSessionResponse(response: Response<ResponseBody>, endpoint: String): RegistrationWrapper<UserSessionResponse> {
        when (response.isSuccessful) {
            true -> {
                try {
                    val parsedUserSessionResponse = mGson.fromJson(
                        String(response.body()!!.bytes(), Charsets.UTF_8),
                        UserSessionResponse::class.java
                    )
                    return RegistrationWrapper(data = parsedUserSessionResponse)
                } catch (e: Exception) {
                    TickerUtils.logException(mPreferences, "${Tags.getRegistrationDAOImplName()}: Error parsing $endpoint response to ${Tags.getUserSessionResponseName()}", e)
                    throw RuntimeExecutionException(e)
                }
            }

            false -> {
                val parsedValidationError =
                    parseValidationError(response, mGson, mPreferences, "${Tags.getRegistrationDAOImplName()}: Error parsing $endpoint response to ${Tags.getValidationErrorName()}")
                return RegistrationWrapper(validationError = parsedValidationError)
            }
        }
    }

    /**
     * Fulfils the ParseError contract by delegating the whole error-body parse, including its
     * logging with errorMessage, to TickerUtils.parseValidationError.
     */
    override fun parseValidationError(
        response: Response<ResponseBody>,
        gson: Gson,
        appPref: AppPref,
        errorMessage: String
    ): ValidationError {
        return TickerUtils.parseValidationError(response, gson, appPref, errorMessage)
    }
}
