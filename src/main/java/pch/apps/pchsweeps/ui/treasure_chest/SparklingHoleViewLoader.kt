/*
 * Shows three dots that fade in one after another in a repeating cycle. The animator set is built
 * on each attach and dropped on detach, so pauseAnimation and startAnimation do nothing while the
 * view is detached. SparklingHoleView starts the set and pauses it when its sparkle loop count is
 * reached.
 */
package pch.apps.pchsweeps.ui.treasure_chest

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.animation.AccelerateInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import pch.apps.pchsweeps.R

class SparklingHoleViewLoader @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        inflate(context, R.layout.sparkling_hole_loader, this)
    }

    private var dotAnimator: AnimatorSet? = null

    fun pauseAnimation() {
        dotAnimator?.pause()
    }

    fun startAnimation() {
        dotAnimator?.start()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // With six keyframes the animated fraction is split into five equal steps, so dot1 goes
        // from transparent to opaque over fraction 0 to 0.2 and then holds, dot2 does so from 0.4
        // to 0.6, and dot3 from 0.6 to 0.8.
        val dot1 = ObjectAnimator.ofFloat(findViewById<TextView>(R.id.tvDot1), ALPHA, 0f, 1f, 1f, 1f, 1f, 1f)
        dot1.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                // Shows the dot again as it starts, undoing the hiding done in dot3's end
                // callback.
                findViewById<TextView>(R.id.tvDot1).visibility = VISIBLE
            }
        })
        dot1.repeatMode = ValueAnimator.RESTART
        dot1.repeatCount = ValueAnimator.INFINITE
        val dot2 = ObjectAnimator.ofFloat(findViewById<TextView>(R.id.tvDot2), ALPHA,  0f, 0f, 0f, 1f, 1f, 1f)
        dot2.repeatMode = ValueAnimator.RESTART
        dot2.repeatCount = ValueAnimator.INFINITE
        dot2.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            override fun onAnimationEnd(animation: Animator) {
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                findViewById<TextView>(R.id.tvDot2).visibility = VISIBLE
            }
        })
        val dot3 = ObjectAnimator.ofFloat(findViewById<TextView>(R.id.tvDot3), ALPHA, 0f, 0f, 0f, 0f, 1f, 1f)
        dot3.repeatMode = ValueAnimator.RESTART
        dot3.repeatCount = ValueAnimator.INFINITE
        dot3.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {
            }

            // The only callback that hides the dots; with an infinite repeat count, dot3 reaches
            // it only if the set is ended or cancelled.
            override fun onAnimationEnd(animation: Animator) {
                findViewById<TextView>(R.id.tvDot1).visibility = INVISIBLE
                findViewById<TextView>(R.id.tvDot2).visibility = INVISIBLE
                findViewById<TextView>(R.id.tvDot3).visibility = INVISIBLE
            }

            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationStart(animation: Animator) {
                findViewById<TextView>(R.id.tvDot3).visibility = VISIBLE
            }
        })
        dotAnimator = AnimatorSet()
        // The set passes this duration and the accelerate interpolator to each child, so the
        // fraction grows as time squared and a fraction of 0.2 is reached at about 537 ms; dot1's
        // fade takes that long, while dot3's takes about 144 ms.
        dotAnimator?.duration = 1200
        dotAnimator?.interpolator = AccelerateInterpolator()
        dotAnimator?.playTogether(dot1, dot2, dot3)
    }

    override fun onDetachedFromWindow() {
        // Cancels while the listeners are still attached, then removes them and drops the set, so
        // the next attach builds a fresh one.
        dotAnimator?.cancel()
        dotAnimator?.childAnimations?.forEach {
            it.removeAllListeners()
        }
        dotAnimator?.removeAllListeners()
        dotAnimator = null
        super.onDetachedFromWindow()
    }

}
