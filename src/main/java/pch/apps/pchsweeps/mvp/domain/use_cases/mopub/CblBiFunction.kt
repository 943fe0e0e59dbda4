/*
 * Combines a user type permission and an app load manager into the central business location type
 * for one content path, serving as the zipper that LogAdAttemptEventUseCaseImpl.track passes to
 * Single.zip.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.mopub

import app.sdk.bridge.AppCallBridge
import io.reactivex.functions.BiFunction

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.log.BaseLogService
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager

class CblBiFunction(
    val impl: LogAdAttemptEventUseCaseImpl,
    val currentContentPath: String
) : BiFunction<UserTypePermission, AppLoadManager, BaseLogService.CentralBusinessLocationType> {

    /**
     * impl goes to the bridge as its CBLUtil.
     */
    override fun apply(
        userTypePermission: UserTypePermission,
        appLoadManager: AppLoadManager
    ) = AppCallBridge.centralBusinessLocationForPath(impl, userTypePermission, appLoadManager, currentContentPath)
}
