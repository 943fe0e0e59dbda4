/*
 * Read contract for one mission: its carousel number, tracker card count, global mission ID and
 * availability, with its bonus, color and token multiplier values read through getter methods.
 */
package pch.apps.pchsweeps.mvp.domain.services.carousel.model

interface MissionInfo {

    val carouselNumber: Int
    val trackerCardCount: Int
    val globalMissionId: String
    val isAvailable: Boolean

    fun getDailyPrizeBonusAmountValue(): Long
    fun getBonusDescriptionValue(): String
    fun getBonusStatusValue(): BonusStatus
    fun getCarouselBackgroundColorCopyValue(): String
    fun getTrackerCompletedColorValue(): String
    fun getTrackerUncompletedColorValue(): String
    fun getBonusAmountValue(): String
    fun getTokenMultiplier(): String

    /**
     * fromCode returns null for any code outside 1 to 3.
     */
    enum class BonusStatus(@JvmField val code: Int) {
        BONUS_LOCKED(1),
        BONUS_UNLOCKED(2),
        BONUS_COMPLETED(3);
        companion object {
            // find a bonus status by code
            fun fromCode(code: Int) = values().firstOrNull { it.code == code }
        }
    }
}
