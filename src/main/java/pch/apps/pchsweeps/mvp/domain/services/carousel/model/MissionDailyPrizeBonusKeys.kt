package pch.apps.pchsweeps.mvp.domain.services.carousel.model

/**
 * A plain class, not a data class, so equality is by reference.
 */
class MissionDailyPrizeBonusKeys(
    val mission1: String, // key associated with mission1
    val mission2: String  // key associated with mission2
) {
}
