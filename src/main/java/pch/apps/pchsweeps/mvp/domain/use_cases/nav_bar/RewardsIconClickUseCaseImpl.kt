/*
 * Logs a rewards-icon tap as one Completable. getClickAction reads the cached user type and passes
 * it to OnClickEventFunc, which chains a header-tap log and then a bar-tap log. The CBLUtil
 * overrides forward permission and location lookups to AppCallBridge.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.log.CBLUtil
import pch.apps.pchsweeps.mvp.domain.services.log.LogService
import pch.apps.pchsweeps.mvp.domain.services.log.LogServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.log.navigation.NavigationLogService
import pch.apps.pchsweeps.mvp.domain.services.log.navigation.NavigationLogServiceImpl
import app.sdk.bridge.AppCallBridge
import hu.akarnokd.rxjava.interop.RxJavaInterop
import pch.apps.pchsweeps.utils.cons.EVENTS.NAVIGATION.NavIcon
import rx.Completable
import rx.functions.Func1

class RewardsIconClickUseCaseImpl(

        private val sessionService: SessionService,
        private val logService: LogService,
        private val navigationLogService: NavigationLogService
)
    : RewardsIconClickUseCase, CBLUtil {

    /**
     * A new OnClickEventFunc is built for each emitted user type. The Completable finishes only
     * when both logs finish.
     */
    override fun getClickAction(): Completable =
            sessionService.getUserTypeCached().flatMapCompletable { OnClickEventFunc(this).call(it) }

    /**
     * Both overrides pass this use case and the permission to AppCallBridge;
     * getBusinessLocationType also forwards the strict flag.
     */
    override fun hasPermission(permission: UserTypePermission) = AppCallBridge.getUserTypeIsFull(this, permission)
    override fun getBusinessLocationType(permission: UserTypePermission, strict: Boolean) = AppCallBridge.centralBusinessLocationType(this, permission, strict)

    class OnClickEventFunc(private val useCase: RewardsIconClickUseCaseImpl)
        : Func1<UserTypePermission, Completable> {

        /**
         * logBarTap's result goes through RxJavaInterop.toV1Completable so it can be combined with the rx v1
         * Completable from logHubTopHeaderTap.
         */
        override fun call(userTypePermissions: UserTypePermission): Completable {
            // logBarTap is called while this Completable is being built, but its result is
            // subscribed only after the header log completes. If the header log errors, the
            // bar-tap Completable is never subscribed.
            return ((useCase.logService as LogServiceImpl).logHubTopHeaderTap(NavIcon.REWARDS))
                    .andThen(RxJavaInterop.toV1Completable((useCase.navigationLogService
                              as NavigationLogServiceImpl).logBarTap(NavigationLogService.NavigationBarOption.REWARDS,
                                                                               useCase.getBusinessLocationType(userTypePermissions, false))))
        }
    }
}
