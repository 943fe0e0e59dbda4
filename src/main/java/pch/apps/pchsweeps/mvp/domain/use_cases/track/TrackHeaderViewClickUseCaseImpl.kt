/*
 * Logs a header link tap after reading the user's cached type, which feeds the business location.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.track

import app.sdk.bridge.AppCallBridge
import pch.apps.pchsweeps.mvp.domain.services.log.navigation.NavigationLogServiceImpl
import hu.akarnokd.rxjava.interop.RxJavaInterop

import io.reactivex.Completable
import io.reactivex.functions.Function

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.log.CBLUtil
import pch.apps.pchsweeps.mvp.domain.services.log.navigation.NavigationLogService

/**
 * Log the header link tap for the given [NavigationLogService.HeaderLinkOption]
 */
class TrackHeaderViewClickUseCaseImpl(
        val sessionService: SessionService,
        val navigationLogService: NavigationLogService
) : TrackHeaderViewClickUseCase, CBLUtil {

    /**
     * The RxJava 1 user type is turned into an RxJava 2 Single so flatMapCompletable can chain the
     * log; this use case is passed as the CBLUtil. The cast needs navigationLogService to be a
     * NavigationLogServiceImpl, or a ClassCastException is thrown.
     */
    override fun trackHeaderLinkClick(option: NavigationLogService.HeaderLinkOption): Completable =
            RxJavaInterop.toV2Single(sessionService.getUserTypeCached())
                    .flatMapCompletable(Function<UserTypePermission, Completable> { userTypePermissions ->
                        (navigationLogService as NavigationLogServiceImpl).logHeaderLinkTap(option, AppCallBridge.centralBusinessLocationWithDefaults(this, userTypePermissions))
                    })

}
