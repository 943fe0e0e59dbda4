package pch.apps.pchsweeps.mvp.presenter

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import rx.Completable
import rx.functions.Func1

/**
 * With the access token, asks for the reset-password email for the given address.
 */
internal class ForgottenPasswordObservable(
    private val sessionService: SessionService,
    private val appDataService: AppDataService,
    private val email: String
) : Func1<String, Completable> {
    override fun call(token: String): Completable =
        ForgotPasswordPresenterHelper.requestRecoverPassword(token, sessionService, appDataService, email)
}
