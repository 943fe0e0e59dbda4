/*
 * Finishes a header toggle. On start it shows the instructions when opening. On end it hides them
 * when closing, flips expanded and re-enables the button.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailyprize

import android.animation.Animator
import android.view.View

import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleAnimatorListener

class HeaderToggleListener(private val header: Header) : SimpleAnimatorListener() {

    override fun onAnimationEnd(animation: Animator) {
        // Clears every listener on the finished set, including this one.
        animation.removeAllListeners()

        // expanded is not flipped yet, so true here means the header just closed.
        if (header.expanded) {
            header.instructions.visibility = View.INVISIBLE
        }

        header.expanded = !header.expanded
        header.setButtonEnabled(true)
    }

    override fun onAnimationStart(animation: Animator) {
        if (!header.expanded) {
            header.instructions.visibility = View.VISIBLE
        }
    }

}
