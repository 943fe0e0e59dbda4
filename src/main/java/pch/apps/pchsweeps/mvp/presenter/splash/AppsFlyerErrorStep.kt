/*
 * Passes an authentication response through unchanged while recording visit info on the presenter,
 * using the parent's appsFlyerResult sign-in error and install time.
 */
package pch.apps.pchsweeps.mvp.presenter.splash

import io.reactivex.functions.Function

internal class AppsFlyerErrorStep(private val parent: CheckForUserSessionSession) :
    Function<String, String> {
    override fun apply(authResponse: String): String {
        // The ninth argument is true only for a non-empty response, and the fourth is fixed to
        // false.
        parent.parentStep.presenter.visitEventInfo = SplashPresenterImpl.VisitEventInfo(
            null,
            null,
            null,
            false,
            null,
            null,
            null,
            parent.appsFlyerResult.signInError,
            authResponse.isNotEmpty(),
            parent.appsFlyerResult.installTime
        )
        return authResponse
    }
}
