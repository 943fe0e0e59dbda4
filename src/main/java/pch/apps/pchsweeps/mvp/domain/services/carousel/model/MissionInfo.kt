package pch.apps.pchsweeps.mvp.domain.services.carousel.model

interface MissionInfo {

    /**
     * Codes run 1 to 3; fromCode returns null for anything else.
     */
    enum class BonusStatus(val code: Int) {
        BONUS_LOCKED(1),
        BONUS_UNLOCKED(2),
        BONUS_COMPLETED(3);
        companion object {
            // find a bonus status by code
            fun fromCode(code: Int) = values().firstOrNull { it.code == code }
        }
    }
}
