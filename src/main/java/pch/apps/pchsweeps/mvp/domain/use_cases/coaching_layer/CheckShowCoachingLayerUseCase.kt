package pch.apps.pchsweeps.mvp.domain.use_cases.coaching_layer

import pch.apps.pchsweeps.mvp.domain.services.coaching_layer.CoachingLayerService.EventCase
import rx.Single

/**
 * Emits the coaching overlay to show next, or fails when there is none.
 */
interface CheckShowCoachingLayerUseCase {
    fun checkShowCoachingLayerRx(cardName: String?): Single<EventCase>
}
