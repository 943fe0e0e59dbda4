/*
 * Declares the game sources whose display names label cash-win analytics events.
 */
package pch.apps.pchsweeps.mvp.domain.services.log.game

interface GameLogService {
    enum class Source(val displayName: String) {
        SCRATCH_CARD("Scratch"),
        INSTANT("Instant"),
        SLOTS("Slots")
    }
}
