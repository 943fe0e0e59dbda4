/*
 * Maps a user type to the splash log Completable that TrackChestAnimationStartUseCaseImpl runs
 * through flatMapCompletable. The business location type is always resolved with slotMachine set
 * to false. The use case's splashLogService must be a SplashLogServiceImpl for either event to be
 * logged.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest

import io.reactivex.Completable
import io.reactivex.functions.Function
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.log.splash.SplashLogServiceImpl

/**
 * The immediate flag picks the event: true logs the treasure start, false logs the brand logo.
 */
class TrackStartMapper(private val useCase: TrackChestAnimationStartUseCaseImpl, private val immediate: Boolean) : Function<UserTypePermission, Completable> {
    override fun apply(permission: UserTypePermission): Completable {
        val type = useCase.getBusinessLocationType(permission, false)
        return if (immediate) {
            (useCase.splashLogService as SplashLogServiceImpl).logTreasureStart(type)
        } else {
            (useCase.splashLogService as SplashLogServiceImpl).logBrandLogo(type)
        }
    }
}
