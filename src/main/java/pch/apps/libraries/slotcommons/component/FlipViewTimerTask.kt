/*
 * Runs one flip of a FlipView each time its Timer fires.
 */
package pch.apps.libraries.slotcommons.component

import java.util.TimerTask

class FlipViewTimerTask constructor(private val flipView: FlipView) : TimerTask() {

    override fun run() {
        // Posted to the UI thread; the side is toggled first so the animation and the index
        // advance act on the same view.
        flipView.post {
            if (flipView.enabled) {
                flipView.nextFlipIsBottom = !flipView.nextFlipIsBottom
                FlipView.playFlipAnimations(flipView)
                FlipView.flip(flipView)
            }
        }
    }
}
