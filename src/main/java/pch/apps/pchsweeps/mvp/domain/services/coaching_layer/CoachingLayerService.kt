package pch.apps.pchsweeps.mvp.domain.services.coaching_layer

/**
 * The interface declares no members to implement, only the nested event enum.
 */
interface CoachingLayerService {

    enum class EventCase {
        FIRST_TIME_EVENT,
        MISSION_ONE_CARD_COMPLETE_EVENT,
        MISSION_TWO_CARD_COMPLETE_EVENT,
        SUPER_PRIZE_TILE_EVENT_FIRST_CASE,
        SUPER_PRIZE_TILE_EVENT
    }

}
