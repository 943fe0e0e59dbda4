package pch.apps.pchsweeps.mvp.domain.services.coaching_layer

import rx.Completable
import rx.Single

/**
 * Picks the next coaching overlay to show, once each, and resets the experience.
 */
interface CoachingLayerService {

    fun checkNextInOrder(cardName: String?): Single<EventCase>

    fun resetExperience(): Completable

    enum class EventCase {
        FIRST_TIME_EVENT,
        MISSION_ONE_CARD_COMPLETE_EVENT,
        MISSION_TWO_CARD_COMPLETE_EVENT,
        SUPER_PRIZE_TILE_EVENT_FIRST_CASE,
        SUPER_PRIZE_TILE_EVENT
    }

}
