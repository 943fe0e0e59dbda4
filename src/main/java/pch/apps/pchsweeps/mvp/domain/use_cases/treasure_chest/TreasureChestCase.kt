package pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest

/**
 * Determines which animation to display
 */
enum class TreasureChestCase {
    /**
     * Constant order sets ordinals, so add new cases at the end.
     */
    FIRST_TIME_EVER_CHEST_ANIMATION,
    CHEST_ANIMATION,
    RETURNING_USER_ANIMATION
}
