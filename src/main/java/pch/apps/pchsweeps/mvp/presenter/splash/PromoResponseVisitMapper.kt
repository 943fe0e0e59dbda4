/*
 * Maps a promo-check response to the fixed "signedInSSO" string. On the parent's presenter it
 * records a visit built from the AppsFlyerResult's original source, campaign, SSO promo and
 * install time, plus the response's content path, media source and campaign code.
 */
package pch.apps.pchsweeps.mvp.presenter.splash

import io.reactivex.functions.Function
import pch.apps.pchsweeps.mvp.domain.services.analytics.model.AppsFlyerResult
import pch.apps.pchsweeps.mvp.model.promo.CheckPromoResponse

internal class PromoResponseVisitMapper(
    private val parent: CheckForUserSessionStep1,
    private val result: AppsFlyerResult
) : Function<CheckPromoResponse, String> {
    override fun apply(checkPromoResponse: CheckPromoResponse): String {
        // Only the first activity counts, so with none the content path is empty. Missing
        // promoData leaves media source and campaign code null.
        val activity =
            checkPromoResponse.activities.firstOrNull()
        val contentPath =
            activity?.contentPath ?: ""
        val mediaSource =
            if (checkPromoResponse.promoData != null) checkPromoResponse.promoData!!.mediaSource else null
        val campaignCode =
            if (checkPromoResponse.promoData != null) checkPromoResponse.promoData!!.campaignCode else null
        parent.presenter.visitEventInfo = SplashPresenterImpl.VisitEventInfo(
            result.originalSource,
            result.originalSourceCampaign,
            result.ssoPromo,
            true,
            contentPath,
            mediaSource,
            campaignCode,
            null,
            true,
            result.installTime
        )
        return "signedInSSO"
    }

}
