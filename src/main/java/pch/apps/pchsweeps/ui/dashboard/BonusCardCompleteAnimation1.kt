/*
 * Animator listener that, as its animation starts, shows the fragment's ivOverlay and
 * circleCompleteBonus; both views must already be set, since !! throws otherwise.
 */
package pch.apps.pchsweeps.ui.dashboard

import android.animation.Animator
import android.view.View
import pch.apps.libraries.ui.common.SimpleStartAnimatorListener

/**
 * onAnimationStart show the bonus transparent background and green circle
 */
internal class BonusCardCompleteAnimation1(private val fragment: SlidePageFragment) : SimpleStartAnimatorListener() {

    override fun onAnimationStart(animation: Animator) {
        fragment.ivOverlay!!.visibility = View.VISIBLE
        fragment.circleCompleteBonus!!.visibility = View.VISIBLE
    }
}
