/*
 * Handles the authentication data layer. Network methods build a form-parameter map and post it
 * through MidTierTwoWSRx2 to a mid-tier or app-services endpoint. The raw Retrofit response is
 * then mapped into a model with Gson, or into a typed exception. Local-state methods wrap AppPref
 * reads and writes in Single.fromCallable or Completable.fromAction, so storage is touched only
 * when a subscriber runs them. Fetching and storing are separate calls: a caller fetches a token
 * or user data, passes it to the matching store method, and the getters later read back the same
 * keys.
 */
package pch.apps.pchsweeps.persistence.authentication

import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.robinhood.ticker.TickerUtils
import io.reactivex.Completable
import io.reactivex.Single
import okhttp3.ResponseBody
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.domain.services.authenticate.exception.RxCaseSensitiveCredentialsError
import pch.apps.pchsweeps.mvp.model.access_token.AccessTokenResponse
import pch.apps.pchsweeps.mvp.model.authentication.MandatePasswordData
import pch.apps.pchsweeps.mvp.model.authentication.UserDetails
import pch.apps.pchsweeps.mvp.model.authentication.UserSessionResponse
import pch.apps.pchsweeps.mvp.model.authentication.ValidationError
import pch.apps.pchsweeps.persistence.authentication.exception.EmailVerificationException
import pch.apps.pchsweeps.persistence.authentication.exception.IPBlockedUserException
import pch.apps.pchsweeps.persistence.authentication.model.ASAuthToken
import pch.apps.pchsweeps.persistence.authentication.model.ASAuthTokenResponse
import pch.apps.pchsweeps.persistence.base.exception.RxServerErrorException
import pch.apps.pchsweeps.persistence.exception.RxParseException
import pch.apps.pchsweeps.persistence.exception.RxRequestFailedException
import pch.apps.pchsweeps.persistence.mid_tier_two.MidTierTwoWSRx2
import pch.apps.pchsweeps.utils.AppPref
import pch.apps.pchsweeps.utils.MyTrueTime
import pch.apps.pchsweeps.utils.cons.Constants
import retrofit2.Response
import timber.log.Timber

/**
 * Holds no state beyond the injected collaborators. gson parses every response and serialises the
 * user-type map, pref backs every locally cached value, and trueTime is the clock for user-type
 * expiry checks.
 */
open class AuthenticateDAOImpl(val midTierTwoWSRx2: MidTierTwoWSRx2,
                          var gson: Gson,
                          var pref: AppPref,
                          val trueTime: MyTrueTime) : AuthenticateDAO, ParseError {

    /**
     * Sends either the email (Emh) and Gmt from the credentials when authTicket is null or empty,
     * or only AuthTicket otherwise, never both. With the save-server-responses config flag set,
     * the same request is posted with an extra label argument.
     */
    override fun fetchUserDetails(userCredentials: UserCredentials, authTicket: String?): Single<UserDetails> {
        val registrationDetailsUrl = Constants.URLS.MIDTIER_BASE_URL + "registration/details"

        val params = HashMap<String, String>()

        if (authTicket.isNullOrEmpty()) {
            params["Emh"] = userCredentials.email
            params["Gmt"] = userCredentials.gmt
        } else {
            params["AuthTicket"] = authTicket
        }

        val single = if (pref.isAppConfigSaveServerResponses())
            midTierTwoWSRx2.postMidTierTwoRequest(registrationDetailsUrl, params, "AUTH_USER_CREDENTIALS") else
            midTierTwoWSRx2.postMidTierTwoRequest(registrationDetailsUrl, params)
        return single
                .map { processUserDetails(it) }
    }

    /**
     * For a 2xx response the body is read once as UTF-8 and parsed to UserDetails. Any failure
     * there, including a null body hitting the !! operator, is logged and rethrown as
     * RuntimeExecutionException. A non-2xx error body is parsed into ValidationError and checked
     * in a fixed order, so the first matching rule decides the exception.
     */
    fun processUserDetails(response: Response<ResponseBody>): UserDetails {
        if (response.isSuccessful()) {
            try {
                val responseString = response.body()!!.bytes().toString(charset = Charsets.UTF_8)
                return gson.fromJson(responseString, UserDetails::class.java)
            } catch (e: Exception) {
                TickerUtils.logException(pref, "${Tags.className}: Error parsing processUserDetails response to " +
                        UserDetails::class.java.simpleName, e)
                throw RuntimeExecutionException(e)
            }
        } else {
            val error: ValidationError = parseValidationError(response, gson, pref,
                    "${Tags.className}: Error parsing response to ${ValidationError::class.java.simpleName}")
            // Code 1213 is checked before the IP-block and email-verification fields, so a
            // response carrying 1213 and an IP-block value yields RxCaseSensitiveCredentialsError.
            if (error.code == "1213") {
                Timber.e("Response from service: GMT and Email combination does not match")
                throw RxCaseSensitiveCredentialsError("Response from service: GMT and Email combination does not match")
            }
            // Any non-empty IP-block value wins over an email-verification value. The verification
            // value itself is handed to EmailVerificationException.
            if (error.ipBlockPSTIP.isNullOrEmpty().not()) {
                throw IPBlockedUserException()
            }
            if (!error.verifyEmailPSTSUP.isNullOrEmpty()) {
                throw EmailVerificationException(error.verifyEmailPSTSUP)
            }
            // Reached only when no rule above matched; the server's error code is embedded in the
            // message.
            throw RxServerErrorException("There was an error with login " +
                    "errorCode: ${error.code}")
        }
    }

    /**
     * Uses the same parsing and error order as processUserDetails, except that code 1213 is not
     * special-cased. A 1213 from login therefore becomes RxServerErrorException unless an IP-block
     * or verify-email field is also set.
     */
    private fun processLoginResponse(response: Response<ResponseBody>): UserSessionResponse {
        if (response.isSuccessful()) {
            try {
                val responseString = response.body()!!.bytes().toString(charset = Charsets.UTF_8)
                return gson.fromJson(responseString, UserSessionResponse::class.java)
            } catch (e: Exception) {
                val tag = "${Tags.className}: Error parsing processLoginResponse to ${Tags.userSessionResponseName}"
                TickerUtils.logException(pref, tag, e)
                throw RuntimeExecutionException(e)
            }
        } else {
            val error: ValidationError = parseValidationError(response, gson, pref,
                    "${Tags.className}: Error parsing response to ${ValidationError::class.java.simpleName}")
            if (error.ipBlockPSTIP.isNullOrEmpty().not()) {
                throw IPBlockedUserException()
            }
            if (!error.verifyEmailPSTSUP.isNullOrEmpty()) {
                throw EmailVerificationException(error.verifyEmailPSTSUP)
            }
            throw RxServerErrorException("There was an error with login " +
                    "errorCode: ${error.code}")
        }
    }

    /**
     * Sends the email and plain password as form fields. Only the branch taken when the
     * save-server-responses flag is off attaches the Guest-Id header built from the stored
     * mid-tier guest id; the flagged branch posts a labelled request without passing that header.
     */
    override fun loginUser(email: String, password: String): Single<UserSessionResponse> {
        val signInUrl = Constants.URLS.MIDTIER_BASE_URL + "auth/login"

        val params = HashMap<String, String>()

        params["Em"] = email
        params["Password"] = password

        val midTierId = pref.getMidTierGuestId()

        val single = if (pref.isAppConfigSaveServerResponses())
            midTierTwoWSRx2.postMidTierTwoRequest(signInUrl, params, "LOG_IN") else {
            val headers = HashMap<String, String>()
            headers["Guest-Id"] = midTierId.toString()
            midTierTwoWSRx2.postMidTierTwoRequestWithHeaders(signInUrl, params, headers)
        }
        return single
                .map { processLoginResponse(it) }
    }

    /**
     * The reply goes through processUserSessionResponse, so failures surface as RxParseException
     * or RxRequestFailedException rather than the login exceptions.
     */
    override fun requestPasswordReset(email: String, resetUrl: String): Single<UserSessionResponse> {
        val forgotPasswordUrl = Constants.URLS.MIDTIER_BASE_URL + "password/forgot"

        val params = HashMap<String, String>()

        params["Em"] = email
        params["ResetUrl"] = resetUrl

        val single = midTierTwoWSRx2.postMidTierTwoRequest(forgotPasswordUrl, params)
        return single
                .map { processUserSessionResponse(it) }
    }

    /**
     * Sends all four values unchanged; this method does not compare password with confirmPassword.
     */
    override fun resetPassword(gmt: String, accessCode: String,
                               password: String, confirmPassword: String)
            : Single<UserSessionResponse> {
        val resetPasswordUrl = Constants.URLS.MIDTIER_BASE_URL + "password/reset"

        val params = HashMap<String, String>()

        params["Gmt"] = gmt
        params["Password"] = password
        params["ConfirmPassword"] = confirmPassword
        params["AccessCode"] = accessCode

        val single = midTierTwoWSRx2.postMidTierTwoRequest(resetPasswordUrl, params)
        return single
                .map { processUserSessionResponse(it) }
    }

    /**
     * Like resetPassword, but it also sends the email and the fixed confirmation URL from
     * Constants.URLS.BASE_CONFIRM_URL.
     */
    override fun addPassword(gmt: String, email: String,  password: String, confirmPassword: String)
            : Single<UserSessionResponse> {
        val addPasswordUrl = Constants.URLS.MIDTIER_BASE_URL + "password/add"

        val params = HashMap<String, String>()

        params["Gmt"] = gmt
        params["Em"] = email
        params["ConfirmUrl"] = Constants.URLS.BASE_CONFIRM_URL
        params["Password"] = password
        params["ConfirmPassword"] = confirmPassword

        val single = midTierTwoWSRx2.postMidTierTwoRequest(addPasswordUrl, params)
        return single
                .map { processUserSessionResponse(it) }
    }

    /**
     * Shared by the password endpoints. A null body is read as an empty string instead of failing,
     * and any parse error becomes RxParseException. On a non-2xx response the raw error-body text
     * becomes the exception message.
     */
    fun processUserSessionResponse(response: Response<ResponseBody>): UserSessionResponse {
        if (response.isSuccessful()) {
            return try {
                val responseString = response.body()?.bytes()
                        ?.toString(charset = Charsets.UTF_8) ?: ""
                gson.fromJson(responseString, UserSessionResponse::class.java)
            } catch (e: Exception) {
                TickerUtils.logException(pref, "${Tags.className}: Error parsing ${Tags.userSessionResponseName}", e)
                throw RxParseException(e)
            }
        } else {
            // If reading the error body throws, the message falls back to an empty string, so the
            // request failure is still reported instead of the read error.
            val error: String = try {
                TickerUtils.readErrorBody(response)
            } catch (e: Exception) {
                ""
            }
            throw RxRequestFailedException(error)
        }
    }

    /**
     * Repeats the processUserSessionResponse handling inline but parses into MandatePasswordData.
     * Parse errors give RxParseException and non-2xx responses give RxRequestFailedException
     * carrying the error-body text.
     */
    override fun requestMandatePassword(email: String, updateUrl: String): Single<MandatePasswordData> {
        val mandatePasswordUrl = Constants.URLS.MIDTIER_BASE_URL + "password/mandate"

        val params = HashMap<String, String>()

        params["Em"] = email
        params["Url"] = updateUrl

        val single = midTierTwoWSRx2.postMidTierTwoRequest(mandatePasswordUrl, params)
        return single
                .map {
                    if (it.isSuccessful()) {
                        try {
                            val responseString = it.body()?.bytes()
                                    ?.toString(charset = Charsets.UTF_8) ?: ""
                            gson.fromJson(responseString, MandatePasswordData::class.java)
                        } catch (e: Exception) {
                            TickerUtils.logException(pref, "${Tags.className}: Error parsing ${Tags.mandatePasswordDataName}", e)
                            throw RxParseException(e)
                        }
                    } else {
                        val error: String = try {
                            TickerUtils.readErrorBody(it)
                        } catch (e: Exception) {
                            ""
                        }
                        throw RxRequestFailedException(error)
                    }
                }
    }

    /**
     * Requests a client-credentials access token. Only status 200 is accepted: a 201 or 204,
     * though successful in HTTP terms, raises a RuntimeException naming the endpoint.
     */
    override fun fetchAccessToken(): Single<AccessToken> {
        val accessTokenUrl = Constants.URLS.MIDTIER_BASE_URL +
                "authserver/getaccesstoken"

        val params = HashMap<String, String>()
        params["grant_type"] = "client_credentials"
        params["client_id"] = "YOUR_CLIENT_ID"
        params["client_secret"] = Constants.Encryption.BASE_CLIENT_SECRET

        val single = if (pref.isAppConfigSaveServerResponses())
            midTierTwoWSRx2.postMidTierTwoRequest(accessTokenUrl, params, "ACCESS_TOKEN") else
                midTierTwoWSRx2.postMidTierTwoRequest(accessTokenUrl, params)
        return single
                .map {
                    if (it.code() != 200) {
                        throw RuntimeException("Server request failed. Endpoint: $accessTokenUrl")
                    } else {
                        try {
                            val responseString = it.body()?.bytes()
                                    ?.toString(charset = Charsets.UTF_8) ?: ""
                            val accessTokenResponse = gson.fromJson(responseString, AccessTokenResponse::class.java)
                            // Stamped with the device clock, not trueTime. This gives
                            // storeAccessToken, which requires a non-null timeStamp, a fetch time
                            // to persist.
                            accessTokenResponse.timeStamp = System.currentTimeMillis()
                            return@map accessTokenResponse
                        } catch (e: Exception) {
                            val processFunName = ::processLoginResponse.name
                            val tag = "${Tags.className}: Error parsing $processFunName to ${Tags.userSessionResponseName}"
                            TickerUtils.logException(pref, tag, e)
                            throw RuntimeExecutionException(e)
                        }
                    }
                }
    }

    /**
     * Targets APP_SERVICES_URL rather than the mid-tier base. The App-Id and App-Platform headers
     * are always sent, while emh and gmt are added only when userCredentials is non-null. As in
     * fetchAccessToken, any status other than 200 becomes a RuntimeException.
     */
    override fun fetchASAuthToken(userCredentials: UserCredentials?
                                  , appId: String): Single<ASAuthToken> {
        val authTokenUrl = Constants.URLS.APP_SERVICES_URL + "auth/token"

        val headers = HashMap<String, String>()
        Timber.d("Fetching an Auth token for App Services using App Id: $appId")
        headers["App-Id"] = appId
        headers["App-Platform"] = "ExampleApp/Android"

        val params = HashMap<String, String>()
        params["grant_type"] = "client_credentials"
        params["client_id"] = "YOUR_CLIENT_ID"
        params["client_secret"] = Constants.Encryption.BASE_APPSERVICES_CLIENT_SECRET
        if (userCredentials != null) {
            params["emh"] = userCredentials.email
            params["gmt"] = userCredentials.gmt
        }

        val single = midTierTwoWSRx2
                .postMidTierTwoRequestWithHeaders(authTokenUrl, params, headers)

        return single
                .map {
                    if (it.code() != 200) {
                        throw RuntimeException("Server request failed. Endpoint: $authTokenUrl")
                    } else {
                        try {
                            val responseString = it.body()?.bytes()
                                    ?.toString(charset = Charsets.UTF_8) ?: ""
                            return@map gson.fromJson(responseString, ASAuthTokenResponse::class.java)
                        } catch (e: Exception) {
                            val processFunName = ::getASAuthToken.name
                            val tag = "${Tags.className}: Error parsing $processFunName to " +
                                    ASAuthTokenResponse::class.java.simpleName
                            TickerUtils.logException(pref, tag, e)
                            throw RuntimeExecutionException(e)
                        }
                    }
                }
                .map {
                    return@map it.authToken
                }
    }

    /**
     * Returns the cached token only when it belongs to the caller. A user matches when its gmt
     * equals the stored AS_AUTH_TOKEN_GMT ignoring case; a null user matches when the stored value
     * starts with GUEST, which storeASAuthToken writes for null credentials. Example: stored abc12
     * with user gmt ABC12 hits the cache, while stored GUEST with a signed-in user misses. A
     * missing stored gmt never matches.
     */
    override fun getASAuthToken(userCredentials: UserCredentials?): Single<ASAuthToken> {
        return Single.fromCallable {
            return@fromCallable if((userCredentials != null
                    && userCredentials.gmt.equals(pref.getAsAuthTokenGmt(), ignoreCase = true))
                        || (userCredentials == null
                    && pref.getAsAuthTokenGmt()?.startsWith("GUEST") ?: false ) ) {
                // A match with no stored token or expiration still succeeds, with empty strings in
                // place of the missing values.
                val token = pref.getAsAuthToken() ?: ""
                val expiration = pref.prefs.getString("AS_AUTH_TOKEN_EXPIRATION", null)
                        ?: ""
                ASAuthToken(token, expiration)
            } else {
                //Do not return a Auth token that does not correspond to the current user credentials.
                return@fromCallable ASAuthToken()
            }

        }
    }

    /**
     * The returned object reads preferences at every property access, so it shows whatever
     * storeAccessToken last wrote at read time, not at subscription. Defaults when nothing is
     * stored are lifeSpan 0, timeStamp -1 and an empty token.
     */
    override fun getAccessTokenCached(): Single<AccessToken> {
        return Single.fromCallable {
            return@fromCallable object : AccessToken {
                override val lifeSpan: Int
                    get() = pref.prefs.getInt("ACCESS_TOKEN_LIFA_SPAN", 0)

                override val timeStamp: Long
                    get() = pref.prefs.getLong("ACCESS_TOKEN_TIME", -1L)

                override val token: String
                    get() = pref.prefs.getString("ACCESS_TOKEN", "") ?: ""

            }
        }
    }

    /**
     * Returns the raw string written by storeUserSubscriptions, or an empty string if none was
     * stored.
     */
    override fun getUserSubscriptions(): Single<String> {
        return Single.fromCallable {
            return@fromCallable pref.prefs.getString("USER_SUBSCRIPTIONS", "") ?: ""
        }
    }


    /**
     * As in getAccessTokenCached, each property is a getter evaluated at access time, so the
     * object is a live view rather than a snapshot. Keys read directly from prefs here default to
     * 0, false or an empty string when unset.
     */
    override fun getUserData(): Single<UserData> {
        return Single.fromCallable {
            return@fromCallable object: UserData {
                override val address: String
                    get() = pref.getUserFirstName()

                override val age: Int?
                    get() = pref.prefs.getInt("ADDRESS_ID", 0)

                override val isSubscribed: Boolean
                    get() = pref.prefs.getBoolean("USER_IS_TEST_ACCOUNT", false)

                override val firstName: String
                    get() = pref.getUserLastInitial()

                override val isOptedIn: Boolean
                    get() = pref.isSendUserDataToAdvertisers()

                override val lastName: String
                    get() = pref.getUserCity()

                override val phone: String
                    get() = pref.prefs.getString("USER_BIRTH_MONTH", "") ?: ""

                override val email: String
                    get() = pref.getUserLastName()

                override val city: String
                    get() = pref.prefs.getString("FIRST_EVER_REG_DATE", "") ?: ""

                override val state: String
                    get() = pref.getUserState()

                override val regionId: Int
                    get() = pref.prefs.getInt("USER_AGE", 0)

                override val birthday: Int
                    get() = pref.prefs.getInt("USER_BIRTHDAY", 0)

                override val salutationId: Int
                    get() = pref.prefs.getInt("USER_BIRTH_MONTH_NUMBER", 0)

                override val title: String
                    get() = pref.getUserTitle()

            }
        }
    }

    override fun getFirstEverRegDate(): Single<String> {
        return Single.fromCallable {
            return@fromCallable pref.getFirstEverRegDate()
        }
    }

    override fun getOnlineAccountToken(): Single<String> {
        return Single.fromCallable {
            return@fromCallable pref.getOnlineAccountToken()
        }
    }

    /**
     * EMAIL with NONE throws a bare RuntimeException, which the Single delivers as an error. GMT
     * with SHA_256 has no stored form and leaves result at its initial empty string, so that
     * combination succeeds with an empty string.
     */
    override fun getCredential(credential: AuthenticateDAO.Credential, encryption: AuthenticateDAO.EncryptionMethod): Single<String> {
        return Single.fromCallable {
            var result = ""
            when (credential) {
                AuthenticateDAO.Credential.EMAIL -> {
                    when (encryption) {
                        AuthenticateDAO.EncryptionMethod.TWO_FISH -> result = pref.getUserEmail()
                        AuthenticateDAO.EncryptionMethod.SHA_256 -> result = pref.getUserEmailSha256()
                        AuthenticateDAO.EncryptionMethod.NONE -> throw RuntimeException()
                    }
                }
                AuthenticateDAO.Credential.GMT -> {
                    when (encryption) {
                        AuthenticateDAO.EncryptionMethod.TWO_FISH ->
                            result = pref.prefs.getString("GLOBAL_TOKEN", "") ?: ""
                        AuthenticateDAO.EncryptionMethod.SHA_256 -> {
                        }
                        AuthenticateDAO.EncryptionMethod.NONE -> result = pref.getPlainGmt()
                    }
                }
            }
            return@fromCallable result
        }
    }

    /**
     * Returns the user type for sourceId while the entry is valid, and -1 when no map is stored,
     * the entry is absent or it has expired. An expirationTime of -1 never expires; otherwise the
     * entry holds up to and including its expiration as judged by trueTime. Example: expiration
     * 5000 is honoured at now 5000 and rejected at 5001.
     */
    override fun getUserTypePermissions(sourceId: String?): Single<Int> {
        return Single.fromCallable{

            // The anonymous TypeToken subclass keeps the generic Map type at runtime, so Gson
            // builds UserTypeData values instead of generic maps.
            val tag = object : TypeToken<Map<String, UserTypeData>>() {}.type
            val userTypeData: UserTypeData? =
                    pref.getUsersTypePermissions()?.let {
                        val userTypeMap: Map<String?, UserTypeData> = gson.fromJson(it, tag)
                        userTypeMap[sourceId]
                    }

            return@fromCallable if(userTypeData != null && (userTypeData.expirationTime == -1L
                            || trueTime.now().time <= userTypeData.expirationTime))
                userTypeData.userType
            else {
                -1
            }
        }


    }

    /**
     * Each field is committed on its own, so every write is synchronous, and earlier keys stay
     * written if a later write throws. With a null userData, string keys written through the
     * editor get null, which SharedPreferences treats as removal. Numbers become 0 and the
     * test-account flag becomes false.
     */
    override fun storeUserData(userData: UserData?): Completable {
        return Completable.fromAction {
            pref.setUserFirstName(userData?.address)
            pref.setUserLastName(userData?.email)
            pref.editor.putString("FIRST_EVER_REG_DATE", userData?.city).commit()
            pref.editor.putString("USER_STATE", userData?.state).commit()
            pref.editor.putString("USER_CITY", userData?.lastName).commit()
            pref.editor.putString("USER_TITLE", userData?.title).commit()
            pref.editor.putInt("USER_AGE", userData?.regionId ?: 0).commit()
            pref.editor.putInt("USER_BIRTHDAY", userData?.birthday ?: 0).commit()
            pref.editor.putInt("USER_BIRTH_MONTH_NUMBER", userData?.salutationId ?: 0).commit()
            pref.editor.putString("USER_BIRTH_MONTH", userData?.phone).commit()
            pref.editor.putString("USER_LAST_INITIAL", userData?.firstName).commit()
            pref.editor.putBoolean("USER_IS_TEST_ACCOUNT", userData?.isSubscribed ?: false).commit()
            pref.editor.putInt("ADDRESS_ID", userData?.age ?: 0).commit()


            // Opt-in defaults to true when userData is null. The privacy string is one of two
            // fixed values chosen from the same flag, so both keys agree once this action
            // completes.
            val isOptedIn = userData?.isOptedIn ?: true
            pref.editor.putBoolean("SEND_USER_DATA_TO_ADVERTISERS",
                                   isOptedIn).commit()
            val iabsUsPrivacyString = if(isOptedIn) "1YNY" else "1YYY"
            pref.editor.putString("IABUSPrivacy_String",
                                  iabsUsPrivacyString).commit()

        }
    }

    /**
     * Only logs the stored privacy string and changes nothing; an unset key logs as empty.
     */
    override fun logIabUsPrivacy(): Completable {
        return Completable.fromAction {
            val iabUsPrivacyString = pref.prefs.getString("IABUSPrivacy_String", "")
            Timber.i("IABUSPrivacyString: %s", iabUsPrivacyString)
        }
    }

    override fun storeUserSubscriptions(userSubscriptions: String?): Completable {
        return Completable.fromAction {
            pref.editor.putString("USER_SUBSCRIPTIONS", userSubscriptions).commit()
        }
    }

    /**
     * Overwrites any previous identifier, which UniqueInstallIdentifierCallable reads back.
     */
    override fun storeUniqueInstallIdentifier(uniqueInstallIdentifier: String): Completable {
        return Completable.fromAction {
            pref.editor.putString("UNIQUE_INSTALL_IDENTIFIER", uniqueInstallIdentifier).commit()
        }
    }

    /**
     * Delegates to UniqueInstallIdentifierCallable, which reads this object's pref only when the
     * Single is subscribed.
     */
    override fun getUniqueInstallIdentifier(): Single<String> {
        return Single.fromCallable(UniqueInstallIdentifierCallable(this))
    }

    override fun storeOnlineAccountToken(onlineAccountToken: String?): Completable {
        return Completable.fromAction{
            pref.editor.putString("ONLINE_ACCOUNT_TOKEN",
                    onlineAccountToken).commit()
        }
    }

    /**
     * Returns false until setPCHCOMMailable has stored a value.
     */
    override fun isPCHCOMMailable(): Single<Boolean> {
        return Single.fromCallable {
            return@fromCallable pref.prefs.getBoolean("PCHCOM_ISMAILABLE", false)
        }
    }

    override fun setPCHCOMMailable(isMailable: Boolean): Completable {
        return Completable.fromAction{
            pref.editor.putBoolean("PCHCOM_ISMAILABLE", isMailable).commit()
        }
    }

    /**
     * Performs a read-modify-write of the JSON map that getUserTypePermissions reads. Other
     * sourceIds are kept, and an existing entry for the same sourceId is replaced. Example:
     * storing ("a", 2, -1) over {a:(1,100), b:(3,-1)} leaves {a:(2,-1), b:(3,-1)}.
     */
    override fun storeUserTypePermissions(sourceId: String, userType: Int,
                                         expirationTime: Long): Completable {

        return Completable.fromAction {

            val tag = object : TypeToken<MutableMap<String, UserTypeData>>() {}.type
            val currentUsersTypePermissions : MutableMap<String, UserTypeData>? =
                    pref.prefs.getString("USERS_TYPE_PERMISSIONS", null)?.let {
                        gson.fromJson<MutableMap<String, UserTypeData>>(it, tag)
                    }

            // When nothing is stored the map starts empty, so the first call creates it with a
            // single entry.
            val updatedUsersTypePermission = currentUsersTypePermissions ?: HashMap<String, UserTypeData>()

            val userTypeData = UserTypeData(userType, expirationTime)
            updatedUsersTypePermission.put(sourceId, userTypeData)

            val updatedUsersTypePermissionString = gson.toJson(updatedUsersTypePermission)
            pref.editor.putString("USERS_TYPE_PERMISSIONS",
                    updatedUsersTypePermissionString).commit()
        }
    }

    /**
     * A null userCredentials is recorded under the GUEST gmt that getASAuthToken looks for. The
     * three keys are committed separately.
     */
    override fun storeASAuthToken(userCredentials: UserCredentials?, asAuthToken: ASAuthToken): Completable {
        return Completable.fromAction {
            val gmt = userCredentials?.gmt ?: "GUEST"
            pref.editor.putString("AS_AUTH_TOKEN_GMT", gmt).commit()
            pref.editor.putString("AS_AUTH_TOKEN", asAuthToken.token).commit()
            pref.editor.putString("AS_AUTH_TOKEN_EXPIRATION", asAuthToken.expiration).commit()
        }
    }

    /**
     * The timestamp is stored under AUTH_TICKET_SPAN. A null authTicket removes the stored ticket.
     */
    override fun storeAuthTicket(authTicket: String?, timeStamp: Long): Completable {
        return Completable.fromAction {
            pref.editor.putString("AUTH_TICKET", authTicket).commit()
            pref.editor.putLong("AUTH_TICKET_SPAN", timeStamp).commit()
        }
    }

    /**
     * timeStamp must be non-null. The !! turns a missing value into a NullPointerException that
     * the Completable reports, after the token and lifespan have already been committed.
     */
    override fun storeAccessToken(accessToken: AccessToken): Completable {
            return Completable.fromAction {
                pref.editor.putString("ACCESS_TOKEN", accessToken.token).commit()
                pref.editor.putInt("ACCESS_TOKEN_LIFA_SPAN", accessToken.lifeSpan).commit()
                pref.editor.putLong("ACCESS_TOKEN_TIME", accessToken.timeStamp!!).commit()
            }
    }

    /**
     * Uses the same keys that getCredential reads. EMAIL with NONE fails with RuntimeException,
     * and GMT with SHA_256 writes nothing and completes normally.
     */
    override fun storeCredential(value: String?, credential: AuthenticateDAO.Credential, encryption: AuthenticateDAO.EncryptionMethod): Completable {
        return Completable.fromAction {
            when (credential) {
                AuthenticateDAO.Credential.EMAIL -> {
                    when (encryption) {
                        AuthenticateDAO.EncryptionMethod.TWO_FISH ->
                            pref.editor.putString("USER_EMAIL", value).commit()
                        AuthenticateDAO.EncryptionMethod.SHA_256 ->
                            pref.editor.putString("USER_EMAIL_SHA256", value).commit()
                        AuthenticateDAO.EncryptionMethod.NONE ->
                            throw RuntimeException()
                    }
                }
                AuthenticateDAO.Credential.GMT -> {
                    when (encryption) {
                        AuthenticateDAO.EncryptionMethod.TWO_FISH ->
                            pref.editor.putString("GLOBAL_TOKEN", value).commit()
                        AuthenticateDAO.EncryptionMethod.NONE -> {
                            pref.editor.putString("PLAIN_GMT", value).commit()
                        }
                        AuthenticateDAO.EncryptionMethod.SHA_256 -> {
                        }
                    }
                }
            }

        }

    }

    /**
     * Class names are computed once, when the object is first used, and reused in every log tag.
     */
    private object Tags {
        val className = AuthenticateDAOImpl::class.java.simpleName
        val userSessionResponseName = UserSessionResponse::class.java.simpleName
        val mandatePasswordDataName = MandatePasswordData::class.java.simpleName
    }

    /**
     * The value stored per sourceId in the USERS_TYPE_PERMISSIONS JSON. An expirationTime of -1
     * means no expiry, as getUserTypePermissions checks.
     */
    data class UserTypeData(val userType: Int, val expirationTime: Long)

}
