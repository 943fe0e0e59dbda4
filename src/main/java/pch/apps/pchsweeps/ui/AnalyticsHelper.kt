package pch.apps.pchsweeps.ui

/**
 * Names the goal of a navigation that the user starts from the header or a prize dismissal; the
 * presenter logs it with the path it opens.
 */
class AnalyticsHelper {
    companion object {
        enum class GoalTypes {
            HEADER_SWEEPSTAKES_NAME_BUTTON,
            HEADER_TOURNAMENT_NAME_BUTTON,
            BONUS_TOURNAMENT_TOKEN_BUTTON
        }
    }
}
