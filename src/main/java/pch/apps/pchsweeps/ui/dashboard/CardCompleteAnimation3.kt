/*
 * Animator listener that applies the mission-complete state through the fragment on start and
 * hides circleHalo on end.
 */
package pch.apps.pchsweeps.ui.dashboard

import android.animation.Animator
import android.view.View
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleAnimatorListener

/**
 * onAnimationStart apply the mission complete state
 *
 * onAnimationEnd hide the highlight
 */
internal class CardCompleteAnimation3(private val fragment: SlidePageFragment) : SimpleAnimatorListener() {

    override fun onAnimationStart(animation: Animator) {
        // The arguments are the reverse of BonusCardCompleteAnimation3, which passes true, false.
        fragment.onBonusComplete(false, true)
    }

    override fun onAnimationEnd(animation: Animator) {
        // INVISIBLE keeps the halo's layout space, so nearby views do not shift.
        fragment.circleHalo!!.visibility = View.INVISIBLE
    }
}
