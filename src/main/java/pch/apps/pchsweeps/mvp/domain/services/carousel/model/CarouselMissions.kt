/*
 * Read-only contract for one carousel: its ID, its mission cards, the info for exactly two
 * missions, and whether it auto-scrolls or is enabled.
 */
package pch.apps.pchsweeps.mvp.domain.services.carousel.model

interface CarouselMissions {

    val carouselId: String
    val cards: List<MissionCard>
    val mission1Info: MissionInfo
    val mission2Info: MissionInfo
    val autoScroll: Boolean

    fun getCarouselCount(): Int
    fun isCarouselEnabled(): Boolean
    /**
     * fromNumber returns null for any number without a match, so 3 gives null rather than NONE.
     */
    enum class MissionNumber(val number: Int) {
        NONE(0),
        MISSION1(1),
        MISSION2(2);
        companion object {
            // look up a MissionNumber instance by its number
            fun fromNumber(number: Int) = values().firstOrNull { it.number == number }
        }
    }
    enum class HideCarouselType(code: Int) {
        VISIBLE(1),
        HIDE_NO_ANIMATION(2)
    }
}
