package pch.apps.pchsweeps.mvp.presenter.splash

import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl

/**
 * Takes the login source the session steps resolved, reads the cached user type and starts the
 * init services with both.
 */
class InitializeAppInitObs(val presenter: SplashPresenterImpl, val flag: Boolean) : Function<String, ObservableSource<Boolean>> {

    override fun apply(loginSource: String): ObservableSource<Boolean> =
        RxJavaInterop.toV2Single((presenter.sessionService as SessionServiceImpl).getUserTypeCached())
            .flatMapObservable(InitializeAppAccessTokenFunction(this, loginSource))
}
