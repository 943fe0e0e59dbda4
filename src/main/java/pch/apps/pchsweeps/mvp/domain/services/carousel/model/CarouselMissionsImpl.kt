package pch.apps.pchsweeps.mvp.domain.services.carousel.model

/**
 * Every property is a val, so the getters always return the values given at construction.
 */
class CarouselMissionsImpl(
    val id: String,
    val carouselCards: List<MissionCard>,
    private val carouselCount: Int,
    val subtitle: String?,
    private val hideCarouselType: CarouselMissions.HideCarouselType,
    val mission1Info: MissionInfo,
    val mission2Info: MissionInfo,
    val autoScroll: Boolean,
    private val carouselEnabled: Boolean,
) : CarouselMissions {

    fun getCarouselCount(): Int {
        return carouselCount
    }
    fun getHideCarouselType(): CarouselMissions.HideCarouselType {
        return hideCarouselType
    }
    fun isCarouselEnabled(): Boolean {
        return carouselEnabled
    }
}
