/*
 * A RelativeLayout that inflates a score box, configures it from XML attributes (title, subtitle,
 * score colour, seal factor, token earner toggle) and builds animator sets that reveal the factor
 * seal, count the score up, pulse it and radiate colour. createFactorAnimator builds the core
 * AnimatorSet, and createEarnAnimator and createTokenEarnAnimator each add their own children to
 * it with playTogether. Every timing is a fraction of one `total` duration, offset by the set's
 * own start delay. The optional TokenEarnedAnimationListener gets onPhaseOne, onPhaseTwo and
 * onPhaseThree at points in that timeline. The count-up reads the score text when the animator is
 * built, so setScore must come first.
 */
package pch.apps.libraries.slotcommons.component

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

import kotlin.math.roundToLong

import pch.apps.libraries.slotcommons.R
import pch.apps.libraries.slotcommons.component.token_earner.PopUpMessage
import pch.apps.libraries.slotcommons.component.token_earner.TokenEarnerLayout
import pch.apps.libraries.ui.common.RadiationView
import pch.apps.libraries.ui.common.SimpleStartAnimatorListener
import pch.apps.libraries.ui.utils.StringUtils
import pch.apps.libraries.ui.utils.Utility
import pch.apps.libraries.ui.widgets.animations.AnimationFactory
import pch.apps.libraries.ui.widgets.animations.ArgbEvaluator
import pch.apps.libraries.ui.widgets.animations.StringEvaluator
import pch.apps.libraries.ui.widgets.animations.TextViewTextProperty

/**
 * Score box with a seal factor image.  It renders starry and factor animations along with the score.
 */
class SealedScoreBoxView : RelativeLayout {

    /**
     * The factor attribute's integer is used as an ordinal here, so 0 picks Two (the 2x seal
     * image) and 1 picks Dynamic (a transparent placeholder that setSealImage can replace later).
     */
    private enum class Factor { Two, Dynamic }

    /**
     * Top margin given to the subtitle only when it has text; it is assigned in the constructor
     * before setSubtitle reads it.
     */
    private val headerMargin: Int

    /**
     * JvmOverloads generates the one-, two- and three-argument constructors that layout inflation
     * and Java callers need; the inflate call must come first because every findViewById below
     * depends on the inflated children.
     */
    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defRes: Int = 0): super(context, attrs, defRes) {
        RelativeLayout.inflate(context, R.layout.slots_component_swipe_box_item, this)

        headerMargin = this.resources.getDimensionPixelSize(R.dimen.slot_machine_component_box_titled_view_header_margin)

        var title = ""
        var subtitle = ""
        var factor = Factor.Two
        var swipeScoreColor = ContextCompat.getColor(context, R.color.ui_orange_peel)
        var enableTokenEarner = false

        val defaultHeight = this.resources.getDimensionPixelOffset(R.dimen.slot_machine_component_box_titled_view_height)
        val largeHeight = this.resources.getDimensionPixelOffset(R.dimen.slot_machine_component_box_titled_view_height_large)

        // The token note starts hidden whatever the attributes say; only a later
        // setTokenNoteVisible(true) shows it.
        setTokenNoteVisible(false)

        if (attrs != null) {
            context.obtainStyledAttributes(attrs, R.styleable.SealedScoreBoxView, 0, 0).run {
                try {
                    title = getString(R.styleable.SealedScoreBoxView_titleText) ?: ""
                    subtitle = getString(R.styleable.SealedScoreBoxView_subtitleText) ?: ""
                    swipeScoreColor = getColor(R.styleable.SealedScoreBoxView_scoreColor, swipeScoreColor)
                    enableTokenEarner = getBoolean(R.styleable.SealedScoreBoxView_enableTokenEarner, false)
                    // A missing factor attribute falls back to the ordinal of Two.
                    factor = Factor.values()[getInt(R.styleable.SealedScoreBoxView_factor, Factor.Two.ordinal)]
                } finally {
                    // Recycling in finally releases the TypedArray even if one of the reads above
                    // throws.
                    recycle()
                }
            }
        }

        when (factor) {
            Factor.Two -> this.findViewById<ImageView>(R.id.imgFactor).setImageResource(R.drawable.seal_2x)
            Factor.Dynamic -> this.findViewById<ImageView>(R.id.imgFactor).setImageResource(R.drawable.transparent_1x1)
        }

        // Increases the height of the score container when token earner is enabled
        val params = this.findViewById<StarryView>(R.id.svScoreContainer).layoutParams as RelativeLayout.LayoutParams
        // Enabling the token earner makes the score container taller, shows the earner section and
        // wires its pop-up callbacks; otherwise the section is GONE and takes no space.
        if (enableTokenEarner) {
            params.height = largeHeight

            this.findViewById<RelativeLayout>(R.id.tokenEarnerContainer).visibility = View.VISIBLE
            this.findViewById<TokenEarnerLayout>(R.id.tokenEarner).setPopUpListener(tokensEarnerListener, false)
        } else {
            params.height = defaultHeight

            this.findViewById<RelativeLayout>(R.id.tokenEarnerContainer).visibility = View.GONE
        }
        // Assigning the params back makes the new height take effect on the next layout pass.
        this.findViewById<StarryView>(R.id.svScoreContainer).layoutParams = params

        // The container width is only known once it has been laid out
        this.findViewById<StarryView>(R.id.svScoreContainer).viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            // Runs after every layout pass until the container reports a non-zero width.
            override fun onGlobalLayout() {
                // If things have not yet been laid out when this is called, a width of 0 would be passed to shrinkTextToWidth
                if (findViewById<StarryView>(R.id.svScoreContainer).width == 0) {
                    return
                }

                // Shrink TokenNote for long content
                Utility.shrinkTextToWidth(findViewById<TextView>(R.id.tvTokenNote), findViewById<StarryView>(R.id.svScoreContainer).width)
                // The listener is removed only after a successful pass, so the note is shrunk and
                // aligned exactly once.
                findViewById<StarryView>(R.id.svScoreContainer).viewTreeObserver.removeOnGlobalLayoutListener(this)
                val layoutParams = findViewById<TextView>(R.id.tvTokenNote).layoutParams as RelativeLayout.LayoutParams
                // Aligning both edges to the score container makes the note exactly as wide as the
                // width it was shrunk to.
                layoutParams.addRule(RelativeLayout.ALIGN_LEFT, R.id.svScoreContainer)
                layoutParams.addRule(RelativeLayout.ALIGN_RIGHT, R.id.svScoreContainer)
                findViewById<TextView>(R.id.tvTokenNote).layoutParams = layoutParams
            }
        })

        // Applied after attribute parsing so the parsed values, or their defaults, are what the
        // views show.
        setTitle(title)
        setSubtitle(subtitle)
        setScoreColor(swipeScoreColor)

        // Turning off clipping lets children draw outside their bounds, which the seal scaling up
        // to 4x and the container shake can need.
        clipToPadding = false
        clipChildren = false
    }

    /**
     * The getter builds a new listener object on each read; each callback starts the pop-up's show
     * or hide animation.
     */
    private val tokensEarnerListener: TokenEarnerLayout.PopUpListener
        get() = object : TokenEarnerLayout.PopUpListener {
            override fun showPopUp() = findViewById<PopUpMessage>(R.id.popUp).getShowAnimation().start()
            override fun hidePopUp() = findViewById<PopUpMessage>(R.id.popUp).getHideAnimation().start()
        }

    private fun setScoreColor(@ColorInt color: Int) {
        findViewById<TextView>(R.id.score).setTextColor(color)
    }

    private fun setTitle(text: String) {
        findViewById<TextView>(R.id.tvTitle).text = text
    }

    /**
     * factor seal visibility.  Set false to hide the seal.
     */
    fun setFactorVisible(value: Boolean) {
        // INVISIBLE keeps the seal's space in the layout, so hiding it does not shift the score
        // box.
        findViewById<StarryView>(R.id.svFactor).visibility = if (value) View.VISIBLE else View.INVISIBLE
    }

    /**
     * token note label visibility.  Set false to hide the label.
     */
    fun setTokenNoteVisible(value: Boolean) {
        // GONE removes the note from layout entirely, unlike the seal.
        findViewById<TextView>(R.id.tvTokenNote).visibility = if (value) View.VISIBLE else View.GONE
    }

    /**
     * token earner visibility.  Set false to hide whole token earner section.
     */
    fun setTokenEarnerVisible(value: Boolean) {
        findViewById<RelativeLayout>(R.id.tokenEarnerContainer).visibility = if (value) View.VISIBLE else View.GONE
    }

    /**
     * createFactorAnimator parses this text as its starting number, so it should hold digits.
     */
    fun setScore(sScore: String) {
        this.findViewById<TextView>(R.id.score).text = sScore
    }

    /**
     * Overrides the image chosen from the factor attribute, as the Dynamic factor expects.
     */
    fun setSealImage(@DrawableRes resId: Int) {
        this.findViewById<ImageView>(R.id.imgFactor).setImageResource(resId)
    }

    fun setSubtitle(subtitle: String) {
        val textView = this.findViewById<TextView>(R.id.tvSubtitle)
        textView.text = subtitle

        // Hide the subtitle and its top margin when it is empty
        val layoutParams = this.findViewById<TextView>(R.id.tvSubtitle).layoutParams as ViewGroup.MarginLayoutParams
        // isEmpty is true for an empty string, so an empty subtitle leaves no gap under the title.
        if(TextUtils.isEmpty(subtitle)){
            findViewById<TextView>(R.id.tvSubtitle).visibility = View.GONE
            layoutParams.topMargin = 0
        }else{
            findViewById<TextView>(R.id.tvSubtitle).visibility = View.VISIBLE
            layoutParams.topMargin = headerMargin
        }
        findViewById<TextView>(R.id.tvSubtitle).layoutParams = layoutParams
    }

    /**
     * xDelta is 10dp converted to pixels for the shake of the score text.
     */
    fun createScoreAnimator(total: Long, delay: Long, bounce: Boolean): Animator {
        val xDelta = this.resources.getDimensionPixelOffset(R.dimen.view_10dp)
        return AnimationFactory.createShakeAnimator(this.findViewById<TextView>(R.id.score), total, delay, bounce, xDelta)
    }

    /**
     * Adds to the factor animation a starry background and gradient on the score container plus a
     * vertical shake of it. The starry call uses the same .55 and .32 fractions as the score
     * count-up.
     */
    fun createEarnAnimator(total: Long, delay: Long, score: Int, earnedAnimListener: TokenEarnedAnimationListener?): Animator {
        val animatorSet = createFactorAnimator(total, delay, score, earnedAnimListener)

        animatorSet.playTogether(findViewById<StarryView>(R.id.svScoreContainer).animateStarryBackground(
                (total * .55f).roundToLong(), (total * .32f).roundToLong(), true, null))

        animatorSet.playTogether(this@SealedScoreBoxView.findViewById<StarryView>(R.id.svScoreContainer).animateBackgroundDrawable(
                R.drawable.gradient_linear_from_center,
                (total * .62f).roundToLong(), (total * .25f).roundToLong()
        ))

        // Shake the score container
        val animatorScoreContainer = ObjectAnimator.ofPropertyValuesHolder(this@SealedScoreBoxView.findViewById<StarryView>(R.id.svScoreContainer),
                PropertyValuesHolder.ofFloat(RelativeLayout.TRANSLATION_Y, 0f, -10f, 0f, 10f, 0f))
        val shakePeriod = 500L
        val shakeTime = (total * .62f).roundToLong()
        val shakeCnt = (shakeTime / shakePeriod).toInt()
        // Each cycle moves the container up 10, back, down 10 and back within one 500 ms period.
        animatorScoreContainer.duration = shakePeriod
        // repeatCount counts extra runs beyond the first. With total 1000, shakeTime is 620 and
        // shakeCnt is 1, so the 500 ms cycle plays once.
        animatorScoreContainer.repeatCount = (shakeCnt - 1).coerceAtLeast(0)
        // This delay is counted from when the enclosing set starts, after its own `delay`.
        animatorScoreContainer.startDelay = (total * .25f).roundToLong()
        animatorScoreContainer.interpolator = LinearInterpolator()
        animatorSet.playTogether(animatorScoreContainer)

        return animatorSet
    }

    /**
     * Like createEarnAnimator, but instead of the container effects it fills the pop-up message
     * and adds the token progress animation.
     */
    fun createTokenEarnAnimator(total: Long, delay: Long, score: Int, newScore: Int, earnedTokens: Int, price: String, earnedAnimListener: TokenEarnedAnimationListener?): Animator {
        // Populate the token earner message before the token is swiped
        findViewById<PopUpMessage>(R.id.popUp).setMessage(price, StringUtils.formatNumber(newScore.toLong()))

        // total swipe
        val animatorSet = createFactorAnimator(total, delay, score, earnedAnimListener)

        // token earner
        val animatorToken = findViewById<TokenEarnerLayout>(R.id.tokenEarner).createProgressAnimator(
                (total * .68f).roundToLong(), (total * .32f).roundToLong(), earnedTokens
        )
        // createProgressAnimator may return null, in which case only the factor animation is
        // returned.
        animatorToken?.let { animatorSet.playTogether(it) }
        return animatorSet
    }

    fun showTokenPopUp(tokensEarned: Int, newScore: Int, price: String) {
        // Unlike createTokenEarnAnimator, the pop-up message here shows the formatted tokensEarned
        // value rather than newScore.
        findViewById<TokenEarnerLayout>(R.id.tokenEarner).setTokenProgress(tokensEarned, newScore, "")
        findViewById<PopUpMessage>(R.id.popUp).setMessage(price, StringUtils.formatNumber(tokensEarned.toLong()))
    }

    /**
     * `score` is the amount added to the displayed score, not the final value. All children join
     * with playTogether, so they run at once, each staggered by its own startDelay after the set's
     * `delay`.
     */
    fun createFactorAnimator(total: Long, delay: Long, score: Int, earnedAnimListener: TokenEarnedAnimationListener?): AnimatorSet {
        val animatorSet = AnimatorSet().apply { startDelay = delay }

        // FADE (ALPHA), FLIP (ROTATION) and SCALE of the factor seal
        val factorFlipTotalEarly: Long = (total * .18f).roundToLong()
        val factorFlipKframeFadeTime = 0.3f
        val factorFlipKframeRotationTime = 0.7f

        // The seal reaches full opacity 30% into its run.
        val fadeKeyframes = arrayOf(Keyframe.ofFloat(0f, 0f), Keyframe.ofFloat(factorFlipKframeFadeTime, 1f))
        val fadeHolder = PropertyValuesHolder.ofKeyframe(RelativeLayout.ALPHA, *fadeKeyframes)
        // Rotation settles from 60 degrees to 0 by 70% of the run, which is 126 ms with total
        // 1000.
        val flipKeyframes = arrayOf(Keyframe.ofFloat(0f, 60f), Keyframe.ofFloat(factorFlipKframeRotationTime, 0f))
        val flipHolder = PropertyValuesHolder.ofKeyframe(RelativeLayout.ROTATION, *flipKeyframes)
        // Scale shrinks from 4x to 1x by 70%, overshoots to 1.5x at 85% and settles at 1x, so with
        // total 1000 the overshoot peaks at 153 ms.
        val scaleKeyframes = arrayOf(
                Keyframe.ofFloat(0f, 4f),
                Keyframe.ofFloat(factorFlipKframeRotationTime, 1f),
                Keyframe.ofFloat(0.85f, 1.5f),
                Keyframe.ofFloat(1f, 1f)
        )
        val scaleXHolder = PropertyValuesHolder.ofKeyframe(RelativeLayout.SCALE_X, *scaleKeyframes)
        val scaleYHolder = PropertyValuesHolder.ofKeyframe(RelativeLayout.SCALE_Y, *scaleKeyframes)

        val animatorFactor = ObjectAnimator.ofPropertyValuesHolder(this@SealedScoreBoxView.findViewById<StarryView>(R.id.svFactor),
                fadeHolder, flipHolder, scaleXHolder, scaleYHolder)
        animatorFactor.duration = factorFlipTotalEarly
        animatorFactor.startDelay = 0L
        animatorFactor.addListener(object : SimpleStartAnimatorListener() {
            // Handler() binds to the looper of the thread that builds this animator, so the build
            // must happen on a thread with a looper, normally the main thread.
            val handler = Handler()
            var hideRunnable: Runnable? = null

            override fun onAnimationStart(animation: Animator) {
                // Shown on start so a seal hidden with setFactorVisible(false) reappears when the
                // animation plays.
                this@SealedScoreBoxView.findViewById<StarryView>(R.id.svFactor).visibility = View.VISIBLE

                earnedAnimListener?.let {
                    hideRunnable = Runnable {
                        it.onPhaseOne()
                    }
                    // The name says half, but onPhaseOne is posted at 35% of the seal
                    // animator's own duration. With total 1000 the seal runs 180 ms, so the
                    // callback fires about 63 ms after it starts.
                    val halfTotal = animation.duration * .35f
                    handler.postDelayed(hideRunnable!!, halfTotal.toLong())

                }
            }

            override fun onAnimationCancel(animation: Animator) {
                animation.removeListener(this)

                // Drops a still-pending onPhaseOne so that it cannot fire after the seal
                // animation was cancelled.
                hideRunnable?.let(handler::removeCallbacks)
            }

            override fun onAnimationEnd(animation: Animator) {
                // Removing the listener on end means a restart of the same animator neither shows
                // the seal again nor posts onPhaseOne again.
                animation.removeListener(this)

                hideRunnable?.let(handler::removeCallbacks)
            }
        })
        animatorSet.playTogether(animatorFactor)

        // Starry effect behind the seal; when a listener is given, onPhaseTwo fires as the stars
        // start.
        animatorSet.playTogether(this@SealedScoreBoxView.findViewById<StarryView>(R.id.svFactor).animateStarryBackground(
                (total * .65f).roundToLong(), (total * .18f).roundToLong(), false
        , if (earnedAnimListener == null) null else object: StarryView.StarsAnimatorListener {
            private val listener = earnedAnimListener
            override fun onAnimationStarted() { listener?.onPhaseTwo() }
        }))

        // Overlay drawable on the seal, timed with the .59 and .18 fractions.
        animatorSet.playTogether(this@SealedScoreBoxView.findViewById<StarryView>(R.id.svFactor).animateBackgroundDrawable(
                R.drawable.sealed_score_box_overlay_overlay,
                (total * .59f).roundToLong(), (total * .18f).roundToLong()
        ))

        // count the score up to its new value
        val textTotal: Long = (total * .55f).roundToLong()
        // With total 1000 the count-up lasts 550 ms, starts 320 ms in and has 11 steps of 50 ms
        // each.
        val textDelay: Long = (total * .32f).roundToLong()
        val textSteps: Int = (textTotal / 50).toInt()
        val frames: Array<String> = Array(textSteps) { "" }
        val currentString = this@SealedScoreBoxView.findViewById<TextView>(R.id.score).text.toString()
        // Everything but digits and dots is stripped, so "12,345" becomes 12345; the text must
        // still contain a number, since toFloat on what remains throws otherwise.
        val currentScore: Float = currentString.replace("[^\\d.]".toRegex(), "").toFloat()
        // With score 1100 and 11 steps the increment is 100, so the frames run from current+100 to
        // current+1100 and the last frame equals the full new total.
        val increment: Float = score.toFloat() / textSteps.toFloat()
        for (i in 0 until textSteps) {
            // toLong truncates any fraction before formatting.
            frames[i] = StringUtils.formatNumber(((i + 1) * increment + currentScore).toLong())
        }

        ObjectAnimator.ofObject(this@SealedScoreBoxView.findViewById<TextView>(R.id.score), TextViewTextProperty.getInstance(), StringEvaluator.getInstance(), *frames).apply {
            this.duration = textTotal
            this.startDelay = textDelay
            animatorSet.playTogether(this)
        }

        // mutate score
        val shakeTotal: Long = (total * .13f).roundToLong()
        val shakeDelay: Long = (total * .87f).roundToLong()
        val scaleUpDown = PropertyValuesHolder.ofFloat(RelativeLayout.SCALE_X, 1f, 1.5f, 1f)
        val scaleUpDownY = PropertyValuesHolder.ofFloat(RelativeLayout.SCALE_Y, 1f, 1.5f, 1f)
        val animatorScore = ObjectAnimator.ofPropertyValuesHolder(this@SealedScoreBoxView.findViewById<TextView>(R.id.score), scaleUpDown, scaleUpDownY)
        // onPhaseThree fires when the score starts to scale up.
        earnedAnimListener?.let {
            animatorScore.addListener(object : SimpleStartAnimatorListener() {
                override fun onAnimationStart(animation: Animator) {
                    it.onPhaseThree()
                }
            })
        }

        val currentColor = this@SealedScoreBoxView.findViewById<TextView>(R.id.score).currentTextColor
        // The "textColor" name is resolved to setTextColor at run time; the colour goes from the
        // current one to cyan and back.
        val animatorColor = ObjectAnimator.ofObject(this@SealedScoreBoxView.findViewById<TextView>(R.id.score), "textColor", ArgbEvaluator.getInstance(), currentColor, ContextCompat.getColor(context, R.color.cyan),
                currentColor)
        ObjectAnimator.ofFloat(this@SealedScoreBoxView.findViewById<TextView>(R.id.score), RelativeLayout.ALPHA, 0f, 1f)

        AnimatorSet().apply {
            playTogether(animatorScore)
            playTogether(animatorColor)

            // The inner set's duration and delay override those of its two children, keeping scale
            // and colour in step.
            this.duration = shakeTotal
            this.startDelay = shakeDelay
            animatorSet.playTogether(this)
        }

        // radiate in cyan
        animatorSet.playTogether(this@SealedScoreBoxView.findViewById<RadiationView>(R.id.radiation).createColorPulseAnimator((total * .13f).roundToLong(),
                (total * .87f).roundToLong(), 3f, ContextCompat.getColor(context, R.color.cyan), ContextCompat.getColor(context, R.color.white)))

        // Nothing is started here; the caller must start the returned set.
        return animatorSet
    }
}
