/*
 * Animator listener that shows mediumStarBonus2 on start and, on end, asks the fragment to show
 * its star burst.
 */
package pch.apps.pchsweeps.ui.dashboard

import android.animation.Animator
import android.view.View
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleAnimatorListener

/**
 * onAnimationStart show the second medium star
 *
 * onAnimationEnd start star burst
 */
internal class BonusCardCompleteAnimation6(private val fragment: SlidePageFragment) : SimpleAnimatorListener() {

    override fun onAnimationStart(animation: Animator) {
        fragment.mediumStarBonus2!!.visibility = View.VISIBLE
    }

    override fun onAnimationEnd(animation: Animator) {
        // Runs only after this animation ends, so the burst follows the second medium star.
        fragment.showStarBurst(true, false)
    }
}
