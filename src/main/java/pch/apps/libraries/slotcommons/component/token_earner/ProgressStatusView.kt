/*
 * A horizontal token progress bar with a moving indicator, a filled track, a tail and a "complete"
 * label, built from an inflated layout. setProgress and setMaxProgress only store values, clear
 * the layout flags and request a layout. onLayout then places the indicator, the filled track and
 * the tail from those values, and on first layout fits the label. createProgressAnimator and
 * createCompleteAnimator build animators from the current measured widths, so they give sensible
 * values only after a layout pass has run.
 */
package pch.apps.libraries.slotcommons.component.token_earner

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import app.sdk.bridge.SdkCallBridge

import pch.apps.libraries.slotcommons.R
import pch.apps.libraries.ui.utils.Utility

/**
 * The init block applies tint colors to the bar pieces, loads the two indicator drawables and
 * starts with maxProgress 100 and progress 0.
 */
class ProgressStatusView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {
    private var completeDrawable: Drawable? = null
    private var indicatorDrawable: Drawable? = null
    private var maxProgress: Int = 0
    private var progress: Int = 0
    /**
     * One-shot gate for fitting the label in onLayout; only reset() clears it.
     */
    private var labelLaidOut = false
    /**
     * One-shot gate for placing the indicator, track and tail in onLayout; setProgress,
     * setMaxProgress and reset clear it so the next layout repositions them.
     */
    private var indicatorLaidOut: Boolean = false

    init {
        inflate(context, R.layout.slots_component_token_earner_progress_status, this)
        findViewById<ImageView>(R.id.barFirstBg).setColorFilter(ContextCompat.getColor(context, R.color.emperor))
        findViewById<ImageView>(R.id.barSecondBg).setColorFilter(ContextCompat.getColor(context, R.color.alto))
        findViewById<ImageView>(R.id.progressView).setColorFilter(ContextCompat.getColor(context, R.color.la_palma))
        findViewById<ImageView>(R.id.fakeProgress).setColorFilter(ContextCompat.getColor(context, R.color.la_palma))
        findViewById<ImageView>(R.id.indicatorTail).setColorFilter(ContextCompat.getColor(context, R.color.yellow))
        completeDrawable = ContextCompat.getDrawable(context, R.drawable.token_earner_complete)
        indicatorDrawable = ContextCompat.getDrawable(context, R.drawable.token_earner_indicator)
        maxProgress = 100
        progress = 0
    }

    /**
     * Same formula as getIndicatorX, truncated to Int; for example width 300, indicator 20,
     * maxProgress 100 and to 50 give 280 / 100 * 50 = 140.
     */
    private fun getProgressWidth(to: Int): Int {
        // A zero target returns 1 instead of 0, so fakeProgress never gets a zero width, which
        // createProgressAnimator later divides by.
        if (to == 0) {
            return 1
        }

        val indicatorW = findViewById<ImageView>(R.id.indicator).width
        return ((this.width.toFloat() - indicatorW) / maxProgress * to).toInt()
    }

    /**
     * The travel range is the view width minus the indicator width, so at to == maxProgress the
     * indicator's right edge meets the bar's right edge.
     */
    private fun getIndicatorX(to: Int): Float {
        val indicatorW = findViewById<ImageView>(R.id.indicator).width
        return (this.width.toFloat() - indicatorW) / maxProgress * to
    }

    fun setMaxProgress(maxProgress: Int) {
        this.maxProgress = maxProgress
        indicatorLaidOut = false
        requestLayout()
    }

    fun setProgress(progress: Int) {
        // Only values above maxProgress are clamped; at exactly maxProgress the label shows and
        // the indicator switches to the complete drawable.
        this.progress = if (progress > maxProgress) maxProgress else progress
        findViewById<TextView>(R.id.tvComplete).visibility = if (this.progress == maxProgress) View.VISIBLE else View.INVISIBLE
        findViewById<ImageView>(R.id.indicator).setImageDrawable(if (this.progress == maxProgress) completeDrawable else indicatorDrawable)
        indicatorLaidOut = false
        requestLayout()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        // Nothing runs until the view has a width, because every position below is derived from
        // it.
        if (width > 0) {
            val tvWidth = findViewById<TextView>(R.id.tvComplete).width
            if (!labelLaidOut && tvWidth >= 0) {
                labelLaidOut = true
                val parentWidth = width
                val tvWidth = findViewById<TextView>(R.id.tvComplete).width
                val oneDp = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1f, resources.displayMetrics).toInt()
                val paddingHorizontal = findViewById<TextView>(R.id.tvComplete).run { paddingLeft + paddingRight }
                // let the label fill the bar when it fits, otherwise shrink its text
                if (tvWidth != ViewGroup.LayoutParams.MATCH_PARENT) {
                    // If the label fits in the bar minus the fakeIndicator width, its padding and
                    // one dp, it is stretched to full width; otherwise its text is shrunk to its
                    // own width minus padding and one dp.
                    if (tvWidth < (parentWidth - findViewById<ImageView>(R.id.fakeIndicator).width - paddingHorizontal - oneDp)) {
                        findViewById<TextView>(R.id.tvComplete).layoutParams = findViewById<TextView>(R.id.tvComplete).layoutParams.apply {
                            width = ViewGroup.LayoutParams.MATCH_PARENT
                        }
                    } else {
                        Utility.shrinkTextToWidth(findViewById<TextView>(R.id.tvComplete), tvWidth - paddingHorizontal - oneDp)
                    }
                } else {
                    Utility.shrinkTextToWidth(findViewById<TextView>(R.id.tvComplete), tvWidth - paddingHorizontal - oneDp)
                }
            }

            // Waits until the indicator has been measured, since its width sets the travel range
            // and the start offsets.
            if (findViewById<ImageView>(R.id.indicator).width > 0 && !indicatorLaidOut) {
                indicatorLaidOut = true
                findViewById<ImageView>(R.id.indicator).x = getIndicatorX(progress)

                // The solid track is set to the indicator's width here; createCompleteAnimator
                // later widens it to MATCH_PARENT.
                findViewById<ImageView>(R.id.progressView).layoutParams = findViewById<ImageView>(R.id.progressView).layoutParams.apply {
                    width = findViewById<ImageView>(R.id.indicator).width
                }

                // fakeProgress and indicatorTail start at half the indicator width, the
                // indicator's center when it sits at x 0.
                findViewById<ImageView>(R.id.fakeProgress).x = (findViewById<ImageView>(R.id.indicator).width / 2).toFloat()
                findViewById<ImageView>(R.id.fakeProgress).layoutParams = findViewById<ImageView>(R.id.fakeProgress).layoutParams.apply {
                    // The laid-out width becomes the base that createProgressAnimator's scale
                    // factor is measured against.
                    width = getProgressWidth(progress)
                }

                findViewById<ImageView>(R.id.indicatorTail).x = (findViewById<ImageView>(R.id.indicator).width / 2).toFloat()
            }
        }
    }

    /**
     * Clears both gates so the next layout fits the label again and places the indicator again.
     */
    fun reset() {
        labelLaidOut = false
        indicatorLaidOut = false
        requestLayout()
    }

    /**
     * Runs the indicator to maxProgress, then flips it and brings in the label; for example a
     * duration of 1000 gives 750 ms of progress, 250 ms for the completion and two 125 ms flip
     * halves.
     */
    fun createCompleteAnimator(duration: Long, delay: Long): Animator {
        val progressDuration = (duration * 0.75f).toLong()
        val normalAnimator = createProgressAnimator(progressDuration, 0, maxProgress)

        val completeDuration = (duration * 0.25f).toLong()
        val flipDuration = (completeDuration * 0.5f).toLong()

        // The first half turns the indicator edge-on (0 to 90 degrees); when it starts,
        // progressView is stretched to the full bar width.
        val firstFlipAnimator = SdkCallBridge.animateFloat(findViewById(R.id.indicator),
            View.ROTATION_Y, floatArrayOf(0f, 90f), "this", flipDuration).apply {

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationStart(animator: Animator) {
                    // stretch the progress bar over the full width
                    findViewById<ImageView>(R.id.progressView).layoutParams = findViewById<ImageView>(R.id.progressView).layoutParams.apply {
                        width = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                }

            })
        }

        // The second half starts after one flip duration and turns from -90 back to 0; its start
        // is when the indicator is edge-on, so the drawable swap is hidden.
        val secondFlipAnimator = ObjectAnimator.ofFloat(findViewById(R.id.indicator),
                View.ROTATION_Y, -90f, 0f).apply {
            this.duration = flipDuration
            startDelay = flipDuration

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationStart(animator: Animator) {
                    // switch to the complete drawable halfway through the flip
                    findViewById<ImageView>(R.id.indicator).setImageDrawable(completeDrawable)
                }

            })
        }

        // Alpha holds at 1, dips to 0 at the midpoint of the completion phase (in step with the
        // flip) and returns to 1.
        val alphaAnimator = SdkCallBridge.animateValuesNamed(findViewById(R.id.indicator),
                arrayOf(PropertyValuesHolder.ofKeyframe(View.ALPHA,
                        Keyframe.ofFloat(0f, 1f),
                        Keyframe.ofFloat(0.45f, 1f),
                        Keyframe.ofFloat(0.50f, 0f),
                        Keyframe.ofFloat(0.55f, 1f),
                        Keyframe.ofFloat(0f, 1f))),
                "animAlpha", completeDuration)

        // flip dance
        val flipAnimator = SdkCallBridge.createDelayedSet(progressDuration)

        // The three flip pieces join one set created with progressDuration, so they play together
        // as one group.
        flipAnimator.playTogether(alphaAnimator)
        flipAnimator.playTogether(firstFlipAnimator)
        flipAnimator.playTogether(secondFlipAnimator)

        // show CompleteTv
        val showTvAnimator: ObjectAnimator
        // The label slides from a right-aligned x (bar width minus label width) to its laid-out x,
        // both read when this method is called.
        showTvAnimator = SdkCallBridge.animateFloat(findViewById(R.id.tvComplete),
            View.X, floatArrayOf((width - findViewById<TextView>(R.id.tvComplete).width).toFloat(), findViewById<TextView>(R.id.tvComplete).x), "animTranslationX", completeDuration)

        val showAlphaAnimator = SdkCallBridge.animateFloat(findViewById(R.id.tvComplete),
                View.ALPHA, floatArrayOf(0f, 1f), "this", completeDuration).apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                // The label is made visible only as its fade-in starts, because setProgress may
                // have left it INVISIBLE.
                override fun onAnimationStart(animator: Animator) {
                    findViewById<TextView>(R.id.tvComplete).visibility = View.VISIBLE
                }

            })
        }

        val showCompleteTextAnimator = AnimatorSet().apply {
            // The label animation waits for the progress phase to end before it starts.
            startDelay = progressDuration

            playTogether(showTvAnimator)
            playTogether(showAlphaAnimator)
        }

        // All three parts start together after the outer delay; their own start delays put them in
        // order.
        return AnimatorSet().apply {
            startDelay = delay

            playTogether(normalAnimator)
            playTogether(flipAnimator)
            playTogether(showCompleteTextAnimator)
        }
    }

    /**
     * Moves the indicator from its current x to the x for the target, while stretching the track
     * and the tail over the same duration.
     */
    fun createProgressAnimator(duration: Long, delay: Long, to: Int): Animator {
        val normalAnimator = ObjectAnimator.ofFloat(findViewById(R.id.indicator), View.X, getIndicatorX(to)).apply {
            this.duration = duration
            startDelay = 0
        }

        // The tail fades in at the start, stays opaque and fades out at the end of the run.
        val tailAlphaAnimator = SdkCallBridge.animateFloat(findViewById(R.id.indicatorTail),
                View.ALPHA, floatArrayOf(0f, 1f, 1f, 1f, 1f, 1f, 0f), "alpha", duration)

        // Target tail length in pixels: the width minus half the indicator width, spread over
        // maxProgress. For example width 300, indicator 20, maxProgress 100 and to 50 give 50 *
        // 2.9 = 145.
        val targetScale = if (to == 0) {
            1f
        } else {
            (to * ((this.width.toFloat() - (findViewById<ImageView>(R.id.indicator).width / 2)) / maxProgress)).toInt().toFloat()
        }

        // The current length is taken from fakeProgress's laid-out width; both lengths become
        // scaleX by dividing by the tail's own width.
        val curScale = findViewById<ImageView>(R.id.fakeProgress).width.toFloat()
        val tailScaleAnimator = SdkCallBridge.animateFloat(findViewById(R.id.indicatorTail),
                View.SCALE_X, floatArrayOf(curScale / findViewById<ImageView>(R.id.indicatorTail).width, targetScale / findViewById<ImageView>(R.id.indicatorTail).width), "this", duration).apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationStart(animator: Animator) {
                    findViewById<ImageView>(R.id.indicatorTail).visibility = View.VISIBLE
                }

            })
        }

        val tailAnimatorSet = AnimatorSet().apply {
            startDelay = 0

            playTogether(tailAlphaAnimator)
            playTogether(tailScaleAnimator)
        }

        // The scale is relative to the width that onLayout set; for example 56 px laid out at
        // progress 20 and 140 px for to 50 give 2.5.
        val progressScale = (getProgressWidth(to)).toFloat() / findViewById<ImageView>(R.id.fakeProgress).width
        val progressAnimator = ObjectAnimator.ofFloat(findViewById(R.id.fakeProgress), View.SCALE_X, 1f, progressScale).apply {
            this.duration = duration
            startDelay = 0
        }

        // Indicator movement, the tail set and the track scale all start together after the given
        // delay.
        return SdkCallBridge.createDelayedSet(delay).apply {
            playTogether(normalAnimator)

            playTogether(tailAnimatorSet)

            playTogether(progressAnimator)
        }
    }
}
