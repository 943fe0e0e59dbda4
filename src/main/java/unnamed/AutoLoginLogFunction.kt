package unnamed

import com.robinhood.ticker.TickerUtils

import io.reactivex.Completable
import io.reactivex.functions.Function

import pch.apps.pchsweeps.mvp.domain.services.log.LogServiceImpl
import pch.apps.pchsweeps.mvp.presenter.splash.SplashPresenterImpl

class AutoLoginLogFunction<T, R>(val type: Int, val presenter: SplashPresenterImpl) :
    Function<Boolean, Completable> {
    /**
     * The Boolean input is ignored: type 0 logs auto-login success, type 1 logs failure as an
     * unrecognized user.
     */
    override fun apply(value: Boolean): Completable = when (type) {
        0 -> TickerUtils.a((presenter.logService as LogServiceImpl).logAutoLoginSuccess(null))
            .a { true }
        1 -> TickerUtils.a((presenter.logService as LogServiceImpl).logAutoLoginFail("Error", "Unrecognized user"))
            .a { true }
        else -> throw NullPointerException()
    }
}
