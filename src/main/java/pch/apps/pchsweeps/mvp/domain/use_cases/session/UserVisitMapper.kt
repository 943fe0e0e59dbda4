package pch.apps.pchsweeps.mvp.domain.use_cases.session

import com.robinhood.ticker.TickerUtils

import io.reactivex.Completable
import io.reactivex.functions.Function

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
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
 * This maps resolved credentials to the visit Completable. The loggedIn flag set at construction,
 * not the credentials' content, picks the logged-in or guest path.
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

    override fun apply(userCredentials: UserCredentials) = if (loggedIn) {

        // Zip emits once, after all seven sources have emitted, and any source error fails the
        // whole visit. Arguments reach the Func7 in source order, so reordering a source means
        // reordering the lambda parameters too.
        TickerUtils.a(Single.zip(
                useCase.sessionService.userData(),
                useCase.tokenBankService.getTokenBalance(userCredentials).f(),
                useCase.vipService.vipBadgeStatus.f(),
                TickerUtils.b(useCase.sessionService.getFirstVisitFlag(userCredentials.gmt)),
                useCase.rewardsService.fetchUserDetailsImpl(userCredentials).f(),
                useCase.getSdkVersions(loggedIn),
                TickerUtils.b(io.reactivex.Single.zip(
                        useCase.cloudVariablesDao.getCloudVariable(
                                userCredentials,
                                "pchApp.firstTimeUser.UMiniRegPlus_Date")
                                .d(EmptyErrorMapper.ZERO),
                        useCase.cloudVariablesDao.getCloudVariable(
                                userCredentials,
                                "pchApp.firstTimeUser.UFullReg_Date")
                                .d(EmptyErrorMapper.ONE),
                        RegDatesCombiner
                )),
                Func7 { userSessionData,
                        tokenBalance,
                        vipBadgeStatus,
                        isFirstVisit,
                        userDetails,
                        sdkProperties,
                        regDates ->

                    // start and end of the visit share one timestamp
                    val visitDate = TimeUtils.formatDate(useCase.myTrueTime.now(), "yyyy-MM-dd'T'HH:mm:ssZ")

                    // A logged-in visit uses multiplier 1.0 and resolved media sources, while a
                    // guest visit uses 0.0, null sources and null dates.
                    TrackUserVisitUseCaseImpl.ResultWrapper(
                            visitEventProperties = VisitEventProperties(
                                    mediaSourcePrimary = useCase.resolve(mediaSourcePrimary, userSessionData),
                                    mediaSourceSecondary = useCase.resolveSecondary(mediaSourceSecondary, userSessionData),
                                    promoProperties = PromoProperties(promoCampaign, promoMedium, promoId, promoSource),
                                    isNew = isFirstVisit,
                                    visitStartDate = visitDate,
                                    visitEndDate = visitDate,
                                    visitMultiplier = 1.0
                                                                       ),
                            pchUserSessionProperties = PCHUserSessionProperties(
                                    oat = userSessionData.oat,
                                    gmt = userSessionData.gmt,
                                    levelId = userDetails.userLevel.getlevelId(),
                                    regLevel = userSessionData.regLevel,
                                    balance = tokenBalance.balance,
                                    subscriptions = userSessionData.subscriptions,
                                    vipType = vipBadgeStatus.description,
                                    doNotSell = userSessionData.doNotSell,
                                    miniRegDate = regDates.miniRegPlusDate,
                                    fullRegDate = regDates.fullRegDate,
                                    segments = userSessionData.segments
                                                                               ),
                            sdkProperties = sdkProperties
                                               )
                }))
            .flatMapCompletable(VisitTrackingMapper(0, this))
    } else {
        // A guest has no user gmt, so the first-visit flag is looked up with the fixed "GUEST"
        // value. Only the promo values passed to execute carry over to the guest event.
        TickerUtils.a(Single.zip(
                TickerUtils.b(useCase.sessionService.getFirstVisitFlag("GUEST")),
                useCase.getSdkVersions(loggedIn),
                Func2 { firstVisit, sdkProperties ->
                    TrackUserVisitUseCaseImpl.ResultWrapper(visitEventProperties = VisitEventProperties(
                            mediaSourcePrimary = null,
                            mediaSourceSecondary = null,
                            promoProperties = PromoProperties(promoCampaign, promoMedium, promoId, promoSource),
                            isNew = firstVisit,
                            visitStartDate = null,
                            visitEndDate = null,
                            visitMultiplier = 0.0
                                                                        ),
                            pchUserSessionProperties = null,
                            sdkProperties = sdkProperties
                                                           )
                }))
                .flatMapCompletable(VisitTrackingMapper(1, this))
    }
}
