/*
 * End listener that, once its animation is done, tells the parent DashboardFragment to set path
 * status 3 for this page's name.
 */
package pch.apps.pchsweeps.ui.dashboard

import android.animation.Animator
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleEndAnimatorListener

/**
 * onAnimationDone report the path status to the parent dashboard
 */
internal class BonusCardCompleteAnimation9(private val fragment: SlidePageFragment) : SimpleEndAnimatorListener() {

    public override fun onAnimationDone(animation: Animator) {
        // Skipped when the page has no parent fragment; a parent of another type makes the cast
        // throw ClassCastException.
        if (fragment.parentFragment != null) {
            (fragment.parentFragment as DashboardFragment).setPathStatus(
                3, fragment.name
            )
        }
    }
}
