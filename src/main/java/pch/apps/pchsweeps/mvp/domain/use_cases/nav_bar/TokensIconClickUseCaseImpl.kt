/*
 * Reads the cached user type and runs the RxJava 2 tokens logging and guest check on it. The
 * result is returned as an RxJava 1 Observable. TokensIconClickNavigationFunction reads the two
 * log services through the public properties and calls back into getBusinessLocationType. The
 * permission helpers delegate to AppCallBridge, passing this instance.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar

import app.sdk.bridge.AppCallBridge
import hu.akarnokd.rxjava.interop.RxJavaInterop
import rx.Observable
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.log.BaseLogService
import pch.apps.pchsweeps.mvp.domain.services.log.CBLUtil
import pch.apps.pchsweeps.mvp.domain.services.log.LogService
import pch.apps.pchsweeps.mvp.domain.services.log.navigation.NavigationLogService

class TokensIconClickUseCaseImpl(
    val sessionService: SessionService,
    val logService: LogService,
    val navigationLogService: NavigationLogService
) : TokensIconClickUseCase,
    CBLUtil {

    override fun getClickAction(): Observable<Boolean> =
        sessionService.getUserTypeCached()
            .flatMap { RxJavaInterop.toV1Single(TokensIconClickNavigationFunction(this).apply(it)) }
            .toObservable()

    override fun hasPermission(permission: UserTypePermission): Boolean = AppCallBridge.getUserTypeIsFull(this, permission)
    override fun getBusinessLocationType(permission: UserTypePermission, strict: Boolean): BaseLogService.CentralBusinessLocationType =
        AppCallBridge.centralBusinessLocationType(this, permission, strict)
}
