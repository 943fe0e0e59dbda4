/*
 * Builds the password-reset request: with a non-empty token it loads app data, joins the base URL
 * with the configured reset path and asks the session service to send the reset email, as one
 * Completable.
 */
package pch.apps.pchsweeps.mvp.presenter

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.exception.RxInvalidAccessToken
import rx.Completable

object ForgotPasswordPresenterHelper {

    fun requestRecoverPassword(token: String?,
                               sessionService: SessionService,
                               appDataService: AppDataService,
                               email: String) : Completable {
        // A missing access token fails right away instead of through the stream
        if (token.isNullOrEmpty()) {
            throw RxInvalidAccessToken()
        }
        return appDataService.loadAppLoadManager(false, false)
                .flatMapCompletable {
                    // Both values are force-unwrapped, so a missing one fails the stream with an
                    // error rather than escaping the call.
                    val resetUrl = it.baseUrl!! + it.v26Config!!._general._resetPasswordUrl
                    sessionService.forgotPassword(email, resetUrl)
                }
                .toCompletable()
    }
}
