/*
 * Runs on each scroll of the content view. Only when scrollY equals the target does it cancel the
 * timed runnable, unregister itself and reset the coaching touch listeners.
 */
package pch.apps.pchsweeps.ui.dashboard

import android.view.ViewTreeObserver
import android.widget.ScrollView

import pch.apps.pchsweeps.R

// Continues as soon as the content has scrolled to the target offset, cancelling the fallback timer
internal class SuperPrizeTileScrollListener(private val outer: SuperPrizeTileGlobalLayoutListener, private val scrollTarget: Int) : ViewTreeObserver.OnScrollChangedListener {
    override fun onScrollChanged() {
        // The comparison is exact. A scroll that stops elsewhere leaves the work to the timed
        // runnable.
        if ((outer.fragment.getFragmentViewById(R.id.svContent) as ScrollView).scrollY == scrollTarget) {
            // Cancelling the timer keeps resetCoachingTouchListeners from running a second time.
            outer.fragment.callbackHandler?.removeCallbacks(outer.fragment.callbackRunnable!!)
            (outer.fragment.getFragmentViewById(R.id.svContent) as ScrollView).viewTreeObserver.removeOnScrollChangedListener(outer.fragment.scrollChangedListener!!)
            outer.fragment.resetCoachingTouchListeners(outer.flag)
        }
    }
}
