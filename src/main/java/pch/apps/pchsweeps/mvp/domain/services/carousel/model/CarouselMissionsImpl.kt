/*
 * Immutable holder that implements CarouselMissions and keeps the count, hide type and enabled
 * flag private, reading them through getter methods.
 */
package pch.apps.pchsweeps.mvp.domain.services.carousel.model

class CarouselMissionsImpl(
    override val carouselId: String,
    override val cards: List<MissionCard>,
    private val carouselCount: Int,
    val subtitle: String?,
    private val hideCarouselType: CarouselMissions.HideCarouselType,
    override val mission1Info: MissionInfo,
    override val mission2Info: MissionInfo,
    override val autoScroll: Boolean,
    private val carouselEnabled: Boolean,
) : CarouselMissions {

    override fun getCarouselCount(): Int {
        return carouselCount
    }
    /**
     * This getter is not part of CarouselMissions, so reading the hide type or the subtitle needs
     * the concrete class.
     */
    fun getHideCarouselType(): CarouselMissions.HideCarouselType {
        return hideCarouselType
    }
    override fun isCarouselEnabled(): Boolean {
        return carouselEnabled
    }
}
