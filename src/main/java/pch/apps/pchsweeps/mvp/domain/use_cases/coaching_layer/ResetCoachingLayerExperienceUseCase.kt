package pch.apps.pchsweeps.mvp.domain.use_cases.coaching_layer

import io.reactivex.Completable

/**
 * Lets the coaching overlays show again from the first one.
 */
interface ResetCoachingLayerExperienceUseCase {
    fun resetExperience(): Completable
}
