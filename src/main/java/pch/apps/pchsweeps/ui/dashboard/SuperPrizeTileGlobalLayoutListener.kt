/*
 * Waits for the tile grid to have a height, then scrolls the content view halfway down. Two
 * continuations then race. A scroll listener fires when scrollY reaches the target and cancels the
 * timer. A runnable fires 1000 ms later. Both remove the scroll listener and call
 * resetCoachingTouchListeners(flag). They share state through the fragment's
 * scrollChangedListener, callbackHandler and callbackRunnable fields.
 */
package pch.apps.pchsweeps.ui.dashboard

import android.os.Handler
import android.view.ViewTreeObserver
import android.widget.ScrollView

import pch.apps.pchsweeps.R

// Once the tiles are laid out, scrolls the content halfway down and waits for the scroll to finish
internal class SuperPrizeTileGlobalLayoutListener(val fragment: DashboardFragment, val flag: Boolean) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // A height of 0 means the grid is not measured yet, so it waits for a later layout pass.
        // This requires fragment.globalLayoutListener to be set.
        if ((fragment.getFragmentViewById(R.id.gridScreenTiles) as ExpandableHeightRV).height > 0) {
            (fragment.getFragmentViewById(R.id.gridScreenTiles) as ExpandableHeightRV).viewTreeObserver.removeOnGlobalLayoutListener(fragment.globalLayoutListener!!)
            // A bottom of 1600 gives a target of 800.
            val scrollAmount = (fragment.getFragmentViewById(R.id.svContent) as ScrollView).bottom / 2
            // Kept on the fragment because both continuations unregister it through this field.
            fragment.scrollChangedListener = SuperPrizeTileScrollListener(this, scrollAmount)
            (fragment.getFragmentViewById(R.id.svContent) as ScrollView).viewTreeObserver.addOnScrollChangedListener(fragment.scrollChangedListener!!)
            (fragment.getFragmentViewById(R.id.svContent) as ScrollView).smoothScrollTo(0, scrollAmount)
            // The handler binds to the calling thread's looper, which is the UI thread during
            // layout callbacks.
            fragment.callbackHandler = Handler()
            fragment.callbackRunnable = SuperPrizeTileRunnable(this)
            fragment.callbackHandler?.postDelayed(fragment.callbackRunnable!!, 1000)
        }
    }
}
