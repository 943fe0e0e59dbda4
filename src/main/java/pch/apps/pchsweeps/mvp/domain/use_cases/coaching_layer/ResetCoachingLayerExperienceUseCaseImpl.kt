/*
 * Wraps the service's RxJava 1 reset in an RxJava 2 Completable through RxJavaInterop, so callers
 * that expect the RxJava 2 interface can run the reset.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.coaching_layer

import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.Completable

import pch.apps.pchsweeps.mvp.domain.services.coaching_layer.CoachingLayerService

/**
 * Resets the coaching layer service's phase.
 */
class ResetCoachingLayerExperienceUseCaseImpl(
    val coachingLayerService: CoachingLayerService
) : ResetCoachingLayerExperienceUseCase {
    override fun resetExperience(): Completable = RxJavaInterop.toV2Completable(coachingLayerService.resetExperience())
}
