/*
 * Manages the signed-in member's session on RxJava 1 streams, reading and writing credentials,
 * auth tickets, user data and permission levels through AuthenticateDAO, UserDetailsDAO and
 * AppPref, and adapting the DAOs' other reactive types with toV1Single and toV1Completable. The
 * login paths (email and password, stored credentials, decoded SSO cookie, questionnaire) converge
 * on storeUserSession, then fetch segments, push analytics user data and attribute data, and
 * finally send encrypted passthrough content. The user type is derived from member details and
 * stored per GMT with an expiry. getUserTypeCached reads it back and falls back to getUserType
 * when the stored code is -1. Logout clears the same stores in parallel before resetting
 * preference values, and the password flows map responses and server errors to typed exceptions.
 */
package pch.apps.pchsweeps.mvp.domain.services.authenticate

import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.robinhood.ticker.TickerUtils
import com.robinhood.ticker.TickerUtils.toV1Completable
import com.robinhood.ticker.TickerUtils.toV1Single

import java.util.ArrayList
import java.util.Locale

import pch.apps.pchsweeps.mvp.domain.services.analytics.AnalyticsManagerEngine
import pch.apps.pchsweeps.mvp.domain.services.authenticate.exception.RxDoubleUseErrorOnAddPassword
import pch.apps.pchsweeps.mvp.domain.services.authenticate.exception.RxErrorOnAddPassword
import pch.apps.pchsweeps.mvp.domain.services.authenticate.exception.RxInvalidAuthentication
import pch.apps.pchsweeps.mvp.domain.services.authenticate.exception.RxTooShortErrorOnAddPassword
import pch.apps.pchsweeps.mvp.domain.services.authenticate.model.UserSessionData
import pch.apps.pchsweeps.mvp.domain.services.util.GetUniqueInstallIdentifier
import pch.apps.pchsweeps.mvp.model.authentication.MemberDetailResponse
import pch.apps.pchsweeps.mvp.model.authentication.SubscriptionStatusResponse
import pch.apps.pchsweeps.mvp.model.authentication.UserDetails
import pch.apps.pchsweeps.mvp.model.authentication.UserSessionResponse
import pch.apps.pchsweeps.mvp.model.authentication.login.Details
import pch.apps.pchsweeps.mvp.model.content_passthrough.Aspect
import pch.apps.pchsweeps.mvp.model.content_passthrough.PassthroughContent
import pch.apps.pchsweeps.mvp.model.general.Error
import pch.apps.pchsweeps.persistence.app_data.AppDataDAO
import pch.apps.pchsweeps.persistence.authentication.AccessToken
import pch.apps.pchsweeps.persistence.authentication.AuthenticateDAO
import pch.apps.pchsweeps.persistence.cloud_variables.CloudVariablesDao
import pch.apps.pchsweeps.persistence.exception.RxParseException
import pch.apps.pchsweeps.persistence.exception.RxRequestFailedException
import pch.apps.pchsweeps.persistence.user_details.UserDetailsDAO
import pch.apps.pchsweeps.utils.AppPref
import pch.apps.pchsweeps.utils.EncryptionUtils
import pch.apps.pchsweeps.utils.MyTrueTime
import pch.apps.pchsweeps.utils.TimeUtils
import pch.apps.pchsweeps.utils.cons.Constants
import pch.apps.pchsweeps.utils.cons.ERRORS

import rx.Completable
import rx.Single
import rx.schedulers.Schedulers

import timber.log.Timber

/**
 * The single key passed to every Twofish and Blowfish call below. Emails and GMTs encrypted with
 * it in storeUserSession are decrypted with the same constant in getAuthTicket and
 * getCredentials(PLAIN), so those call sites must keep using one value.
 */
private const val PASSTHROUGH_TOKEN = "ENCRYPTION_KEY_PLACEHOLDER"

/**
 * Also implements GetUniqueInstallIdentifier, whose getUUID supplies the install identifier used
 * by generateASAuthToken.
 */
class SessionServiceImpl(
    val mAppPref: AppPref,
    val mAuthenticateDAO: AuthenticateDAO,
    val userDetailsDAO: UserDetailsDAO,
    private val mGson: Gson,
    val mAnalyticsManagerEngine: AnalyticsManagerEngine,
    val mCloudVariablesDao: CloudVariablesDao,
    val mAppDataDao: AppDataDAO,
    val myTrueTime: MyTrueTime
) : SessionService,
    GetUniqueInstallIdentifier {

    /**
     * Answers synchronously without reading any stored credentials or cached user type; the result
     * is whatever TickerUtils.isFullRegistered returns for the given permission.
     */
    override fun hasPermission(userTypePermission: UserTypePermission) = run {
        TickerUtils.isFullRegistered(userTypePermission)
    }

    override fun getUserData(): Single<UserSessionData> {
        // EMH credentials are read first because their plain GMT is needed for the segment lookup.
        // zip then runs the seven sources and fails as soon as any one of them fails.
        // GetUserData11 receives their values in the order listed.
        return getCredentials(SessionService.CredentialsType.EMH).flatMap { userCredentials ->
            Single.zip(
                Single.just(userCredentials),
                mAuthenticateDAO.getUserData().toV1Single(),
                mAuthenticateDAO.getUserSubscriptions().toV1Single(),
                mAuthenticateDAO.getOnlineAccountToken().toV1Single(),
                getUserTypeCached(),
                userDetailsDAO.getUserSource().toV1Single(),
                userDetailsDAO.getUserSegments(userCredentials.gmt).toV1Single(),
                GetUserData11
            )
        }
    }

    override fun getUserFirstName(): Single<String> {
        // The mapping happens on the DAO's own stream, before the conversion to RxJava 1, unlike
        // getUserFullName which converts first and maps afterwards.
        return mAuthenticateDAO
                .getUserData()
                .map(GetUserFirstName1).toV1Single()
    }

    override fun getUserFullName(): Single<String> =
        mAuthenticateDAO.getUserData().toV1Single().map(GetUserFullName1)

    /**
     * Takes the first character of each field, and falls back to "F" only for the first one. For
     * example, address "Ann" and email "Lee" give "AL", while empty address and email give "F".
     */
    override fun getUserInitials(): Single<String> {
        // UserData keeps the first name in address and the last name in email (UserDataImpl).
        return mAuthenticateDAO.getUserData().toV1Single()
            .map { user ->
                "${if (user.address.isNotEmpty()) user.address.substring(0, 1) else "F"}${if (user.email.isNotEmpty()) user.email.substring(
                    0,
                    1
                ) else ""}"
            }
    }

    override fun isLoggedIn(): Single<Boolean> {
        // Reports the mailable flag as stored, not an auth ticket. storeUserSession sets it from
        // the matching subscription entry, and logout resets it to false.
        return mAuthenticateDAO.isPCHCOMMailable().toV1Single()
    }

    override fun getUserType(): Single<UserTypePermission> {
        // Both the email hash and the GMT must be non-empty before any stored type is read. A
        // stored code of -1 means no type is recorded. Every path that lacks data ends at GUEST,
        // and no network request is made.
        return getCredentials(SessionService.CredentialsType.EMH)
            .flatMap { cred ->
                if (!cred.email.isNullOrEmpty() && !cred.gmt.isNullOrEmpty()) {
                    mAuthenticateDAO.getUserTypePermissions(cred.gmt).toV1Single().flatMap { storedUserType ->
                        if (storedUserType != -1) {
                            Single.just(UserTypePermission.fromCode(storedUserType))
                        } else {
                            Single.just(UserTypePermission.GUEST)
                        }
                    }
                } else {
                    Single.just(UserTypePermission.GUEST)
                }
            }
    }

    /**
     * Goes through the cached type, so after a logout or an invalidated limbo state this is
     * evaluated against GUEST.
     */
    override fun isUserFullAccess(): Single<Boolean> = getUserTypeCached().map(IsUserFullAccess1(this))

    override fun getUserTypeCached(): Single<UserTypePermission> {
        // Unlike getUserType, only the GMT is checked here. A -1 code, or an empty GMT, delegates
        // to getUserType, which re-reads the credentials and then also ends at GUEST, so the
        // fallback never loops back into this method.
        return getCredentials(SessionService.CredentialsType.EMH)
            .flatMap { cred ->
                if (cred.gmt.isNotEmpty()) {
                    mAuthenticateDAO.getUserTypePermissions(cred.gmt).toV1Single().flatMap { cachedUserType ->
                        if (cachedUserType != -1) {
                            Single.just(UserTypePermission.fromCode(cachedUserType))
                        } else {
                            getUserType()
                        }
                    }
                } else {
                    getUserType()
                }
            }
    }

    /**
     * Clears the stored type only while the user sits in the MINI_TO_FULL_REG_GOLD_LIMBO state.
     * Writing code -1 with expiry -1 makes the next getUserTypeCached fall through to GUEST until
     * storeUserSession resolves a new type.
     */
    override fun invalidateLimboUserType(): Completable {
        return getCredentials(SessionService.CredentialsType.EMH)
            .flatMapCompletable { cred ->
                getUserTypeCached().flatMapCompletable { userType ->
                    if (userType == UserTypePermission.MINI_TO_FULL_REG_GOLD_LIMBO) {
                        mAuthenticateDAO.storeUserTypePermissions(cred.gmt, -1, -1L).toV1Completable()
                    } else {
                        Completable.complete()
                    }
                }
            }
    }

    /**
     * Both sources are evaluated, and the session counts as active only if an auth ticket string
     * is present and the stored type is not GUEST. A ticket with no stored type therefore reads as
     * inactive.
     */
    override fun isSessionActive(): Single<Boolean> {
        return Single.zip(
            Single.fromCallable { !TextUtils.isEmpty(mAppPref.getAuthTicket()) },
            getUserType()
        ) { ticketSet, userType -> ticketSet && userType != UserTypePermission.GUEST }
    }

    /**
     * The merged writes run concurrently, and any failure ends the whole Completable before the
     * preference reset runs. The credential slots cleared here are the ones storeUserSession and
     * getCredentials use: email as Twofish and SHA-256, and the GMT in plain, Twofish and SHA-256
     * form.
     */
    override fun logout(): Completable {
        return Completable.merge(
            listOf(
                mAuthenticateDAO.storeAuthTicket(null, -1L).toV1Completable(),
                mAuthenticateDAO.storeCredential(null, AuthenticateDAO.Credential.EMAIL, AuthenticateDAO.EncryptionMethod.TWO_FISH).toV1Completable(),
                mAuthenticateDAO.storeCredential(null, AuthenticateDAO.Credential.EMAIL, AuthenticateDAO.EncryptionMethod.SHA_256).toV1Completable(),
                mAuthenticateDAO.storeCredential(null, AuthenticateDAO.Credential.GMT, AuthenticateDAO.EncryptionMethod.TWO_FISH).toV1Completable(),
                mAuthenticateDAO.storeCredential(null, AuthenticateDAO.Credential.GMT, AuthenticateDAO.EncryptionMethod.SHA_256).toV1Completable(),
                mAuthenticateDAO.storeCredential(null, AuthenticateDAO.Credential.GMT, AuthenticateDAO.EncryptionMethod.NONE).toV1Completable(),
                mAuthenticateDAO.storeUserData(null).toV1Completable(),
                mAuthenticateDAO.logIabUsPrivacy().toV1Completable(),
                mAuthenticateDAO.setPCHCOMMailable(false).toV1Completable(),
                mAuthenticateDAO.storeUserSubscriptions(null).toV1Completable(),
                mAnalyticsManagerEngine.deleteAnalyticsSessionData().toV1Completable()
            )
        ).andThen(
            Completable.fromAction {
                //userDetailLevel
                mAppPref.setUserDetailLevel(null)
                //daysReturned
                mAppPref.setUserDaysReturned(0)
                //cached user segments
                mAppPref.setUserCurrentSegments(null, 0L)
                //all time tokens
                mAppPref.setAllTimeTokens(null)
                //current balance tokens
                mAppPref.setCurrentBalanceTokens(null)
                //VIP prize config
                mAppPref.setCfVipConfig(null, 0L)
                //Reset rewarded counters
                mAppPref.setRewardedDailyPlayCounter(0)
                // The rewarded counters are reset together with the app id string they are tied
                // to, so neither keeps a value from the previous member.
                mAppPref.setRewardedDeclineLimitCounter(0)
                mAppPref.setRewardedDeclineCounterAppId("")
                //MySweeps Daily Prize
                mAppPref.setDailyPrizeForceInstructions(true)
                // 0L and the empty string clear the stored markers, while the daily prize
                // instructions flag is set back to true. trackFirstOpenOfDay(true) runs only after
                // all of these resets have completed.
                mAppPref.setFtueTreasureChestLastTimeShownDate(0L)
                mAppPref.setFirstTimeOpenOfTheDay("")
            }
        ).andThen(mAnalyticsManagerEngine.trackFirstOpenOfDay(true).toV1Completable())
    }

    /**
     * Returns the cached token while isTokenValid accepts it. Otherwise it fetches a new one and
     * stores it before emitting, so the next call is served from the cache. A failed store fails
     * the call even though a token was fetched.
     */
    override fun getAccessToken(forceReload: Boolean): Single<String> {
        return mAuthenticateDAO.getAccessTokenCached().toV1Single()
            .flatMap { accessToken ->
                if (isTokenValid(forceReload, accessToken)) {
                    Single.just(accessToken.token)
                } else {
                    mAuthenticateDAO.fetchAccessToken().toV1Single()
                        .flatMap { token ->
                            mAuthenticateDAO.storeAccessToken(token).toV1Completable().andThen(
                                Single.just(token.token)
                            )
                        }
                }
            }
    }

    /**
     * lifeSpan is in seconds and timeStamp in epoch milliseconds, and a 60-second margin is
     * subtracted. For example, lifeSpan 3600 gives 3540, so a token stays valid until 3,540,000 ms
     * have passed. A lifeSpan of 60 or less, or a timeStamp of 0 or less, is never valid.
     */
    fun isTokenValid(forceReload: Boolean, accessToken: AccessToken): Boolean {
        if (forceReload) return false
        val timeLeft = accessToken.lifeSpan - 60
        return !(accessToken.timeStamp <= 0
                || timeLeft <= 0
                || System.currentTimeMillis() - accessToken.timeStamp >= timeLeft * 1000)
    }

    /**
     * A null or empty value throws at call time rather than returning an error Completable.
     * Otherwise the value is stored as the auth ticket, stamped with the current time, and
     * subscribed on the IO scheduler.
     */
    internal fun storeAccessToken(accessToken: String?): Completable {
        if (accessToken.isNullOrEmpty()) throw RxInvalidAuthentication()

        return mAuthenticateDAO.storeAuthTicket(accessToken, System.currentTimeMillis()).toV1Completable()
            .subscribeOn(Schedulers.io())
    }

    /**
     * An RxJava 2 Single. Any error from the read, including a missing cached value, is replaced
     * by the result of cacheFirstVisitOfTheDay for the same GMT.
     */
    override fun getFirstVisitOfTheDayFlag(gmt: String): io.reactivex.Single<Boolean> {
        return userDetailsDAO.isFirstVisitOfTheDay(gmt)
            .onErrorResumeNext { _: Throwable ->
                userDetailsDAO.cacheFirstVisitOfTheDay(gmt)
            }
    }

    /**
     * The stored email is Twofish-encrypted, so it is decrypted with the shared key before login.
     * A response with a null authTicket fails the stream through the non-null assertion.
     */
    override fun getAuthTicket(password: String): Single<String> {
        return mAuthenticateDAO.getCredential(AuthenticateDAO.Credential.EMAIL, AuthenticateDAO.EncryptionMethod.TWO_FISH).toV1Single()
            .map { email -> EncryptionUtils.decryptTwofish(email, PASSTHROUGH_TOKEN) }
            .flatMap { emailPlain ->
                mAuthenticateDAO.loginUser(emailPlain, password).toV1Single()
            }
            .map { it.authTicket!! }
    }

    /**
     * The existence check reads the Twofish email slot. An empty value skips straight to the guest
     * branch, while a failure in checkEMHExistence propagates as an error rather than becoming
     * false. Existing sessions re-login with the EMH form of the credentials. The guest branch
     * emits "" and, when requested, pushes analytics with null segments before pushing attribute
     * data.
     */
    override fun authenticateUser(updateAnalytics: Boolean): Single<String> {
        return getCredentials(SessionService.CredentialsType.TWO_FISH)
            .map { credentials -> credentials.email }
            .flatMap { emh ->
                if (!TextUtils.isEmpty(emh)) {
                    checkEMHExistence(emh!!)
                        .toSingle { true }
                } else {
                    Single.just(false)
                }
            }
            .flatMap { exists ->
                if (exists) {
                    getCredentials(SessionService.CredentialsType.EMH)
                        .flatMap { credentials -> loginWithCredentials(credentials) }
                } else {
                    Timber.d("No existing session found, updateAnalytics: $updateAnalytics")
                    if (updateAnalytics) {
                        setAnalyticsUserData(null)
                            .andThen(setAppsFlyerUserData())
                            .toSingle { "" }
                    } else {
                        Single.just("")
                    }
                }
            }
    }

    /**
     * Checks the stored SHA-256 email hash for the given credential.
     */
    private fun checkEMHExistence(emh: String): Completable {
        // Only checks that the stored SHA-256 email and the argument are both non-empty; the two
        // values are not compared with each other.
        return mAuthenticateDAO.getCredential(AuthenticateDAO.Credential.EMAIL, AuthenticateDAO.EncryptionMethod.SHA_256).toV1Single()
            .flatMapCompletable { storedEmh ->
                if (storedEmh.isNullOrEmpty() || emh.isEmpty()) {
                    Completable.error(RxInvalidAuthentication())
                } else {
                    Completable.complete()
                }
            }
    }

    /**
     * Expects PLAIN credentials, so the email aspect holds the decrypted address. The aspects are
     * serialized with Gson, and the whole JSON is Blowfish-encrypted with the shared key before
     * sending.
     */
    fun sendPassthroughContent(cred: UserCredentials, gaid: String?): Single<Boolean> {
        val pass = PassthroughContent()
        pass.aspects.add(Aspect("platform", "Android"))
        // Falls back to "0" when no app version has been saved in the preferences.
        pass.aspects.add(Aspect("app_version", mAppPref.prefs.getString("app_version", "0")))
        pass.aspects.add(Aspect("app_id", "com.example.app"))
        pass.aspects.add(Aspect("email", cred.email))
        pass.aspects.add(Aspect("pch_gmt", cred.gmt))
        pass.aspects.add(Aspect("android_aid", gaid))
        pass.aspects.add(Aspect("first_name", mAppPref.getUserFirstName()))
        pass.aspects.add(Aspect("last_name", mAppPref.getUserLastName()))
        pass.aspects.add(Aspect("city", mAppPref.getUserCity()))
        val json = mGson.toJson(pass)
        val encJson = EncryptionUtils.encryptBlowfish(json, PASSTHROUGH_TOKEN)

        return userDetailsDAO.sendContentPassthrough(
                cred,
                Constants.APP.appCode,
                encJson
            ).toV1Single()
    }

    /**
     * Guests get fixed attributes and the save call is made synchronously inside the mapper. Other
     * users need the plain GMT, the subscriptions and the first name fetched together, and the
     * save happens inside the zip combiner. Either way, the A/B side is sent as the char 'b' or
     * 'a'.
     */
    internal fun setAppsFlyerUserData(): Completable {
        return getUserTypeCached().flatMapCompletable { userType ->
            if (userType == UserTypePermission.GUEST) {
                val attributes = hashMapOf<String, Any>("UFirstName" to "Friend")
                attributes["UPCHRegLevel"] = UserTypePermission.GUEST.toString()
                attributes["AB_Test_Side"] = if (mAppDataDao.isAbTestEnabled) 'b' else 'a'
                mAnalyticsManagerEngine.saveAppsFlyerUserAttributes(true, "", attributes)
                return@flatMapCompletable Completable.complete()
            } else {
                return@flatMapCompletable Single.zip(
                    mAuthenticateDAO.getCredential(AuthenticateDAO.Credential.GMT, AuthenticateDAO.EncryptionMethod.NONE).toV1Single(),
                    mAuthenticateDAO.getUserSubscriptions().toV1Single(),
                    mAuthenticateDAO.getUserData().toV1Single().map { user -> user.firstName }
                ) { gmt, _, firstName ->
                    val attributes = hashMapOf<String, Any>("UFirstName" to firstName)
                    attributes["UPCHRegLevel"] = userType.toString()
                    attributes["AB_Test_Side"] = if (mAppDataDao.isAbTestEnabled) 'b' else 'a'
                    mAnalyticsManagerEngine.saveAppsFlyerUserAttributes(false, gmt, attributes)
                }.toCompletable()
            }
        }
    }

    /**
     * Credentials take precedence; the questionnaire is used only when they are null, and then
     * with empty credentials. The order matters: the session must be stored before getSegments,
     * and setAnalyticsUserData and setAppsFlyerUserData read the user type that storeUserSession
     * just wrote. The passthrough result is discarded and AUTHENTICATED is emitted.
     */
    fun authenticateCredentials(credentials: UserCredentials?, questionnaireSurvey: String?): Single<String> {
        // Both arguments null throws IllegalArgumentException synchronously, before any stream
        // exists.
        require (credentials != null || questionnaireSurvey != null) {"Should pass at least one parameter, userCredentials or userCredentials"}
        val single = credentials?.let { mAuthenticateDAO.fetchUserDetails(credentials, null) }
            ?: mAuthenticateDAO.fetchUserDetails(UserCredentials("", ""), questionnaireSurvey!!)
        return single.toV1Single()
            .flatMap { details -> loginWithFakeTicket(details) }
            .flatMapCompletable { authTicket -> storeAccessToken(authTicket) }
            .andThen(getSegments())
            .flatMapCompletable { segments ->
                setAnalyticsUserData(segments)
            }.andThen(
                setAppsFlyerUserData()
            ).andThen(
                storeUserSessionDefault()
            )
            .map { SessionService.AUTHENTICATED }
    }

    /**
     * The cookie's GMT goes into the first constructor slot and its email hash into the second,
     * matching the EMH credential order used by getCredentials.
     */
    override fun loginWithEncryptedSso(encSSO: String): Single<String> {
        val ssoCookieHolder = EncryptionUtils.parseSsoCookie(encSSO)
        return loginWithCredentials(UserCredentials(ssoCookieHolder.gmtTime, ssoCookieHolder.emailHash))
    }

    override fun loginWithCredentials(userCredentials: UserCredentials): Single<String> {
        return authenticateCredentials(userCredentials, null)
    }

    /**
     * Process the user detail and store everything, if the result from the request
     * are valued detail with the user information.
     */
    override fun loginWithDetails(authTicket: String?, sessionDetails: Details?, questionnaireSurvey: Boolean): Single<String> {
        // processLoginResponse throws at call time when the ticket or details are missing, so that
        // failure reaches the caller before this Single is built. Segments are fetched on the IO
        // scheduler, and questionnaireSurvey only affects the analytics call.
        return processLoginResponse(authTicket, sessionDetails)
            .flatMap {
                getSegments()
                    .subscribeOn(Schedulers.io())
            }
            .flatMapCompletable { segments ->
                setAnalyticsUserData(segments, questionnaireSurvey)
            }.andThen(
                setAppsFlyerUserData()
            ).andThen(
                storeUserSessionDefault()
            ).map { SessionService.AUTHENTICATED }
    }

    override fun authenticateUser(email: String, password: String): Single<String> {
        // Forwards the server's ticket and details unchanged, with questionnaireSurvey set to
        // false.
        return mAuthenticateDAO.loginUser(email, password).toV1Single()
            .flatMap { response -> loginWithDetails(response.authTicket, response.details, false) }
    }

    override fun updateAnalytics(isTrueCall: Boolean, featureEnabled: Boolean): Completable {
        // When isTrueCall is true, no segment request is made and null segments are sent;
        // otherwise the current segments are fetched first.
        return if (isTrueCall) {
            setAnalyticsUserData(null, false, featureEnabled)
        } else {
            getSegments()
                .flatMapCompletable { segments ->
                    setAnalyticsUserData(segments, false, featureEnabled)
                }
        }
    }

    /**
     * Sends the user analytics data for the cached user type.
     */
    internal fun setAnalyticsUserData(
        segments: List<String>?,
        questionnaireSurvey: Boolean = false,
        featureEnabled: Boolean? = null
    ): Completable {
        // The user type is re-read through getUserTypeCached on every call, so it reflects
        // whatever the last storeUserSession or logout left behind.
        return getUserTypeCached().flatMapCompletable { userType ->
            mAnalyticsManagerEngine.setAnalyticsUserData(userType, segments, questionnaireSurvey, featureEnabled)
        }
    }

    /**
     * Gets the [UserCredentials] without keeping the notion of which type of credentials it is.
     */
    override fun getCredentials(type: SessionService.CredentialsType): Single<UserCredentials> = when (type) {
        // Both values come back still Twofish-encrypted, and this is the form authenticateUser
        // uses only to test whether an email is stored.
        SessionService.CredentialsType.TWO_FISH -> Single.zip(
            mAuthenticateDAO.getCredential(AuthenticateDAO.Credential.GMT, AuthenticateDAO.EncryptionMethod.TWO_FISH).toV1Single(),
            mAuthenticateDAO.getCredential(AuthenticateDAO.Credential.EMAIL, AuthenticateDAO.EncryptionMethod.TWO_FISH).toV1Single()
        ) { gmt, email -> UserCredentials(gmt, email) }
        // Plain GMT paired with the SHA-256 email hash; this is the form the login and user-type
        // lookups use.
        SessionService.CredentialsType.EMH -> Single.zip(
            mAuthenticateDAO.getCredential(AuthenticateDAO.Credential.GMT, AuthenticateDAO.EncryptionMethod.NONE).toV1Single(),
            mAuthenticateDAO.getCredential(AuthenticateDAO.Credential.EMAIL, AuthenticateDAO.EncryptionMethod.SHA_256).toV1Single()
        ) { gmt, email -> UserCredentials(gmt, email) }
        // Plain GMT paired with the decrypted email; sendPassthroughContent and changePassword
        // need the readable address.
        SessionService.CredentialsType.PLAIN -> Single.zip(
            mAuthenticateDAO.getCredential(AuthenticateDAO.Credential.GMT, AuthenticateDAO.EncryptionMethod.NONE).toV1Single(),
            mAuthenticateDAO.getCredential(AuthenticateDAO.Credential.EMAIL, AuthenticateDAO.EncryptionMethod.TWO_FISH).toV1Single()
                .map { email -> EncryptionUtils.decryptTwofish(email, PASSTHROUGH_TOKEN) }
        ) { gmt, email -> UserCredentials(gmt, email) }
    }

    /**
     * Sends the passthrough content for the plain credentials, emitting false on error.
     */
    fun storeUserSessionDefault(): Single<Boolean> =
        getCredentials(SessionService.CredentialsType.PLAIN)
            .flatMap { credentialsPlain -> sendPassthroughContent(credentialsPlain, mAppPref.getGaid()) }
            .onErrorResumeNext(Single.just(false))

    /**
     * Resolve the current member status from register request
     *
     * memberDetailResponse - User's detail
     * currentPermission - User stored permission, can be null for first session
     */
    internal fun resolveUserType(memberDetailResponse: MemberDetailResponse, currentPermission: UserTypePermission?): UserTypePermission {
        // The server label wins when fromLabel recognizes it. Otherwise the type is derived from
        // the details: addressId 12 with a password gives FULL_REG_GOLD, addressId 12 without one
        // gives FULL_REG_SILVER, no address but both names gives MINI_REG_PLUS, and anything else
        // gives MINI_REG. A null addressId counts as 0.
        val userPermission = UserTypePermission.fromLabel(memberDetailResponse.regLevel) ?: memberDetailResponse.let { userDetail ->
            val hasAddress = (userDetail.addressId ?: 0) > 0
            val hasPassword = userDetail.isPasswordPresent ?: false
            val hasFirstAndLastName = !TextUtils.isEmpty(userDetail.firstName) && !TextUtils.isEmpty(userDetail.lastName)
            when {
                hasAddress && hasPassword -> UserTypePermission.FULL_REG_GOLD
                hasAddress && !hasPassword -> UserTypePermission.FULL_REG_SILVER
                !hasAddress && hasFirstAndLastName -> UserTypePermission.MINI_REG_PLUS
                else -> UserTypePermission.MINI_REG
            }
        }
        // A new FULL_REG_GOLD is turned into limbo only when a previous type exists and was
        // neither gold nor silver. For example, a stored MINI_REG becomes
        // MINI_TO_FULL_REG_GOLD_LIMBO, while a first session (null) stays FULL_REG_GOLD.
        return if (userPermission == UserTypePermission.FULL_REG_GOLD && currentPermission != null && currentPermission != UserTypePermission.FULL_REG_GOLD && currentPermission != UserTypePermission.FULL_REG_SILVER) {
            UserTypePermission.MINI_TO_FULL_REG_GOLD_LIMBO
        } else userPermission
    }

    /**
     * Needs both a non-empty ticket and the details. Otherwise it throws immediately, using the
     * first validation response code, or "Unknown" when that chain yields null.
     */
    internal fun processLoginResponse(authTicket: String?, sessionDetails: Details?): Single<String> {
        return if (!authTicket.isNullOrEmpty() && sessionDetails != null) {
            storeUserSession(authTicket, sessionDetails.memberDetailStatusResponse.memberDetailResponse, sessionDetails.memberDetailStatusResponse.subscriptionStatusResponses)
                .andThen(Single.just(authTicket))
        } else {
            val errorCode = sessionDetails?.validationResponses?.fieldOrDatabaseValidationResponse?.responses
                ?.firstOrNull()?.code?.toString() ?: "Unknown"
            throw RxInvalidAuthentication("Sign In Error with code: $errorCode")
        }
    }

    /**
     * Stores the user session with a fake auth ticket.
     *
     * It should call the [storeUserSession] only.
     */
    internal fun loginWithFakeTicket(resp: UserDetails?): Single<String> {
        // Throws at call time for missing details. The fixed ticket string is stored here and then
        // again through storeAccessToken in authenticateCredentials.
        if (resp == null || resp.memberDetailResponse == null) throw RxInvalidAuthentication()
        return storeUserSession("FAKE_AUTH_TICKET", resp.memberDetailResponse, resp.subscriptionStatusResponses)
            .andThen(Single.just("FAKE_AUTH_TICKET"))
    }

    /**
     * A valid response returns its ticket, or "" when the ticket is null. Code 2204 in the first
     * validation response raises the too-short error. Every other case, including null validation
     * responses, is logged with Tags.TAG and raised as RxErrorOnAddPassword.
     */
    internal fun parseAuthTicket(userSessionResponse: UserSessionResponse): String {
        userSessionResponse.details?.validationResponses?.let { response ->
            if (response.isValid == true) return userSessionResponse.authTicket ?: ""

            if (response.fieldOrDatabaseValidationResponse.responses?.isNotEmpty() == true) {
                if (response.fieldOrDatabaseValidationResponse.responses?.get(0)?.code?.equals(2204) == true) {
                    throw RxTooShortErrorOnAddPassword("TooShortErrorOnAddPassword")
                }
            }
        }
        val e = Exception("Content can't be parsed")
        TickerUtils.logException(mAppPref, Tags.TAG + ": Error on processing user session response caused by null or incomplete ValidationResponses", e)
        throw RxErrorOnAddPassword(e)
    }

    /**
     * No branch returns normally. Parse failures and request failures become the add-password
     * exception types, and anything else is rethrown unchanged. It runs inside doOnError in
     * changePassword and setPasswordNoEmail.
     */
    internal fun handleSessionError(throwable: Throwable) {
        when (throwable) {
            is RxParseException -> throw RxErrorOnAddPassword(throwable as Exception)
            is RxRequestFailedException -> {
                // The request-failure message is expected to be a JSON error body. Malformed JSON
                // is swallowed and leaves UNKNOWN_ERROR, which then surfaces as
                // RxErrorOnAddPassword with the raw message.
                val json = throwable.message
                var errorTypes = ERRORS.UNKNOWN_ERROR
                try {
                    val errorItem = mGson.fromJson(json, Error::class.java)
                    errorTypes = when (errorItem.code) {
                        2204 -> ERRORS.TOO_SHORT_PASSWORD_ERROR
                        1213 -> ERRORS.DOUBLE_USE_PASSWORD_ERROR
                        else -> ERRORS.UNKNOWN_ERROR
                    }
                } catch (ignore: JsonSyntaxException) {
                }

                when (errorTypes) {
                    ERRORS.TOO_SHORT_PASSWORD_ERROR -> throw RxTooShortErrorOnAddPassword("TooShortErrorOnAddPassword")
                    ERRORS.DOUBLE_USE_PASSWORD_ERROR -> throw RxDoubleUseErrorOnAddPassword("DoubleUseErrorOnAddPassword")
                    else -> throw RxErrorOnAddPassword(throwable.message)
                }
            }
            else -> throw throwable
        }
    }

    /**
     * Store user session data
     *
     * @param authTicket the auth ticket
     * @param userDetails the [MemberDetailResponse] object
     * @param subscriptions list of [SubscriptionStatusResponse]
     */
    internal fun storeUserSession(
        authTicket: String,
        userDetails: MemberDetailResponse,
        subscriptions: List<SubscriptionStatusResponse>?
    ): Completable {
        val emailLowercase = userDetails.email?.toLowerCase(Locale.getDefault()) ?: ""

        val email = EncryptionUtils.encryptTwofish(emailLowercase, PASSTHROUGH_TOKEN)
        val emailHashSHA256 = EncryptionUtils.sha256Hex(emailLowercase)
        val gmtString = userDetails.globalMemberToken ?: ""
        val gmtEncrypted = EncryptionUtils.encryptTwofish(gmtString, PASSTHROUGH_TOKEN)
        // All writes run concurrently, and the Completable finishes only when every one has
        // succeeded; the first failure ends it.
        return Completable.merge(
            mutableListOf(
                mAuthenticateDAO.storeAuthTicket(authTicket, System.currentTimeMillis()).toV1Completable(),
                mAuthenticateDAO.storeCredential(emailHashSHA256, AuthenticateDAO.Credential.EMAIL, AuthenticateDAO.EncryptionMethod.SHA_256).toV1Completable(),
                mAuthenticateDAO.storeCredential(email, AuthenticateDAO.Credential.EMAIL, AuthenticateDAO.EncryptionMethod.TWO_FISH).toV1Completable(),
                mAuthenticateDAO.storeCredential(gmtString, AuthenticateDAO.Credential.GMT, AuthenticateDAO.EncryptionMethod.NONE).toV1Completable(),
                mAuthenticateDAO.storeCredential(gmtEncrypted, AuthenticateDAO.Credential.GMT, AuthenticateDAO.EncryptionMethod.TWO_FISH).toV1Completable(),
                mAuthenticateDAO.storeOnlineAccountToken(userDetails.onlineAccountToken).toV1Completable(),
                mAuthenticateDAO.storeUserData(UserDataImpl(userDetails)).toV1Completable(),
                mAuthenticateDAO.logIabUsPrivacy().toV1Completable(),
                if (subscriptions != null) {
                    // Every subscription entry must have isMailable set, because both checks below
                    // assert it non-null.
                    val completables = ArrayList<Completable>()
                    val mailableCodes = ArrayList<String?>()
                    for (cached in subscriptions) {
                        when (cached.subscriptionCode) {
                            "PCHCOM" -> completables.add(mAuthenticateDAO.setPCHCOMMailable(cached.isMailable!!).toV1Completable())
                        }
                        if (cached.isMailable!!) {
                            mailableCodes.add(cached.subscriptionCode)
                        }
                    }
                    // Only mailable codes are kept, joined with ", ". For example, A mailable and
                    // B not mailable stores "A", and an empty list stores "".
                    completables.add(mAuthenticateDAO.storeUserSubscriptions(mailableCodes.joinToString(", ")).toV1Completable())
                    Completable.merge(completables)
                } else {
                    Completable.complete()
                },
                mAuthenticateDAO.getUserTypePermissions(gmtString).toV1Single()
                    .flatMapCompletable { oldUserTypeValue ->
                        val currentUserType =
                            if (oldUserTypeValue != -1) UserTypePermission.fromCode(oldUserTypeValue) else null
                        // The previously stored type for this GMT decides whether a gold result
                        // becomes limbo, so it is read before the new type overwrites it.
                        val resolvedUserType = resolveUserType(userDetails, currentUserType)
                        val expiryInMillis = getExpiryTime(resolvedUserType)
                        
                            // Stores the resolved code under the plain GMT, which is the same key
                            // getUserType and getUserTypeCached read with.
                            mAuthenticateDAO.storeUserTypePermissions(
                                gmtString,
                                resolvedUserType.code,
                                expiryInMillis
                            ).toV1Completable()
                        
                    }
            )
        )
    }

    /**
     * Only FULL_REG_GOLD gets -1. Every other type gets today's 23:59:59 in milliseconds as its
     * expiry value.
     */
    internal fun getExpiryTime(userType: UserTypePermission): Long {
        return if (userType == UserTypePermission.FULL_REG_GOLD) {
            -1L // Doesn't expire
        } else {
            return TimeUtils.todayAtWithSeconds(23, 59, 59).timeInMillis
        }
    }

    /**
     * The mapped value is discarded by toCompletable. ValidateForgotPasswordFunc and
     * ForgotPasswordErrorAction decide, respectively, which responses pass and what happens on
     * error.
     */
    override fun forgotPassword(email: String, resetUrl: String): Completable {
        return mAuthenticateDAO.requestPasswordReset(email, resetUrl).toV1Single()
            .map(ValidateForgotPasswordFunc)
            .doOnError { ForgotPasswordErrorAction.call(it) }
            .toCompletable()
    }

    /**
     * Uses PLAIN credentials because addPassword needs the plain GMT and the readable email.
     * Response validation goes through parseAuthTicket, and failures go through
     * handleSessionError.
     */
    override fun changePassword(password: String, password2: String): Single<String> {
        return getCredentials(SessionService.CredentialsType.PLAIN)
            .flatMap { cred ->
                mAuthenticateDAO.addPassword(cred.gmt, cred.email, password, password2).toV1Single()
            }
            .map { userSessionResponse ->
                parseAuthTicket(userSessionResponse)
            }
            .doOnError { ex ->
                handleSessionError(ex)
            }
    }

    /**
     * Needs no stored credentials: the GMT and access code are supplied by the caller, and results
     * and errors are handled as in changePassword.
     */
    fun setPasswordNoEmail(gmt: String, accessCode: String, password: String, password2: String): Single<String> {
        return mAuthenticateDAO.resetPassword(gmt, accessCode, password, password2).toV1Single()
            .map { userSessionResponse ->
                parseAuthTicket(userSessionResponse)
            }
            .doOnError { ex ->
                handleSessionError(ex)
            }
    }

    /**
     * Fetches the user segments for the stored GMT and maps the result to a List of Strings.
     */
    override fun getSegments(): Single<List<String>> {
        // Both DAO calls are chained in their own reactive type and converted to RxJava 1 only
        // once, at the end.
        return mAuthenticateDAO.getCredential(AuthenticateDAO.Credential.GMT, AuthenticateDAO.EncryptionMethod.NONE)
                .flatMap { gmtPlain ->
                    userDetailsDAO.getUserSegments(gmtPlain)
                }.toV1Single()
    }

    /**
     * Returns an RxJava 2 Single. The install UUID comes from GetUniqueInstallIdentifier, and
     * GenerateAsAuthTokenFunc builds the token from it and the given credentials.
     */
    fun generateASAuthToken(credentials: UserCredentials): io.reactivex.Single<String> {
        return getUUID(mAuthenticateDAO)
            .flatMap(GenerateAsAuthTokenFunc(this, credentials))
    }

    /**
     * TAG prefixes the message that parseAuthTicket logs before raising RxErrorOnAddPassword.
     */
    object Tags {
        val TAG: String = SessionServiceImpl::class.java.simpleName
    }
}
