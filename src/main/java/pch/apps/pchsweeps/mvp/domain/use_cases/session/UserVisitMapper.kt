/*
 * Turns a user's credentials into the Completable that records one app visit.
 * TrackUserVisitUseCaseImpl.execute builds this mapper and applies it with flatMapCompletable, so
 * it runs once for each credentials value emitted, and it reaches the use case's services through
 * the useCase field. A logged-in visit zips seven sources into a ResultWrapper holding media
 * source, promo, session and registration-date fields. A guest visit zips only the first-visit
 * flag and library versions, and leaves the session properties null. Both branches mix RxJava 1
 * and RxJava 2 singles and convert between them, then pass the wrapper to VisitTrackingMapper with
 * 0 for the logged-in branch and 1 for the guest branch.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.session

import app.sdk.bridge.AppCallBridge.getLibraryVersionsSingle

import com.robinhood.ticker.TickerUtils
import com.robinhood.ticker.TickerUtils.toV1Single

import io.reactivex.Completable
import io.reactivex.functions.Function

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.domain.services.rewards.RewardsServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.rewards.UserDetailsImpl
import pch.apps.pchsweeps.mvp.domain.services.log.model.PromoProperties
import pch.apps.pchsweeps.mvp.domain.services.log.session.model.PCHUserSessionProperties
import pch.apps.pchsweeps.mvp.domain.services.log.session.model.VisitEventProperties
import pch.apps.pchsweeps.utils.TimeUtils

import rx.Single
import rx.functions.Func2
import rx.functions.Func7

import unnamed.EmptyErrorMapper
import unnamed.VisitTrackingMapper

/**
 * Holds the arguments of one execute call. The media sources may be null or empty, and then
 * resolve and resolveSecondary fall back to the session's stored values. The four promo values go
 * into PromoProperties unchanged in both branches.
 */
class UserVisitMapper(val useCase: TrackUserVisitUseCaseImpl,
                      val loggedIn: Boolean,
                      val mediaSourcePrimary: String?,
                      val mediaSourceSecondary: String?,
                      val promoId: String?,
                      val promoSource: String?,
                      val promoCampaign: String?,
                      val promoMedium: String?
) : Function<UserCredentials, Completable> {

    /**
     * The branch is chosen by the loggedIn flag given at construction, not by anything read from
     * the credentials.
     */
    override fun apply(userCredentials: UserCredentials) = if (loggedIn) {

        // Single.zip waits for all seven sources and emits once. An error from any of them fails
        // the whole visit, except the two cloud variable reads, which resume through
        // EmptyErrorMapper instead of failing. The inner RxJava 2 zip joins those two reads into
        // RegDates before converting to RxJava 1.
        TickerUtils.toV2SingleFromV1(Single.zip(
                useCase.sessionService.getUserData(),
                useCase.tokenBankService.getTokenBalance(userCredentials).toSingle(),
                useCase.vipService.vipBadgeStatus.toSingle(),
                useCase.sessionService.getFirstVisitOfTheDayFlag(userCredentials.gmt).toV1Single(),
                (useCase.rewardsService as RewardsServiceImpl).fetchUserDetailsImpl(userCredentials).toSingle(),
                useCase.getLibraryVersionsSingle(loggedIn),
                io.reactivex.Single.zip(
                        useCase.cloudVariablesDao.getVariable<String>(
                                userCredentials,
                                "pchApp.firstTimeUser.UMiniRegPlus_Date")
                                .onErrorResumeNext(EmptyErrorMapper.ZERO),
                        useCase.cloudVariablesDao.getVariable<String>(
                                userCredentials,
                                "pchApp.firstTimeUser.UFullReg_Date")
                                .onErrorResumeNext(EmptyErrorMapper.ONE),
                        RegDatesCombiner
                ).toV1Single(),
                Func7 { userSessionData,
                        tokenBalance,
                        vipBadgeStatus,
                        isFirstVisit,
                        userDetails,
                        sdkProperties,
                        regDates ->

                    // start and end of the visit share one timestamp
                    val visitDate = TimeUtils.formatDate(useCase.myTrueTime.now(), "yyyy-MM-dd'T'HH:mm:ssZ")

                    // Both visit dates get the same string, formatted from one myTrueTime reading,
                    // and the lifetime increment is 1.0. For example, if mediaSourcePrimary is "",
                    // the session's originalMediaSource is used; if it is "x", it stays "x".
                    TrackUserVisitUseCaseImpl.ResultWrapper(
                            visitEventProperties = VisitEventProperties(
                                    appsFlyerMediaSource = useCase.resolve(mediaSourcePrimary, userSessionData),
                                    appsFlyerCampaign = useCase.resolveSecondary(mediaSourceSecondary, userSessionData),
                                    promoProperties = PromoProperties(promoCampaign, promoMedium, promoId, promoSource),
                                    isFirstOpen = isFirstVisit,
                                    firstVisit = visitDate,
                                    lastVisit = visitDate,
                                    lifeTimeVisitsIncrement = 1.0
                                                                       ),
                            pchUserSessionProperties = PCHUserSessionProperties(
                                    oat = userSessionData.oat,
                                    gmt = userSessionData.gmt,
                                    pchLevel = (userDetails as UserDetailsImpl).level.levelName,
                                    regLevel = userSessionData.regLevel,
                                    currentTokens = tokenBalance.balance,
                                    subscriptions = userSessionData.subscriptions,
                                    vipLevel = vipBadgeStatus.description,
                                    doNotSell = userSessionData.isDoNotSell,
                                    miniRegPlusDate = regDates.miniRegPlusDate,
                                    fullRegDate = regDates.fullRegDate,
                                    segments = userSessionData.segments
                                                                               ),
                            sdkProperties = sdkProperties
                                               )
                }))
            .flatMapCompletable(VisitTrackingMapper<Any, Any>(0, this))
    } else {
        // Guests use no credential-based reads. The first-visit flag is looked up with "GUEST" in
        // place of a GMT value, the visit dates and media sources are null, and the lifetime
        // increment is 0.0 rather than 1.0.
        TickerUtils.toV2SingleFromV1(Single.zip(
                useCase.sessionService.getFirstVisitOfTheDayFlag("GUEST").toV1Single(),
                useCase.getLibraryVersionsSingle(loggedIn),
                Func2 { firstVisit, sdkProperties ->
                    TrackUserVisitUseCaseImpl.ResultWrapper(visitEventProperties = VisitEventProperties(
                            appsFlyerMediaSource = null,
                            appsFlyerCampaign = null,
                            promoProperties = PromoProperties(promoCampaign, promoMedium, promoId, promoSource),
                            isFirstOpen = firstVisit,
                            firstVisit = null,
                            lastVisit = null,
                            lifeTimeVisitsIncrement = 0.0
                                                                        ),
                            pchUserSessionProperties = null,
                            sdkProperties = sdkProperties
                                                           )
                }))
                .flatMapCompletable(VisitTrackingMapper<Any, Any>(1, this))
    }
}
