package pch.apps.pchsweeps.mvp.presenter.dashboard

import com.robinhood.ticker.TickerUtils
import io.reactivex.functions.Function
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.log.LogServiceImpl
import unnamed.DashboardInitCallable

class InitDataSingleFactory(
    val source: InitDataPermissionSource,
    val permission: UserTypePermission
) : Function<String, Any> {

    /**
     * t is the gmt string produced by InitDataGmtMapper.
     */
    override fun apply(t: String): Any {
        val presenter: DashboardPresenterImpl = source.source.presenter
        val event = presenter.eventServiceInstance
        val log: LogServiceImpl = presenter.logService as LogServiceImpl
        // FULL_REG_GOLD users also log a first-time full registration before the daily log. Every
        // other permission gets only the daily first-time log.
        return when (permission) {
            UserTypePermission.FULL_REG_GOLD -> TickerUtils.a(log.logFirstTimeFullReg(t))
                .a(TickerUtils.a(log.logUserFirstTimeToday(permission, t)))
                .a(event)
                .a(DashboardInitCallable(0, this))
            else -> TickerUtils.a(log.logUserFirstTimeToday(permission, t))
                .a(event)
                .a(DashboardInitCallable(1, this))
        }
    }
}
