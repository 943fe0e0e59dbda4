/*
 * Logs analytics events for sign-in, sign-up and the three account-upgrade flows, on both success
 * and failure. On success, track first obtains credentials, then zips five lookups (user data,
 * token balance, VIP badge status, user details and SDK properties) into a ResultWrapper, and
 * hands its parts to the SessionLogService method that matches the track type. On failure, nothing
 * is fetched except, for upgrades, the cached user type; a failure event is logged with the
 * error's message or a generic fallback text. Every log call receives a cbl value built from this
 * object and a UserTypePermission.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.session

import app.sdk.bridge.AppCallBridge
import app.sdk.bridge.AppCallBridge.getLibraryVersionsSingle
import com.robinhood.ticker.TickerUtils.toV2Single

import io.reactivex.Completable

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService.CredentialsType
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.authenticate.model.PersonalUserSessionProperties
import pch.apps.pchsweeps.mvp.domain.services.authenticate.model.UserSessionData
import pch.apps.pchsweeps.mvp.domain.services.log.CBLUtil
import pch.apps.pchsweeps.mvp.domain.services.log.session.SessionLogService
import pch.apps.pchsweeps.mvp.domain.services.log.session.SessionLogService.RegTypeUpgrade
import pch.apps.pchsweeps.mvp.domain.services.log.session.SessionLogService.SignInMethod
import pch.apps.pchsweeps.mvp.domain.services.log.session.model.PCHUserSessionProperties
import pch.apps.pchsweeps.mvp.domain.services.log.session.model.SdkProperties
import pch.apps.pchsweeps.mvp.domain.services.log.session.model.VisitEventProperties
import pch.apps.pchsweeps.mvp.domain.services.rewards.RewardsService
import pch.apps.pchsweeps.mvp.domain.services.rewards.RewardsServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.rewards.UserDetails
import pch.apps.pchsweeps.mvp.domain.services.rewards.UserDetailsImpl
import pch.apps.pchsweeps.mvp.domain.services.token_bank.TokenBankService
import pch.apps.pchsweeps.mvp.domain.services.vip.VipService
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackUserSessionEventUseCase.TrackType
import pch.apps.pchsweeps.mvp.model.token_balance.TokenBalance
import pch.apps.pchsweeps.mvp.model.vip.VipBadgeStatus
import pch.apps.pchsweeps.utils.MyTrueTime
import pch.apps.pchsweeps.utils.TimeUtils

import rx.Single

/**
 * Implements GetLibraryVersionsUtil and CBLUtil as well as the use case, because every branch
 * passes this to AppCallBridge.centralBusinessLocationWithDefaults and the upgrade branches call
 * getLibraryVersionsString.
 */
class TrackUserSessionEventUseCaseImpl(
    private val sessionService: SessionService,
    private val tokenBankService: TokenBankService,
    private val vipService: VipService,
    private val sessionLogService: SessionLogService,
    private val myTrueTime: MyTrueTime,
    private val rewardsService: RewardsService
) : TrackUserSessionEventUseCase, GetLibraryVersionsUtil, CBLUtil {

    /**
     * The returned Completable mixes two Rx types: rx.Single sources are bridged with toV2Single
     * so that the chain ends in an io.reactivex Completable. If any source errors, the whole
     * Completable errors and no success event is logged.
     */
    override fun track(
        trackType: TrackType,
        signInMethod: SignInMethod?,
        error: Throwable?
    ): Completable {
        // The branch depends only on whether error is null. Any non-null throwable selects the
        // failure events, even if the caller's trackType names a success flow.
        if (error == null) {
            // Credentials are fetched before the zip because the token balance and user-details
            // lookups both take them as input.
            return sessionService.getCredentials(type = CredentialsType.EMH)
                .toV2Single()
                .flatMapCompletable { credentials ->
                    Single.zip(
                        sessionService.getUserData(),
                        tokenBankService.getTokenBalance(credentials).toSingle(),
                        vipService.getVipBadgeStatus().toSingle(),
                        (rewardsService as RewardsServiceImpl).fetchUserDetailsImpl(credentials).toSingle(),
                        getLibraryVersionsSingle(true)
                    ) { userSessionData: UserSessionData,
                        tokenBalance: TokenBalance,
                        badgeStatus: VipBadgeStatus,
                        userDetails: UserDetails,
                        sdkProperties: SdkProperties
                        ->

                        val visitDate = TimeUtils.formatDate(
                            myTrueTime.now(),
                            "yyyy-MM-dd'T'HH:mm:ssZ"
                        )
                        // lastVisit and firstVisit both get the same true-time timestamp.
                        // lifeTimeVisitsIncrement is 0.00 only for AUTO_LOGIN_APPSTART. For
                        // example, a SIGN_UP call with a null signInMethod gets 1.00. Of the two
                        // date fields set further down, at most one is filled: for UPGRADE_FR,
                        // miniRegPlusDate is null and fullRegDate is visitDate.
                        ResultWrapper(
                            visitEventProperties = VisitEventProperties(
                                appsFlyerMediaSource = userSessionData.originalMediaSource,
                                appsFlyerCampaign = userSessionData.originalCampaign,
                                promoProperties = null, // Don't set these even if we did sign up
                                isFirstOpen = null,
                                lastVisit = visitDate,
                                firstVisit = visitDate,
                                lifeTimeVisitsIncrement = if (signInMethod == SignInMethod.AUTO_LOGIN_APPSTART) 0.00 else 1.00

                            ),
                            pchUserSessionProperties = PCHUserSessionProperties(
                                oat = userSessionData.oat,
                                gmt = userSessionData.gmt,
                                pchLevel = (userDetails as UserDetailsImpl).userLevel.getlevelId(),
                                regLevel = userSessionData.regLevel,
                                currentTokens = tokenBalance.balance,
                                subscriptions = userSessionData.subscriptions,
                                vipLevel = badgeStatus.description,
                                doNotSell = userSessionData.isDoNotSell,
                                miniRegPlusDate = filterForSignUp(trackType, visitDate),
                                fullRegDate = filterForUpgrade(trackType, visitDate),
                                segments = userSessionData.segments
                            ),
                            personalUserSessionProperties = userSessionData.personalUserData,
                            sdkProperties = sdkProperties
                        )
                    }.toV2Single().flatMapCompletable { data ->
                        when (trackType) {
                            // SIGN_IN requires a non-null signInMethod. With null, the !! throws
                            // inside flatMapCompletable, so the returned Completable errors
                            // instead of logging.
                            TrackType.SIGN_IN -> {
                                // The cbl permission comes from the regLevel label. If fromLabel
                                // returns null for a label it does not recognise, FULL_REG_GOLD is
                                // used. The same derivation is repeated in each success branch.
                                sessionLogService.logSignIn(
                                    method = signInMethod!!,
                                    visitEventProperties = data.visitEventProperties,
                                    pchUserSessionProperties = data.pchUserSessionProperties,
                                    personalUserSessionProperties = data.personalUserSessionProperties,
                                    sdkProperties = data.sdkProperties,
                                    cbl = AppCallBridge.centralBusinessLocationWithDefaults(this, 
                                        UserTypePermission.fromLabel(data.pchUserSessionProperties.regLevel)
                                            ?: UserTypePermission.FULL_REG_GOLD
                                    )

                                )
                            }
                            // Sign-up logging takes the same properties as sign-in but no sign-in
                            // method, because logRegisterAccount has no method parameter.
                            TrackType.SIGN_UP -> {
                                sessionLogService.logRegisterAccount(
                                    visitEventProperties = data.visitEventProperties,
                                    pchUserSessionProperties = data.pchUserSessionProperties,
                                    personalUserSessionProperties = data.personalUserSessionProperties,
                                    sdkProperties = data.sdkProperties,
                                    cbl = AppCallBridge.centralBusinessLocationWithDefaults(this, 
                                        UserTypePermission.fromLabel(data.pchUserSessionProperties.regLevel)
                                            ?: UserTypePermission.FULL_REG_GOLD
                                    )
                                )
                            }
                            // Upgrade events pass getLibraryVersionsString(true) as extra rather
                            // than the zipped sdkProperties. The three upgrade branches differ
                            // only in the label that getRegTypeCode returns for their track type.
                            TrackType.UPGRADE_FR -> {
                                sessionLogService.logUpgradeAccount(
                                    upgradeType = getRegTypeCode(trackType),
                                    visitEventProperties = data.visitEventProperties,
                                    pchUserSessionProperties = data.pchUserSessionProperties,
                                    personalUserSessionProperties = data.personalUserSessionProperties,
                                    extra = getLibraryVersionsString(true),
                                    cbl = AppCallBridge.centralBusinessLocationWithDefaults(this, 
                                        UserTypePermission.fromLabel(data.pchUserSessionProperties.regLevel)
                                            ?: UserTypePermission.FULL_REG_GOLD
                                    )
                                )
                            }
                            // Reported as an upgrade with the minireg-plus label, and the date
                            // goes in miniRegPlusDate because filterForSignUp accepts
                            // UPGRADE_MRPLUS.
                            TrackType.UPGRADE_MRPLUS -> {
                                sessionLogService.logUpgradeAccount(
                                    upgradeType = getRegTypeCode(trackType),
                                    visitEventProperties = data.visitEventProperties,
                                    pchUserSessionProperties = data.pchUserSessionProperties,
                                    personalUserSessionProperties = data.personalUserSessionProperties,
                                    extra = getLibraryVersionsString(true),
                                    cbl = AppCallBridge.centralBusinessLocationWithDefaults(this, 
                                        UserTypePermission.fromLabel(data.pchUserSessionProperties.regLevel)
                                            ?: UserTypePermission.FULL_REG_GOLD
                                    )
                                )
                            }
                            // The add-password upgrade shares fullRegDate with UPGRADE_FR through
                            // filterForUpgrade.
                            TrackType.UPGRADE_ADDPASSWORD -> {
                                sessionLogService.logUpgradeAccount(
                                    upgradeType = getRegTypeCode(trackType),
                                    visitEventProperties = data.visitEventProperties,
                                    pchUserSessionProperties = data.pchUserSessionProperties,
                                    personalUserSessionProperties = data.personalUserSessionProperties,
                                    extra = getLibraryVersionsString(true),
                                    cbl = AppCallBridge.centralBusinessLocationWithDefaults(this, 
                                        UserTypePermission.fromLabel(data.pchUserSessionProperties.regLevel)
                                            ?: UserTypePermission.FULL_REG_GOLD
                                    )
                                )
                            }

                        }
                    }
                }
        } else {
            // Failure logging needs no credentials or zipped data. Sign-in and sign-up failures
            // are tagged with GUEST, while upgrade failures look up the cached user type first.
            return when (trackType) {
                TrackType.SIGN_IN -> {
                    // A throwable with a null message falls back to this fixed text, so the logged
                    // error string is never null.
                    val errorMessage = error.message ?: "Generic Sign In Error"
                    // As on the success path, a null signInMethod makes the !! throw. Here it
                    // happens while building the Completable, so track itself throws rather than
                    // returning a failed Completable.
                    sessionLogService.logSignInFail(
                        error = errorMessage,
                        method = signInMethod!!,
                        cbl = AppCallBridge.centralBusinessLocationWithDefaults(this, UserTypePermission.GUEST)
                    )

                }
                TrackType.SIGN_UP -> {
                    // The fallback text mentions upgrades too because the upgrade branch below
                    // reuses it.
                    val errorMessage = error.message ?: "Generic Sign Up/Upgrade Error"
                    sessionLogService.logRegistrationFail(
                        error = errorMessage,
                        cbl = AppCallBridge.centralBusinessLocationWithDefaults(this, UserTypePermission.GUEST)
                    )
                }
                // All three upgrade types share one failure path and are logged with
                // logRegistrationFail, not as an upgrade event, so the failure record does not say
                // which upgrade was attempted.
                TrackType.UPGRADE_FR,
                TrackType.UPGRADE_MRPLUS,
                TrackType.UPGRADE_ADDPASSWORD -> {
                    // The permission comes from getUserTypeCached rather than GUEST. If that
                    // lookup errors, the returned Completable errors and no failure event is
                    // logged.
                    sessionService
                        .getUserTypeCached()
                        .toV2Single()
                        .flatMapCompletable { userTypePermission ->
                            val errorMessage = error.message ?: "Generic Sign Up/Upgrade Error"
                            sessionLogService.logRegistrationFail(
                                error = errorMessage,
                                cbl = AppCallBridge.centralBusinessLocationWithDefaults(this, userTypePermission)
                            )
                        }
                }
            }
        }
    }

    override fun getLibraryVersionsString(isRegistered: Boolean): String? {
        return null
    }

    /**
     * Maps each upgrade track type to its RegTypeUpgrade label. SIGN_IN and SIGN_UP map to an
     * empty string, but track calls this only from the three upgrade branches.
     */
    private fun getRegTypeCode(
        trackType: TrackType
    ): String {
        return when (trackType) {
            TrackType.UPGRADE_MRPLUS -> RegTypeUpgrade.MINIREG_PLUS.getLabel()
            TrackType.UPGRADE_FR -> RegTypeUpgrade.FULL_REG.getLabel()
            TrackType.UPGRADE_ADDPASSWORD -> RegTypeUpgrade.ADD_PASSWORD.getLabel()
            else -> ""
        }
    }

    /**
     * Only FR and add-password upgrades fill fullRegDate. The caller passes the formatted visit
     * timestamp, so it holds text such as 2000-01-01T12:00:00+0000. MRPLUS is reported through
     * miniRegPlusDate instead.
     */
    private fun filterForUpgrade(trackType: TrackType, method: String?): String? {
        return when (trackType) {
            TrackType.UPGRADE_FR, TrackType.UPGRADE_ADDPASSWORD -> method
            else -> null
        }
    }

    /**
     * SIGN_UP and UPGRADE_MRPLUS fill miniRegPlusDate. The two filters never both return non-null for
     * the same track type, so at most one of the two fields is set.
     */
    private fun filterForSignUp(trackType: TrackType, method: String?): String? {
        return when (trackType) {
            TrackType.SIGN_UP, TrackType.UPGRADE_MRPLUS -> method
            else -> null
        }
    }

    /**
     * Carries the four values built inside the zip function across the toV2Single bridge to the
     * dispatch step, so that each branch can pick the parts its log call needs.
     */
    private data class ResultWrapper(
        val visitEventProperties: VisitEventProperties,
        val pchUserSessionProperties: PCHUserSessionProperties,
        val personalUserSessionProperties: PersonalUserSessionProperties,
        val sdkProperties: SdkProperties
    )
}
