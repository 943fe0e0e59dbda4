/*
 * Drives three looping Lottie sparkle views from the sparkles layout and reports when a shared
 * count of loop repeats reaches a threshold. playAllSparkles loads and loops each sparkle and
 * attaches a repeat listener. startAnimation plays the first sparkle and posts two delayed
 * SparklesLottieRunnable steps, and beginLoop arms the counter that the listeners advance.
 * stopAnimations releases all three views, disarms the counter and removes the pending steps.
 */
package pch.apps.pchsweeps.ui.treasure_chest

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.ui.animations.widgets.common.MyLottieAnimationView
import unnamed.SparklesLottieRunnable

class SparklesView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Zero makes the repeat listeners ignore repeats; beginLoop sets it to 1 and stopAnimations
     * sets it back to 0.
     */
    private var loopCount = 0
    private var firstStep: Runnable? = null
    private var secondStep: Runnable? = null
    private var pauseListener: (() -> Unit)? = null

    fun setPauseListener(listener: (() -> Unit)?) {
        pauseListener = listener
    }

    /**
     * Each call adds another repeat listener, and all listeners share loopCount, so repeats from
     * any of the three sparkles count toward the same total.
     */
    private fun setupSparkle(sparkle: MyLottieAnimationView) {
        sparkle.loadAnimation(3, "hole_sparkles", emptyList())
        sparkle.playLooping()
        sparkle.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationRepeat(animation: Animator) {
                if (loopCount > 0) {
                    loopCount += 1
                    sparkle.releaseResources()
                    // Only the repeat that makes the count exactly 4 fires the listener, which
                    // after beginLoop is the third counted repeat.
                    if (loopCount == 4) {
                        pauseListener?.invoke()
                    }
                }
            }
        })
        sparkle.speed = 2.5f
    }

    init {
        inflate(context, R.layout.sparkles, this)
    }

    fun beginLoop() {
        loopCount = 1
    }

    fun playAllSparkles() {
        val sparkle1 = findViewById<MyLottieAnimationView>(R.id.lottieSparkles)
        setupSparkle(sparkle1)
        val sparkle2 = findViewById<MyLottieAnimationView>(R.id.lottieSparkles2)
        setupSparkle(sparkle2)
        val sparkle3 = findViewById<MyLottieAnimationView>(R.id.lottieSparkles3)
        setupSparkle(sparkle3)
    }

    fun startAnimation() {
        findViewById<MyLottieAnimationView>(R.id.lottieSparkles).playAnimation()
        firstStep = SparklesLottieRunnable(0, this)
        secondStep = SparklesLottieRunnable(1, this)
        handler.postDelayed(firstStep!!, 1000)
        handler.postDelayed(secondStep!!, 2000)
    }

    fun stopAnimations() {
        findViewById<MyLottieAnimationView>(R.id.lottieSparkles).releaseResources()
        findViewById<MyLottieAnimationView>(R.id.lottieSparkles2).releaseResources()
        findViewById<MyLottieAnimationView>(R.id.lottieSparkles3).releaseResources()
        loopCount = 0
        handler?.apply {
            removeCallbacks(firstStep)
            removeCallbacks(secondStep)
        }
    }
}
