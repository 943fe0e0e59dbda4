package pch.apps.pchsweeps.mvp.domain.services.carousel.model

/**
 * Has no members; MissionCardImpl holds the actual card fields.
 */
interface MissionCard {
}
