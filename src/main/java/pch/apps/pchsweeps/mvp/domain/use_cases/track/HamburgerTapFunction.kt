package pch.apps.pchsweeps.mvp.domain.use_cases.track

import io.reactivex.functions.Function

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission

/**
 * Turns the user's permissions into a business location type, then logs the tap for tileName.
 */
class HamburgerTapFunction(val useCaseImpl: TrackHamburgerMenuTapUseCaseImpl, val tileName: String) : Function<UserTypePermission, Any> {
    @Throws(Exception::class)
    override fun apply(userTypePermissions: UserTypePermission): Any {
        // Returns the result of logHamburgerTap, typed as Any.
        return useCaseImpl.navigationLogService.logHamburgerTap(tileName, useCaseImpl.getCentralBusinessLocationType(userTypePermissions))
    }
}
