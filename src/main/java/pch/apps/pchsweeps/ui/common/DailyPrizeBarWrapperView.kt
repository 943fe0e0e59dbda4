/*
 * Hosts a daily-prize bottom bar inside a RelativeLayout. On attach it injects a presenter and
 * starts it, then turns the presenter's callbacks (setContent, setAnimContent,
 * setClockRemainingTime) into calls on the bar. Callers ask for animations through the
 * start*Animation methods, which store an AsyncAnimator with duration, delay and subscriber. If
 * the presenter is not injected yet, an AsyncAnimationType is parked instead, and the next
 * setContent replays it. setAnimContent uses the stored AsyncAnimator to build the bar's flipper
 * animation, hands the animator to the subscriber and clears it; a broadcast receiver registered
 * on attach and unregistered on detach relays the content when that animation starts.
 */
package pch.apps.pchsweeps.ui.common

import app.sdk.bridge.AppCallBridge
import app.sdk.bridge.SdkCallBridge
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.FloatEvaluator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.content.IntentFilter
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import icepick.State
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlinx.android.synthetic.main.view_daily_prize_bar_wrapper.view.*
import pch.apps.libraries.ui.base.LifeCycleView
import pch.apps.libraries.ui.utils.ResourceHandler
import pch.apps.libraries.ui.widgets.animations.ArgbEvaluator
import pch.apps.libraries.ui.widgets.clock_countdown.ClockCountDownConfiguration
import pch.apps.libraries.ui.widgets.clock_countdown.ClockCountdown
import pch.apps.libraries.ui.widgets.sound.SoundPlayer
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.animation.BackgroundColorProperty
import pch.apps.pchsweeps.dagger.components.ActivityInjectorComponent
import pch.apps.pchsweeps.dagger.components.ActivityViewInjectorComponent
import pch.apps.pchsweeps.mvp.domain.services.dashboard_queue.QueueManagerService
import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.presenter.daily_prize.DailyPrizeBottomBarPresenter
import pch.apps.pchsweeps.mvp.presenter.daily_prize.DailyPrizeBottomBarPresenterImpl
import pch.apps.pchsweeps.mvp.view.daily_prize.DailyPrizeBottomBarView
import pch.apps.pchsweeps.mvp.view.daily_prize.DailyPrizeBottomBarView.AnimContent
import pch.apps.pchsweeps.mvp.view.daily_prize.DailyPrizeBottomBarView.BottomBarType
import pch.apps.pchsweeps.mvp.view.daily_prize.DailyPrizeBottomBarView.Content
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleAnimatorListener
import pch.apps.pchsweeps.ui.base.BaseDaggerView
import pch.apps.pchsweeps.ui.base.ComponentExposer
import pch.apps.pchsweeps.ui.bottom_bar.dailyprize.FlipperItem
import pch.apps.pchsweeps.ui.bottom_bar.dailyprize.FlipperItemFactory
import pch.apps.pchsweeps.ui.dashboard.tracker.AsyncAnimatorSubscriber
import pch.apps.pchsweeps.utils.cons.Constants
import timber.log.Timber

class DailyPrizeBarWrapperView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int =0) : RelativeLayout(context, attrs, defStyleAttr), DailyPrizeBottomBarView, LifeCycleView {
    @Inject lateinit var mResourceHandler: ResourceHandler
    @Inject lateinit var mPresenter: DailyPrizeBottomBarPresenter
    /**
     * Holds at most one pending request. It is set by the start*Animation methods and
     * prepareAsyncAnimation, and used then cleared by setAnimContent and hideBottomBar. A second
     * request replaces the first without calling the first subscriber.
     */
    private var asyncAnimator: AsyncAnimator? = null

    /**
     * A request parked while mPresenter is uninitialized; setContent clears it before dispatching,
     * so each parked request is replayed once.
     */
    private var animationType: AsyncAnimationType? = null
    private var sonarWaveAnimation: Animator? = null
    /**
     * Read from the dailyPrizeBarSoundEnabled attribute (default false) and only passed on in
     * setSoundPlayer.
     */
    private var soundEnabled: Boolean = false
    private var barType: BottomBarType? = null
    /**
     * Created eagerly and bound to this view; its wrapperView is set on attach and nulled on
     * detach.
     */
    private var broadcastReceiver: DailyPrizeBarBroadcastReceiver? = DailyPrizeBarBroadcastReceiver(this)

    /**
     * Icepick saves and restores this field; the injector's getComponentKey and setComponentKey
     * read and write it.
     */
    @State @JvmField var mComponentKey: String? = null
    private val injector: DaggerInjectorForActivity? = DaggerInjectorForActivity()
    /**
     * A deferred entry count from setPendingEntries; it stays null until set and is consumed by
     * applyPendingEntries.
     */
    private var preBankEntries: Int? = null

    init {
        // The injector is attached before any bottomBar access below; its getLayoutId names the
        // layout that declares bottomBar and the overlays.
        injector!!.attach(this)
        if (attrs != null) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.DailyPrizeBarWrapperView, 0, 0)
            try {
                // Defaults to true, so a tag without the attribute shows the lock; without any
                // attrs the lock state is left untouched.
                val showLock = typedArray.getBoolean(R.styleable.DailyPrizeBarWrapperView_dailyPrizeBarShowLock, true)
                soundEnabled = typedArray.getBoolean(R.styleable.DailyPrizeBarWrapperView_dailyPrizeBarSoundEnabled, false)
                // The bar type is a BottomBarType ordinal. An ordinal outside the enum throws
                // ArrayIndexOutOfBoundsException.
                barType = BottomBarType.values()[typedArray.getInt(R.styleable.DailyPrizeBarWrapperView_dailyPrizeBarType, 0)]
                if (showLock) {
                    bottomBar.showLock()
                } else {
                    bottomBar.hideLock()
                    if (isInEditMode) {
                        // The bar's own visibility field (a Visibility) hides View's property; set View's.
                        bottomBar.setVisibility(View.INVISIBLE)
                    }
                }
            } finally {
                typedArray.recycle()
            }
        }
        // Outside the layout preview the bar always starts invisible whatever the attributes say;
        // setContent makes it visible once the presenter delivers content.
        if (!isInEditMode) {
            bottomBar.setVisibility(View.INVISIBLE)
        }
    }

    val barHeight: Int
        get() = bottomBar.barHeight

    val dailyPrizeEntriesView: View
        get() = bottomBar.leftContainerView

    val dailyPrizeLockIconAnimator: Animator
        get() = bottomBar.lockIconAnimation

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // In the layout preview there is no injection, presenter start or receiver registration.
        if (isInEditMode) return

        // The hosting context must implement ComponentExposer, or this cast throws
        // ClassCastException.
        val componentKey = (context as ComponentExposer).getComponentKey()
        injector?.attachToParent(componentKey, this)

        // barType is handed over before start so the presenter already knows the bar variant when
        // it begins.
        mPresenter.barType = barType
        mPresenter.start(false)

        broadcastReceiver?.let {
            it.wrapperView = this
            // Only broadcasts carrying this exact action string reach the receiver.
            context.registerReceiver(it, IntentFilter("pch.apps.pchsweeps.ui.common.DailyPrizeBarBroadcastReceiver"))
        }
    }

    /**
     * Listeners are removed before cancel, so the end and cancel callbacks that cancel would fire
     * reach no listener.
     */
    override fun onStop() {
        sonarWaveAnimation?.apply {
            removeAllListeners()
            cancel()
        }
    }

    override fun onDestroy() {
        // Only drops the reference; cancelling is left to onStop.
        sonarWaveAnimation = null
    }

    override fun onPause() {}

    override fun onResume() {}

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Pairs with attachToParent in onAttachedToWindow; the receiver is unbound from this view
        // before being unregistered.
        injector!!.detach()
        with(broadcastReceiver!!) {
            wrapperView = null
            context.unregisterReceiver(this)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // bringChildToFront moves a child to the end of the draw order, so calling it for the
        // overlay last keeps bottomBarOverlay above bottomBar on every layout pass.
        bringChildToFront(bottomBar)
        bringChildToFront(bottomBarOverlay)
    }

    /**
     * Does nothing except clear asyncAnimator when no request is stored. Example: tokenCount 3 and
     * prizeCount 2 give remainingEntries 5, passed as a Long to buildAnimation.
     */
    override fun setAnimContent(animContent: AnimContent) {
        asyncAnimator?.let {
            val tokenCount = animContent.tokenCount
            val remainingEntries = tokenCount + animContent.prizeCount

            val messages = arrayListOf<FlipperItem>()
            // Declared outside the loop, so an ordinal outside 0..5 repeats the previous item's
            // text and icon; a drawable of 0 produces a null icon below.
            var text = ""
            var drawable = 0
            for (notification in animContent.notifications) {
                // Message and icon depend on the NotificationType ordinal.
                when (notification.ordinal) {
                    0 -> {
                        text = context.resources.getString(R.string.daily_prize_bar_wrapper_view_0041, animContent.prizeCount)
                        drawable = R.drawable.daily_prize_bar_wrapper_view_02a8
                    }
                    1 -> {
                        text = context.resources.getString(R.string.daily_prize_bar_wrapper_view_0042, animContent.remainingTime)
                        drawable = R.drawable.daily_prize_bar_wrapper_view_02aa
                    }
                    2 -> {
                        text = context.resources.getString(R.string.daily_prize_bar_wrapper_view_0045, animContent.message)
                        drawable = R.drawable.daily_prize_bar_wrapper_view_02ae
                    }
                    3 -> {
                        text = context.resources.getString(R.string.daily_prize_bar_wrapper_view_0044)
                        drawable = R.drawable.daily_prize_bar_wrapper_view_02ae
                    }
                    4 -> {
                        text = context.resources.getString(R.string.daily_prize_bar_wrapper_view_0043, animContent.userName)
                        drawable = R.drawable.daily_prize_bar_wrapper_view_02b6
                    }
                    5 -> {
                        text = context.resources.getString(R.string.daily_prize_bar_wrapper_view_0040)
                        drawable = R.drawable.daily_prize_bar_wrapper_view_02a5
                    }
                }
                val icon = if(drawable == 0) null else ContextCompat.getDrawable(context, drawable)
                messages.add(FlipperItemFactory.create(icon, text))
            }
            // With no notifications no animator is built and the subscriber is never called,
            // though asyncAnimator is still cleared at the end.
            if(messages.isNotEmpty()) {
                val animator = if (animContent.prizeCount == 0) {
                    bottomBar.animateEntries(it.duration, it.delay, messages)
                } else {
                    bottomBar.buildAnimation(it.duration, it.delay, remainingEntries.toLong(), animContent.isAnimated, animContent.isVisible, messages)
                }
                with(object : SimpleAnimatorListener() {
                    override fun onAnimationStart(animation: Animator) {
                        // The content is broadcast when the animation actually starts, not when it
                        // is built.
                        broadcastReceiver!!.broadcastContent(context, animContent)
                    }
                    override fun onAnimationEnd(animation: Animator) {
                        mPresenter.let {
                            // The && chain short-circuits, so the cast to
                            // DailyPrizeBottomBarPresenterImpl is only evaluated for a zero-prize
                            // DASHBOARD bar.
                            if (animContent.prizeCount == 0 && it.barType == BottomBarType.DASHBOARD && (it as DailyPrizeBottomBarPresenterImpl).isRefresh) {
                                Timber.tag(QueueManagerService.TAG).d("DailyPrize notifications animation END!!... updating the action status and executing next action")
                                it.executeActionPathById(3)
                            }
                        }
                    }
                }) {
                    animator.addListener(this)
                }

                // The subscriber decides whether and when to start the animator; the subscriber
                // made by prepareAsyncAnimation starts it at once.
                it.listener.onAnimation(animator)
            }
        }
        // Cleared on every path, so each stored request serves at most one setAnimContent call.
        asyncAnimator = null
    }

    override fun setClockRemainingTime(remainingTime: Long) {
        // The countdown runs for remainingTime. A nonzero time registers a single notification at
        // TimeUnit.HOURS.toSeconds(23), which is 82800, and zero registers none.
        val configuration = object : ClockCountDownConfiguration {
            override fun getCountdownTime(): Long {
                return remainingTime
            }

            override fun getNotificationTimes(): List<Long> {
                val list = arrayListOf<Long>()
                if(remainingTime != 0L) {
                    list.add(TimeUnit.HOURS.toSeconds(23))
                } else {
                    return emptyList()
                }
                return list
            }

            override fun getOnClockTimerListener(): ClockCountdown.OnClockTimerListener {
                return object : ClockCountdown.OnClockTimerListener {
                    override fun onParentHolderSet(holder: RecyclerView.ViewHolder?) {

                    }

                    /**
                     * When the countdown ends, the daily prize is rechecked with true, and then
                     * the pending messages are refetched through a fresh 8000 ms request.
                     */
                    override fun onTimerFinished() {
                        mPresenter.checkDailyPrize(true)
                        resetAsyncAnimation()
                    }

                    override fun onNotification(time: Long) {
                        // Only the 82800 notification resets the animation, matching the single
                        // time registered above.
                        if(time == TimeUnit.HOURS.toSeconds(23))
                            resetAsyncAnimation()
                    }
                }
            }
        }

        bottomBar.configureClock(configuration)
    }

    /**
     * Shows the bar with the new token count, then replays any request parked before injection.
     */
    override fun setContent(content: Content) {
        with(bottomBar) {
            updateTicket(content.tokenCount.toLong(), content.isAnimated)
            setActive(content.isVisible)
            setVisibility(View.VISIBLE)
        }

        animationType?.let {
            // Cleared before dispatch, so a presenter call that leads back into setContent cannot
            // replay the same request again.
            animationType = null
            when (it) {
                AsyncAnimationType.ENTRIES -> mPresenter.onEntriesAnimatorRequest()
                AsyncAnimationType.DOUBLER -> mPresenter.loadPrizeInfo()
                AsyncAnimationType.REWARD_MISSION_1 -> mPresenter.onMissionBonus(Constants.Mission.MISSION_1)
                AsyncAnimationType.REWARD_MISSION_2 -> mPresenter.onMissionBonus(Constants.Mission.MISSION_2)
            }
        }
    }

    fun setOnButtonClickListener(function: Function0<Unit>?) {
        // A null function still installs a listener, and clicks then do nothing.
        bottomBar.setOnButtonClickListener(View.OnClickListener { function?.invoke() })
    }

    /**
     * Adds the count to the bar at once, unlike setPendingEntries, which defers it until
     * applyPendingEntries.
     */
    override fun setPreBankEntries(count: Int) {
        bottomBar.addEntries(count)
    }

    override fun showMessage(@StringRes messageId: Int) {

        AppCallBridge.createViewErrorWrapperSimple(this, mResourceHandler, messageId).popup.show()
    }

    override fun showDialog(@StringRes messageId: Int, optionLabel: String, callback: Function0<Unit>) {
        AppCallBridge.createViewErrorWrapper(this, mResourceHandler, messageId, optionLabel, callback).popup.show()
    }

    fun setPendingEntries(count: Int) {
        preBankEntries = count
    }

    fun applyPendingEntries() {
        // preBankEntries is cleared after use, so each pending count is added only once.
        preBankEntries?.let {
            preBankEntries = null
            bottomBar.addEntries(it)
        }
    }

    /**
     * ::mPresenter.isInitialized checks the lateinit field; before injection the request is parked
     * as ENTRIES and replayed by setContent.
     */
    fun startEntriesAnimation(duration: Long, delay: Long, listener: AsyncAnimatorSubscriber) {
        asyncAnimator = AsyncAnimator(duration, delay, listener)
        if (::mPresenter.isInitialized) {
            mPresenter.onEntriesAnimatorRequest()
        } else {
            animationType = AsyncAnimationType.ENTRIES
        }
    }

    fun getShowAnimator(animationDuration: Long, delay: Long): Animator = bottomBar.animateToPartial(animationDuration, delay)

    fun hideLock() {
        bottomBar.hideLock()
    }

    fun expandBottomBar() {
        bottomBar.showPartial()
    }

    fun showLock() {
        bottomBar.showLock()
    }

    fun refresh() {
        // Assumes injection has happened, since reading an uninitialized lateinit mPresenter
        // throws; refreshIfInjected below guards against that.
        mPresenter.checkDailyPrize(false)
    }

    fun refreshIfInjected() {
        if (::mPresenter.isInitialized) {
            mPresenter.checkDailyPrize(false)
        }
    }

    fun checkPreBankDailyPrizeEntries() {
        // The presenter check runs first, then any deferred count from setPendingEntries is added
        // to the bar.
        mPresenter.checkPreBankDailyPrizeEntries()
        applyPendingEntries()
    }

    override fun hideBottomBar() {
        // The subscriber hears onFinished and the request is dropped, so a later setAnimContent
        // does not animate for it.
        asyncAnimator?.listener?.onFinished()
        asyncAnimator = null
    }

    fun getHideAnimator(animationDuration: Long, delay: Long): Animator = bottomBar.animateToHidden(animationDuration, delay)

    fun prepareAsyncAnimation() {
        // A self-contained request of 8000 ms with no delay, whose subscriber starts the animator
        // itself and ignores completion.
        asyncAnimator = AsyncAnimator(8000L, 0, object : AsyncAnimatorSubscriber {
            override fun onFinished() {
            }

            override fun onAnimation(animator: Animator) {
                animator.start()
            }
        })
    }

    fun restartAsyncAnimation() {
        prepareAsyncAnimation()
        // Same as resetAsyncAnimation, except the presenter is asked to fetch pending messages
        // with true rather than false.
        mPresenter.fetchPendingMessages(true)
    }

    private fun resetAsyncAnimation() {
        prepareAsyncAnimation()
        mPresenter.fetchPendingMessages(false)
    }

    fun startDoublerAnimation(duration: Long, delay: Long, subscriber: AsyncAnimatorSubscriber) {
        asyncAnimator = AsyncAnimator(duration, delay, subscriber)
        if (::mPresenter.isInitialized) {
            mPresenter.loadPrizeInfo()
        } else {
            animationType = AsyncAnimationType.DOUBLER
        }
    }

    fun createBackgroundColorAnimator(duration: Long, delay: Long): Animator {
        val transitionAnimation = AnimatorSet()
        transitionAnimation.startDelay = delay
        transitionAnimation.duration = duration

        // A two-value holder animating the background property from the first color to the second
        // through the ARGB evaluator.
        val colorBackgroundHolder = PropertyValuesHolder.ofObject(
                BackgroundColorProperty.getInstance(),
                ArgbEvaluator.getInstance(),
                *arrayOf<Int?>(ContextCompat.getColor(context, R.color.daily_prize_bar_wrapper_view_004b), ContextCompat.getColor(context, R.color.daily_prize_bar_wrapper_view_0173))
        )

        // Both overlays share the same holder, and the two playTogether calls add both animators
        // to one set with the set's delay and duration.
        transitionAnimation.playTogether(ObjectAnimator.ofPropertyValuesHolder(backgroundOverlay, colorBackgroundHolder))
        transitionAnimation.playTogether(ObjectAnimator.ofPropertyValuesHolder(bottomBarOverlay, colorBackgroundHolder))

        return transitionAnimation
    }

    fun startMissionAnimation(duration: Long, delay: Long, mission: Constants.Mission, subscriber: AsyncAnimatorSubscriber) {
        var rewardMission: Constants.Mission? = null
        var type: AsyncAnimationType? = null

        // For any mission other than 1 or 2 both stay null: the presenter call throws, or nothing
        // is parked.
        when(mission) {
            Constants.Mission.MISSION_1 -> {
                rewardMission = Constants.Mission.MISSION_1
                type = AsyncAnimationType.REWARD_MISSION_1
            }
            Constants.Mission.MISSION_2 -> {
                rewardMission = Constants.Mission.MISSION_2
                type = AsyncAnimationType.REWARD_MISSION_2
            }
            else -> {
            }
        }

        asyncAnimator = AsyncAnimator(duration, delay, subscriber)
        if (::mPresenter.isInitialized) {
            // With the presenter injected, a mission other than 1 or 2 leaves rewardMission null,
            // and the !! throws here.
            mPresenter.onMissionBonus(rewardMission!!)
        } else {
            animationType = type
        }
    }

    fun animateArrowRotation(animateBarOpening: Boolean) {
        val to: Float
        val from: Float
        val rotation: Float
        val alpha: Float

        // Opening turns the button from -180 to -360 and fades alpha from 0 to 1; closing turns it
        // from 0 to -180 and fades from 1 to 0. rotation holds the start alpha and alpha the end
        // alpha.
        if (animateBarOpening) {
            from = -180f
            to = -360f
            rotation = 0f
            alpha = 1f
        } else {
            from = 0f
            to = -180f
            rotation = 1f
            alpha = 0f
        }

        val animationDuration = 600

        val transitionAnimation = AnimatorSet()
        // Fade the bottom bar in or out.
        val alphaAnimator = ValueAnimator.ofObject(FloatEvaluator(), rotation, alpha)
        alphaAnimator.duration = animationDuration.toLong()
        // Each frame writes the evaluated Float straight into bottomBar.alpha.
        alphaAnimator.addUpdateListener { valueAnimator -> bottomBar.alpha = valueAnimator.animatedValue as Float }

        // Rotate action button by 180 degrees.
        val actionButtonAnimator = bottomBar.animateActionButton(from, to, animationDuration)

        transitionAnimation.playTogether(alphaAnimator, actionButtonAnimator)
        // Starts immediately and keeps no reference, so onStop cannot cancel this animation.
        transitionAnimation.start()
    }

    /**
     * Matches the end state of an opening animation: full alpha and button progress -360.
     */
    fun resetBottomBarState() {
        bottomBar.alpha = 1f
        bottomBar.setActionButtonProgress(-360f)
    }

    fun setSoundPlayer(soundPlayer: SoundPlayer?) {
        // The player is passed on with the sound flag read from XML in init.
        bottomBar.setSoundPlayer(soundPlayer, soundEnabled)
    }

    /**
     * Despite its name it returns nothing: it stores the bar's animator so onStop can cancel it,
     * and starts it.
     */
    fun getSonarWaveAnimation() {
        sonarWaveAnimation = bottomBar.sonarWaveAnimation
        sonarWaveAnimation?.start()
    }

    /**
     * The timing and subscriber for one pending animation request.
     */
    private data class AsyncAnimator(val duration: Long, val delay: Long, val listener: AsyncAnimatorSubscriber)

    private enum class AsyncAnimationType {
        ENTRIES, DOUBLER, REWARD_MISSION_1, REWARD_MISSION_2
    }

    /**
     * Adapts BaseDaggerView to this view, supplying its context, presenter, view interface,
     * component key and layout.
     */
    private inner class DaggerInjectorForActivity : BaseDaggerView<DailyPrizeBottomBarView, DailyPrizeBarWrapperView, ActivityViewInjectorComponent, ActivityInjectorComponent>() {
        override fun createComponent(activityInjectorComponent: ActivityInjectorComponent): ActivityViewInjectorComponent {
            return activityInjectorComponent.newActivityViewInjectorComponent()
        }

        override fun getContext(): Context {
            return this@DailyPrizeBarWrapperView.context
        }

        override fun getPresenter(): Presenter<DailyPrizeBottomBarView> {
            return mPresenter
        }

        override fun getView(): DailyPrizeBottomBarView {
            return this@DailyPrizeBarWrapperView
        }

        override fun inject(component: ActivityViewInjectorComponent, view: DailyPrizeBarWrapperView) {
            // The view argument is ignored and the outer instance is always the one injected.
            component.inject(this@DailyPrizeBarWrapperView)
        }

        /**
         * Reads and writes go through mComponentKey, so a key restored by Icepick is the one the
         * injector sees.
         */
        override fun getComponentKey(): String? {
            return mComponentKey
        }

        override fun setComponentKey(componentKey: String?) {
            mComponentKey = componentKey
        }

        override fun getLayoutId(): Int {
            return R.layout.view_daily_prize_bar_wrapper
        }
    }

}
