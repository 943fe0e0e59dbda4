/*
 * Shows a formatted number as a row of per-character views and animates it counting up or sliding
 * in. setValue rebuilds the CounterCharacter children whenever the formatted text changes.
 * getNumberIncrementAnimation bounces those characters right to left while a ValueAnimator feeds
 * intermediate values back through setValue. getSlideInAnimation and hideCharacters move the
 * characters to and from saved positions. The slide-in reads originalPosition without a null
 * check, so saveOriginalPosition must be called before it.
 */
package pch.apps.pchsweeps.ui.toolbar

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PointF
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.animation.DecelerateInterpolator
import androidx.annotation.ColorInt
import androidx.annotation.Px
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import pch.apps.libraries.ui.common.SimpleStartAnimatorListener
import pch.apps.libraries.ui.utils.StringUtils
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleEndAnimatorListener

class CounterText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : LinearLayoutCompat(context, attrs, defStyle) {

    /**
     * A single instance is built in initLayout and assigned to every character view.
     */
    private lateinit var characterLayoutParams: LayoutParams
    private var value: Long = 0
    @Px
    private var characterTextSize: Float = 0f
    private var characters: MutableList<CounterCharacter>? = null
    @ColorInt
    private var textColor: Int = 0
    /**
     * Play time of the last applied increment step; zero means no step has been applied, and the
     * end listener resets it to zero.
     */
    private var lastUpdateTime: Long = 0
    private var originalPosition: PointF? = null
    /**
     * Value captured when an increment animation is built; each step adds the animated delta to
     * it.
     */
    private var incrementBase: Long = 0
    /**
     * Compared in setValue so that unchanged text skips the rebuild.
     */
    private var displayedText: String? = null
    /**
     * Set while a slide-in animation runs.
     */
    private var isAnimating: Boolean = false

    private val characterLayoutParamsBuilder: LayoutParams
        get() {
            val layoutParams = LayoutParams(
                    LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT)
            layoutParams.gravity = Gravity.CENTER
            return layoutParams
        }

    private val currentPosition: PointF
        get() = PointF(x, y)

    init {
        initLayout()
    }

    private fun initLayout() {
        // Children may draw outside this view's bounds, so bouncing and sliding characters are not
        // cut off.
        clipChildren = false
        clipToPadding = false
        orientation = HORIZONTAL
        characterLayoutParams = characterLayoutParamsBuilder

        characterTextSize = context.resources.getDimensionPixelSize(R.dimen.text_large).toFloat()
        textColor = ContextCompat.getColor(context, R.color.colorAccent)
    }

    fun getOriginalPosition(): PointF {
        // Falls back to the current position when saveOriginalPosition has not been called.
        return if (originalPosition != null) originalPosition!! else currentPosition
    }

    fun setValue(value: Long) {
        val newText = StringUtils.formatNumber(value)
        // Identical formatted text returns early, so a new value that formats the same way leaves
        // value unchanged as well.
        if (newText == displayedText) {
            return
        }

        // Every change replaces all character views, so positions saved on the old characters are
        // lost.
        removeAllViews()
        characters = ArrayList()
        for (c in newText) {
            val textView = CounterCharacter(context)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, characterTextSize)
            textView.setTextColor(textColor)
            textView.setTypeface(textView.typeface, Typeface.BOLD)
            textView.layoutParams = characterLayoutParams
            textView.visibility = View.VISIBLE
            textView.includeFontPadding = false
            textView.text = c.toString()
            characters?.add(textView)
            addView(textView)
        }
        this.value = value
        displayedText = newText
        requestLayout()
    }

    fun saveOriginalPosition() {
        originalPosition = currentPosition
    }

    fun getNumberIncrementAnimation(delay: Long, duration: Long, delta: Int): Animator {
        val animatorSet = AnimatorSet()

        var numberOfCharacters: Int
        // Commas are left out because they get no stagger step in the loop below.
        numberOfCharacters = characters!!.count { it.text != "," }

        // 65% of the duration goes to the bounce and the count, and the remaining 35% is spread as
        // stagger between characters. With 1000 ms and 4 digits: segue 650, effective 350, letter
        // step 350 / 3 = 116 ms. A single character divides by 1 instead of 0.
        val segueDuration = (duration * 0.65).toInt()
        val effectiveDuration = duration - segueDuration
        val letterDuration = effectiveDuration / if (numberOfCharacters == 1) 1 else numberOfCharacters - 1
        val animationParams = longArrayOf(letterDuration.toLong(), segueDuration.toLong())
        // The count starts 5% of the duration after delay, so 1000 ms with delay 0 gives 50 ms.
        val timeOffset = delay + (duration * 0.05).toInt()

        val translationAnimatorSet = AnimatorSet()
        val segueAnimators = ArrayList<Animator>()
        var cumulativeTimeOffset: Long = 0
        val letterTimeOffset = animationParams[0]

        // Walks right to left, so the last character bounces first. A comma takes the current
        // offset without advancing it. For "1,234" with step L the offsets are 4:0, 3:L, 2:2L,
        // comma:3L, 1:3L.
        for (i in characters!!.indices.reversed()) {
            val currentCharacter = characters!![i]
            segueAnimators.add(
                    currentCharacter.animateTranslationY(
                            cumulativeTimeOffset,
                            animationParams[1]))
            if (!TextUtils.isEmpty(currentCharacter.text) && currentCharacter.text == ",") {
                continue
            }
            cumulativeTimeOffset += letterTimeOffset
        }

        translationAnimatorSet.playTogether(segueAnimators)
        translationAnimatorSet.startDelay = delay

        // value changes on every step while the animation runs, so the base is captured now.
        incrementBase = value
        val finalValue = value + delta
        val animator = ValueAnimator.ofInt(0, delta)
        animator.duration = segueDuration.toLong()
        animator.startDelay = timeOffset.toLong()
        // Steps are throttled to more than 30 ms apart; the first update always applies because
        // lastUpdateTime starts at zero.
        animator.addUpdateListener { animator -> if (lastUpdateTime == 0L || animator.currentPlayTime - lastUpdateTime > 30) {
            lastUpdateTime = animator.currentPlayTime
            value = incrementBase + animator.animatedValue as Int
            setValue(value)
        } }
        animator.addListener(object : SimpleEndAnimatorListener() {

            // Throttling may skip the last steps, so the end sets the exact final value and clears
            // the throttle time for the next run.
            override fun onAnimationDone(animation: Animator) {
                setValue(finalValue)
                lastUpdateTime = 0
            }
        })

        animatorSet.playTogether(translationAnimatorSet, animator)
        // Setting the interpolator on the outer set applies it to its child animations.
        animatorSet.interpolator = DecelerateInterpolator(1.8f)
        return animatorSet
    }

    fun hideCharacters() {
        // Hides the row, and each character also hides itself and returns to its saved position,
        // if any.
        visibility = View.INVISIBLE
        if (characters != null) {
            for (character in characters!!) {
                character.resetPosition()
            }
        }
    }

    fun getSlideInAnimation(delay: Long, duration: Long): Animator {
        val animatorSet = AnimatorSet()
        val segueAnimators = ArrayList<Animator>()
        val totalCharacters = characters!!.size

        // For 3 characters and a duration of 100: totalDuration 400, minimumDuration 500,
        // startDelay delay - 400. Character 0 gets delay - 400 and 300, so its slide starts at
        // delay - 100. Character 2 gets delay - 600 and 100, so it starts at delay - 500. Each
        // slide runs 500 ms, and the rightmost character moves first.
        val totalDuration = (totalCharacters + 1) * duration
        val minimumDuration = totalDuration + duration
        val startDelay = delay - totalDuration

        for ((pos, character) in characters!!.withIndex()) {
            val adjustedDelay = pos * duration
            val adjustedEffectivePosition = (totalCharacters - pos) * duration
            val segue = character.animatePositionX(
                    originalPosition!!.x,
                    startDelay - adjustedDelay,
                    adjustedEffectivePosition,
                    minimumDuration)
            segueAnimators.add(segue)
        }

        animatorSet.addListener(object : SimpleStartAnimatorListener() {
            // The listener removes itself at the end, so replaying the same set does not run it
            // again.
            override fun onAnimationEnd(animation: Animator) {
                isAnimating = false
                animation.removeListener(this)
            }

            override fun onAnimationStart(animation: Animator) {
                isAnimating = true
                // Clears the will-not-draw flag and shows the row that hideCharacters made
                // invisible.
                setWillNotDraw(false)
                visibility = View.VISIBLE
            }
        })

        animatorSet.playTogether(segueAnimators)
        return animatorSet
    }

}
