/*
 * A rounded frame header whose background panel slides down from above it while an instructions
 * text fades in, and slides back up while the text fades out. init measures the view to find the
 * hidden offset and starts collapsed, with the instructions and subtitle invisible. toggle
 * disables the button and runs a 500 ms animator set. HeaderTranslateListener then pins the final
 * offset and swaps the icon, and HeaderToggleListener flips expanded and re-enables the button.
 * animateSubtitleIn is a separate slide-in for the subtitle.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailyprize

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import pch.apps.libraries.ui.common.RoundedFrameLayout
import pch.apps.libraries.ui.common.SimpleStartAnimatorListener
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.DailyPrizeSwivelHelpClickUseCaseImpl
import pch.apps.pchsweeps.mvp.presenter.daily_prize.DailyPrizePresenterImpl

open class Header @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RoundedFrameLayout(context, attrs, defStyleAttr) {

    @BindView(R.id.daily_prize_header_subtitle)
    lateinit var subtitle: TextView

    @BindView(R.id.daily_prize_header_button)
    lateinit var button: ImageView

    @BindView(R.id.daily_prize_instructions)
    lateinit var instructions: TextView

    @BindView(R.id.daily_prize_header_background)
    lateinit var backgroundView: RelativeLayout

    /**
     * Negative offset that puts the background fully above its resting place. For example, a
     * measured height of 120 px and a spacing of 8 px give -128.
     */
    private var hiddenOffsetY: Int = 0
    /**
     * Holds the state from before a toggle until HeaderToggleListener flips it at the end of the
     * animation.
     */
    var expanded = false
    private var analyticsListener: DailyPrizeAnimation.AnalyticsListener? = null

    init {
        FrameLayout.inflate(context, R.layout.view_dailyprize_headerbackground, this)
        FrameLayout.inflate(context, R.layout.view_dailyprize_header, this)
        ButterKnife.bind(this, this)

        // Both MeasureSpecs are 0, which is UNSPECIFIED, so measuredHeight is the natural content
        // height, available before any layout pass.
        this.measure(0, 0)
        hiddenOffsetY = -(measuredHeight + resources.getDimensionPixelSize(R.dimen.spacing_01_4dp))
        backgroundView.translationY = hiddenOffsetY.toFloat()
        instructions.visibility = View.INVISIBLE
        subtitle.visibility = View.INVISIBLE
        expanded = false
    }

    /**
     * The counter text and the winner text are inserted into the_winner_is_text in that order. The
     * listener is kept for the analytics call made when the header opens.
     */
    fun setTexts(awardType: String, winnerText: String, counterText: String, analyticsListener: DailyPrizeAnimation.AnalyticsListener) {
        subtitle.text = awardType
        instructions.text = resources.getString(
                R.string.the_winner_is_text,
                counterText,
                winnerText)
        this.analyticsListener = analyticsListener
    }

    /**
     * Taps are ignored while the button is disabled, which includes the whole time a toggle
     * animation is running.
     */
    @OnClick(R.id.daily_prize_header_button)
    fun onButtonClick(view: View) {
        if (button.isEnabled) {
            toggle()
        }
    }

    fun setButtonEnabled(enabled: Boolean) {
        button.isEnabled = enabled
    }

    /**
     * shouldExpand is the target state. Expanding moves the background from hiddenOffsetY to 0 and
     * fades instructions from 0 to 1; collapsing does the reverse.
     */
    fun toggle() {
        setButtonEnabled(false)

        val shouldExpand = !expanded

        val backgroundFinalTranslationY = if (shouldExpand) 0 else hiddenOffsetY
        val backgroundInitialTranslationY = if (shouldExpand) hiddenOffsetY.toFloat() else 0.toFloat()
        val instructionsInitialAlpha = if (shouldExpand) 0.toFloat() else 1.toFloat()
        val instructionsFinalAlpha = if (shouldExpand) 1.toFloat() else 0.toFloat()

        val backgroundTranslationYAnimator = ObjectAnimator.ofFloat(backgroundView, TRANSLATION_Y, backgroundInitialTranslationY, backgroundFinalTranslationY.toFloat())
        backgroundTranslationYAnimator.addListener(
                HeaderTranslateListener(
                        this,
                        backgroundFinalTranslationY.toFloat(),
                        shouldExpand))

        val instructionsAlphaAnimator = ObjectAnimator.ofFloat(instructions, ALPHA, instructionsInitialAlpha, instructionsFinalAlpha)

        val animatorSet = AnimatorSet().apply {
            playTogether(backgroundTranslationYAnimator, instructionsAlphaAnimator)

            duration = 500

            // expanded still holds the old state here. Collapsing therefore accelerates, while
            // expanding decelerates and reports the swivel help click as soon as the set is built,
            // before it starts.
            if (expanded) {
                interpolator = AccelerateInterpolator()
            } else {
                interpolator = DecelerateInterpolator()

                // Opening the header counts as a swivel help click
                analyticsListener?.let { listener ->
                    ((listener.animation.presenter as DailyPrizePresenterImpl).dailyPrizeSwivelHelpClickUseCase as DailyPrizeSwivelHelpClickUseCaseImpl).onClick()
                }
            }

            // The listener is attached to the whole set, so its start and end callbacks cover both
            // animators.
            addListener(HeaderToggleListener(this@Header))
        }

        animatorSet.start()
    }

    /**
     * Starts the subtitle to the left by its width plus left edge, placing it fully off its left
     * side. It then steps to a third of that offset, overshoots right by 10% of its width and
     * settles at 0. With width 200 and left 16, the keyframes are -216, -72, 20 and 0. If the view
     * has not been laid out yet, width and left are 0 and nothing moves.
     */
    fun animateSubtitleIn(listener: Animator.AnimatorListener?, delay: Long, duration: Long) {
        val initialTranslationX = -(subtitle.width + subtitle.left).toFloat()
        subtitle.translationX = initialTranslationX
        val translations = PropertyValuesHolder.ofFloat(TRANSLATION_X,
                subtitle.translationX,
                subtitle.translationX / 3,
                subtitle.width * .1f,
                0f)
        val animator = ObjectAnimator.ofPropertyValuesHolder(subtitle, *arrayOf(translations))

        // A listener from the caller, when given, is added before the internal one that makes the
        // subtitle visible.
        listener?.let { listener ->
            animator.addListener(listener)
        }

        // The subtitle stays invisible through startDelay and is shown only when the animation
        // starts.
        with(animator) {
            addListener(object : SimpleStartAnimatorListener() {
                override fun onAnimationStart(animator: Animator) {
                    subtitle.visibility = View.VISIBLE
                }
            })
            interpolator = DecelerateInterpolator()
            this.duration = duration
            startDelay = delay
            start()
        }
    }
}
