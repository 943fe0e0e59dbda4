/*
 * Animator listener that makes ivCheckComplete visible when its animation starts.
 */
package pch.apps.pchsweeps.ui.dashboard

import android.animation.Animator
import android.view.View
import pch.apps.libraries.ui.common.SimpleStartAnimatorListener

/**
 * onAnimationStart show the green check
 */
internal class CardCompleteAnimation2(private val fragment: SlidePageFragment) : SimpleStartAnimatorListener() {

    override fun onAnimationStart(animation: Animator) {
        fragment.ivCheckComplete!!.visibility = View.VISIBLE
    }
}
