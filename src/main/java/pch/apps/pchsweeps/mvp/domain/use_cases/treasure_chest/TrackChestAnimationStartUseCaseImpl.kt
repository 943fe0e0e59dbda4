/*
 * Logs the start of the chest animation for the current user. track reads the cached user type and
 * hands it to TrackStartMapper, which picks and returns the splash log Completable. Errors are
 * passed to ChestAnimationErrorLogger as the onErrorComplete predicate, which decides whether they
 * are swallowed. The permission and business location lookups delegate to AppCallBridge, passing
 * this instance.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest

import app.sdk.bridge.AppCallBridge
import app.sdk.bridge.SdkCallBridge
import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.Completable
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.log.BaseLogService
import pch.apps.pchsweeps.mvp.domain.services.log.CBLUtil
import pch.apps.pchsweeps.mvp.domain.services.log.splash.SplashLogService
import pch.apps.pchsweeps.mvp.presenter.splash.ChestAnimationErrorLogger

/**
 * Holds the splash log service that TrackStartMapper reads.
 */
class TrackChestAnimationStartUseCaseImpl(val splashLogService: SplashLogService, val sessionService: SessionService) : TrackChestAnimationStartUseCase,
        CBLUtil {

    /**
     * Requires the session service to be a SessionServiceImpl. The mapper receives this instance
     * so it can reach splashLogService and getBusinessLocationType.
     */
    override fun track(immediate: Boolean): Completable =
        RxJavaInterop.toV2Single((sessionService as SessionServiceImpl).getUserTypeCached())
            .flatMapCompletable(TrackStartMapper(this, immediate))
            .onErrorComplete(ChestAnimationErrorLogger)

    override fun hasPermission(permission: UserTypePermission): Boolean = AppCallBridge.getUserTypeIsFull(this, permission)

    /**
     * Called by TrackStartMapper to turn a user type into the location type attached to the log
     * event.
     */
    override fun getBusinessLocationType(permission: UserTypePermission, slotMachine: Boolean): BaseLogService.CentralBusinessLocationType =
        AppCallBridge.centralBusinessLocationType(this, permission, slotMachine)
}
