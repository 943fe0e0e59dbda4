/*
 * Turns a promo deep-link detection result into a Single of a sign-in string and records visit
 * info on the presenter along the way. When the result succeeded and carries a holder, it checks
 * the promo through the promo service and reads content path, media source and campaign code from
 * the response. It then either emits "signInWithPromo" directly when auto-login is required, or
 * authenticates the user and passes that response on. Otherwise it authenticates directly and
 * records the result's throwable. The services are cast to their concrete classes, and their
 * RxJava 1 singles are bridged to RxJava 2 with RxJavaInterop.
 */
package pch.apps.pchsweeps.mvp.presenter.splash

import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.Single
import io.reactivex.functions.Function
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.promo.PromoServiceImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.deeplink.OnPromoLinkDetectedUseCase
import pch.apps.pchsweeps.mvp.model.promo.CheckPromoResponse
import timber.log.Timber

internal class PromoLinkStep(private val parent: CheckForUserSessionSession) :
    Function<OnPromoLinkDetectedUseCase.PromoDeepLinkResult, Single<String>> {
    override fun apply(result: OnPromoLinkDetectedUseCase.PromoDeepLinkResult): Single<String> {
        // The key is read from the parent's promoLink, not from the result, and is recorded as the
        // third visit-info argument in every branch. A missing link or parameter gives an empty
        // string.
        val promoKey: String = parent.parentStep.promoLink
            ?.getQueryParameter("promo-key") ?: ""
        val holder = result.holder
        // Both success and a non-null holder are needed for the promo path; failing either falls
        // back to plain authentication.
        return if (result.isSuccessful && holder != null) {
            RxJavaInterop.toV2Single(
                (parent.parentStep.presenter.promoSystemService as PromoServiceImpl)
                    .checkPromo(result.gmt, holder.promoKey, null)
            )
                .flatMap { response: CheckPromoResponse ->
                    val activity =
                        response.activities.firstOrNull()
                    // Only the first activity is used, so an empty activity list or a null path
                    // gives an empty content path.
                    val contentPath =
                        activity?.contentPath ?: ""
                    // Media source and campaign code stay null when the response has no promoData.
                    val mediaSource =
                        if (response.promoData !=
                            null
                        ) response.promoData!!.mediaSource else null
                    val campaignCode =
                        if (response.promoData !=
                            null
                        ) response.promoData!!.campaignCode else null
                    Timber.d(
                        "Init process phase 1: User Signed In With PromoLink, Promo feature path: " +
                            contentPath
                    )
                    // With auto-login required, no authentication call is made here: the visit is
                    // marked signed in with the ninth argument true, and the fixed marker string
                    // is emitted.
                    if (result.isAutoLoginRequired) {
                        parent.parentStep.presenter.visitEventInfo =
                            SplashPresenterImpl.VisitEventInfo(
                                null,
                                null,
                                promoKey,
                                false,
                                contentPath,
                                mediaSource,
                                campaignCode,
                                null,
                                true,
                                parent.appsFlyerResult.installTime
                            )
                        Single.just("signInWithPromo")
                    } else {
                        // The signed-in flag follows whether the response is non-empty, so an
                        // empty response records false and is still emitted.
                        RxJavaInterop.toV2Single(
                            (parent.parentStep.presenter.sessionService as SessionServiceImpl)
                                .authenticateUser(false)
                        )
                            .map { signInResponse: String ->
                                parent.parentStep.presenter.visitEventInfo =
                                    SplashPresenterImpl.VisitEventInfo(
                                        null,
                                        null,
                                        promoKey,
                                        false,
                                        contentPath,
                                        mediaSource,
                                        campaignCode,
                                        null,
                                        signInResponse.isNotEmpty(),
                                        parent.appsFlyerResult.installTime
                                    )
                                signInResponse
                            }
                    }
                }
        } else {
            // In the fallback the promo fields stay null and the result's throwable fills the
            // error slot, so a failed detection is still recorded before sign-in.
            RxJavaInterop.toV2Single(
                (parent.parentStep.presenter.sessionService as SessionServiceImpl)
                    .authenticateUser(false)
            )
                .map { signInResponse: String ->
                    parent.parentStep.presenter.visitEventInfo =
                        SplashPresenterImpl.VisitEventInfo(
                            null,
                            null,
                            promoKey,
                            false,
                            null,
                            null,
                            null,
                            result.throwable,
                            signInResponse.isNotEmpty(),
                            parent.appsFlyerResult.installTime
                        )
                    signInResponse
                }
        }
    }
}
