/*
 * Maps a user-type permission to the result of logging an install event. It uses the use case both
 * to derive a business location type and to reach the session log service.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.session

import io.reactivex.functions.Function

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.log.session.SessionLogServiceImpl

class TrackEventFunction(
    private val implementationTypePermission: TrackInstallEventUseCaseImpl,
    private val eventName: String?,
    private val eventCategory: String?,
    private val eventLabel: String
) : Function<UserTypePermission, Any> {
    /**
     * Derives the location type with false as the second argument, then passes the three
     * constructor strings and that type to logInstall. The result is returned as Any, and track
     * casts it to Completable.
     */
    override fun apply(permission: UserTypePermission): Any {
        val centralBusinessLocationType =
            implementationTypePermission.getBusinessLocationType(permission, false)

        // The service must be a SessionLogServiceImpl at runtime, otherwise this cast throws
        // ClassCastException.
        return (implementationTypePermission.sessionLogService as SessionLogServiceImpl)
            .logInstall(
                eventName,
                eventCategory,
                eventLabel,
                centralBusinessLocationType
            )
    }
}
