package pch.apps.pchsweeps.mvp.domain.use_cases.coaching_layer

import pch.apps.pchsweeps.mvp.domain.services.coaching_layer.CoachingLayerService

/**
 * Holds the coaching layer service and adds no behaviour of its own.
 */
class ResetCoachingLayerExperienceUseCaseImpl(
    val coachingLayerService: CoachingLayerService
) : ResetCoachingLayerExperienceUseCase
