/*
 * Inflates a loading view with a text label, three dots and ten balloons, and starts two looping
 * animations as soon as it is constructed. The dots run as one AnimatorSet: each dot in turn
 * scales up from nothing and settles, the last step hides all three, and the set restarts itself
 * whenever it ends while loadingSet is non-null. startBalloonWaves posts one runnable per balloon,
 * 200 ms apart, and each runnable hands its balloon to a left or right companion helper that
 * builds a new AnimatorSet. The helpers read startX, waveRange and balloons from the layout, and
 * the one handling the last balloon calls startBalloonWaves again to begin the next round. Colours
 * come from styled attributes during construction and can be changed later through setDotsTint and
 * setBorderColor.
 */
package pch.apps.libraries.ui.widgets

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import java.util.Random

import pch.apps.libraries.ui.R

/**
 * The default defStyleAttr is a style resource; init passes it to obtainStyledAttributes as the
 * defStyleRes argument, so that style supplies any of the three colours the XML leaves out.
 */
class BalloonLoaderLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.style.BalloonLoaderStyle
) :
    RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * For each dot, the Up pair scales X and Y from 0 to 1.5 and the Down pair from 1.5 back to
     * 1.0. All are assigned in init before loadingSet links them.
     */
    private lateinit var dot1ScaleXUp: ObjectAnimator
    private lateinit var dot2ScaleXUp: ObjectAnimator
    private lateinit var dot3ScaleXUp: ObjectAnimator
    private lateinit var dot1ScaleYUp: ObjectAnimator
    private lateinit var dot2ScaleYUp: ObjectAnimator
    private lateinit var dot3ScaleYUp: ObjectAnimator
    private lateinit var dot1ScaleXDown: ObjectAnimator
    private lateinit var dot2ScaleXDown: ObjectAnimator
    private lateinit var dot3ScaleXDown: ObjectAnimator
    private lateinit var dot1ScaleYDown: ObjectAnimator
    private lateinit var dot2ScaleYDown: ObjectAnimator
    private lateinit var dot3ScaleYDown: ObjectAnimator
    /**
     * The end listener restarts this set only while the field is non-null, so setting it to null
     * lets the current pass finish without another one starting.
     */
    var loadingSet: AnimatorSet? = null
    /**
     * Read from balloon1 during construction, before any layout pass. Every wave takes its
     * starting x as this value plus a random offset.
     */
    private var startX = 0f
    /**
     * Each helper call replaces its field with a new set, so these hold only the most recent wave
     * on each side; earlier sets keep running until they end.
     */
    var leftWaveSet: AnimatorSet? = null
    var rightWaveSet: AnimatorSet? = null
    // Named apart from View.getHandler() on the JVM; PCHAppProgressDialogImpl clears it on dismiss
    @get:JvmName("getLoaderHandler") @set:JvmName("setLoaderHandler")
    var handler: Handler? = null
    /**
     * Filled lazily on the first startBalloonWaves call, in order balloon1 to balloon10. A
     * balloon's index here is the balloonId given to the helpers, and index size - 1 starts the
     * next round.
     */
    var balloons: ArrayList<View>? = null
    /**
     * Exclusive bound in dp for the random x offset. For example, with a smallest width of 400 dp
     * it is 106, so the offset is 0 to 105 dp, or 0 to 210 px at density 2.
     */
    private var waveRange = 0

    init {
        // Scopes the TypedArray, which the finally block recycles even if a colour lookup or a
        // view cast throws.
        run {
            LayoutInflater.from(context).inflate(R.layout.floating_balloon_loader, this)
            val typedArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.BalloonLoaderLayout,
                0,
                defStyleAttr
            )
            // The text, border and dot colours each fall back to this colour when neither the XML
            // nor the default style sets them.
            val defaultColor: Int = ContextCompat.getColor(context, R.color.splash_orange_fill_up)
            try {
                val textColor = typedArray.getColor(
                    R.styleable.BalloonLoaderLayout_android_textColor,
                    defaultColor
                )
                val tvLoading = findViewById<TextView>(R.id.tvLoading)
                tvLoading.setTextColor(textColor)
                val borderColor =
                    typedArray.getColor(R.styleable.BalloonLoaderLayout_borderColor, defaultColor)
                // setBorderColor casts the label's background to GradientDrawable, so the inflated
                // layout must give loading_text that kind of background.
                setBorderColor(borderColor)
                val dotColor =
                    typedArray.getColor(R.styleable.BalloonLoaderLayout_dotsColor, defaultColor)
                setDotsTint(dotColor)
            } finally {
                typedArray.recycle()
            }
        }
        findViewById<ImageView>(R.id.balloon1).apply { startX = x }
        // Horizontal spread (in dp) of the balloons, depending on the screen size
        waveRange = if (resources.configuration.smallestScreenWidthDp < 360) {
            // Widths from 360 to 599 dp fall through to the last branch and get 106; for example,
            // 411 dp gives 106 and 600 dp gives 166.
            96
        } else if (resources.configuration.smallestScreenWidthDp in 600..719) {
            166
        } else if (resources.configuration.smallestScreenWidthDp >= 720) {
            206
        } else {
            106
        }
        loadingSet = AnimatorSet()

        // Only the X "up" animator of each dot carries this listener. It makes the dot visible
        // again after the previous pass's final step hid it.
        dot1ScaleXUp = ObjectAnimator.ofFloat(findViewById(R.id.animated_dot1), "scaleX", *floatArrayOf(0.0f, 1.5f)).let {
            it.addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {
                    findViewById<ImageView>(R.id.animated_dot1).visibility = VISIBLE
                }
            })
            it
        }
        dot1ScaleYUp = ObjectAnimator.ofFloat(findViewById(R.id.animated_dot1), "scaleY", *floatArrayOf(0.0f, 1.5f))
        dot1ScaleXDown = ObjectAnimator.ofFloat(findViewById(R.id.animated_dot1), "scaleX", *floatArrayOf(1.5f, 1.0f))
        dot1ScaleYDown = ObjectAnimator.ofFloat(findViewById(R.id.animated_dot1), "scaleY", *floatArrayOf(1.5f, 1.0f))
        // Every dot animator lasts 200 ms. The six chained steps give one pass of 1200 ms: dot1
        // grows from 0 to 200 ms and settles from 200 to 400, dot2 runs from 400 to 800, and dot3
        // from 800 to 1200.
        var duration: Long = 200
        dot1ScaleXUp.duration = duration
        dot1ScaleYUp.duration = duration
        dot1ScaleXDown.duration = duration
        dot1ScaleYDown.duration = duration
        dot2ScaleXUp = ObjectAnimator.ofFloat(findViewById(R.id.animated_dot2), "scaleX", *floatArrayOf(0.0f, 1.5f)).let {
            it.addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {
                    findViewById<ImageView>(R.id.animated_dot2).visibility = VISIBLE
                }
            })
            it
        }
        dot2ScaleYUp = ObjectAnimator.ofFloat(findViewById(R.id.animated_dot2), "scaleY", *floatArrayOf(0.0f, 1.5f))
        dot2ScaleXDown = ObjectAnimator.ofFloat(findViewById(R.id.animated_dot2), "scaleX", *floatArrayOf(1.5f, 1.0f))
        dot2ScaleYDown = ObjectAnimator.ofFloat(findViewById(R.id.animated_dot2), "scaleY", *floatArrayOf(1.5f, 1.0f))
        dot2ScaleXUp.duration = duration
        dot2ScaleYUp.duration = duration
        dot2ScaleXDown.duration = duration
        dot2ScaleYDown.duration = duration
        dot3ScaleXUp = ObjectAnimator.ofFloat(findViewById(R.id.animated_dot3), "scaleX", *floatArrayOf(0.0f, 1.5f)).let {
            it.addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {
                    findViewById<ImageView>(R.id.animated_dot3).visibility = VISIBLE
                }
            })
            it
        }
        dot3ScaleYUp = ObjectAnimator.ofFloat(findViewById(R.id.animated_dot3), "scaleY", *floatArrayOf(0.0f, 1.5f))
        dot3ScaleXDown = ObjectAnimator.ofFloat(findViewById(R.id.animated_dot3), "scaleX", *floatArrayOf(1.5f, 1.0f))
        // This is the last step of a pass. Its end hides all three dots, so each pass starts with
        // them invisible until their up animators begin.
        dot3ScaleYDown = ObjectAnimator.ofFloat(findViewById(R.id.animated_dot3), "scaleY", *floatArrayOf(1.5f, 1.0f)).let {
            it.addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    findViewById<ImageView>(R.id.animated_dot1).visibility = INVISIBLE
                    findViewById<ImageView>(R.id.animated_dot2).visibility = INVISIBLE
                    findViewById<ImageView>(R.id.animated_dot3).visibility = INVISIBLE
                }

                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
            it
        }
        dot3ScaleXUp.duration = duration
        dot3ScaleYUp.duration = duration
        dot3ScaleXDown.duration = duration
        dot3ScaleYDown.duration = duration

        // In each step X and Y run together, and the next step waits on the previous step's Y
        // animator. Because X and Y share the same 200 ms duration, that is the same as waiting
        // for the whole step.
        loadingSet!!.play(dot1ScaleXUp).with(dot1ScaleYUp)
        loadingSet!!.play(dot1ScaleXDown).with(dot1ScaleYDown).after(dot1ScaleYUp)
        loadingSet!!.play(dot2ScaleXUp).with(dot2ScaleYUp).after(dot1ScaleYDown)
        loadingSet!!.play(dot2ScaleXDown).with(dot2ScaleYDown).after(dot2ScaleYUp)
        loadingSet!!.play(dot3ScaleXUp).with(dot3ScaleYUp).after(dot2ScaleYDown)
        loadingSet!!.play(dot3ScaleXDown).with(dot3ScaleYDown).after(dot3ScaleYUp)

        // AnimatorSet passes this interpolator to all of its child animators, so each scale
        // changes at a constant rate.
        loadingSet!!.interpolator = LinearInterpolator()
        loadingSet!!.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {}

            // Loops the loading dots animation
            override fun onAnimationEnd(animation: Animator) {
                if (loadingSet != null) {
                    loadingSet!!.start()
                }
            }

            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })
        // Both loops start in the constructor; nothing here waits for the view to be attached.
        loadingSet!!.start()
        startBalloonWaves()
    }

    /**
     * Each call schedules all ten balloons: balloon index b fires after b × 200 ms, so index 9
     * starts 1800 ms after the call. It runs from init and again from whichever helper handles the
     * last balloon.
     */
    fun startBalloonWaves() {
        if (balloons == null) {
            balloons = ArrayList()
            balloons!!.add(findViewById(R.id.balloon1))
            balloons!!.add(findViewById(R.id.balloon2))
            balloons!!.add(findViewById(R.id.balloon3))
            balloons!!.add(findViewById(R.id.balloon4))
            balloons!!.add(findViewById(R.id.balloon5))
            balloons!!.add(findViewById(R.id.balloon6))
            balloons!!.add(findViewById(R.id.balloon7))
            balloons!!.add(findViewById(R.id.balloon8))
            balloons!!.add(findViewById(R.id.balloon9))
            balloons!!.add(findViewById(R.id.balloon10))
        }
        for (b in 0 until balloons!!.size) {
            // A Handler made with no arguments binds to the calling thread's Looper, so this must
            // run on a Looper thread. After the loop, the field holds the last Handler created.
            handler = Handler()
            // Each runnable captures this copy of the index and uses it both to fetch its balloon
            // and to tell the helper whether it is the last one.
            val balloonId = b
            handler!!.postDelayed(object : Runnable {
                override fun run() {
                    val balloon = balloons!![balloonId]
                    // Balloons 1, 2, 4, 6 and 9 drift left, and 3, 5, 7, 8 and 10 drift right. An
                    // id matching no branch would do nothing, but every id in the list has one.
                    when (balloon.id) {
                        R.id.balloon1 -> animationWaveLeftShort(
                            this@BalloonLoaderLayout,
                            balloon,
                            balloonId
                        )
                        R.id.balloon2 -> animationWaveLeftShort(
                            this@BalloonLoaderLayout,
                            balloon,
                            balloonId
                        )
                        R.id.balloon3 -> animationWaveRightShort(
                            this@BalloonLoaderLayout,
                            balloon,
                            balloonId
                        )
                        R.id.balloon4 -> animationWaveLeftShort(
                            this@BalloonLoaderLayout,
                            balloon,
                            balloonId
                        )
                        R.id.balloon5 -> animationWaveRightShort(
                            this@BalloonLoaderLayout,
                            balloon,
                            balloonId
                        )
                        R.id.balloon6 -> animationWaveLeftShort(
                            this@BalloonLoaderLayout,
                            balloon,
                            balloonId
                        )
                        R.id.balloon7 -> animationWaveRightShort(
                            this@BalloonLoaderLayout,
                            balloon,
                            balloonId
                        )
                        R.id.balloon8 -> animationWaveRightShort(
                            this@BalloonLoaderLayout,
                            balloon,
                            balloonId
                        )
                        R.id.balloon9 -> animationWaveLeftShort(
                            this@BalloonLoaderLayout,
                            balloon,
                            balloonId
                        )
                        R.id.balloon10 -> animationWaveRightShort(
                            this@BalloonLoaderLayout,
                            balloon,
                            balloonId
                        )
                    }
                }
            }, (b * 200).toLong())
        }
    }

    fun setDotsTint(tint: Int) {
        // Tints each dot's background drawable; this is called from init with the dotsColor
        // attribute and can be called again later to change it.
        findViewById<View>(R.id.animated_dot1).background.setTint(tint)
        findViewById<View>(R.id.animated_dot2).background.setTint(tint)
        findViewById<View>(R.id.animated_dot3).background.setTint(tint)
    }

    fun setBorderColor(borderColor: Int) {
        // getDimension returns the dimension in pixels, and it is truncated to an int for
        // setStroke. The stroke is redrawn on the label's GradientDrawable with the new colour.
        val borderWidth = resources.getDimension(R.dimen.view_2dp).toInt()
        (findViewById<View>(R.id.loading_text).background as GradientDrawable).setStroke(
            borderWidth,
            borderColor
        )
    }

    companion object {
        /**
         * Builds and starts one rightward wave for a balloon. The start x is startX plus a random
         * dp offset; for example, with startX 0, density 2 and a random value of 50, the x values
         * are 100, 120 and 100. The y values are taken from where the balloon sits when the method
         * runs: it rises 70 dp and then reaches 120 dp above that point. Rotation goes 0 → 20 →
         * −20 degrees. The balloon fades out later and is then snapped back.
         */
        private fun animationWaveRightShort(
            layout: BalloonLoaderLayout,
            inputAnimationVIew: View,
            balloonId: Int
        ) {
            val animationView = inputAnimationVIew
            val scale = layout.resources.displayMetrics.density
            // Random.nextInt needs a positive bound; waveRange is always one of 96, 106, 166 or
            // 206 here.
            val endYBalloon1 = layout.startX + Random().nextInt(layout.waveRange) * scale
            val endYBalloon2 = endYBalloon1 + 10 * scale
            val endYBalloon3 = endYBalloon1 + 0 * scale

            layout.rightWaveSet = AnimatorSet()
            // Animating alpha from 1 to 1 restores full opacity. The previous wave's fade leaves
            // alpha at 0, and the reset after it does not reverse the fade.
            val disappearBalloon =
                ObjectAnimator.ofFloat(animationView, "alpha", *floatArrayOf(1.0f, 1.0f))
            disappearBalloon.duration = 1
            val waveWidth = 600L
            // A lift of 70 dp; the down animator then ends 120 dp above the y read when this
            // method started.
            val yForAllode = 70 * scale
            val waveUpX =
                ObjectAnimator.ofFloat(animationView, "x", *floatArrayOf(endYBalloon1, endYBalloon2))
            val waveUpY = ObjectAnimator.ofFloat(
                animationView,
                "y",
                *floatArrayOf(animationView.y, animationView.y - yForAllode)
            )
            val waveUpRotate = ObjectAnimator.ofFloat(animationView, "rotation", *floatArrayOf(0.0f, 20.0f))
            waveUpX.duration = waveWidth
            waveUpY.duration = waveWidth
            val waveDownX =
                ObjectAnimator.ofFloat(animationView, "x", *floatArrayOf(endYBalloon2, endYBalloon3))
            val waveDownY = ObjectAnimator.ofFloat(
                animationView,
                "y",
                *floatArrayOf(
                    animationView.y - yForAllode,
                    animationView.y - 120 * scale
                )
            )
            val waveDownRotate = ObjectAnimator.ofFloat(animationView, "rotation", *floatArrayOf(20.0f, -20.0f))
            val disappearY = ObjectAnimator.ofFloat(animationView, "alpha", *floatArrayOf(1.0f, 0.0f))
            waveDownX.duration = waveWidth
            waveDownY.duration = waveWidth
            disappearY.addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {}

                // Resets the balloon and restarts the waves after the last balloon
                override fun onAnimationEnd(animation: Animator) {
                    // Each animator is given duration 0 and reversed, so it jumps to its start
                    // value. The up animators are reversed last, so their start values remain:
                    // rotation 0, the original y and the random start x. That way the next wave
                    // reads the original y again.
                    waveDownRotate.duration = 0
                    waveDownRotate.reverse()
                    waveDownY.duration = 0
                    waveDownY.reverse()
                    waveDownX.duration = 0
                    waveDownX.reverse()
                    waveUpRotate.duration = 0
                    waveUpRotate.reverse()
                    waveUpY.duration = 0
                    waveUpY.reverse()
                    waveUpX.duration = 0
                    waveUpX.reverse()
                    // Index 9 is scheduled last, so its fade ends last in the round. It then
                    // starts a new round, which calls the helpers again and replaces both wave
                    // sets.
                    if (balloonId == layout.balloons!!.size - 1) {
                        layout.startBalloonWaves()
                    }
                    // Detaches this listener from disappearY once it has run.
                    disappearY.removeListener(this)
                }

                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
            layout.rightWaveSet!!.play(waveUpX).with(waveUpY).with(waveUpRotate).with(waveDownRotate).with(disappearBalloon)
            layout.rightWaveSet!!.playTogether(waveDownY, waveDownX, waveDownRotate)
            // after(long) delays the fade to 400 ms after the set starts.
            layout.rightWaveSet!!.play(disappearY).after(400)
            layout.rightWaveSet!!.interpolator = LinearInterpolator()
            // Ensures the balloon is shown for its first wave, whatever visibility the layout
            // inflated it with.
            animationView.visibility = View.VISIBLE
            // AnimatorSet.setDuration applies to every child, so the 600 ms and 1 ms values set
            // above become 700 ms. The fade therefore runs from 400 ms to 1100 ms after start.
            layout.rightWaveSet!!.duration = 700
            layout.rightWaveSet!!.start()
        }

        /**
         * Mirrors the right wave. Here x drifts 10 dp to the left, rotation goes 0 → −20 → 20
         * degrees, and the set is stored in leftWaveSet. Timing, the fade and the reset behave the
         * same way, and the last balloon again restarts the round.
         */
        private fun animationWaveLeftShort(
            layout: BalloonLoaderLayout,
            inputAnimationVIew: View,
            balloonId: Int
        ) {
            val animationView = inputAnimationVIew
            val scale = layout.resources.displayMetrics.density
            // Uses the same random spread from startX as the right wave; only the direction of the
            // 10 dp drift differs.
            val endYBalloon1 = layout.startX + Random().nextInt(layout.waveRange) * scale
            val endYBalloon2 = endYBalloon1 - 10 * scale
            val endYBalloon3 = endYBalloon1 - 0 * scale

            layout.leftWaveSet = AnimatorSet()
            val disappearBalloon =
                ObjectAnimator.ofFloat(animationView, "alpha", *floatArrayOf(1.0f, 1.0f))
            disappearBalloon.duration = 1
            val waveWidth = 600L
            val yForAllode = 70 * scale
            val waveUpX =
                ObjectAnimator.ofFloat(animationView, "x", *floatArrayOf(endYBalloon1, endYBalloon2))
            val waveUpY = ObjectAnimator.ofFloat(
                animationView,
                "y",
                *floatArrayOf(animationView.y, animationView.y - yForAllode)
            )
            val waveUpRotate = ObjectAnimator.ofFloat(animationView, "rotation", *floatArrayOf(0.0f, -20.0f))
            waveUpX.duration = waveWidth
            waveUpY.duration = waveWidth
            val waveDownX =
                ObjectAnimator.ofFloat(animationView, "x", *floatArrayOf(endYBalloon2, endYBalloon3))
            val waveDownY = ObjectAnimator.ofFloat(
                animationView,
                "y",
                *floatArrayOf(
                    animationView.y - yForAllode,
                    animationView.y - 120 * scale
                )
            )
            // The opposite swing to the right wave; the reset still returns rotation to 0, because
            // waveUpRotate is reversed last.
            val waveDownRotate = ObjectAnimator.ofFloat(animationView, "rotation", *floatArrayOf(-20.0f, 20.0f))
            val disappearY = ObjectAnimator.ofFloat(animationView, "alpha", *floatArrayOf(1.0f, 0.0f))
            waveDownX.duration = waveWidth
            waveDownY.duration = waveWidth
            disappearY.addListener(object : Animator.AnimatorListener {
                override fun onAnimationCancel(animation: Animator) {}

                // Resets the balloon and restarts the waves after the last balloon
                override fun onAnimationEnd(animation: Animator) {
                    waveDownRotate.duration = 0
                    waveDownRotate.reverse()
                    waveDownY.duration = 0
                    waveDownY.reverse()
                    waveDownX.duration = 0
                    waveDownX.reverse()
                    waveUpRotate.duration = 0
                    waveUpRotate.reverse()
                    waveUpY.duration = 0
                    waveUpY.reverse()
                    waveUpX.duration = 0
                    waveUpX.reverse()
                    // As in the right wave, only index balloons.size - 1 (9) starts the next round
                    // of ten.
                    if (balloonId == layout.balloons!!.size - 1) {
                        layout.startBalloonWaves()
                    }
                    disappearY.removeListener(this)
                }

                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
            layout.leftWaveSet!!.play(waveUpX).with(waveUpY).with(waveUpRotate).with(waveDownRotate).with(disappearBalloon)
            layout.leftWaveSet!!.playTogether(waveDownY, waveDownX, waveDownRotate)
            // The fade starts 400 ms in and, after the 700 ms override below, ends at 1100 ms.
            // That end triggers the reset.
            layout.leftWaveSet!!.play(disappearY).after(400)
            layout.leftWaveSet!!.interpolator = LinearInterpolator()
            animationView.visibility = View.VISIBLE
            layout.leftWaveSet!!.duration = 700
            layout.leftWaveSet!!.start()
        }
    }
}
