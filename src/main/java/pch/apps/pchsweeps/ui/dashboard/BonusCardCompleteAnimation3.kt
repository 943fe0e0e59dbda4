/*
 * Animator listener that applies the bonus-complete state through the fragment when its animation
 * starts, and hides circleHaloBonus when it ends.
 */
package pch.apps.pchsweeps.ui.dashboard

import android.animation.Animator
import android.view.View
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleAnimatorListener

/**
 * onAnimationStart apply the bonus complete state
 *
 *  onAnimationEnd hide the highlight
 */
internal class BonusCardCompleteAnimation3(private val fragment: SlidePageFragment) : SimpleAnimatorListener() {

    override fun onAnimationStart(animation: Animator) {
        fragment.onBonusComplete(true, false)
    }

    override fun onAnimationEnd(animation: Animator) {
        // INVISIBLE keeps the halo's layout space, unlike GONE, so nearby views do not shift.
        fragment.circleHaloBonus!!.visibility = View.INVISIBLE
    }
}
