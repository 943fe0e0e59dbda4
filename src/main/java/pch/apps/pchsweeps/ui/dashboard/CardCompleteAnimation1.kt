/*
 * Animator listener that, on start, shows the overlay plus one of two check-complete containers,
 * chosen by the isBonus flag given at construction.
 */
package pch.apps.pchsweeps.ui.dashboard

import android.animation.Animator
import android.view.View
import pch.apps.libraries.ui.common.SimpleStartAnimatorListener

/**
 * onAnimationStart show the transparent background and the notification of completed mission
 */
internal class CardCompleteAnimation1(private val fragment: SlidePageFragment, private val isBonus: Boolean) : SimpleStartAnimatorListener() {

    override fun onAnimationStart(animation: Animator) {
        fragment.ivOverlay!!.visibility = View.VISIBLE
        // The overlay is shown either way; only the container depends on isBonus.
        if (isBonus) {
            fragment.rlCheckCompleteBonus!!.visibility = View.VISIBLE
        } else {
            fragment.rlCheckComplete!!.visibility = View.VISIBLE
        }
    }
}
