/*
 * Immutable value of a completed-offer count and two flags; the no-argument constructor yields
 * zero and false for every field.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2.model

data class Scoreboard(
        val offersCompleted: Int,
        val isAppWallDoneForTheDay: Boolean,
        val animateLast: Boolean
) {

    constructor(): this(
            offersCompleted = 0,
            isAppWallDoneForTheDay = false,
            animateLast = false
    )

}
