/*
 * Animator listener that makes mediumStarBonus1 visible when its animation starts.
 */
package pch.apps.pchsweeps.ui.dashboard

import android.animation.Animator
import android.view.View
import pch.apps.libraries.ui.common.SimpleStartAnimatorListener

/**
 * onAnimationStart show the first medium star
 */
internal class BonusCardCompleteAnimation5(private val fragment: SlidePageFragment) : SimpleStartAnimatorListener() {

    override fun onAnimationStart(animation: Animator) {
        // Throws NullPointerException if the star view is not set yet.
        fragment.mediumStarBonus1!!.visibility = View.VISIBLE
    }
}
