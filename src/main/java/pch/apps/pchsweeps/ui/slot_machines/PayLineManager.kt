package pch.apps.pchsweeps.ui.slot_machines

/**
 * Shows a spin's win once the reels have stopped: the score numbers, then the winning pay lines.
 */
interface PayLineManager {
    fun showScoreNumbers()

    fun showPayLines()
}
