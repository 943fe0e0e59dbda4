/*
 * Logs a VIP navigation bar tap for a user type permission and exposes the v2 log call as an
 * RxJava 1 Completable.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar

import hu.akarnokd.rxjava.interop.RxJavaInterop
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.log.navigation.NavigationLogService
import pch.apps.pchsweeps.mvp.domain.services.log.navigation.NavigationLogServiceImpl
import rx.Completable
import rx.functions.Func1

class VipIconClickNavigationFunction(private val impl: VipIconClickUseCaseImpl) : Func1<UserTypePermission, Completable> {
    /**
     * The business location type comes from the permission with strict set to false, and the cast
     * needs the navigation log service to be NavigationLogServiceImpl.
     */
    override fun call(permission: UserTypePermission): Completable =
        RxJavaInterop.toV1Completable(
            (impl.navigationLogService as NavigationLogServiceImpl).logBarTap(
                option = NavigationLogService.NavigationBarOption.VIP,
                cbl = impl.getBusinessLocationType(permission, false)
            )
        )
}
