/*
 * Draws a row of tinted star images that bob up and down, fade in and out, and either spin or
 * pulse in size, plus an optional full-size drawable that flashes over them. The init block puts a
 * star container at child index 0 and a zero-size background view after it. It then lets XML
 * attributes override the code defaults for animation type, density, rest height and rise
 * distance. animateStarryBackground builds the stars once from the current width and then returns
 * an AnimatorSet with one ObjectAnimator per star, while animateBackgroundDrawable sizes the
 * background view and returns its alpha pulse. Neither method starts its animator, and the stars
 * are only placed sensibly if the view has been laid out before the first call.
 */
package pch.apps.libraries.slotcommons.component

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import java.util.Random

import pch.apps.libraries.slotcommons.R
import pch.apps.libraries.ui.common.SimpleStartAnimatorListener

import timber.log.Timber

class StarryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Edge length of each star in pixels, converted from 15dp; getStarCount divides the width by
     * it, so star count scales with screen density.
     */
    val starSize: Int

    private val random = Random()

    /**
     * Holds every star ImageView; kept at child index 0 so it draws beneath the background view
     * unless brought to front.
     */
    private var starContainer: FrameLayout? = null
    /**
     * Starts at 0x0 so it takes no space; only animateBackgroundDrawable gives it a real size and
     * a drawable.
     */
    private var backgroundView: View? = null

    /**
     * ANIM_ROTATION or ANIM_SCALE; any other value leaves stars with only the vertical and alpha
     * tracks.
     */
    private var animationType: Int = 0

    /**
     * Compared with the STAR_DENSITY constants; unknown values fall back to the normal count.
     */
    private var starDensity: Int = 1

    /**
     * Fraction of the view height where each star sits at the start and end of every cycle.
     */
    private var starInitialY: Float = 0.5f
    /**
     * At mid-cycle translationY is set to the negative of this, so stars peak this many pixels
     * above their layout top.
     */
    private var starYTranslation: Int = 0

    /**
     * Once true, later calls reuse the existing stars even if the view has since changed size.
     */
    private var starsCreated = false

    init {
        starSize = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                15f,
                resources.displayMetrics).toInt()

        starContainer = FrameLayout(context)
        starContainer?.let {
            addView(it, 0)
        }

        backgroundView = View(context)
        backgroundView?.layoutParams = LayoutParams(0, 0)
        backgroundView?.let {
            addView(it)
        }

        // Defaults that remain when attrs is null or an attribute is absent.
        animationType = ANIM_ROTATION
        starDensity = STAR_DENSITY_NORMAL
        starInitialY = 0.5f
        starYTranslation = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                100f,
                resources.displayMetrics).toInt()

        attrs?.let {
            val a = context.theme.obtainStyledAttributes(attrs, R.styleable.StarryView, 0, 0)

            try {
                animationType = a.getInt(R.styleable.StarryView_animationType, animationType)
                starDensity = a.getInt(R.styleable.StarryView_starDensity, starDensity)
                starInitialY = a.getFloat(R.styleable.StarryView_starInitialY, starInitialY)
                starYTranslation = a.getDimensionPixelSize(R.styleable.StarryView_starYTranslation, starYTranslation)
            } finally {
                // Recycled in finally so the TypedArray is released even if a read throws.
                a.recycle()
            }
        }

        // Turns off clipping of this view's children to their bounds.
        clipChildren = false
    }

    /**
     * Called once per star so each gets its own random offsets; it reads the current height, so it
     * gives a meaningful rest position only after layout.
     */
    private fun getStarAnimationPvh(): Array<PropertyValuesHolder> {
        val pvhList = ArrayList<PropertyValuesHolder>()

        // add up & down animation
        val yKeyframeInitialOffset = random.nextInt(10)
        // Example: height 400, starInitialY 0.5, random offset 3 gives keyframes 197, then
        // -starYTranslation, then 197, so every repeat starts where the last ended.
        val yTrans = PropertyValuesHolder.ofKeyframe(
                TRANSLATION_Y,
                Keyframe.ofFloat(0f, height * starInitialY - yKeyframeInitialOffset),
                Keyframe.ofFloat(0.5f, -starYTranslation.toFloat()),
                Keyframe.ofFloat(1f, height * starInitialY - yKeyframeInitialOffset))
        pvhList.add(yTrans)

        // add appearing & disappearing animation
        val pvh = PropertyValuesHolder.ofKeyframe(
                ALPHA,
                Keyframe.ofFloat(0f, .2f),
                Keyframe.ofFloat(0.2f, 1f),
                Keyframe.ofFloat(0.75f, 0.5f),
                Keyframe.ofFloat(0.9f, 0f))
        pvhList.add(pvh)

        when (animationType) {
            ANIM_ROTATION -> {
                // A random start angle from 0 to 359 plus a full 360-degree turn by 90% keeps the
                // end angle equal to the start modulo 360, so repeats join without a jump.
                val rotationKeyframeInitialOffset = random.nextInt(360).toFloat()
                val rotationVerticalKeyframes = PropertyValuesHolder.ofKeyframe(
                        View.ROTATION_Y,
                        Keyframe.ofFloat(0f, rotationKeyframeInitialOffset),
                        Keyframe.ofFloat(0.5f, rotationKeyframeInitialOffset + 180),
                        Keyframe.ofFloat(0.9f, rotationKeyframeInitialOffset + 360)
                )
                pvhList.add(rotationVerticalKeyframes)

                val rotationKeyframeInitialOffset2 = random.nextInt(360).toFloat()
                val rotationHorizontalKeyframes = PropertyValuesHolder.ofKeyframe(
                        View.ROTATION_X,
                        Keyframe.ofFloat(0f, rotationKeyframeInitialOffset2),
                        Keyframe.ofFloat(0.5f, rotationKeyframeInitialOffset2 + 180),
                        Keyframe.ofFloat(0.9f, rotationKeyframeInitialOffset2 + 360)
                )
                pvhList.add(rotationHorizontalKeyframes)
            }
            ANIM_SCALE -> {
                // Both axes go 0.2, 1, 2, 0.2, so each star pulses to double size at mid-cycle and
                // ends at its starting scale.
                val scaleVerticalPvh = PropertyValuesHolder.ofKeyframe(
                        View.SCALE_Y,
                        Keyframe.ofFloat(0f, 0.2f),
                        Keyframe.ofFloat(0.2f, 1f),
                        Keyframe.ofFloat(0.5f, 2f),
                        Keyframe.ofFloat(1f, 0.2f))
                pvhList.add(scaleVerticalPvh)

                val scaleHorizontalPvh = PropertyValuesHolder.ofKeyframe(
                        View.SCALE_X,
                        Keyframe.ofFloat(0f, 0.2f),
                        Keyframe.ofFloat(0.2f, 1f),
                        Keyframe.ofFloat(0.5f, 2f),
                        Keyframe.ofFloat(1f, 0.2f))
                pvhList.add(scaleHorizontalPvh)
            }
        }

        return pvhList.toTypedArray()
    }

    /**
     * Example with width 300 px and starSize 45 px: low gives 6, normal gives 13 and high gives
     * 33, using integer division; a zero width gives no stars.
     */
    private fun getStarCount(): Int {
        return when (starDensity) {
            STAR_DENSITY_LOW -> {
                width / starSize
            }
            STAR_DENSITY_HIGH -> {
                width * 5 / starSize
            }
            STAR_DENSITY_NORMAL -> {
                width * 2 / starSize
            }
            else -> {
                width * 2 / starSize
            }
        }
    }

    /**
     * totalDuration only sets each star's repeat count, and startDelay applies to the whole set;
     * the listener fires when the first star's animator starts.
     */
    fun animateStarryBackground(totalDuration: Long, startDelay: Long, bringToFront: Boolean, animationListener: StarsAnimatorListener?): Animator {
        if (!starsCreated) {
            if (starsCreated) {
                Timber.d("Stars are NOT going to be recreated! They have already been initialized")
            } else {
                val width = width
                val height = height
                // Sized from the current width and height, which are 0 if the view has not been
                // laid out yet.
                starContainer!!.layoutParams = LayoutParams(width, height)

                val starCount = getStarCount()
                // Subtracting starSize keeps the last star inside the width; with 300, 45 and 13
                // stars the spacing is about 19.6 px, and star 12 sits at about 235 px.
                val perStarHorizontalSpacing = (width - starSize).toFloat() / starCount

                for (i in 0 until starCount) {
                    //generate star
                    val params = LayoutParams(starSize, starSize)
                    val starDrawable = ContextCompat.getDrawable(context, R.drawable.star)
                    val starColor = ContextCompat.getColor(context, R.color.cyan)

                    val starView = ImageView(context)
                    starView.setImageDrawable(starDrawable)
                    starView.setColorFilter(starColor)
                    starView.setLayoutParams(params)
                    // Hidden until its own animator starts, so random start delays do not show
                    // idle stars.
                    starView.visibility = View.GONE

                    //add star to view
                    starContainer!!.addView(starView)

                    //position star
                    starView.x = i * perStarHorizontalSpacing
                }
                starsCreated = true
            }
        }

        // Bringing the container to front draws the stars over the background view; otherwise it
        // is re-added at index 0 to draw underneath.
        if (bringToFront) {
            starContainer?.bringToFront()
        } else {
            removeView(starContainer)
            starContainer?.let { addView(it, 0) }
        }

        //animate star
        val animatorSet = AnimatorSet()
        animatorSet.startDelay = startDelay
        val random = Random()

        val childCount = starContainer!!.childCount
        for (i in 0 until childCount) {
            val starView = starContainer?.getChildAt(i)
            // Multiplier from 1.0 to 1.9 in steps of 0.1; example 1.5 with a 1500 ms ring gives a
            // 1000 ms cycle, and a totalDuration of 5000 gives repeatCount 3.
            val durationMultiplier = 1f + (random.nextInt(10)) * 0.1f
            //set the number of repeats to be a little under the total duration
            val repeatCount: Int = (totalDuration / RING_DURATION).toInt()
            //base duration for star animation shortened by the random multiplier
            val duration: Int = (RING_DURATION / durationMultiplier).toInt()

            val pvh = getStarAnimationPvh()
            val animator = ObjectAnimator.ofPropertyValuesHolder(starView, *pvh)
            animator?.duration = duration.toLong()
            // Staggers stars by 0 to 4 tenths of their cycle, e.g. 0, 100, 200, 300 or 400 ms for
            // a 1000 ms cycle.
            animator?.startDelay = (duration / 10).toLong() * this.random.nextInt(5)
            animator?.repeatCount = repeatCount
            animator?.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                    starView?.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator) {
                    starView?.visibility = View.GONE
                }
            })

            // Only star 0 reports the start, so the callback fires once per run, though random
            // delays may let other stars appear first.
            if (animationListener != null && i == 0) {
                animator?.addListener(object : SimpleStartAnimatorListener() {
                    override fun onAnimationStart(animation: Animator) {
                        animationListener.onAnimationStarted()
                    }
                })
            }

            // Each call adds a single animator with no ordering, so all stars begin with the set,
            // each after its own start delay.
            animatorSet.playTogether(animator)
        }

        return animatorSet
    }

    fun animateBackgroundDrawable(@DrawableRes drawableResId: Int, totalDuration: Long, startDelay: Long): Animator {
        //measure the background to full size
        measure(0, 0)
        backgroundView!!.layoutParams = LayoutParams(measuredWidth, measuredHeight)

        backgroundView!!.background = ContextCompat.getDrawable(context, drawableResId)
        backgroundView!!.alpha = 0f
        // Puts the background above the star container; it starts at alpha 0 so nothing shows
        // before the set runs.
        backgroundView!!.bringToFront()

        val animatorSet = AnimatorSet()
        animatorSet.startDelay = startDelay

        // Rises to half opacity, holds there, then fades back to 0 within each 800 ms cycle;
        // example: totalDuration 5000 gives 6 repeats.
        val alphaPropertyHolder = PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 0.5f, 0.5f, 0f)

        //set the number of repeats to be a little under the total duration
        val repeatCount: Int = (totalDuration / BACKGROUND_DURATION).toInt()
        val animator = ObjectAnimator.ofPropertyValuesHolder(backgroundView, alphaPropertyHolder)
        animator?.duration = BACKGROUND_DURATION
        animator?.repeatCount = repeatCount

        animatorSet.playTogether(animator)

        return animatorSet
    }

    /**
     * Invoked from the first star's animator start inside animateStarryBackground.
     */
    interface StarsAnimatorListener {
        fun onAnimationStarted()
    }

    companion object {

        /**
         * Base cycle per star before the random multiplier shortens it, and the divisor for its
         * repeat count.
         */
        private const val RING_DURATION: Long = 1500//ms
        private const val BACKGROUND_DURATION: Long = 800//ms

        const val ANIM_ROTATION = 0
        const val ANIM_SCALE = 1

        const val STAR_DENSITY_LOW = 0
        const val STAR_DENSITY_NORMAL = 1
        const val STAR_DENSITY_HIGH = 2
    }
}
