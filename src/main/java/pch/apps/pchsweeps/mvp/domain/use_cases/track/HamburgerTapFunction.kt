/*
 * Turns the user's cached permissions into the Completable that logs one hamburger menu tap.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.track

import app.sdk.bridge.AppCallBridge
import pch.apps.pchsweeps.mvp.domain.services.log.navigation.NavigationLogServiceImpl
import io.reactivex.Completable
import io.reactivex.functions.Function

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission

class HamburgerTapFunction(val useCaseImpl: TrackHamburgerMenuTapUseCaseImpl, val tileName: String) : Function<UserTypePermission, Completable> {
    @Throws(Exception::class)
    override fun apply(userTypePermissions: UserTypePermission): Completable {
        // The cast needs navigationLogService to be a NavigationLogServiceImpl, or a
        // ClassCastException is thrown; the location passes the use case as its CBLUtil.
        return (useCaseImpl.navigationLogService as NavigationLogServiceImpl).logHamburgerTap(tileName, AppCallBridge.centralBusinessLocationWithDefaults(useCaseImpl, userTypePermissions))
    }
}
