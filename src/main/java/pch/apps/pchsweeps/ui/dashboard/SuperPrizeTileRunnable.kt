package pch.apps.pchsweeps.ui.dashboard

import android.widget.ScrollView

import pch.apps.pchsweeps.R

// Fallback used when the scroll does not reach its target in time
internal class SuperPrizeTileRunnable(private val outer: SuperPrizeTileGlobalLayoutListener) : Runnable {
    /**
     * Removing the scroll listener stops a late exact match from resetting again.
     */
    override fun run() {
        (outer.fragment.getFragmentViewById(R.id.svContent) as ScrollView).viewTreeObserver.removeOnScrollChangedListener(outer.fragment.scrollChangedListener!!)
        outer.fragment.resetCoachingTouchListeners(outer.flag)
    }
}
