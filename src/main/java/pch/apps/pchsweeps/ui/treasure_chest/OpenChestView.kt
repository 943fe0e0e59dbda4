/*
 * Shows a treasure chest opening as a Lottie animation, then plays a chain of prize animations
 * whose sounds and end points come from a caller-supplied listener. applyConfig loads one of three
 * chest animations and attaches a frame listener. That listener plays sounds at fixed frames,
 * pauses the chest at frame 222 until the view is tapped, and starts the sparkles at frame 300.
 * animateChestLoot waits for the sparkles to pause, then resumes the chest and runs
 * playPrizeAnimations. That sequence slides each prize bar in and out, lines up the three hovering
 * prize icons in slots and flies them one by one to targets from the listener. setChestListener
 * and applyConfig must run before animateIn, and the listener must be set before the prize
 * sequence is built.
 */
package pch.apps.pchsweeps.ui.treasure_chest

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.robinhood.ticker.TickerUtils

import kotlin.math.atan2
import kotlin.math.sqrt

import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.treasure_chest.model.ChestLoot
import pch.apps.pchsweeps.ui.animations.widgets.common.ImageInfo
import pch.apps.pchsweeps.ui.animations.widgets.common.MyLottieAnimationView
import pch.apps.pchsweeps.ui.common.StarBurstRemixView

/**
 * State lives in the child views and in the few fields below. No child reference is cached, so
 * every step looks its views up again with findViewById, which needs the layout inflated in init.
 */
class OpenChestView : ConstraintLayout {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Names the three prize kinds. The same value selects the prize bar icon, the ticket
     * animation, the hovering icon and the listener's target position and target animator.
     */
    enum class Type(val value: Int) {
        TOKENS(1),
        SUPER_PRIZE(2),
        DAILY_PRIZE(3);

        companion object {
            /**
             * Linear search over the constants, returning null when nothing matches; for example
             * fromValue(4) gives null.
             */
            fun fromValue(value: Int): Type? {
                return values().firstOrNull { it.value == value }
            }
        }
    }

    /**
     * The only implementation in this class is the anonymous object built by setChestListener,
     * which forwards each call to a lambda.
     */
    interface OpenChestViewListener {
        fun startDismissChest()
        /**
         * A null result is allowed; the fly-to-target animators call start through a safe call, so
         * null simply starts nothing.
         */
        fun getTargetAnimator(type: Type): Animator?
        fun getTargetPosition(type: Type): PointF
        fun startTargetHighlight()
        fun onFinish()
        fun playSound(soundId: Int)
        fun onOpenButtonClick()
    }

    /**
     * The constructor is private, so only the two factories below create configs. A config is
     * either FTUE with a blank label or non-FTUE with a label.
     */
    class InitConfig private constructor(
        val userTypePermission: UserTypePermission,
        val userLevel: String,
        val ftue: Boolean,
        val chestLabel: String?
    ) {
        companion object {
            fun createFtueConfig(
                userTypePermission: UserTypePermission,
                userLevel: String
            ): InitConfig {
                // The empty label is never read, because the FTUE branch of applyConfig builds no
                // label images.
                return InitConfig(userTypePermission, userLevel, true, "")
            }

            fun createLabeledConfig(
                userTypePermission: UserTypePermission,
                userLevel: String,
                chestLabel: String
            ): InitConfig {
                // applyConfig renders this label into the gem animation only when userLevel is not
                // empty.
                return InitConfig(userTypePermission, userLevel, false, chestLabel)
            }
        }
    }

    /**
     * Stays null until setChestListener runs. Most callbacks use safe calls and are skipped while
     * it is null, but playPrizeAnimations dereferences it with !!, which throws if no listener was
     * set.
     */
    private var listener: OpenChestViewListener? = null
    /**
     * Assigned only in applyConfig. The frame listener reads it, so applyConfig must run before
     * any frame update. It also names the gem image folder in buildFilePaths.
     */
    private lateinit var userLevel: String
    /**
     * Holds the frame listener added in applyConfig so removeAnimatorUpdateListener can detach it;
     * null means nothing is held.
     */
    private var animatorUpdateListener: ValueAnimator.AnimatorUpdateListener? = null

    /** Tapping is enabled only while the chest animation waits for a tap. */
    private var tapEnabled = false
    /**
     * Defaults to GUEST until applyConfig sets it. GUEST adds the disclaimer fade in and out, and
     * FULL_REG_GOLD makes the super prize icon fly along a half circle.
     */
    private var userType = UserTypePermission.GUEST

    init {
        // Inflates into this view itself, which lets the findViewById calls throughout the class
        // reach the chest, bars, sparkles and hovering icons.
        inflate(context, R.layout.view_treasure_chest_main, this)

        // The whole view is the tap target. A tap does nothing unless the frame listener has
        // paused the chest and set tapEnabled.
        setOnClickListener {
            if (tapEnabled) {
                // Cleared before resuming so a second tap is ignored. The frame listener sets it
                // only once per applyConfig, so the chest can be tapped open once per config.
                tapEnabled = false

                // Continues the chest from the frame where the frame listener cancelled it at
                // frame 222 or later.
                findViewById<MyLottieAnimationView>(R.id.chestView).resumeAnimation()

                listener?.onOpenButtonClick()
            }
        }

        // Called here and again from resetViews, so the four bottom bars start parked off the
        // right edge both times.
        setupBottomBars()

        // Let child animations draw outside their bounds
        clipChildren = false
    }

    companion object {
        /**
         * buildFilePaths maps each of these 13 names to a path under the gem folder for the user
         * level.
         */
        private val gemFileNames = listOf("_GEM.0015.png", "_GEM.0025.png", "_GEM.0027.png", "_GEM.0050.png",
            "_GEM.0051.png", "_GEM.0052.png", "_GEM.0053.png", "_GEM.0054.png", "_GEM.0055.png", "_GEM.0056.png",
            "_GEM.0057.png", "_GEM.0058.png", "_GEM.0059.png")
    }

    /**
     * Returns the views to their pre-animation look so the view can be reused. It leaves the frame
     * listener and the sparkles alone; stopAllAnimations handles those.
     */
    fun resetViews() {
        findViewById<MyLottieAnimationView>(R.id.chestView).apply {
            // Undoes playChestFadeOutAnimation, which fades the chest to alpha 0 and sets speed to
            // -2.15 for reversed playback.
            alpha = 1f
            speed = 1f
        }

        // Reset the hovering prize icons
        findViewById<ImageView>(R.id.tokenHoveringIV).apply {
            // The hovering icons stay hidden until the prize bars start exiting. Scale goes back
            // to 1 because createScaleOutAnimator leaves them at 0.
            alpha = 0f
            scaleX = 1f
            scaleY = 1f
        }
        findViewById<ImageView>(R.id.superPrizeHoveringIV).apply {
            alpha = 0f
            scaleX = 1f
            scaleY = 1f
        }
        findViewById<ImageView>(R.id.dailyPrizeHoveringIV).apply {
            alpha = 0f
            scaleX = 1f
            scaleY = 1f
        }

        // Move bottom bar views to right
        setupBottomBars()

        // Reset prize views
        findViewById<PrizeBarsWrapper>(R.id.prizeBarsWrapper).moveBarsToOffset()
    }

    /**
     * Gives each bar its type first, then moves every bar to the right edge once layout is done.
     */
    private fun setupBottomBars() {
        findViewById<OpenChestBottomBarView>(R.id.tapToOpenView)
            .init(OpenChestBottomBarView.Type.TAP_TO_OPEN_VIEW)
        findViewById<OpenChestBottomBarView>(R.id.tokensView)
            .init(OpenChestBottomBarView.Type.TOKENS_VIEW)
        findViewById<OpenChestBottomBarView>(R.id.superPrizeView)
            .init(OpenChestBottomBarView.Type.SUPER_PRIZE_VIEW)
        findViewById<OpenChestBottomBarView>(R.id.dailyPrizeView)
            .init(OpenChestBottomBarView.Type.DAILY_PRIZE_ENTRIES)

        // Posted so width is measured. Before the first layout, width is 0 and the bars would be
        // placed at x 0 instead of off the right edge.
        post {
            // For example, a width of 1080 puts each bar's left edge at x 1080, the parent's right
            // edge.
            val width = width.toFloat()
            findViewById<OpenChestBottomBarView>(R.id.tapToOpenView).x = width
            findViewById<OpenChestBottomBarView>(R.id.tokensView).x = width
            findViewById<OpenChestBottomBarView>(R.id.superPrizeView).x = width
            findViewById<OpenChestBottomBarView>(R.id.dailyPrizeView).x = width
        }
    }

    /**
     * Builds a new animator on each call. It sets the disclaimer VISIBLE when it starts, because
     * the fade-out in playPrizeAnimations leaves it INVISIBLE.
     */
    private fun createDisclaimerFadeInAnimator(): Animator {
        return ObjectAnimator.ofFloat(findViewById<TextView>(R.id.chestRewardsDisclaimer), View.ALPHA, 0f, 1f)
            .apply {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        findViewById<TextView>(R.id.chestRewardsDisclaimer)
                            .visibility = View.VISIBLE
                    }
                    override fun onAnimationEnd(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }
    }

    /**
     * Runs once per applyConfig, from the frame listener at the moment the chest pauses for the
     * tap.
     */
    private fun runEnterAnimation() {
        var enterAnimation = findViewById<OpenChestBottomBarView>(R.id.tapToOpenView).enterAnimation

        if(userType == UserTypePermission.GUEST) {
            // For guests, the tap-to-open bar's enter animation and the disclaimer fade-in are
            // wrapped in one set so they run together.
            enterAnimation = AnimatorSet().apply {
                val disclaimerAnimator = createDisclaimerFadeInAnimator()

                playTogether(enterAnimation, disclaimerAnimator)
            }
        }

        enterAnimation.start()
    }

    /**
     * Detaches and forgets the held frame listener. A second call finds null and does nothing.
     */
    private fun removeAnimatorUpdateListener() {
        animatorUpdateListener?.let {
            findViewById<MyLottieAnimationView>(R.id.chestView).removeUpdateListener(it)
            animatorUpdateListener = null
        }
    }

    /**
     * Starts the chest animation that applyConfig loaded; its frame listener takes it from there.
     */
    fun animateIn() {
        findViewById<MyLottieAnimationView>(R.id.chestView).playAnimation()
    }

    /**
     * The frame listener is detached first so no more sounds, pauses or sparkles fire. A later
     * applyConfig is needed to attach a new one.
     */
    fun stopAllAnimations() {
        removeAnimatorUpdateListener()
        findViewById<MyLottieAnimationView>(R.id.chestView).cancelAnimation()
        findViewById<PrizeBarsWrapper>(R.id.prizeBarsWrapper).resetBars()
        findViewById<SparklesView>(R.id.sparklesView).stopAnimations()
    }

    /**
     * Plays the tap sound and resumes the chest. Unlike the click listener, it neither checks nor
     * clears tapEnabled and does not call onOpenButtonClick.
     */
    fun finishChestOpening() {
        listener?.playSound(R.raw.tap_sound)

        findViewById<MyLottieAnimationView>(R.id.chestView).resumeAnimation()
    }

    /**
     * Loads one of three chest animations, chosen by userLevel and ftue, and picks its three
     * trigger frames. It then sets the minimum frame and attaches a frame listener whose one-shot
     * flags are new on every call.
     */
    fun applyConfig(config: InitConfig) {
        findViewById<MyLottieAnimationView>(R.id.chestView).apply {
            // The user level string is set as the chest's content description.
            contentDescription = config.userLevel
        }

        userType = config.userTypePermission
        userLevel = config.userLevel

        if(userType == UserTypePermission.GUEST) {
            createDisclaimerFadeInAnimator()
        }

        findViewById<MyLottieAnimationView>(R.id.chestView).enableMergePathsForKitKatAndAbove(true)

        // startFrame becomes the minimum frame. endFrame triggers the closing sound, and
        // resetFrame triggers the reset sound on the way back.
        val startFrame: Int; val endFrame: Int; val resetFrame: Int

        // An empty userLevel is checked first, so it loads the plain chest without gems whatever
        // ftue and chestLabel hold.
        if (userLevel.isEmpty()) {
            findViewById<MyLottieAnimationView>(R.id.chestView).loadAnimation(3, "open_chest", emptyList())

            startFrame = 0; endFrame = 240; resetFrame = 183
        }

        // Not an FTUE: the gem is shown with the chest label
        else if (!config.ftue) {
            // Create image info for chest label
            val imageInfos = mutableListOf<ImageInfo>()
            // A null label adds no ImageInfo, so the gem animation is loaded with an empty image
            // list.
            config.chestLabel?.let {chestLabel ->
                imageInfos.add(ImageInfo(arrayListOf(chestLabel),
                    R.color.chestLabelGreen,
                    60f,
                    context.getString(R.string.fonts_roboto_black),
                    "thenumber.png",
                    220,
                    60,
                    -12f,
                    bitmapConfig = Bitmap.Config.ARGB_8888,
                    lineMarginFactor = 0f))
            }

            findViewById<MyLottieAnimationView>(R.id.chestView).apply {
                // Lottie 2.8 has no setCacheComposition(false). Its composition cache holds no
                // bitmaps (the image delegate supplies them per view), so labels are not shared.
                loadAnimationWithOptions(3, "open_chest_with_gem", "default", null, imageInfos,
                    buildFilePaths(userLevel))
            }

            // This animation starts at frame 150, so the first 150 frames are skipped. The closing
            // sound fires at 241 and the reset sound at 181 or below.
            startFrame = 150; endFrame = 241; resetFrame = 181
        }

        // FTUE configuration without label images
        else {
            findViewById<MyLottieAnimationView>(R.id.chestView).apply {
                loadAnimationWithOptions(3, "open_chest_with_gem", "ftue", null, emptyList(),
                    buildFilePaths(userLevel))
            }

            // Same frames as the plain chest: play from 0, closing sound at 240, reset sound at
            // 183 or below.
            startFrame = 0; endFrame = 240; resetFrame = 183
        }

        // Lottie will not play below this frame, forward or reversed.
        findViewById<MyLottieAnimationView>(R.id.chestView).setMinFrame(startFrame)

        // These flags are captured by the lambda below, so each trigger fires at most once per
        // applyConfig call.
        var playOnceForTap = false
        var playOnceForSparkles = false
        var playOnceGlobalObject = false
        var playOnceForLabel = false
        var playOnceForChestClosing = false
        var playOnceForChestReset = false

        // Trigger sounds and pauses at fixed frames of the chest animation
        val updateListener = ValueAnimator.AnimatorUpdateListener {
            // Every update reads the chest's current frame and tests it against the fixed trigger
            // frames below.
            val frame = findViewById<MyLottieAnimationView>(R.id.chestView).frame

            // The opening sound fires for all three animations once frame 178 is reached.
            if (frame >= 178) {
                if (!playOnceGlobalObject) {
                    playOnceGlobalObject = true

                    listener?.playSound(R.raw.open_sound)
                }
            }

            // An extra check not to play when it is not gems animation
            if (frame >= 181 && !playOnceForLabel && userLevel.isNotEmpty()) {
                // The gem sound plays only when userLevel is not empty, because the plain chest
                // has no gems.
                playOnceForLabel = true

                listener?.playSound(R.raw.gemsound_3)
            }

            // At frame 222 the chest stops and tapping is enabled. The tap-to-open bar, plus the
            // disclaimer for guests, slides in through runEnterAnimation.
            if (frame >= 222 && !playOnceForTap && !tapEnabled) {
                playOnceForTap = true
                tapEnabled = true

                // Pause here until the chest is tapped; the click listener resumes it.
                findViewById<MyLottieAnimationView>(R.id.chestView).cancelAnimation()

                runEnterAnimation()
            }

            // Stops the chest and starts the sparkles. The pause listener set in animateChestLoot
            // later resumes the chest.
            if (frame >= 300) {
                if (!playOnceForSparkles) {
                    playOnceForSparkles = true
                    findViewById<MyLottieAnimationView>(R.id.chestView).cancelAnimation()
                    findViewById<SparklesView>(R.id.sparklesView).playAllSparkles()
                    findViewById<SparklesView>(R.id.sparklesView).startAnimation()
                }
            }

            // Uses the end frame chosen above; the labeled gem animation plays the closing sound
            // at 241, the others at 240.
            if (frame >= endFrame) {
                if (!playOnceForChestClosing) {
                    playOnceForChestClosing = true

                    listener?.playSound(R.raw.close_chest)
                }
            }

            // Forward playback also passes frames at or below resetFrame; the FTUE chest starts at
            // 0, which is already below 183. The playOnceForTap check keeps the sound for after
            // the tap, when the reversed playback in playChestFadeOutAnimation brings the frame
            // back down.
            if (frame <= resetFrame) {
                if (!playOnceForChestReset && playOnceForTap) {
                    playOnceForChestReset = true

                    listener?.playSound(R.raw.chest_reset)

                    // No further frame updates are needed after the reset sound
                    removeAnimatorUpdateListener()
                }
            }
        }

        // Set animator listener on update events
        animatorUpdateListener = updateListener
        // From here on the listener runs on every frame update of the chest animation.
        findViewById<MyLottieAnimationView>(R.id.chestView).addAnimatorUpdateListener(updateListener)
    }

    /**
     * Keys are the gem file names and values are folder paths; for a level L, "_GEM.0015.png" maps
     * to "gems/L/_GEM.0015.png".
     */
    private fun buildFilePaths(userLevel: String): Map<String, String> {
        return gemFileNames
            .associateWith { fileName ->
                "gems/$userLevel/$fileName"
            }
    }

    /**
     * Sets up the view chest listener with target position, animations, and actions
     * provided by the caller context.
     *
     * @param startDismissChest A lambda that gets called when the super prize ticker ends.
     * @param getTargetPosition A lambda function that returns the target position of an icon on the top based on its type.
     * @param getTargetAnimator A lambda function that returns the target animator of an icon on the top based on its type.
     * @param startTargetHighlight A lambda that gets called when a prize icon starts flying to its target.
     * @param onFinish A lambda that gets called when all prize icons reached their targets.
     * @param playSound A lambda function that plays a sound when provided with resource ID.
     * @param onOpenButtonClick A lambda that gets called when the chest is tapped to open.
     */
    fun setChestListener(
        startDismissChest: () -> Unit,
        getTargetPosition: (Type) -> PointF,
        getTargetAnimator: (Type) -> Animator?,
        startTargetHighlight: () -> Unit,
        onFinish: () -> Unit,
        playSound: (Int) -> Unit,
        onOpenButtonClick: () -> Unit) {
        // Each call replaces the previous listener with a new object that forwards every method to
        // the matching lambda.
        listener = object : OpenChestViewListener {
            override fun startDismissChest() = startDismissChest.invoke()

            override fun getTargetAnimator(type: Type): Animator? = getTargetAnimator.invoke(type)

            override fun getTargetPosition(type: Type): PointF = getTargetPosition.invoke(type)

            override fun startTargetHighlight() = startTargetHighlight.invoke()

            override fun onFinish() = onFinish.invoke()

            override fun playSound(soundId: Int) = playSound.invoke(soundId)

            override fun onOpenButtonClick() = onOpenButtonClick.invoke()
        }
    }

    /**
     * Plays the chest backwards at 2.15 times normal speed and fades it out during the last 17% of
     * that time. onEnd runs when both parts finish.
     */
    fun playChestFadeOutAnimation(onEnd: () -> Unit) {
        findViewById<MyLottieAnimationView>(R.id.chestView).apply {
            // Inside apply, duration is the chest animation's full duration. Dividing by 2.15
            // gives the time a full pass takes at the reversed speed; for example 8000 ms becomes
            // about 3721 ms.
            val targetDuration = duration / 2.15f

            // Timing animator that starts the reversed chest playback
            val dummyAnimator = ValueAnimator().apply {
                // This animator changes no property; it only sets how long the set runs and
                // resumes the chest when it starts.
                setFloatValues(0f, 1f)
                duration = targetDuration.toLong()
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        // By the time this runs, speed has already been set to -2.15 below, so
                        // resuming plays the chest backwards.
                        this@OpenChestView.findViewById<MyLottieAnimationView>(R.id.chestView).resumeAnimation()
                    }

                    override fun onAnimationEnd(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }

            // Fade out animation
            val fadeOutAnimator = ObjectAnimator.ofFloat(this@OpenChestView.findViewById<MyLottieAnimationView>(R.id.chestView), View.ALPHA, 1f, 0f).apply {
                // With the 3721 ms example, the fade waits about 3088 ms and lasts about 632 ms.
                // Since 0.83 + 0.17 = 1, it ends together with the timing animator.
                duration = (targetDuration * 0.17f).toLong()
                startDelay = (targetDuration * 0.83f).toLong()

                // Create an accelerate interpolator with a factor to make the fade out faster
                interpolator = AccelerateInterpolator(3.75f)
            }

            // Play the chest animation backwards
            speed = -2.15f

            // Combine the two animations to play simultaneously
            val combinedAnimator = AnimatorSet().apply {
                playTogether(dummyAnimator, fadeOutAnimator)

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationEnd(animation: Animator) {
                        onEnd()

                        // Raises the hovering prize icons above the chest and the other children
                        // so they draw on top during their flights.
                        this@OpenChestView.findViewById<ImageView>(R.id.tokenHoveringIV).bringToFront()
                        this@OpenChestView.findViewById<ImageView>(R.id.superPrizeHoveringIV).bringToFront()
                        this@OpenChestView.findViewById<ImageView>(R.id.dailyPrizeHoveringIV).bringToFront()
                    }

                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }

            // Start the combined animation
            combinedAnimator.start()
        }
    }

    /**
     * Adds a temporary star burst that removes itself when it completes.
     */
    private fun playStartBurst(x: Float, y: Float) {
        val burst = StarBurstRemixView(context, 4, 2.5f, 50f)
        addView(burst)
        burst.bringToFront()
        burst.setUpAnimation(3000)
        burst.setCompleteListener(object : StarBurstRemixView.StarburstCompleteListener {
            override fun onBurstComplete() {
                removeView(burst)
            }
        })

        // Set the exact position after the view is measured
        burst.post {
            burst.apply {
                // Positions are set after the burst is measured, which puts its top-left corner
                // half its own width right of x and half its height below y.
                this.x = x + width / 2f
                this.y = y + height / 2f
            }
        }

        burst.startBurst()
    }

    /**
     * Nothing plays right away. When the sparkles pause, the chest resumes and the whole prize
     * sequence is built and started from this loot.
     */
    fun animateChestLoot(
        chestLoot: ChestLoot
    ) {
        findViewById<SparklesView>(R.id.sparklesView).setPauseListener {
            findViewById<MyLottieAnimationView>(R.id.chestView).resumeAnimation()

            // Run prize animations
            playPrizeAnimations(chestLoot.tokens, chestLoot.tokenMultiplier, chestLoot.entries)
        }

        findViewById<SparklesView>(R.id.sparklesView).beginLoop()
    }

    private fun createRotationAnimator(view: View): Animator {
        // One full turn from the current angle, for example from 30 to 390 degrees; its duration
        // comes from the set it joins.
        return ObjectAnimator.ofFloat(view, View.ROTATION, view.rotation, view.rotation + 360f)
    }

    /**
     * Shrinks from 1.35 to 0, the scale the slot move leaves an icon at after resetViews set it to
     * 1. A factor of 6.25 keeps most of the shrinking near the end.
     */
    private fun createScaleOutAnimator(view: View): AnimatorSet {
        return AnimatorSet().apply {
            interpolator = AccelerateInterpolator(6.25f)

            val scaleXAnimator = ObjectAnimator.ofFloat(view, View.SCALE_X, 1.35f, 0f)
            val scaleYAnimator = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.35f, 0f)
            playTogether(scaleXAnimator, scaleYAnimator)
        }
    }

    /**
     * Returns a point level with the prize bar icon's window position, raised by half its height.
     * The hover view is moved there on a later post, but the caller uses the returned point at
     * once as the slot move's start.
     */
    private fun placeHoverView(hoverView: View, view: View): PointF {
        val viewPosition = TickerUtils.getPositionInWindow(view, false)

        // For example, an icon at window position (100, 900) with height 60 gives (100, 870).
        val pos = PointF(viewPosition.x, viewPosition.y - view.height / 2f)

        hoverView.post {
            hoverView.apply {
                x = pos.x
                y = pos.y
            }
        }

        return pos
    }

    /**
     * Slot index starts from 1 to 3
     */
    private fun createSlotMoveAnimator(view: View, position: PointF, slot: Int): AnimatorSet {
        val targetTop = 250f
        val targetCenter = width / 4f * slot

        val xTargetAnimator = ObjectAnimator.ofFloat(view, View.X,
            position.x, targetCenter - view.width / 2f).apply { duration = 650 }
        val yTargetAnimator = ObjectAnimator.ofFloat(view, View.Y,
            position.y, targetTop).apply { duration = 650 }
        val xScaleAnimator = ObjectAnimator.ofFloat(view, View.SCALE_X,
            view.scaleX, view.scaleX * 1.35f).apply { duration = 650 }
        val yScaleAnimator = ObjectAnimator.ofFloat(view, View.SCALE_Y,
            view.scaleY, view.scaleY * 1.35f).apply { duration = 650 }

        return AnimatorSet().apply {
            playTogether(xTargetAnimator, yTargetAnimator, xScaleAnimator, yScaleAnimator)
        }
    }

    /**
     * Builds every prize animator up front and chains them into one sequence: hide tap bar, token
     * bar, super prize bar, daily prize bar, bars exit, icons to slots, then flights to targets.
     * tokens, tokenMultiplier and entries feed the three ticker bars.
     */
    private fun playPrizeAnimations(
        tokens: Int, tokenMultiplier: Int, entries: Int) {
        val hidePrizeAnimator = findViewById<OpenChestBottomBarView>(R.id.tapToOpenView).exitAnimation

        // For guests, the tap-to-open bar's exit runs together with a disclaimer fade-out; other
        // users get only the bar's exit.
        val endPage = if(userType == UserTypePermission.GUEST) {
            AnimatorSet().apply {
                val disclaimerAnimator = ObjectAnimator.ofFloat(findViewById<TextView>(R.id.chestRewardsDisclaimer),
                    View.ALPHA, 1f, 0f)

                disclaimerAnimator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        // Mirrors the fade-in, which sets the disclaimer VISIBLE, so it is hidden
                        // again after fading.
                        findViewById<TextView>(R.id.chestRewardsDisclaimer)
                            .visibility = View.INVISIBLE
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })

                playTogether(hidePrizeAnimator, disclaimerAnimator)
            }
        } else {
            hidePrizeAnimator
        }

        // Prize bar views
        val superPrizeTextView = findViewById<PrizeBarsWrapper>(R.id.prizeBarsWrapper)
            .getIconView(Type.SUPER_PRIZE)
        val tokenTextView = findViewById<PrizeBarsWrapper>(R.id.prizeBarsWrapper)
            .getIconView(Type.TOKENS)
        val dailyPrizeTextView = findViewById<PrizeBarsWrapper>(R.id.prizeBarsWrapper)
            .getIconView(Type.DAILY_PRIZE)

        // Token section
        val tokenListAnimator = AnimatorSet().apply {
            val tokenTickerAnimator = AnimatorSet().apply {
                val tokenHoverAnimator = findViewById<TicketHolderView>(R.id.ticketsView).getTicketAnimation(Type.TOKENS, tokenTextView)
                val tickerListAnimator = findViewById<PrizeBarsWrapper>(R.id.prizeBarsWrapper).getSlideInAnimator(Type.TOKENS, tokens)

                tickerListAnimator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        listener?.playSound(R.raw.ticker_click)
                    }
                    override fun onAnimationEnd(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })

                tokenHoverAnimator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        listener?.playSound(R.raw.token_gain)
                    }
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })

                playTogether(tickerListAnimator, tokenHoverAnimator)
            }

            // Each enter animation plays the bar slide sound when it starts.
            val tokenEnterAnimator = findViewById<OpenChestBottomBarView>(R.id.tokensView).enterAnimation.apply {
                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        listener?.playSound(R.raw.bar_slide)
                    }
                    override fun onAnimationEnd(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }
            val tokenExitAnimator = findViewById<OpenChestBottomBarView>(R.id.tokensView).exitAnimation

            playSequentially(tokenEnterAnimator, tokenTickerAnimator, tokenExitAnimator)
        }

        // Super prize section
        val superPrizeAnimator = AnimatorSet().apply {
            val tokenTickerAnimator = AnimatorSet().apply {
                val tokenHoverAnimator = findViewById<TicketHolderView>(R.id.ticketsView).getTicketAnimation(Type.SUPER_PRIZE, superPrizeTextView)
                // The super prize ticker is fed tokenMultiplier, while the token ticker takes
                // tokens and the daily ticker takes entries.
                val tickerListAnimator = findViewById<PrizeBarsWrapper>(R.id.prizeBarsWrapper).getSlideInAnimator(Type.SUPER_PRIZE, tokenMultiplier)

                tickerListAnimator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        listener?.playSound(R.raw.ticker_click)
                    }
                    override fun onAnimationEnd(animation: Animator) {
                        // The listener's dismiss callback fires when the super prize ticker ends,
                        // before the daily prize section starts.
                        listener?.startDismissChest()
                    }

                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })

                tokenHoverAnimator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        listener?.playSound(R.raw.token_gain)
                    }
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })

                playTogether(tickerListAnimator, tokenHoverAnimator)
            }

            val superPrizeEnterAnimator = findViewById<OpenChestBottomBarView>(R.id.superPrizeView)
                .enterAnimation.apply {
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                            listener?.playSound(R.raw.bar_slide)
                        }
                        override fun onAnimationEnd(animation: Animator) {}
                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                }

            val superPrizeExitAnimator = findViewById<OpenChestBottomBarView>(R.id.superPrizeView)
                .exitAnimation

            playSequentially(superPrizeEnterAnimator, tokenTickerAnimator, superPrizeExitAnimator)
        }

        // Daily prize section
        val dailyPrizeAnimator = AnimatorSet().apply {
            val tokenTickerAnimator = AnimatorSet().apply {
                // Same three-step pattern as the token section, using the daily prize bar and
                // entries.
                val dailyHoverAnimator = findViewById<TicketHolderView>(R.id.ticketsView).getTicketAnimation(Type.DAILY_PRIZE, dailyPrizeTextView)
                val tickerListAnimator = findViewById<PrizeBarsWrapper>(R.id.prizeBarsWrapper).getSlideInAnimator(Type.DAILY_PRIZE, entries)

                tickerListAnimator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {
                        listener?.playSound(R.raw.ticker_click)
                    }
                    override fun onAnimationEnd(animation: Animator) {}
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })

                dailyHoverAnimator.addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        listener?.playSound(R.raw.token_gain)
                    }
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })

                playTogether(tickerListAnimator, dailyHoverAnimator)
            }

            val superPrizeEnterAnimator = findViewById<OpenChestBottomBarView>(R.id.dailyPrizeView)
                .enterAnimation.apply {
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                            listener?.playSound(R.raw.bar_slide)
                        }
                        override fun onAnimationEnd(animation: Animator) {}
                        override fun onAnimationCancel(animation: Animator) {}
                        override fun onAnimationRepeat(animation: Animator) {}
                    })
                }

            val superPrizeExitAnimator = findViewById<OpenChestBottomBarView>(R.id.dailyPrizeView)
                .exitAnimation

            playSequentially(superPrizeEnterAnimator, tokenTickerAnimator, superPrizeExitAnimator)
        }

        // All prize bars leave together. As they start, the three hovering icons become visible,
        // taking the bars' place.
        val prizeBarsExitAnimator = findViewById<PrizeBarsWrapper>(R.id.prizeBarsWrapper).getExitAnimationAll().apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    findViewById<ImageView>(R.id.tokenHoveringIV).alpha = 1f
                    findViewById<ImageView>(R.id.superPrizeHoveringIV).alpha = 1f
                    findViewById<ImageView>(R.id.dailyPrizeHoveringIV).alpha = 1f
                }
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        // Prepare hover views
        val moveToPositionsAnimator = AnimatorSet().apply {
            // placeHoverView reads icon positions here, while the sequence is being built, before
            // moveBarsOffscreen at the end of this method and before any of these animators start.
            val tokenViewCenter = placeHoverView(
                findViewById<ImageView>(R.id.tokenHoveringIV), tokenTextView)
            val superPrizeViewCenter = placeHoverView(
                findViewById<ImageView>(R.id.superPrizeHoveringIV), superPrizeTextView)
            val dailyPrizeViewCenter = placeHoverView(
                findViewById<ImageView>(R.id.dailyPrizeHoveringIV), dailyPrizeTextView)

            playTogether(createSlotMoveAnimator(findViewById<ImageView>(R.id.tokenHoveringIV),
                    tokenViewCenter, 1),
                createSlotMoveAnimator(findViewById<ImageView>(R.id.superPrizeHoveringIV),
                    superPrizeViewCenter, 2),
                createSlotMoveAnimator(findViewById<ImageView>(R.id.dailyPrizeHoveringIV),
                    dailyPrizeViewCenter, 3))
        }

        // Move token to target position
        val moveTokenAnimator = AnimatorSet().apply {
            // The token icon flies from its slot 1 position at y 250 to the target, centered on
            // it, while shrinking to 0.
            val topOffset = width / 4f
            // Throws if setChestListener was never called.
            val target = listener!!.getTargetPosition(Type.TOKENS)
            val newX = target.x - findViewById<ImageView>(R.id.tokenHoveringIV).width / 2f
            val newY = target.y - findViewById<ImageView>(R.id.tokenHoveringIV).height / 2f

            // Create and play the X and Y position animations together
            val positionAnimatorSet = AnimatorSet().apply {
                playTogether(ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.tokenHoveringIV), View.X,
                        topOffset - findViewById<ImageView>(R.id.tokenHoveringIV).width / 2f, newX),
                    ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.tokenHoveringIV), View.Y, 250f, newY)
                    )
            }

            // Apply scale animations with AccelerateInterpolator
            val scaleAnimatorSet = createScaleOutAnimator(findViewById<ImageView>(R.id.tokenHoveringIV))

            // Set duration for the entire AnimatorSet
            duration = 850

            // Start both animations simultaneously
            playTogether(positionAnimatorSet, scaleAnimatorSet)

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    listener?.startTargetHighlight()
                }

                override fun onAnimationEnd(animation: Animator) {
                    // The burst is placed from the icon's final top-left corner at the target.
                    playStartBurst(newX, newY)

                    listener?.playSound(R.raw.gemsound_3)

                    // When animation ends, start the target icon animator
                    listener?.getTargetAnimator(Type.TOKENS)?.start()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        // Super prize to target position
        val startOffsetX = width / 4f * 2
        val newX = startOffsetX - findViewById<ImageView>(R.id.superPrizeHoveringIV).width / 2f
        val targetPosition = listener!!.getTargetPosition(Type.SUPER_PRIZE)
        val targetX = targetPosition.x - findViewById<ImageView>(R.id.superPrizeHoveringIV).width / 2f
        val targetY = targetPosition.y - findViewById<ImageView>(R.id.superPrizeHoveringIV).height / 2f

        // Gold users get a half-circle path; other users get a straight move. Both end with the
        // icon's top-left at (targetX, targetY) and add a burst there.
        val moveSuperPrizeAnimator = if (userType == UserTypePermission.FULL_REG_GOLD) {
            // Gold users: move along a half circle
            val arcBounds = RectF()
            // The arc's center is the midpoint between the start (newX, 250) and the target, and
            // its radius is half their distance. For example, start (480, 250) and target (100,
            // 50) give a diameter of about 429.4, a radius of about 214.7 and a center of (290,
            // 150).
            val deltaX = newX - targetX
            val deltaY = 250f - targetY
            val diameter = sqrt(deltaY * deltaY + deltaX * deltaX)
            val radius = diameter / 2
            val centerX = newX - deltaX / 2
            val centerY = 250f - deltaY / 2
            arcBounds.set(RectF(centerX - radius, centerY - radius, centerX + radius, radius + centerY))
            // The angle of the start point seen from the center; about 27.8 degrees in the
            // example. Sweeping -180 degrees from there ends at the point opposite, which is the
            // target (100, 50).
            val startAngle = Math.toDegrees(atan2(250f - centerY, newX - centerX).toDouble()).toFloat()
            val arcPath = Path()
            arcPath.addArc(arcBounds, startAngle, -180f)
            // The path's points drive x and y directly, so the icon's top-left corner follows the
            // arc and ends at (targetX, targetY), where the burst is placed.
            val pathAnimator = ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.superPrizeHoveringIV),
                View.X, View.Y, arcPath)

            AnimatorSet().apply {
                playTogether(pathAnimator)

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        playStartBurst(targetX, targetY)
                    }
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }
        } else {
            // Other users: move straight to the target
            AnimatorSet().apply {
                playTogether(ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.superPrizeHoveringIV),
                    View.X,
                    newX,
                    targetX),
                    ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.superPrizeHoveringIV),
                        View.Y,
                        250f,
                        targetY))

                addListener(object : Animator.AnimatorListener {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        playStartBurst(targetX, targetY)
                    }
                    override fun onAnimationCancel(animation: Animator) {}
                    override fun onAnimationRepeat(animation: Animator) {}
                })
            }
        }

        // Both branches share this sound and target-animator step. Rotation and scale-out run
        // alongside the move.
        moveSuperPrizeAnimator.apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    listener?.playSound(R.raw.super_item)

                    listener?.getTargetAnimator(Type.SUPER_PRIZE)?.start()
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })

            // Apply rotation and scale animations with AccelerateInterpolator
            val rotationAnimator = createRotationAnimator(findViewById<ImageView>(R.id.superPrizeHoveringIV))
            val scaleAnimatorSet = createScaleOutAnimator(findViewById<ImageView>(R.id.superPrizeHoveringIV))

            playTogether(rotationAnimator, scaleAnimatorSet)

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    listener?.startTargetHighlight()
                }
                override fun onAnimationEnd(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })

            // Set duration for the entire AnimatorSet
            duration = 850
        }

        // Move daily target position
        val moveDailyPrizeAnimator = AnimatorSet().apply {
            // The daily icon starts from its slot 3 position at three quarters of the width, y
            // 250.
            val startOffsetX = width / 4f * 3
            val targetPosition = listener!!.getTargetPosition(Type.DAILY_PRIZE)
            // These equal the end values of the position animator below, so the burst lands where
            // the icon stops.
            val newX = targetPosition.x - findViewById<ImageView>(R.id.dailyPrizeHoveringIV).width / 2f
            val newY = targetPosition.y - findViewById<ImageView>(R.id.dailyPrizeHoveringIV).height / 2f

            // Apply rotation and position animations
            val rotationAnimator = createRotationAnimator(findViewById<ImageView>(R.id.dailyPrizeHoveringIV))
            val positionAnimator = AnimatorSet().apply {
                playTogether(ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.dailyPrizeHoveringIV),
                    View.X,
                    startOffsetX - findViewById<ImageView>(R.id.dailyPrizeHoveringIV).width / 2f,
                    targetPosition.x - findViewById<ImageView>(R.id.dailyPrizeHoveringIV).width / 2f),
                ObjectAnimator.ofFloat(findViewById<ImageView>(R.id.dailyPrizeHoveringIV),
                    View.Y,
                    250f,
                    targetPosition.y - findViewById<ImageView>(R.id.dailyPrizeHoveringIV).height / 2f))
            }

            // Apply scale animations with AccelerateInterpolator
            val scaleAnimatorSet = createScaleOutAnimator(findViewById<ImageView>(R.id.dailyPrizeHoveringIV))

            // Set duration for the entire AnimatorSet
            duration = 850

            // Add all animations to the AnimatorSet
            playTogether(rotationAnimator, positionAnimator, scaleAnimatorSet)

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    listener?.startTargetHighlight()
                }

                override fun onAnimationEnd(animation: Animator) {
                    playStartBurst(newX, newY)
                    listener?.playSound(R.raw.super_item)

                    // On animation end, start the daily prize target animator
                    listener?.getTargetAnimator(Type.DAILY_PRIZE)?.start()
                }

                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        // Fly the three prize icons to their targets one after another
        val flyingToTargetsAnimator = AnimatorSet().apply {
            // The three flights run one after another; onFinish is called only after the daily
            // prize flight ends.
            playSequentially(moveTokenAnimator, moveSuperPrizeAnimator, moveDailyPrizeAnimator)

            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {}
                override fun onAnimationEnd(animation: Animator) {
                    listener?.onFinish()
                }
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationRepeat(animation: Animator) {}
            })
        }

        // Play all prize animations in order
        val prizeAnimator = AnimatorSet()
        // Each step starts only when the previous one ends.
        prizeAnimator.playSequentially(endPage, tokenListAnimator, superPrizeAnimator, dailyPrizeAnimator,
            prizeBarsExitAnimator, moveToPositionsAnimator, flyingToTargetsAnimator)
        // The bars are moved offscreen as soon as this method runs, after the hover positions
        // above were already read.
        findViewById<PrizeBarsWrapper>(R.id.prizeBarsWrapper).moveBarsOffscreen()
        prizeAnimator.start()
    }
}
