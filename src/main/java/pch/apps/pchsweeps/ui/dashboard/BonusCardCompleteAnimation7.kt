/*
 * Animator listener that makes smallStarBonus1 visible when its animation starts.
 */
package pch.apps.pchsweeps.ui.dashboard

import android.animation.Animator
import android.view.View
import pch.apps.libraries.ui.common.SimpleStartAnimatorListener

/**
 * onAnimationStart show the first small star
 */
internal class BonusCardCompleteAnimation7(private val fragment: SlidePageFragment) : SimpleStartAnimatorListener() {

    override fun onAnimationStart(animation: Animator) {
        // Throws NullPointerException if the star view is not set yet.
        fragment.smallStarBonus1!!.visibility = View.VISIBLE
    }
}
