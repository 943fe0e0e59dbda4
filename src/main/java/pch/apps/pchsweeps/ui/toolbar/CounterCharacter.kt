/*
 * One character of an animated counter that can remember its layout position, slide horizontally,
 * bounce vertically, and be hidden and put back. savePosition stores the current x and y, which
 * animatePositionX and resetPosition both rely on, so a save must happen before a reset can
 * restore anything.
 */
package pch.apps.pchsweeps.ui.toolbar

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.PointF
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.appcompat.widget.AppCompatTextView
import pch.apps.libraries.ui.common.SimpleStartAnimatorListener
import app.sdk.bridge.SdkCallBridge

class CounterCharacter(context: Context) : AppCompatTextView(context, null, 0) {

    private var savedPosition: PointF? = null

    private val currentPosition: PointF
        get() = PointF(x, y)

    /**
     * The position is saved first, so the saved x is where the character stands now. The slide is
     * built by SdkCallBridge.animateFloat from the target x and then the saved x, starts after
     * delay plus duration, and shows the character when it begins.
     */
    fun animatePositionX(finalPositionX: Float, delay: Long, duration: Long, totalDuration: Long): Animator {
        savePosition()
        val animatorSet = AnimatorSet()
        val segueAnimator = SdkCallBridge.animateFloat(this, X, floatArrayOf(finalPositionX, savedPosition!!.x), "positionX", totalDuration)
        segueAnimator.interpolator = LinearInterpolator()
        segueAnimator.startDelay = delay + duration
        segueAnimator.addListener(object : SimpleStartAnimatorListener() {

            override fun onAnimationStart(animation: Animator) {
                this@CounterCharacter.visibility = View.VISIBLE
            }

        })
        animatorSet.play(segueAnimator)

        return animatorSet
    }

    fun resetPosition() {
        visibility = View.INVISIBLE
        if (savedPosition != null) {
            x = savedPosition!!.x
            y = savedPosition!!.y
        }
    }

    fun savePosition() {
        savedPosition = currentPosition
    }

    fun animateTranslationY(startDelay: Long, duration: Long): Animator {
        // Starts 4.2% of the height below, swings to 4.2% above and settles at zero; a 100 px tall
        // character goes through 4.2, -4.2 and 0.
        val animator = ObjectAnimator.ofFloat(this, TRANSLATION_Y, *floatArrayOf(height * 0.042f, -height * 0.042f, 0f))
        animator.duration = duration
        animator.startDelay = startDelay
        return animator
    }

}
