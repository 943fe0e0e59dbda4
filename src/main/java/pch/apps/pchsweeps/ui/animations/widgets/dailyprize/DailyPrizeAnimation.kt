/*
 * Runs the daily prize pop-up as an animated view. It gets its presenter, sound player, dialog and
 * resources from a Dagger injector, then reacts to presenter calls such as showYesterday,
 * showPrize and showRetry by posting timed steps on the view's handler. Most sequences play reveal
 * animations on RevealDailyPrizeAnimation and update DailyPrizeContent, then re-enable the buttons
 * and call scheduleReveal at the same total delay. The buttonsDisabled flag is shared state:
 * hideYesterday sets it when an open or close animation starts, and enableButtonsAfter clears it.
 * While it is set, onSoundsReady and closeAnimation do nothing. The component key survives
 * recreation through Icepick.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailyprize

import app.sdk.bridge.AppCallBridge
import app.sdk.bridge.SdkCallBridge
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.FloatEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.os.Parcelable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.view.ViewGroup

import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger

import icepick.Icepick
import icepick.State

import java.util.concurrent.TimeUnit

import javax.inject.Inject

import androidx.recyclerview.widget.RecyclerView

import pch.apps.libraries.ui.utils.ResourceHandler
import pch.apps.libraries.ui.widgets.clock_countdown.ClockCountDownConfiguration
import pch.apps.libraries.ui.widgets.clock_countdown.ClockCountdown
import pch.apps.libraries.ui.widgets.sound.SoundPlayer
import pch.apps.libraries.ui.widgets.sound.SoundPoolPlayerImpl
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.dagger.components.DaggerActivityInjectorComponent
import pch.apps.pchsweeps.dagger.components.base.BaseComponent
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.AnimationType
import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.presenter.daily_prize.DailyPrizePresenter
import pch.apps.pchsweeps.mvp.presenter.daily_prize.DailyPrizePresenterImpl
import pch.apps.pchsweeps.mvp.presenter.daily_prize.model.ContainerData
import pch.apps.pchsweeps.mvp.view.daily_prize.DailyPrizePopUpView
import pch.apps.pchsweeps.ui.HeaderView
import pch.apps.pchsweeps.ui.animations.widgets.common.Animation
import pch.apps.pchsweeps.ui.animations.widgets.common.AnimationBuilder
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleAnimatorListener
import pch.apps.pchsweeps.ui.animations.widgets.dailyprize.reveal_animation.RevealDailyPrizeAnimation
import pch.apps.pchsweeps.ui.base.BaseDaggerView
import pch.apps.pchsweeps.ui.base.ComponentExposer
import pch.apps.pchsweeps.utils.PCHAppProgressDialog
import pch.apps.pchsweeps.utils.PCHAppProgressDialogImpl
import pch.apps.pchsweeps.utils.cons.TimeCons

import timber.log.Timber

class DailyPrizeAnimation : Animation, DailyPrizePopUpView {

    /**
     * Attached in the constructor, given the parent component key in onAttachedToWindow, and
     * detached in onDetachedFromWindow.
     */
    private val injector = DaggerDailyPrizeInjector()

    lateinit var dailyPrizeModal: DailyPrizeContent

    lateinit var revealDailyPrizeAnimation: RevealDailyPrizeAnimation

    lateinit var actionButton: CloseButton

    lateinit var flipTag: ImageView

    lateinit var appBarHeader: HeaderView

    /**
     * Filled by DaggerDailyPrizeInjector.inject, along with the other injected fields. As lateinit
     * fields, reading any of them before injection throws.
     */
    @Inject
    lateinit var injectedSoundPlayer: SoundPlayer

    @Inject
    lateinit var presenter: DailyPrizePresenter

    @Inject
    lateinit var progressDialog: PCHAppProgressDialog

    @Inject
    lateinit var resourceHandler: ResourceHandler

    /**
     * Released in onDestroy only when non-null.
     */
    @JvmField var confettiSprite: ConfettiSprite? = null

    /**
     * Set true when the open animation ends and false when the close animation ends. Exposed
     * through isRevealed.
     */
    private var revealed: Boolean = false

    /**
     * True from the start of an open or close animation until a posted enableButtonsAfter step
     * runs.
     */
    private var buttonsDisabled: Boolean = false

    /**
     * Returns the first prize, or null when containerData or its prize list is null or the list is
     * empty. The cast means a presenter that is not DailyPrizePresenterImpl throws
     * ClassCastException.
     */
    private val prize1: ContainerData.PrizeDescription?
        get() {
            var description: ContainerData.PrizeDescription? = null
            val presenterImpl = presenter as DailyPrizePresenterImpl
            val descriptions = presenterImpl.containerData?.prizes
            if (descriptions != null && !descriptions.isEmpty()) {
                description = presenterImpl.containerData?.prizes?.get(0)
            }
            return description

        }

    /**
     * Returns the second prize only when there are at least two. For example, a list of size 1
     * gives null, and a null list counts as size 0.
     */
    private val prize2: ContainerData.PrizeDescription?
        get() {
            var description: ContainerData.PrizeDescription? = null
            val presenterImpl = presenter as DailyPrizePresenterImpl
            val size = presenterImpl.containerData?.prizes?.size ?: 0
            if (size > 1) {
                description = presenterImpl.containerData?.prizes?.get(1)
            }
            return description
        }

    /**
     * Saved and restored by Icepick through the generated injector class. The Dagger injector
     * reads and writes it as its component key.
     */
    @JvmField
    @State
    var mComponentKey: String? = null

    /**
     * Declares no sound resources of its own, so an empty array is returned.
     */
    override fun getSoundResourceIds(): IntArray = intArrayOf()

    /**
     * Each read builds a new DailyPrizeAnimationListener around this view.
     */
    private val analyticsListener: AnalyticsListener
        get() = DailyPrizeAnimationListener(this)

    interface AnalyticsListener {
        val animation: DailyPrizeAnimation
    }

    /**
     * Bound into the modal by showClaim. Each prize getter reads the presenter at call time, not
     * when the initializer is bound.
     */
    interface ViewInitializer {
        val outer: DailyPrizeAnimation
        val firstPrize: ContainerData.PrizeDescription
        val secondPrize: ContainerData.PrizeDescription?
    }

    class Builder : AnimationBuilder() {

        /**
         * Passes null attributes and a zero default style.
         */
        public override fun createAnimation(): Animation {
            return DailyPrizeAnimation(context, null, 0)
        }
    }

    /**
     * The injector is attached right after the super constructor, before any lifecycle callback
     * can run.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr, null) {
        injector.attach(this)
    }

    private fun setRevealed(revealed: Boolean) {
        this.revealed = revealed
    }

    /**
     * The clicked view is ignored; this behaves the same as dismiss.
     */
    fun onActionButtonClick(v: View) {
        closeAnimation()
    }

    /**
     * The context must implement ComponentExposer or the cast throws. The injected sound player is
     * read only after attachToParent, and the presenter is told about the attach last, after both
     * sound players are set.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val componentKey = (context as ComponentExposer).getComponentKey()
        injector.attachToParent(componentKey, this)
        setSoundPlayer(injectedSoundPlayer)
        revealDailyPrizeAnimation.setSoundPlayer(injectedSoundPlayer)
        (presenter as DailyPrizePresenterImpl).onViewAttached()
    }

    /**
     * The isInitialized check avoids a lateinit exception when injection never happened. Clearing
     * the handler drops every pending postDelayed step, so no scheduled animation or
     * enableButtonsAfter runs after destroy.
     */
    override fun onDestroy() {
        if (::progressDialog.isInitialized) {
            hideContent()
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null)
        }
        if (confettiSprite != null) {
            confettiSprite!!.onDestroy()
        }
        revealDailyPrizeAnimation.onDestroy()
        dailyPrizeModal.onDestroy()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        injector.detach()
    }

    /**
     * Assumes the sound player is a SoundPoolPlayerImpl; any other type throws on the cast.
     */
    override fun onPause() {
        super.onPause()
        if (soundPlayer != null) {
            (soundPlayer as SoundPoolPlayerImpl).pause()
        }
        revealDailyPrizeAnimation.onPause()
        dailyPrizeModal.onPause()
    }

    override fun onRestoreInstanceState(parcelable: Parcelable) {
        super.onRestoreInstanceState(Icepick.restoreInstanceState(this, parcelable))
    }

    override fun onSaveInstanceState(): Parcelable {
        return Icepick.saveInstanceState(this, super.onSaveInstanceState())
    }

    override fun onStop() {
        super.onStop()
        revealDailyPrizeAnimation.onStop()
        dailyPrizeModal.onStop()
    }

    /**
     * Opens the pop-up by fading from 0 to 1 and flipping from 180 to 0 degrees, both over 400 ms.
     * For NO_ANIMATION, scheduleReveal(0) runs at once because no reveal sequence will call it
     * later.
     */
    public override fun onSoundsReady() {
        if (buttonsDisabled) {
            return
        }

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(createFadeAnimator(0f, 1f, 400), createFlipAnimator(180f, 0f, 400))

        animatorSet.addListener(object : SimpleAnimatorListener() {
            public override fun onAnimationStart(animation: Animator) {
                // Disables all buttons for the length of the animation. Nothing re-enables them
                // here; a later show method must call enableButtonsAfter.
                hideYesterday()
                notifyStarted()
            }

            public override fun onAnimationEnd(animation: Animator) {
                setRevealed(true)
                dailyPrizeModal.animateHeaderSubtitle(375, 300)
                if ((presenter as DailyPrizePresenterImpl).containerData?.animationType == AnimationType.NO_ANIMATION) {
                    scheduleReveal(0)
                }
                // 675 ms is 375 + 300, the delay plus duration given to animateHeaderSubtitle, so the
                // presenter hears of the open only after it finishes.
                handler.postDelayed({ (presenter as DailyPrizePresenterImpl).playAnimation(false) }, 675)
            }
        })

        animatorSet.start()
    }

    /**
     * Mirror of onSoundsReady: fades from 1 to 0 and flips from 0 to 180 degrees over 400 ms, then
     * calls finishAnimation once it ends.
     */
    fun closeAnimation() {
        if (buttonsDisabled) {
            return
        }

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(createFadeAnimator(1f, 0f, 400), createFlipAnimator(0f, 180f, 400))

        animatorSet.addListener(object : SimpleAnimatorListener() {
            public override fun onAnimationStart(animation: Animator) {
                hideYesterday()
                notifyStarted()
            }

            public override fun onAnimationEnd(animation: Animator) {
                setRevealed(false)
                finishAnimation()
            }
        })

        animatorSet.start()
    }

    fun isRevealed(): Boolean {
        return revealed
    }

    /**
     * Drives alpha on the flip tag, the action button and the modal together, so all three always
     * share one opacity.
     */
    fun createFadeAnimator(from: Float, to: Float, duration: Int): ValueAnimator {
        val animator = ValueAnimator.ofObject(FloatEvaluator(), from, to)
        animator.duration = duration.toLong()
        animator.addUpdateListener { updatedAnimator ->
            val value = updatedAnimator.animatedValue as Float
            flipTag.alpha = value
            actionButton.alpha = value
            dailyPrizeModal.alpha = value
        }
        return animator
    }

    /**
     * The pivot is computed once from the current heights, so both views must already be laid out.
     * For example, a modal height of 600 with a tag height of 80 gives pivotY 40 + 600 = 640.
     */
    fun createFlipAnimator(from: Float, to: Float, duration: Int): ValueAnimator {
        val animator = ValueAnimator.ofObject(FloatEvaluator(), from, to)
        val durationMs = duration.toLong()
        animator.duration = durationMs
        val height = dailyPrizeModal.height
        // Flip around the bottom edge of the flip tag below the modal
        dailyPrizeModal.pivotY = (flipTag.height / 2 + height).toFloat()
        animator.addUpdateListener { updatedAnimator ->
            val value = updatedAnimator.animatedValue as Float
            flipTag.rotation = value
            dailyPrizeModal.rotation = value
        }
        animator.duration = durationMs
        return animator
    }

    /**
     * 2400 equals 800 + 700 + 900, the values passed to playSequence, so buttons and the reveal
     * are scheduled when that sequence ends.
     */
    override fun showYesterday() {
        dailyPrizeModal.setFakeCurtainVisible(false)
        revealDailyPrizeAnimation.resetViews()
        revealDailyPrizeAnimation.playSequence(800, 700, 900)
        enableButtonsAfter(2400)
        scheduleReveal(2400)
    }

    override fun showCongratulations() {
        dailyPrizeModal.setFakeCurtainVisible(true)
    }

    /**
     * Still posted through the handler, so the buttons come back only after the current message
     * finishes.
     */
    override fun showProcessing() {
        enableButtonsAfter(0)
    }

    /**
     * Offsets are measured from delay. With delay 2400, the award is highlighted at 3400, the
     * subtitle starts at 2700 for 375 ms, and header animations start at 3075 (300 + 375 after
     * delay), but only once a winner is announced.
     */
    private fun scheduleReveal(delay: Long) {
        dailyPrizeModal.highlightAwardPrizeAfter(delay + 1000)
        dailyPrizeModal.animateHeaderSubtitle(delay + 300, 375)
        val containerData = (presenter as DailyPrizePresenterImpl).containerData
        if (containerData?.hasWinnerAnnounced == true) {
            dailyPrizeModal.scheduleHeaderAnimations(delay + 675)
        }
    }

    /**
     * Called at the start of both the open and close animations. The flag it sets makes later
     * onSoundsReady, closeAnimation and dismiss calls return early.
     */
    override fun hideYesterday() {
        logWithTree(defaultTree(), "disabling all the btns ", arrayOf())
        dailyPrizeModal.disableButtons()
        appBarHeader.setLinksEnabled(false)
        buttonsDisabled = true
    }

    /**
     * Because it runs through the handler, onDestroy's removeCallbacksAndMessages cancels a
     * pending enable.
     */
    fun enableButtonsAfter(delay: Long) {
        handler.postDelayed({
            logWithTree(defaultTree(), "enabling all the btns ", arrayOf())
            dailyPrizeModal.enableButtons()
            appBarHeader.setLinksEnabled(true)
            buttonsDisabled = false
        }, delay)
    }

    /**
     * The confetti sound plays at 1560 ms, and buttons and the reveal follow 2400 ms later at
     * 3960, the same gaps showPrizeSequence uses for a repeated prize.
     */
    override fun showRetry() {
        dailyPrizeModal.updateWinners(false, 1200, 900)
        handler.postDelayed({
            confettiSprite!!.playSound(injectedSoundPlayer)
        }, 1560)

        enableButtonsAfter(3960)
        scheduleReveal(3960)
    }

    /**
     * firstPrize uses prize1!!, so reading it with no prizes throws. For STARTED_REVEAL, the
     * congratulations call goes to the presenter's view, skipped when that is null.
     */
    override fun showClaim() {
        dailyPrizeModal.bindViewInitializer(object : ViewInitializer {

            override val outer: DailyPrizeAnimation
                get() = this@DailyPrizeAnimation

            override val firstPrize: ContainerData.PrizeDescription
                get() = prize1!!

            override val secondPrize: ContainerData.PrizeDescription?
                get() = prize2
        }, DailyPrizeAnimationListener(this))

        if ((presenter as DailyPrizePresenterImpl).containerData?.animationType == AnimationType.STARTED_REVEAL) {
            val gate = (presenter as DailyPrizePresenterImpl).view
            gate?.showCongratulations()
        }
    }

    /**
     * Plays the repeated, won form of the sequence, which adds the confetti sound.
     */
    override fun showPrizeDetails(description: ContainerData.PrizeDescription) {
        showPrizeSequence(true, true, description)
    }

    /**
     * Plays the first-time form without confetti.
     */
    override fun showPrize(description: ContainerData.PrizeDescription) {
        showPrizeSequence(false, false, description)
    }

    /**
     * Builds one timeline on the handler. When not repeated, the hero appears at 2000, the gate at
     * 3200, entries and clock at 4000, ring and gate at 5200, and buttons plus reveal at 6800.
     * When repeated, confetti plays at 3560, the gate at 5960, entries at 6760, ring at 7960, and
     * buttons at 9560. The won flag only reaches updateWinners.
     */
    fun showPrizeSequence(repeated: Boolean, won: Boolean, description: ContainerData.PrizeDescription) {
        var prizeAwardDelay: Long = 2000
        revealDailyPrizeAnimation.playCombinedAnimation(900, 1100)
        handler.postDelayed({
            dailyPrizeModal.playHeroAnimation()
            dailyPrizeModal.bindPrizeDescription(description)
            dailyPrizeModal.updateWinners(won, 1200, 900)
        }, prizeAwardDelay)

        if (repeated) {
            val delay = (prizeAwardDelay + 1560.0f).toLong()
            handler.postDelayed({
                confettiSprite!!.playSound(injectedSoundPlayer)
            }, delay)
            prizeAwardDelay = delay + 2400
        }

        if (!repeated) {
            prizeAwardDelay += 1200
        }

        handler.postDelayed(
            { revealDailyPrizeAnimation.playGateAnimation(800) },
            prizeAwardDelay
        )
        // Matches the 800 ms passed to playGateAnimation.
        prizeAwardDelay += 800

        handler.postDelayed({
            dailyPrizeModal.updateEntries(1200)
            dailyPrizeModal.updateClock(1200)
        }, prizeAwardDelay)
        // Matches the 1200 ms passed to updateEntries and updateClock.
        prizeAwardDelay += 1200

        handler.postDelayed(
            { revealDailyPrizeAnimation.playRingAndGate(700, 900) },
            prizeAwardDelay
        )
        // 1600 equals 700 + 900, the values passed to playRingAndGate.
        prizeAwardDelay += 1600

        enableButtonsAfter(prizeAwardDelay)
        scheduleReveal(prizeAwardDelay)
    }

    /**
     * Builds two clock configurations that differ only in their countdown time: the first counts
     * to the start of the open period, the second to its end. Each refreshes the winner info at
     * the openHour notification and when its timer finishes, but only if its time is non-zero.
     */
    override fun setCountdown(tillStartOpen: Long, tillEndOpen: Long) {
        val config1 = object : ClockCountDownConfiguration {
            override fun getCountdownTime(): Long {
                return tillStartOpen
            }

            override fun getOnClockTimerListener(): ClockCountdown.OnClockTimerListener {
                return object : ClockCountdown.OnClockTimerListener {
                    override fun onNotification(secondsLeft: Long) {
                        // A refresh on notification happens only when the seconds left equal
                        // TimeCons.openHour in seconds.
                        if (secondsLeft == TimeUnit.HOURS.toSeconds(TimeCons.openHour.toLong())) {
                            (presenter as DailyPrizePresenterImpl)._refreshInfoWinnerAnnounced()
                        }
                    }

                    override fun onTimerFinished() {
                        if (tillStartOpen != 0L) {
                            (presenter as DailyPrizePresenterImpl)._refreshInfoWinnerAnnounced()
                        }
                    }

                    override fun onParentHolderSet(parentHolder: RecyclerView.ViewHolder?) {

                    }
                }
            }

            // A zero countdown gets no notification times. Otherwise there is one mark at
            // TimeCons.openHour converted to seconds; for example, 2 hours gives 7200.
            override fun getNotificationTimes(): List<Long>? {
                if (tillStartOpen != 0L) {
                    val list = ArrayList<Long>()
                    list.add(TimeUnit.HOURS.toSeconds(TimeCons.openHour.toLong()))
                    return list
                }
                return null
            }
        }

        val config2 = object : ClockCountDownConfiguration {
            override fun getCountdownTime(): Long {
                return tillEndOpen
            }

            override fun getOnClockTimerListener(): ClockCountdown.OnClockTimerListener {
                return object : ClockCountdown.OnClockTimerListener {
                    /**
                     * Same openHour-in-seconds check as the first clock's listener.
                     */
                    override fun onNotification(secondsLeft: Long) {
                        if (secondsLeft == TimeUnit.HOURS.toSeconds(TimeCons.openHour.toLong())) {
                            (presenter as DailyPrizePresenterImpl)._refreshInfoWinnerAnnounced()
                        }
                    }

                    override fun onTimerFinished() {
                        if (tillEndOpen != 0L) {
                            (presenter as DailyPrizePresenterImpl)._refreshInfoWinnerAnnounced()
                        }
                    }

                    override fun onParentHolderSet(parentHolder: RecyclerView.ViewHolder?) {

                    }
                }
            }

            // Same rule as the first clock: null when tillEndOpen is zero.
            override fun getNotificationTimes(): List<Long>? {
                if (tillEndOpen != 0L) {
                    val list = ArrayList<Long>()
                    list.add(TimeUnit.HOURS.toSeconds(TimeCons.openHour.toLong()))
                    return list
                }
                return null
            }
        }

        dailyPrizeModal.setClockConfigurations(config1, config2)
    }

    /**
     * Uses the daily prize header only when all three strings are non-empty; TextUtils.isEmpty
     * treats null and "" alike. Otherwise the header falls back to its default container.
     */
    override fun showInfo(titleTitle: String, description: String, rules: String) {
        if (!TextUtils.isEmpty(titleTitle) && !TextUtils.isEmpty(description) && !TextUtils.isEmpty(rules)) {
            appBarHeader.setDailyPrize(DailyPrizeAnimationHeaderListener(this, titleTitle, description, rules))
        } else {
            appBarHeader.showDefaultContainer()
        }
    }

    override fun showNotification(
        notification: ContainerData.Notification,
        notificationTypes: DailyPrizePopUpView.NotificationTypes,
        b: Boolean
    ) {
        dailyPrizeModal.showNotification(notification, notificationTypes, b)
    }

    /**
     * Goes through closeAnimation, so it is ignored while buttons are disabled.
     */
    override fun dismiss() {
        closeAnimation()
    }

    override fun showError() {
        (progressDialog as PCHAppProgressDialogImpl).show()
    }

    /**
     * Also called from onDestroy, guarded there by the lateinit check.
     */
    override fun hideContent() {
        (progressDialog as PCHAppProgressDialogImpl).dismiss()
    }

    override fun showMessage(resourceId: Int) {
        AppCallBridge.createViewErrorWrapperSimple(this, resourceHandler, resourceId)
            .popup.show()
    }

    /**
     * The callback is handed to the error wrapper unchanged.
     */
    override fun showDialog(
        titleId: Int,
        msg: String,
        callback: () -> Unit
    ) {
        AppCallBridge.createViewErrorWrapper(
            this, resourceHandler, titleId, msg,
            callback
        ).popup.show()
    }

    /**
     * Connects this view to BaseDaggerView. It supplies the layout, the context, the presenter and
     * the view, and stores the component key in the outer view so Icepick can save it.
     */
    private inner class DaggerDailyPrizeInjector() : BaseDaggerView<DailyPrizePopUpView, DailyPrizeAnimation, BaseComponent, BaseComponent>() {

        public override fun createComponent(component: BaseComponent): BaseComponent {
            // Assumes the parent component is a DaggerActivityInjectorComponent; otherwise the
            // cast throws.
            return (component as DaggerActivityInjectorComponent).newActivityViewInjectorComponent()
        }

        /**
         * The view parameter is ignored; the outer DailyPrizeAnimation is always the one injected.
         */
        public override fun inject(component: BaseComponent, view: DailyPrizeAnimation) {
            (component as DaggerActivityInjectorComponent.ActivityViewInjectorComponentImpl).inject(this@DailyPrizeAnimation)
        }

        public override fun getLayoutId(): Int {
            return R.layout.daily_prize_animation_002f
        }

        public override fun getView(): DailyPrizePopUpView {
            return this@DailyPrizeAnimation
        }

        public override fun getContext(): Context {
            return this@DailyPrizeAnimation.context
        }

        public override fun getComponentKey(): String? {
            return this@DailyPrizeAnimation.mComponentKey
        }

        public override fun setComponentKey(componentKey: String?) {
            this@DailyPrizeAnimation.mComponentKey = componentKey
        }

        override fun getPresenter(): Presenter<DailyPrizePopUpView> {
            return this@DailyPrizeAnimation.presenter
        }

    }

    companion object {

        /**
         * Returns without logging when DexBridge reports timber.log disabled. Otherwise it times
         * the tree.d call between startMeasure and stopMeasure. The tree is force-unwrapped, so a
         * null tree throws once the check passes.
         */
        @JvmStatic
        fun logWithTree(tree: Timber.Tree?, message: String, args: Array<Any?>) {
            Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber\$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V")
            if (!DexBridge.isSDKEnabled("timber.log")) {
                return
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("timber.log", "Ltimber/log/Timber\$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V")
            tree!!.d(message, *args)
            instance.stopMeasure("Ltimber/log/Timber\$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V")
        }

        @JvmStatic
        fun defaultTree(): Timber.Tree? {
            Logger.d("Timber|SafeDK: SField> Ltimber/log/Timber;->d:Ltimber/log/Timber\$Tree;")
            if (!DexBridge.isSDKEnabled("timber.log")) {
                return null
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("timber.log", "Ltimber/log/Timber;->d:Ltimber/log/Timber\$Tree;")
            val tree = Timber.asTree()
            instance.stopMeasure("Ltimber/log/Timber;->d:Ltimber/log/Timber\$Tree;")
            return tree
        }
    }

}
