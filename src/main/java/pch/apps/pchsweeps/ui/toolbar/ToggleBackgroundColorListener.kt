/*
 * Records the toggled color on the toggler once an animation finishes, then detaches every
 * listener from that animation.
 */
package pch.apps.pchsweeps.ui.toolbar

import android.animation.Animator
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleEndAnimatorListener

class ToggleBackgroundColorListener(val toggler: BackgroundColorToggler, val targetColor: Int) : SimpleEndAnimatorListener() {

    override fun onAnimationDone(animation: Animator) {
        toggler.currentColor = targetColor
        animation.removeAllListeners()
    }

}
