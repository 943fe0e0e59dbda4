package pch.apps.pchsweeps.ui.dashboard.tracker

import android.animation.Animator

/**
 * Provides hooks for animators to update status.
 */
interface AsyncAnimatorSubscriber {
    /**
     * @param animator animator
     */
    fun onAnimation(animator: Animator)

    /**
     * Signals the end of the animation work. Unlike onAnimation, it receives no animator.
     */
    fun onFinished()
}
