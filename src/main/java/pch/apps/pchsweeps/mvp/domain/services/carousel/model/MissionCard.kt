package pch.apps.pchsweeps.mvp.domain.services.carousel.model

/**
 * MissionCardImpl holds the other card fields.
 */
interface MissionCard {
    val slotIndex: Int?
    val name: String
    val carouselIndex: Int
    val relativeMissionByCarousel: CarouselMissions.MissionNumber
}
