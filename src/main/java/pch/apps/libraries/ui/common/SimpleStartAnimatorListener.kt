/*
 * A base listener that leaves only onAnimationStart to subclasses. It detaches itself from the
 * animator when the animation ends or is cancelled.
 */
package pch.apps.libraries.ui.common

import android.animation.Animator

abstract class SimpleStartAnimatorListener : Animator.AnimatorListener {

    override fun onAnimationRepeat(animation: Animator) {
        // nothing
    }

    override fun onAnimationEnd(animation: Animator) {
        animation.removeListener(this)
    }

    override fun onAnimationCancel(animation: Animator) {
        animation.removeListener(this)
    }
}
