/*
 * Animator listener that makes smallStarBonus2 visible when its animation starts.
 */
package pch.apps.pchsweeps.ui.dashboard

import android.animation.Animator
import android.view.View
import pch.apps.libraries.ui.common.SimpleStartAnimatorListener

/**
 * onAnimationStart show the second small star
 */
internal class BonusCardCompleteAnimation8(private val fragment: SlidePageFragment) : SimpleStartAnimatorListener() {

    override fun onAnimationStart(animation: Animator) {
        // Throws NullPointerException if the star view is not set yet.
        fragment.smallStarBonus2!!.visibility = View.VISIBLE
    }
}
