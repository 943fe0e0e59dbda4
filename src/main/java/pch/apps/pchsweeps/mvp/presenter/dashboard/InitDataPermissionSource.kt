package pch.apps.pchsweeps.mvp.presenter.dashboard

import com.robinhood.ticker.TickerUtils
import io.reactivex.functions.Function
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import rx.Single

class InitDataPermissionSource(
    val source: InitDataSource
) : Function<UserTypePermission, Any> {

    override fun apply(t: UserTypePermission): Any {
        // Plain credentials are reduced to gmt, which InitDataSingleFactory passes to its log
        // calls together with the permission t.
        val single: Single<String> = (source.presenter.sessionService as SessionServiceImpl).getCredentials(SessionService.CredentialsType.PLAIN).c(InitDataGmtMapper)
        return TickerUtils.a(single).a(InitDataSingleFactory(this, t))
    }
}
