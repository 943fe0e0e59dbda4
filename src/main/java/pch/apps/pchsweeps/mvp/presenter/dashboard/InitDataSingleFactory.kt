/*
 * Writes the login logs for a permission using the gmt string, then runs the hub load event and
 * emits the permission unchanged.
 */
package pch.apps.pchsweeps.mvp.presenter.dashboard

import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.log.LogServiceImpl

class InitDataSingleFactory(
    val source: InitDataPermissionSource,
    val permission: UserTypePermission
) : Function<String, SingleSource<UserTypePermission>> {

    override fun apply(t: String): SingleSource<UserTypePermission> {
        val presenter: DashboardPresenterImpl = source.source.presenter
        val event = presenter.getHubLoadEventCompletable()
        // This cast throws ClassCastException if logService holds some other implementation.
        val log: LogServiceImpl = presenter.logService as LogServiceImpl
        return when (permission) {
            // andThen runs each step only after the previous one completes, and any failure ends
            // the chain with an error. FULL_REG_GOLD adds the first-time full registration log
            // before the daily log.
            UserTypePermission.FULL_REG_GOLD -> RxJavaInterop.toV2Completable(log.logFirstTimeFullReg(t))
                .andThen(RxJavaInterop.toV2Completable(log.logUserFirstTimeToday(permission, t)))
                .andThen(event)
                .toSingleDefault(permission)
            else -> RxJavaInterop.toV2Completable(log.logUserFirstTimeToday(permission, t))
                .andThen(event)
                .toSingleDefault(permission)
        }
    }
}
