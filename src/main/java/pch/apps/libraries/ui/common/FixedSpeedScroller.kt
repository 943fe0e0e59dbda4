/*
 * A Scroller that ignores any requested duration and runs every scroll for the scrollDuration
 * given at construction.
 */
package pch.apps.libraries.ui.common

import android.content.Context
import android.view.animation.Interpolator
import android.widget.Scroller

class FixedSpeedScroller(context: Context?, interpolator: Interpolator?, private var scrollDuration: Int) : Scroller(context, interpolator) {

    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int, duration: Int) {
        super.startScroll(startX, startY, dx, dy, scrollDuration)
    }

    /**
     * Without this override, the four-argument call would use the Scroller default duration.
     */
    override fun startScroll(startX: Int, startY: Int, dx: Int, dy: Int) {
        super.startScroll(startX, startY, dx, dy, scrollDuration)
    }
}
