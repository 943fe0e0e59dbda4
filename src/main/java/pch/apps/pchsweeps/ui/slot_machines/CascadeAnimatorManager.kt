package pch.apps.pchsweeps.ui.slot_machines

/**
 * Told by the pay line animations when the last winning line has played.
 */
interface CascadeAnimatorManager {
    fun onPayLinesFinished()
}
