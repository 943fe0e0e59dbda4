/*
 * Hosts a dashboard progress tracker that shows a main counter or a bonus panel inside a stroke,
 * and runs a timed bonus-award animation over the ticket views. The caller configures counts,
 * colours and bonus text through the setters, then drives the visible status through
 * transitionToState. scheduleAnimation builds the bonus animation immediately if the view has been
 * laid out, or parks the request until onLayout reports a non-zero size. trackerState and
 * bonusEnabled are shared by the transitions, the ticket reset and saved instance state, so a
 * restored view shows the same content without replaying any animation.
 */
package pch.apps.pchsweeps.ui.dashboard.tracker

import android.animation.Animator
import android.animation.AnimatorInflater
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat

import app.sdk.bridge.SdkCallBridge

import butterknife.ButterKnife
import butterknife.Unbinder

import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger

import kotlinx.android.synthetic.main.widget_dashboard_tracker.view.*

import pch.apps.libraries.ui.common.SimpleStartAnimatorListener
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.MissionInfo.BonusStatus
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleEndAnimatorListener

class DashboardTrackerView : ConstraintLayout {

    /**
     * Current bonus status; transitionToState only writes it when its animator set ends,
     * resetTicketViews forces it to completed, and it is the value written to saved state.
     */
    private var trackerState: BonusStatus? = null
    /**
     * True while the bonus content is the visible side; showBonusContent compares against it to
     * decide between a flip and a plain visibility change.
     */
    private var bonusEnabled = false
    /**
     * Set once a layout pass sees a non-zero width and height, because the bonus animation reads
     * view positions and sizes that are zero before layout.
     */
    private var laidOut = false
    /**
     * Holds at most one deferred bonus-animation request; a second scheduleAnimation call before
     * layout replaces the first.
     */
    private var pendingAnimation : AsyncAnimatorHolder? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : super(context, attrs, defStyle)

    init {
        // Lets children draw outside their own bounds so the ticket, scaled to 1.5x and moved
        // across the tracker, and the confetti are not cut off.
        clipChildren = false
        View.inflate(context, R.layout.widget_dashboard_tracker, this)

        // The returned unbinder is discarded; the views are reached through the synthetic layout
        // properties either way.
        bindButterKnife(this, this)
        // Starts locked so onSaveInstanceState has a status to write even if transitionToState is
        // never called.
        trackerState = BonusStatus.BONUS_LOCKED
        mainContent.setItemsCompleted(0)
    }

    fun setCurrentPosition(position: Int) {
        stroke.setCurrentPosition(position)
    }

    fun setOnTrackerClickListener(listener: () -> Unit) {
        strokeBackground.setOnClickListener { listener() }
    }

    fun setTokenMultiplier(multiplier: String) {
        entryMultiplier.setMultiplier(multiplier)
    }

    fun setTotalItems(size: Int) {
        mainContent.setTotalItems(size)
        stroke.setNumItems(size)
        // Changing the item count also clears any completed items already drawn on the stroke, so
        // progress must be re-applied after this call.
        stroke.resetCompletedItems()
    }

    fun createMultiplierAnimation(multiplier: String): Animator {
        return entryMultiplier.createMultiplierAnimation(multiplier)
    }

    /**
     * Hands the bonus animation to the subscriber straight away once the view is laid out,
     * otherwise keeps the request until the next layout pass.
     */
    fun scheduleAnimation(duration: Long, delay: Long, subscriber: AsyncAnimatorSubscriber) {
        // Before the first non-zero layout, positions such as ticket.x and strokeBackground.width
        // would still be zero, so building the animation here would aim the ticket at the wrong
        // place.
        if (laidOut) {
            // duration is what every fraction below scales by, and delay comes before the whole
            // set starts.
            subscriber.onAnimation(createBonusAnimation(duration, delay))
        } else {
            // The subscriber gets its animator later from onLayout, not from this call.
            pendingAnimation = AsyncAnimatorHolder(duration, delay, subscriber)
        }
    }

    fun setCentreValues(entries: Int, required: Int) {
        mainContent.setItemsCompleted(entries)
        mainContent.setTotalItems(required)
    }

    fun setBonusContent(cashBonus: String, label: String, entriesValue: Long) {
        bonusCash.text = cashBonus
        bonusLabel.text = label
        ticket.setEntries(entriesValue)
        // The fake ticket is filled in already marked as max, since it only appears at the end of
        // the bonus animation in place of the real ticket.
        fakeTicket.setEntriesAndMaxState(entriesValue, true)
    }

    fun applyColors(completedColor: String, incompleteColor: String, trackerBackgroundRes: String,
            type: TrackerBackground.Type) {
        // Color.parseColor throws IllegalArgumentException for strings it cannot parse, such as a
        // missing leading '#'.
        val colorFill = Color.parseColor(completedColor)
        val grayColor = ContextCompat.getColor(context, R.color.dashboard_tracker_view_00a5)
        val whiteColor = ContextCompat.getColor(context, R.color.white)
        val disabledText = ContextCompat.getColor(context, R.color.white)
        val greenLabel = ContextCompat.getColor(context, R.color.dashboard_tracker_view_00a6)
        val colorStroke = Color.parseColor(incompleteColor)

        // Despite its name, trackerBackgroundRes is parsed as a colour string, not looked up as a
        // resource.
        val artColor = Color.parseColor(trackerBackgroundRes)
        trackerBackground.setTint(artColor, type)

        // Apply Stroke Colour
        stroke.setStrokeColor(colorStroke)
        stroke.setCompletedColor(colorFill)

        // Apply Sub content colour
        mainContent.setProgress(colorFill, grayColor, whiteColor)
        // The completed colour doubles as the bonus content's highlight, so bonus and stroke fill
        // match.
        bonusContent.setProgress(disabledText, greenLabel, colorFill)
        bonusCash.setTextColor(whiteColor)
        bonusLabel.setTextColor(whiteColor)
    }

    /**
     * Transition the tracker to a specific status, updating the ticket tint and the
     * entry multiplier to reflect whether the bonus has been completed.
     *
     * @param state the state the tracker needs to animate to.
     * @param showBonus a flag indicating whether the bonus content or the main content should be shown
     */
    fun transitionToState(state: BonusStatus, showBonus: Boolean, listener: TrackerStateChangeListener?) {

        // Both content views animate in one set; either may return no animator, and only non-null
        // ones are added.
        val animator = AnimatorSet()
        mainContent.animateToStatus(state, listener)?.apply {
            animator.playTogether(this)
        }

        bonusContent.animateToStatus(state, listener)?.apply {
            animator.playTogether(this)
        }

        with(animator) {
            addListener(object : SimpleEndAnimatorListener() {
                override fun onAnimationDone(animation: Animator) {
                    // The stored status changes only when the set ends, so saving state
                    // mid-animation still writes the previous status.
                    this@DashboardTrackerView.trackerState = state
                }
            })
            start()
        }

        // The flip or visibility swap starts right away, alongside the status animation rather
        // than after it.
        showBonusContent(showBonus)

        val maxEntriesReached = state == BonusStatus.BONUS_COMPLETED
        ticket.setMaxReached(maxEntriesReached)

        // The plus icon takes one tint when the status is completed and another for every other
        // status; resetTicketViews applies the completed tint too.
        val tintColor = if (maxEntriesReached) R.color.dashboard_tracker_view_019f else R.color.dashboard_tracker_view_01a0
        ticketPlus.setColorFilter(ContextCompat.getColor(context, tintColor))

        entryMultiplier.setActive(maxEntriesReached)
    }


    /**
     * Create the bonus animation content, once the bonus game has been completed.
     *
     * The animation is broken into the following parts:
     * 1. The '+' icon rotates, fades out and slides sideways.
     * 2. The ticket inflates, spins and moves into the middle of the tracker, takes on its
     * full colour and then fades out.
     * 3. The fake ticket and its '+' fade in.
     * 4. The bonus content pops in.
     * 5. Confetti bursts over the tracker.
     * Once finished the ticket views are reset.
     */
    private fun createBonusAnimation(duration: Long, delayMillis: Long): Animator {
        // Outer Container
        val outerSet = SdkCallBridge.createDelayedSet(delayMillis)

        // 1. '+' icon rotates, fades out and slides sideways
        val translationXAnimator = AnimatorSet().apply {
            startDelay = 0
            // AnimatorSet.setDuration overrides every child here, so rotation, fade and slide all
            // last 5% of duration, e.g. 50 ms for a 1000 ms bonus animation.
            setDuration((duration * ONE_ENTRY_ROTATION_DELAY).toLong())
            playTogether(ObjectAnimator.ofFloat(ticketPlus, View.ROTATION, 0f, 360f))
            playTogether(ObjectAnimator.ofFloat(ticketPlus, View.ALPHA, 1f, 0f))
            // The offset is negated, so the plus slides left by that many pixels.
            val translateX = resources.getDimensionPixelOffset(R.dimen.rewarded_token_award_animation_0382)
            playTogether(ObjectAnimator.ofFloat(ticketPlus, View.TRANSLATION_X, (-translateX).toFloat()))
        }
        // Each stage joins outerSet with playTogether, so stages overlap and are sequenced only by
        // their own start delays.
        outerSet.playTogether(translationXAnimator)

        // 2. Ticket inflates, moves into the middle of the tracker and fades out
        var set = SdkCallBridge.createDelayedSet(0)
        // The ticket stage takes 72% of duration, e.g. 720 ms of 1000 ms; the fractions below are
        // taken of this value, not of duration.
        val ticketFillDuration = (duration * FILL_TICKET_OPACITY_DURATION_PERC).toLong()
        // Scaling to 1.5x runs first, e.g. 720 * 0.30 = 216 ms.
        val inflateDuration: Long = (ticketFillDuration * FILL_TICKET_OPACITY_SCALE_X_DURATION_PERC).toLong()
        set.playTogether(SdkCallBridge.animateFloat(ticket, View.SCALE_X, floatArrayOf(1.0f, 1.5f), "animInflateX", inflateDuration))
        set.playTogether(SdkCallBridge.animateFloat(ticket, View.SCALE_Y, floatArrayOf(1.0f, 1.5f), "animInflateY", inflateDuration))
        // Half of the ticket stage, e.g. 360 ms: rotation, move and grey-out all wait this long
        // and then last this long, ending at 720 ms.
        val halfFillDuration: Long = (ticketFillDuration * FILL_TICKET_ROTATION_DURATION_PERC).toLong()
        set.playTogether(ObjectAnimator.ofFloat(ticket, View.ROTATION, 0f, 360f).apply {
            this.duration = halfFillDuration
            startDelay = halfFillDuration
        })
        // The target centres the ticket on strokeBackground: e.g. strokeBackground.x 100 and width
        // 300 with a ticket width of 60 gives 100 + 150 - 30 = 220; the start value is read now,
        // when the animation is built.
        val ticketTransitionX = ObjectAnimator.ofFloat(ticket, View.X, ticket.x, strokeBackground.x + (strokeBackground.width shr 1) - (ticket.width shr 1)).apply {
            startDelay = halfFillDuration
            this.duration = halfFillDuration
        }
        set.playTogether(ticketTransitionX)
        val ticketTransitionY = ObjectAnimator.ofFloat(ticket, View.Y, ticket.y, strokeBackground.y + (strokeBackground.height shr 1) - (ticket.height shr 1)).apply {
            startDelay = halfFillDuration
            this.duration = halfFillDuration
        }
        set.playTogether(ticketTransitionY)
        // Greys out the multiplier while the ticket travels, on the same 360 ms delay and
        // duration.
        set.playTogether(entryMultiplier.entryMultiplierGreyOutAnimation.apply {
            startDelay = halfFillDuration
            this.duration = halfFillDuration
        })
        // With 720 ms, the tint starts at 324 ms and lasts 396 ms, also ending at 720 ms.
        set.playTogether(ticket.createTintAnimator((ticketFillDuration * TICKET_OPACITY_FULL_COLOR_START_PERC).toLong(),
            (ticketFillDuration * TICKET_OPACITY_FULL_COLOR_DURATION_PERC).toLong()))

        val opacityFadeSet = ObjectAnimator.ofFloat(ticket, View.ALPHA, 1f, 0f)
        // The ticket fades over the last 10% of its stage, e.g. from 648 ms to 720 ms, after which
        // resetTicketViews restores its alpha.
        opacityFadeSet.duration = (ticketFillDuration * FILL_TICKET_OPACITY_PERC_TWO).toLong()
        opacityFadeSet.startDelay = (ticketFillDuration * FILL_TICKET_OPACITY_START_DELAY_TWO).toLong()
        set.playTogether(opacityFadeSet)
        outerSet.playTogether(set)

        // 3. Fake ticket fades in
        set = AnimatorSet().apply {
            startDelay = (duration * FILL_BONUS_TICKET_START_DELAY).toLong()
            // With 1000 ms the fake ticket and its plus fade in from 350 ms to 550 ms; the set
            // duration applies to both alpha animators.
            setDuration((duration * FILL_BONUS_TICKET_DURATION).toLong())
            playTogether(ObjectAnimator.ofFloat(fakeTicket, View.ALPHA, 0f, 1f).apply {
                // The fake views are made visible only when the fade starts, because
                // resetTicketViews leaves them invisible between runs.
                addListener(object : SimpleStartAnimatorListener() {
                    override fun onAnimationStart(animation: Animator) {
                        fakeTicket.visibility = View.VISIBLE
                        fakeTicketPlus.visibility = View.VISIBLE
                    }
                })
            })
            playTogether(ObjectAnimator.ofFloat(fakeTicketPlus, View.ALPHA, 0f, 1f))
        }
        outerSet.playTogether(set)

        // 4. Bonus pop in
        set = SdkCallBridge.createDelayedSet((duration * BONUS_CONTENT_START_DELAY).toLong())
        // Half of duration, e.g. 500 ms, used as the base for the two fractions below.
        val bonusAnimationDuration = (duration * BONUS_CONTENT_DURATION).toLong()
        // Moves the bonus content to completed over 375 ms with no extra delay, independent of the
        // tracker's own stored status.
        set.playTogether(bonusContent.animateToStatusWithTiming(BonusStatus.BONUS_COMPLETED,
                (bonusAnimationDuration * BONUS_CONTENT_ANIMATE_DURATION_PER).toLong(), 0, null))
        // The pulse waits 125 ms and lasts 375 ms, so with a 300 ms stage delay it ends at 800 ms
        // of a 1000 ms animation.
        set.playTogether(bonusContent.createPulseAnimation((bonusAnimationDuration * BONUS_CONTENT_START_DELAY_PER).toLong(),
                (bonusAnimationDuration * BONUS_CONTENT_ANIMATE_DURATION_PER).toLong()))
        outerSet.playTogether(set)

        // 5. Fire confetti
        trackerStarBurst.setUpAnimation(1200L)
        val confettiAnimation = trackerStarBurst.burstAnimation!!
        // The burst keeps the fixed 1200 ms set above while its start scales with duration, e.g.
        // 700 ms of 1000 ms, so it can run past the end of the other stages.
        confettiAnimation.startDelay = (duration * CONFETTI_START_PERC).toLong()
        outerSet.playTogether(confettiAnimation)

        // WRAP UP: Reset the Ticket View Positions
        outerSet.addListener(object : SimpleEndAnimatorListener() {
            // Runs after every stage, the confetti included, has ended, putting the views back for
            // later layouts and transitions.
            override fun onAnimationDone(animation: Animator) {
                resetTicketViews()
            }
        })

        return outerSet
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // A layout with zero width or height leaves any pending request in place for a later pass.
        if (width > 0 && height > 0){
            laidOut = true
            pendingAnimation?.let {
                val animator = createBonusAnimation(it.duration, it.delay)
                val subscriber = it.subscriber
                // Cleared before the subscriber runs so a later layout pass cannot build the same
                // animation a second time.
                pendingAnimation = null
                subscriber?.onAnimation(animator)
            }
        }
    }

    /**
     * Wraps the parent's state in a Bundle together with the status code and bonus flag;
     * onRestoreInstanceState unwraps the same keys.
     */
    override fun onSaveInstanceState(): Parcelable {
        val extras = Bundle()
        extras.putParcelable(PARENT_PARCEL, super.onSaveInstanceState())
        extras.putInt(TRACKER_STATE, trackerState?.code!!)
        extras.putBoolean(BONUS_ENABLED, bonusEnabled)
        return extras
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        var stateData: Parcelable? = state
        if (stateData is Bundle) {
            val extras = stateData
            // The status is restored by code and applied directly to both content views, without
            // animation.
            val status = BonusStatus.fromCode(extras.getInt(TRACKER_STATE))
            trackerState = status
            mainContent.setState(status)
            bonusContent.setState(status)
            bonusEnabled = extras.getBoolean(BONUS_ENABLED)
            // bonusEnabled already equals the saved flag here, so showBonusContent takes its plain
            // visibility branch and no flip plays.
            showBonusContent(bonusEnabled)
            // The parent's own state is unwrapped and handed to super; a non-Bundle state passes
            // through unchanged.
            stateData = extras.getParcelable<Parcelable>(PARENT_PARCEL)
        }
        super.onRestoreInstanceState(stateData)
    }

    /**
     * Clears every property the bonus animation changed and parks the real ticket and plus where
     * the fake ones were drawn, so the fakes can be hidden without a visible jump.
     */
    private fun resetTicketViews() {
        with(ticket) {
            alpha = 1f
            rotation = 0f
            scaleX = 1f
            scaleY = 1f
            setMaxReached(true)
            x = this@DashboardTrackerView.fakeTicket.x
            y = this@DashboardTrackerView.fakeTicket.y
        }
        with(ticketPlus) {
            alpha = 1f
            rotation = 0f
            scaleX = 1f
            scaleY = 1f
            y = this@DashboardTrackerView.fakeTicketPlus.y
            x = this@DashboardTrackerView.fakeTicketPlus.x
            // Uses the same tint transitionToState applies for the completed status.
            setColorFilter(ContextCompat.getColor(this@DashboardTrackerView.context, R.color.dashboard_tracker_view_019f))
        }

        with(fakeTicket) { visibility = View.INVISIBLE }
        with(fakeTicketPlus) { visibility = View.INVISIBLE }

        // Set directly rather than through transitionToState, since the bonus animation already
        // moved the bonus content to completed.
        trackerState = BonusStatus.BONUS_COMPLETED
    }

    private fun showBonusContent(showBonus: Boolean) {
        // Flips only when the requested side differs from the current one: e.g. bonusEnabled false
        // and showBonus true flips mainContent out and bonusContent in; an unchanged request only
        // sets visibilities.
        if (!showBonus && bonusEnabled) {
            flipBonusContent(context, bonusContent, mainContent)
        } else if (showBonus && !bonusEnabled) {
            flipBonusContent(context, mainContent, bonusContent)
        } else {
            mainContent.visibility = if (showBonus) View.GONE else View.VISIBLE
            bonusContent.visibility = if (showBonus) View.VISIBLE else View.GONE
        }
        bonusEnabled = showBonus
    }

    /**
     * showingView is played by the out animator and hidingView by the in animator.
     */
    private fun flipBonusContent(context: Context, showingView: View, hidingView: View) {
        val cardFlipRightOut = AnimatorInflater.loadAnimator(context,
                R.animator.card_flip_right_out) as AnimatorSet
        // Each call inflates a fresh animator pair, so overlapping flips do not share animator
        // objects.
        cardFlipRightOut.setTarget(showingView)

        val cardFlipRightIn = AnimatorInflater.loadAnimator(context,
                R.animator.card_flip_right_in) as AnimatorSet
        cardFlipRightIn.setTarget(hidingView)
        // Visibility swaps at the start of the second half, once the out animation has finished
        // playing on the first view.
        cardFlipRightIn.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                hidingView.visibility = View.VISIBLE
                showingView.visibility = View.GONE
            }
        })
        val rightFlipSet = AnimatorSet()
        rightFlipSet.playSequentially(cardFlipRightOut, cardFlipRightIn)
        rightFlipSet.start()
    }

    val bonusLabelView: View
        get() = bonusLabel

    val bonusCashView: View
        get() = bonusCash

    val progressTracker: View
        get() = strokeBackground

    /**
     * Adds to the stroke's completed items through addCompletedItem rather than setting an
     * absolute value.
     */
    fun setStrokeProgress(progress: Int) {
        stroke.addCompletedItem(progress)
    }

    fun setIndicatorViewIds(itemsCompletedId: Int, totalItemsId: Int) {
        mainContent.setViewIds(itemsCompletedId, totalItemsId)
    }

    fun setItemsCompleted(size: Int) {
        mainContent.setItemsCompleted(size)
    }

    companion object {

        /**
         * Keys carry the full class name to keep them distinct from other entries in the same
         * saved Bundle.
         */
        private const val PARENT_PARCEL = "pch.apps.pchsweeps.ui.dashboard.tracker.DashboardTrackerView.parentParcel"
        private const val TRACKER_STATE = "pch.apps.pchsweeps.ui.dashboard.tracker.DashboardTrackerView.trackerState"
        private const val BONUS_ENABLED = "pch.apps.pchsweeps.ui.dashboard.tracker.DashboardTrackerView.bonusEnabled"

        // Tracker Animation Time Allocations
        private const val ONE_ENTRY_ROTATION_DELAY = 0.05f
        /**
         * Fractions of the bonus animation's duration; a value is only a start time when used as a
         * start delay.
         */
        private const val BONUS_CONTENT_START_DELAY = 0.30f
        private const val CONFETTI_START_PERC = 0.70f
        private const val FILL_TICKET_OPACITY_DURATION_PERC = 0.72f
        /**
         * The values from here down to FILL_TICKET_OPACITY_PERC_TWO are fractions of the ticket
         * stage length, not of the whole duration.
         */
        private const val FILL_TICKET_OPACITY_SCALE_X_DURATION_PERC = 0.30f
        private const val FILL_TICKET_ROTATION_DURATION_PERC = 0.50f
        private const val TICKET_OPACITY_FULL_COLOR_START_PERC = 0.45f
        private const val TICKET_OPACITY_FULL_COLOR_DURATION_PERC = 0.55f
        private const val FILL_TICKET_OPACITY_START_DELAY_TWO = 0.90f
        private const val FILL_TICKET_OPACITY_PERC_TWO = 0.10f
        private const val FILL_BONUS_TICKET_START_DELAY = 0.35f
        private const val FILL_BONUS_TICKET_DURATION = 0.20f
        private const val BONUS_CONTENT_DURATION = 0.50f
        /**
         * These two are fractions of the bonus content stage length.
         */
        private const val BONUS_CONTENT_ANIMATE_DURATION_PER = 0.75f
        private const val BONUS_CONTENT_START_DELAY_PER = 0.25f

        // Binds the views through ButterKnife when the SDK is enabled, measuring the call.
        private fun bindButterKnife(target: Any, source: View): Unbinder? {
            Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;")
            // Without the SDK check passing, no binding happens and null is returned; the
            // constructor ignores the result.
            if (!DexBridge.isSDKEnabled("butterknife")) {
                return null
            }
            val startTimeStats = StartTimeStats.getInstance()
            startTimeStats.startMeasure("butterknife",
                    "Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;")
            val unbinder = ButterKnife.bind(target, source)
            startTimeStats.stopMeasure("Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;")
            return unbinder
        }

    }
}
