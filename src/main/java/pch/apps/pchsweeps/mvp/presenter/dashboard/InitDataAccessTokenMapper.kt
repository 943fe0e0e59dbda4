package pch.apps.pchsweeps.mvp.presenter.dashboard

import android.text.TextUtils
import com.robinhood.ticker.TickerUtils
import io.reactivex.functions.Function
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.exception.RxInvalidAccessToken

class InitDataAccessTokenMapper(
    val source: InitDataSource
) : Function<String, Any> {

    override fun apply(t: String): Any {
        // An empty or null token fails the chain with RxInvalidAccessToken before any user type is
        // read.
        if (TextUtils.isEmpty(t)) throw RxInvalidAccessToken()
        // When refresh is set the current user type is read; otherwise the cached one is used.
        return when (source.refresh) {
            true -> TickerUtils.a((source.presenter.sessionService as SessionServiceImpl).userType)
            else -> TickerUtils.a((source.presenter.sessionService as SessionServiceImpl).getUserTypeCached())
        }
    }
}
