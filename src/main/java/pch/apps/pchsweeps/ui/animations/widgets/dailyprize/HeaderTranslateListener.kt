/*
 * Once the background slide is done, sets the background's final offset and shows the close icon
 * when expanded or the info icon when collapsed.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailyprize

import android.animation.Animator

import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleEndAnimatorListener

/**
 * expanded is the target state captured when the toggle begins, unlike Header.expanded, which
 * flips only after the animation ends.
 */
class HeaderTranslateListener constructor(
        private val header: Header,
        private val translationY: Float,
        private val expanded: Boolean
) : SimpleEndAnimatorListener() {

    override fun onAnimationDone(animation: Animator) {
        header.backgroundView.translationY = translationY
        header.button.setImageResource(if (expanded) R.drawable.close else R.drawable.info)
    }
}
