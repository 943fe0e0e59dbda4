/*
 * Records a signed-in visit on the parent's presenter from the AppsFlyerResult's original source,
 * campaign and install time, leaving the promo and error fields null. It returns the fixed
 * "signedInSSO" string.
 */
package pch.apps.pchsweeps.mvp.presenter.splash

import java.util.concurrent.Callable
import pch.apps.pchsweeps.mvp.domain.services.analytics.model.AppsFlyerResult

internal class SetSignedInVisitCallable(
    private val parent: CheckForUserSessionStep1,
    private val result: AppsFlyerResult
) : Callable<String> {
    override fun call(): String {
        parent.presenter.visitEventInfo = SplashPresenterImpl.VisitEventInfo(
            result.originalSource,
            result.originalSourceCampaign,
            null,
            false,
            null,
            null,
            null,
            null,
            true,
            result.installTime
        )
        return "signedInSSO"
    }

}
