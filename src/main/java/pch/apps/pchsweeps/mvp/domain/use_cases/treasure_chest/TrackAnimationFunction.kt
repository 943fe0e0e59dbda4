package pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest

import io.reactivex.functions.Function

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission

class TrackAnimationFunction (
        val owner: TrackInitAnimationUseCaseImpl
) : Function<UserTypePermission, Any> {

    /**
     * Passes false as checkPermission, then logs sparkles loading for the resulting business
     * location type.
     */
    override fun apply(p: UserTypePermission) = owner.splashLogService.logLoadingSparkles(owner.getBusinessLocationType(p, false))

}
