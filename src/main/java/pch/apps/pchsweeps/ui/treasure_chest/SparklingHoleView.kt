/*
 * Plays a Lottie hole animation, three looping sparkle animations and the dot loader beneath them,
 * and hands events back through callbacks given to initialize. initialize must run first: it loads
 * the animations, installs a one-shot progress listener that asks for the chest-open sound, and
 * sets up the sparkles. startAnimations then plays the hole and the first sparkle, posts two
 * delayed SparkleAnimationRunner steps and starts the loader. beginLoop arms the shared repeat
 * counter, and stopAnimations releases every view and undoes the listener, the posted steps and
 * the counter.
 */
package pch.apps.pchsweeps.ui.treasure_chest

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.ui.animations.widgets.common.MyLottieAnimationView
import unnamed.SparkleAnimationRunner

/**
 * Contains lottie hole and sparkle animations.
 */
class SparklingHoleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Shared by all three sparkle listeners; 0 disables counting and beginLoop sets it to 1.
     */
    private var loopCount = 0
    /**
     * Kept in a field so the listener can remove itself, and so stopAnimations can remove it if it
     * never fired.
     */
    private var fractionListener: ValueAnimator.AnimatorUpdateListener? = null

    init {
        inflate(context, R.layout.sparkling_hole, this)
    }

    private var firstStep: Runnable? = null
    private var secondStep: Runnable? = null

    fun startAnimations() {
        findViewById<MyLottieAnimationView>(R.id.lottieHole).playAnimation()
        findViewById<MyLottieAnimationView>(R.id.lottieSparkles).playAnimation()

        firstStep = SparkleAnimationRunner(0, this)
        secondStep = SparkleAnimationRunner(1, this)

        // These posts need the view attached, because handler is read from the view and is null
        // otherwise; the runnables are kept so stopAnimations can remove them.
        handler.postDelayed(firstStep!!, 1400)
        handler.postDelayed(secondStep!!, 2600)

        // Start loader below
        findViewById<SparklingHoleViewLoader>(R.id.loader).startAnimation()
    }

    private fun setupSparkle(
        sparkle: MyLottieAnimationView,
        onAnimationLoopInterrupted: () -> Unit
    ) {
        sparkle.loadAnimation(3, "hole_sparkles", emptyList())
        sparkle.playLooping()
        sparkle.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationRepeat(animation: Animator) {
                if (loopCount > 0) {
                    loopCount += 1
                    sparkle.releaseResources()
                    // Fires once, on the third repeat counted after beginLoop (count 2, 3, 4);
                    // later repeats push the count past 4 without firing again.
                    if (loopCount == 4) {
                        onAnimationLoopInterrupted()
                        // pause loader animation
                        findViewById<SparklingHoleViewLoader>(R.id.loader).pauseAnimation()
                    }
                }

            }
        })
        sparkle.speed = 1.5f
    }

    fun initialize(
        onAnimationLoopInterrupted: () -> Unit,
        onPlayOpenSound: (soundId: Int) -> Unit
    ) {
        findViewById<MyLottieAnimationView>(R.id.lottieHole).loadAnimation(3, "hole", emptyList())
        val hole = findViewById<MyLottieAnimationView>(R.id.lottieHole)
        hole.loadAnimation(3, "hole", emptyList())
        fractionListener = ValueAnimator.AnimatorUpdateListener {
            // The sound is requested on the first update at or past a tenth of the hole's
            // progress, and the listener then removes itself so the sound is asked for only once.
            if (it.animatedFraction >= .1f) {
                onPlayOpenSound(R.raw.chest_open)
                hole.removeUpdateListener(fractionListener)
                fractionListener = null
            }
        }
        hole.addAnimatorUpdateListener(fractionListener)
        val sparkle1 = findViewById<MyLottieAnimationView>(R.id.lottieSparkles)
        setupSparkle(sparkle1, onAnimationLoopInterrupted)
        val sparkle2 = findViewById<MyLottieAnimationView>(R.id.lottieSparkles2)
        setupSparkle(sparkle2, onAnimationLoopInterrupted)
        val sparkle3 = findViewById<MyLottieAnimationView>(R.id.lottieSparkles3)
        setupSparkle(sparkle3, onAnimationLoopInterrupted)
    }

    fun stopAnimations() {
        with(findViewById<MyLottieAnimationView>(R.id.lottieHole)) {
            releaseResources()
            fractionListener?.let {
                this.removeUpdateListener(it)
                fractionListener = null
            }
        }
        findViewById<MyLottieAnimationView>(R.id.lottieSparkles).releaseResources()
        findViewById<MyLottieAnimationView>(R.id.lottieSparkles2).releaseResources()
        findViewById<MyLottieAnimationView>(R.id.lottieSparkles3).releaseResources()
        handler?.apply {
            removeCallbacks(firstStep)
            removeCallbacks(secondStep)
        }
        loopCount = 0
    }

    fun beginLoop() {
        loopCount = 1
    }
}
