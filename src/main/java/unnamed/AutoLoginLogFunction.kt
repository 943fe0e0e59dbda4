/*
 * Maps a Boolean emission to a Completable that logs an auto-login result through the splash
 * presenter's log service: type 0 logs success, type 1 logs a failure, and any other type throws
 * NullPointerException.
 */
package unnamed

import hu.akarnokd.rxjava.interop.RxJavaInterop

import io.reactivex.Completable
import io.reactivex.functions.Function

import pch.apps.pchsweeps.mvp.domain.services.log.LogServiceImpl
import pch.apps.pchsweeps.mvp.presenter.splash.SplashPresenterImpl

class AutoLoginLogFunction<T, R>(val type: Int, val presenter: SplashPresenterImpl) :
    Function<Boolean, Completable> {
    /**
     * The incoming Boolean is ignored, and onErrorComplete swallows every logging error so the
     * surrounding chain still continues.
     */
    override fun apply(value: Boolean): Completable = when (type) {
        0 -> RxJavaInterop.toV2Completable((presenter.logService as LogServiceImpl).logAutoLoginSuccess(null))
            .onErrorComplete { true }
        1 -> RxJavaInterop.toV2Completable((presenter.logService as LogServiceImpl).logAutoLoginFail("Error", "Unrecognized user"))
            .onErrorComplete { true }
        else -> throw NullPointerException()
    }
}
