package pch.apps.pchsweeps.mvp.domain.use_cases.coaching_layer

import pch.apps.pchsweeps.mvp.domain.services.coaching_layer.CoachingLayerService

/**
 * Asks the coaching layer service for the next overlay.
 */
class CheckShowCoachingLayerUseCaseImpl(
    val coachingLayerService: CoachingLayerService
) : CheckShowCoachingLayerUseCase {
    override fun checkShowCoachingLayerRx(cardName: String?) = coachingLayerService.checkNextInOrder(cardName)
}
