package pch.apps.pchsweeps.ui.dashboard

import android.animation.Animator
import android.view.View
import pch.apps.libraries.ui.common.SimpleStartAnimatorListener

/**
 * onAnimationStart show the bonus mission completed notification and the green check
 */
internal class BonusCardCompleteAnimation2(private val fragment: SlidePageFragment) : SimpleStartAnimatorListener() {

    /**
     * Shown at the start, so the notification and check appear together when this animator begins.
     */
    override fun onAnimationStart(animation: Animator) {
        fragment.rlBonusComplete!!.visibility = View.VISIBLE
        fragment.checkCompleteBonus!!.visibility = View.VISIBLE
    }
}
