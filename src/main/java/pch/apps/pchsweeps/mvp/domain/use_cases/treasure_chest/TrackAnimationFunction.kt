/*
 * Turns a user permission into the Completable that logs the loading-sparkles event through its
 * owning use case.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest

import io.reactivex.Completable
import io.reactivex.functions.Function

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.log.splash.SplashLogServiceImpl

class TrackAnimationFunction (
        val owner: TrackInitAnimationUseCaseImpl
) : Function<UserTypePermission, Completable> {

    /**
     * Passes false as the permission-check flag; the owner's log service must be a
     * SplashLogServiceImpl.
     */
    override fun apply(p: UserTypePermission): Completable = (owner.splashLogService as SplashLogServiceImpl).logLoadingSparkles(owner.getBusinessLocationType(p, false))

}
