/*
 * Logs that the loading animation started. The cached user type, an RxJava 1 Single, is converted
 * to RxJava 2 and handed to TrackAnimationFunction, which calls back into this object for the
 * business location type. Permission and location queries delegate to AppCallBridge, passing this.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest

import app.sdk.bridge.AppCallBridge
import app.sdk.bridge.SdkCallBridge
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.Completable

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.log.CBLUtil
import pch.apps.pchsweeps.mvp.domain.services.log.splash.SplashLogService

class TrackInitAnimationUseCaseImpl  (
        val sessionService: SessionService,
        val splashLogService: SplashLogService
) : TrackInitAnimationUseCase, CBLUtil {

    /**
     * Requires a SessionServiceImpl; if the cached user type errors, nothing is logged and the
     * Completable fails.
     */
    override fun track(): Completable =
        RxJavaInterop.toV2Single((sessionService as SessionServiceImpl).getUserTypeCached())
            .flatMapCompletable(TrackAnimationFunction(this))

    override fun hasPermission(permission: UserTypePermission) = AppCallBridge.getUserTypeIsFull(this, permission)
    override fun getBusinessLocationType(permission: UserTypePermission, checkPermission: Boolean) = AppCallBridge.centralBusinessLocationType(this, permission, checkPermission)

}
