/*
 * Drives the dashboard screen: a looping ViewPager carousel of mission cards, two mission
 * trackers, a two-column tile grid with a slots countdown, a daily prize bar and coaching
 * overlays. DashboardPresenterImpl loads the data and calls back into bindCarousel,
 * initScreenTiles and the dialog launchers. In the other direction, the fragment forwards
 * event-bus streams, timer events and taps to the presenter. Carousel state lives in
 * carouselMissions, slidePagerAdapter and lastCarouselPosition, and pager positions become card
 * indexes by taking them modulo the card count. onAttach, onCreate, onActivityCreated and onResume
 * set up, in that order, what onDestroyView and onDestroy tear down.
 */
package pch.apps.pchsweeps.ui.dashboard

import hu.akarnokd.rxjava.interop.RxJavaInterop
import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import pch.apps.pchsweeps.mvp.model.app_load.Content
import pch.apps.pchsweeps.mvp.model.app_load.PathItem
import pch.apps.pchsweeps.utils.cons.Constants
import androidx.viewpager.widget.ViewPager
import com.robinhood.ticker.TickerUtils
import icepick.Icepick
import icepick.State
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.ObjectHelper
import io.reactivex.internal.operators.observable.ObservableDebounceTimed
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import pch.apps.libraries.ui.utils.ResourceHandler
import pch.apps.libraries.ui.utils.Utility
import pch.apps.libraries.ui.widgets.clock_countdown.ClockCountDownConfiguration
import pch.apps.libraries.ui.widgets.clock_countdown.ClockCountdown
import pch.apps.libraries.ui.widgets.clock_countdown.SimpleClockCountdownConfiguration
import pch.apps.libraries.ui.widgets.sound.SoundPlayer
import pch.apps.libraries.ui.widgets.sound.SoundPoolPlayerImpl
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.dagger.components.ActivityInjectorComponent
import pch.apps.pchsweeps.dagger.components.FragmentInjectorComponent
import pch.apps.pchsweeps.dagger.components.base.BaseComponent
import pch.apps.pchsweeps.eventbus.ActionHelperEventBus
import pch.apps.pchsweeps.eventbus.DeepLinkEventBus
import pch.apps.pchsweeps.eventbus.PermissionsDialogEventBus
import pch.apps.pchsweeps.eventbus.dashboard.DashboardEventBus
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.CarouselMissions
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.CarouselMissionsImpl
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.MissionCard
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.MissionCardImpl
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.MissionInfo
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.MissionInfoImpl
import pch.apps.pchsweeps.mvp.domain.services.coaching_layer.CoachingLayerService
import pch.apps.pchsweeps.mvp.domain.services.dashboard_queue.QueueManagerService
import pch.apps.pchsweeps.mvp.domain.services.slot_machines.SlotsTileData
import pch.apps.pchsweeps.mvp.domain.services.slot_machines.SlotsTileDataImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.GetCarouselTransitionAnimationUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.model.OpenDailyPrizeSwivelScenario
import pch.apps.pchsweeps.mvp.domain.use_cases.slots.GetSlotsTileDataUseCaseImpl
import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.presenter.base.PresenterImpl
import pch.apps.pchsweeps.mvp.presenter.base.RX1PresenterImpl
import pch.apps.pchsweeps.mvp.presenter.base.RX2Presenter
import pch.apps.pchsweeps.mvp.presenter.base.Rx2PresenterImpl
import pch.apps.pchsweeps.mvp.presenter.dashboard.DashboardPresenter
import pch.apps.pchsweeps.mvp.presenter.dashboard.DashboardPresenterImpl
import pch.apps.pchsweeps.mvp.view.DashboardView
import pch.apps.pchsweeps.services.timer.EventsTimerManager
import pch.apps.pchsweeps.services.timer.TimeEventObserverImpl
import pch.apps.pchsweeps.services.timer.TimeEventObserverSubscriber
import pch.apps.pchsweeps.ui.MainActivityI
import pch.apps.pchsweeps.mvp.presenter.dashboard.DashboardPresenterImplOnResume1
import pch.apps.pchsweeps.mvp.presenter.dashboard.DashboardPresenterImplRefreshSlotsTileData1
import pch.apps.pchsweeps.mvp.presenter.dashboard.CarouselTransitionConsumer
import app.sdk.bridge.AppCallBridge
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleEndAnimatorListener
import pch.apps.pchsweeps.ui.animations.widgets.dailydoubler.DailyDoublerDialog
import pch.apps.pchsweeps.ui.animations.widgets.dailyprize.DailyPrizeDialog
import pch.apps.pchsweeps.ui.base.BaseFragment
import pch.apps.pchsweeps.ui.coaching_layer.CoachingLayer
import pch.apps.pchsweeps.ui.coaching_layer.highlights.SuperPrizeTileHighlightTarget
import pch.apps.pchsweeps.ui.common.DailyPrizeBarWrapperView
import pch.apps.pchsweeps.ui.dashboard.tile.SlotsTileHolder
import pch.apps.pchsweeps.ui.dashboard.tracker.DashboardTrackerView
import pch.apps.pchsweeps.ui.dashboard.tracker.TrackerBackground
import pch.apps.pchsweeps.ui.ktx.ErrorWrapper
import pch.apps.pchsweeps.utils.ActionPathHelper
import pch.apps.pchsweeps.utils.ActionPathHelperImpl
import pch.apps.pchsweeps.utils.PCHAppProgressDialog
import pch.apps.pchsweeps.utils.PCHAppProgressDialogImpl
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.utils.SetPathStatusCallback
import pch.apps.pchsweeps.utils.SetPathStatusErrorHandler
import pch.apps.pchsweeps.utils.SetPathStatusObservable
import rx.Observable
import rx.Single
import timber.log.Timber

/**
 * Most presenter calls cast to DashboardPresenterImpl, so a different DashboardPresenter binding
 * fails with ClassCastException at the first such call.
 */
class DashboardFragment : BaseFragment(), MainActivityI.MainActivityEventListener, ActionPathHelper.ActionHelperEventListener, DashboardView {

    @Inject
    lateinit var dashboardPresenter: DashboardPresenter
    @Inject
    lateinit var resourceHandler: ResourceHandler
    @Inject
    lateinit var progressDialog: PCHAppProgressDialog
    @Inject
    lateinit var mSoundPlayer: SoundPlayer
    /**
     * The same array is preloaded in onActivityCreated and unloaded in onDestroy, so a sound added
     * here is handled at both ends. nextItem and previousItem play its first entry.
     */
    private val soundIds = intArrayOf(R.raw.dashboard_fragment_0006, R.raw.dashboard_fragment_0005, R.raw.dashboard_fragment_0059, R.raw.daily_prize_bar_view_0041, R.raw.daily_prize_bar_view_0002)

    /**
     * Set in onAttach from the host activity. It carries the executing-path flag, the header text
     * and the carousel-ready and coaching callbacks, and the null checks around it cover the time
     * before attach.
     */
    var mainActivity: MainActivityI? = null
    /**
     * Built on the first bindCarousel with a repeat multiplier of 2000 and reused on later binds.
     * clearPagerAdapter removes its page fragments and sets it back to null.
     */
    internal var slidePagerAdapter: SlidePagerAdapter? = null
    var gridScreenTilesAdapter: GridScreenTilesAdapterRV? = null

    /**
     * One-shot gate for launchDailyPrizeDialog, which sets it to false before showing. Further
     * launches do nothing until it is set to true again from outside that method.
     */
    var canShowDailyPrize: Boolean = true
    /**
     * Saved by Icepick in onSaveInstanceState. onActivityCreated reapplies it to the bar through
     * updateDailyPrizeEnabled.
     */
    @JvmField
    @State
    var mIsDailyPrizeEnabled: Boolean = false

    /**
     * True only for the duration of the scrollToPosition calls in nextItem and previousItem. Code
     * that reads it during that synchronous page change can tell a button scroll from a swipe.
     */
    var programmaticScroll: Boolean = false
    var transformerUpdateEnabled: Boolean = true
    private var isFirstPageSelection: Boolean = true

    /**
     * Set by bindCarousel. The index helpers cast it to CarouselMissionsImpl and use cards.size as
     * the modulus that folds pager positions into card indexes.
     */
    var carouselMissions: CarouselMissions? = null

    private var dailyPrizeDialog: DailyPrizeDialog? = null
    private var dailyDoublerDialog: DailyDoublerDialog? = null

    /**
     * The host context, cast in onAttach. The three observers below are built in onCreate,
     * subscribed through it in onActivityCreated and unsubscribed in onDestroyView.
     */
    private var timeEventSubscriber: TimeEventObserverSubscriber? = null
    private var midnightObserver: EventsTimerManager.TimeEventObserver? = null
    private var appLoadObserver: EventsTimerManager.TimeEventObserver? = null
    private var uiRefreshObserver: EventsTimerManager.TimeEventObserver? = null

    /**
     * Filled by the app-load-expired observer and cleared in onDestroyView. That method also
     * removes the posted runnable, so a queue check cannot run after the view is gone.
     */
    var queueHandler: Handler? = null
    var queueRunnable: Runnable? = null

    /**
     * Set by notifyMainActivityReady. The next bindCarousel calls mainActivity.onCarouselReady
     * once and clears it, so the activity is told only after a carousel has been bound.
     */
    private var pendingMainCallback = false
    /**
     * These are only removed and nulled here, in onDestroyView.
     */
    var callbackHandler: Handler? = null
    var callbackRunnable: Runnable? = null

    /**
     * Card index a deep link wants shown. When it is not -1, bindCarousel centers that card
     * instead of restoring the last position, then resets it to -1 in a posted runnable. Saved by
     * Icepick.
     */
    @JvmField
    @State
    var pendingDeepLinkDataSetIndex = -1

    var scrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = null

    /**
     * Pending coaching event. handleCoachingLayerEvent handles it once after the pager is bound
     * and always sets it back to null.
     */
    var coachingEventCase: CoachingLayerService.EventCase? = null
    /**
     * The overlay created by startCoachingLayerSuperPrize. Its end listener sets this field back
     * to null.
     */
    var coachingLayer: CoachingLayer? = null
    /**
     * Kept in a field so the listener can remove itself after the first layout pass it sees.
     */
    var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Synchronized list created in init. showHideCompletedMissions adds its animator set and its
     * end listener removes it. clearAnimators cancels everything and sets the field to null, after
     * which showHideCompletedMissions recreates the list.
     */
    var runningAnimators: MutableList<Animator>?

    var slotsTileHolder: SlotsTileHolder? = null

    /**
     * The property is lateinit, so reading it before injection throws
     * UninitializedPropertyAccessException. The tracker, bar and timer listeners read it when they
     * fire, not when they are built.
     */
    val requirePresenter: DashboardPresenter get() = dashboardPresenter

    /**
     * False when no host activity is attached, so the path-reset handlers then do nothing.
     */
    val isMainActivityExecutingPath: Boolean
        get() = mainActivity?.isExecutingPath() ?: false

    /**
     * Midpoint of cards.size * 2000 positions, where 2000 is the multiplier bindCarousel gives the
     * adapter. With 5 cards the midpoint is 5000. The result is always cards.size * 1000, so
     * toCarouselIndex maps it to card 0. Returns -1 when no missions are bound.
     */
    val middleCarouselPosition: Int
        get() {
            val missions = carouselMissions
            if (missions != null) {
                if ((missions as CarouselMissionsImpl).cards != null) {
                    return missions.cards.size * 2000 / 2
                }
            }
            return -1
        }

    /**
     * applyMissionColors checks this before touching views. A fragment that is being removed, or
     * whose activity is finishing, counts as inactive.
     */
    override fun isFragmentActive(): Boolean {
        if (isAdded && !isRemoving && activity != null) {
            if (!activity!!.isFinishing) {
                return true
            }
        }
        return false
    }

    fun onDismissed() {
    }

    override fun onReset() {
    }

    /**
     * The path status is written in two places. The stored app data is updated off the calling
     * thread with its errors logged, and the matching card in memory is updated at once. Only the
     * first card whose path matches is changed.
     */
    fun setPathStatus(status: Int, pathLabel: String) {
        // The presenter, its action-path helper and its app-data service are all reached by
        // casting to the Impl classes, so this method works only when those concrete types are
        // injected.
        val presenterImpl = dashboardPresenter as DashboardPresenterImpl
        val pathHelper = presenterImpl.actionPathHelper
        val presenter = presenterImpl.presenter
        val helperImpl = pathHelper as ActionPathHelperImpl
        val appDataService = presenterImpl.mAppDataService as AppDataServiceImpl
        // Loads the stored app data, applies the status change to it in SetPathStatusObservable,
        // and does that work on the RxJava 1 io scheduler. SetPathStatusCallback receives the
        // updated AppLoadManager and SetPathStatusErrorHandler receives any failure.
        val observable: Observable<Any?> = appDataService.loadAppLoadManager(false, false)
                .map<Any?>(SetPathStatusObservable(helperImpl, pathLabel, status))
                .subscribeOn(rx.schedulers.Schedulers.io())
        val onNext = Consumer<Any?> { SetPathStatusCallback.call(it as AppLoadManager) }
        val onError = Consumer<Throwable> { SetPathStatusErrorHandler.call(it) }
        // RxJava 2 presenters get the stream converted through RxJavaInterop and subscribed with
        // retry. RxJava 1 presenters subscribe to it directly. Both routes use the same two
        // callbacks.
        if (presenter is RX2Presenter<*>) {
            val v2Observable = RxJavaInterop.toV2Observable(observable)
            (presenter as Rx2PresenterImpl<*>).subscribeWithRetry(v2Observable, onNext, onError)
        } else {
            (presenter as RX1PresenterImpl<*>).subscribeObservableWithCallbacks(observable, { onNext.accept(it) }, { onError.accept(it) })
        }
        // This update does not wait for the stored write. The status is written to slotIndex,
        // which findDestinationIndex and notifyMissionCard read as the card's status.
        val missions = carouselMissions
        if (missions != null) {
            val missionsImpl = missions as CarouselMissionsImpl
            val cards = missionsImpl.cards
            for (i in 0 until cards.size) {
                if ((cards[i] as MissionCardImpl).name == pathLabel) {
                    (missionsImpl.cards[i] as MissionCardImpl).slotIndex = status
                    return
                }
            }
        }
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onPathSelected(pathName: String) {
    }

    /**
     * Delegates so that a completed path resets the same way as a back press.
     */
    override fun onComplete() = onAfterBackPress()

    /**
     * Runs only while the activity reports a path in progress. The flag is cleared first, then the
     * presenter reloads data without forcing.
     */
    override fun onAfterBackPress() {
        if (isMainActivityExecutingPath) {
            Timber.tag("DASHBOARD_DEBUG").d("afterBackButtonPress called init data")
            refreshData(false)
            initializeData()
        }
    }

    /**
     * Performs the same reset as onAfterBackPress, but only when nothing else handled the back
     * press.
     */
    override fun onBackPressHandled(handled: Boolean) {
        if (!handled && isMainActivityExecutingPath) {
            Timber.tag("DASHBOARD_DEBUG").d("afterBackButtonPress called init data")
            refreshData(false)
            initializeData()
        }
    }

    override fun addBeforeBackPressListener(listener: MainActivityI.MainActivityBeforeBackPressListener) {

    }

    /**
     * Returns null before injection, so callers can test for a presenter instead of hitting the
     * lateinit exception.
     */
    override fun getPresenter(): Presenter<DashboardView>? {
        return if (::dashboardPresenter.isInitialized) dashboardPresenter else null
    }

    fun getSoundPlayer(): SoundPlayer {
        return mSoundPlayer
    }

    override fun showMessage(messageResId: Int) {
        // A null wrapper or popup means nothing is shown, and no error is raised.
        val wrapper: ErrorWrapper? = AppCallBridge.createFragmentErrorWrapperSimple(this, resourceHandler, messageResId)
        wrapper?.popup?.show()
    }

    override fun showDialog(messageResId: Int, optionLabel: String, callback: () -> Unit) {
        val wrapper: ErrorWrapper? = AppCallBridge.createFragmentErrorWrapper(this, resourceHandler, messageResId, optionLabel, callback)
        wrapper?.popup?.show()
    }

    /**
     * Expects the kind of component createComponent builds. Any other type fails the cast.
     */
    override fun inject(component: BaseComponent) {
        (component as FragmentInjectorComponent).inject(this)
    }

    override fun createComponent(activityComponent: ActivityInjectorComponent): BaseComponent {
        return activityComponent.newFragmentInjectorComponent()
    }

    /**
     * Both casts happen here, so a host missing either interface fails at attach with a readable
     * message. The main-activity cast uses the activity, while the subscriber cast uses the passed
     * context.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            mainActivity = activity as MainActivityI
            timeEventSubscriber = context as TimeEventObserverSubscriber
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString() + " must implement Main Activity Interface and Time Event Observer Subscriber")
        }

    }

    /**
     * The observers are only built here. They start receiving events once onActivityCreated
     * subscribes them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // At midnight the executing-path flag is cleared and data is reloaded, the same reset the
        // back-press handlers perform.
        midnightObserver = TimeEventObserverImpl(EventsTimerManager.TimeEvent.MIDNIGHT, "Dashboard Fragment", {
            refreshData(false)
            initializeData()
        })

        // Each expiry replaces the runnable and handler with new ones and posts the queue check.
        // Handler() binds to the looper of the thread running this callback.
        appLoadObserver = TimeEventObserverImpl(EventsTimerManager.TimeEvent.APP_LOAD_MANAGER_EXPIRED, "Dashboard Fragment", {
            queueRunnable = Runnable {
                (dashboardPresenter as DashboardPresenterImpl).checkDashboardQueue()
            }
            queueHandler = Handler()
            queueHandler!!.post(queueRunnable!!)
        })

        // Reloads without forcing. Unlike the midnight case, it leaves the executing-path flag
        // alone.
        uiRefreshObserver = TimeEventObserverImpl(EventsTimerManager.TimeEvent.UI_REFRESH, "Dashboard Fragment", {
            reloadData(false)
        })

    }

    /**
     * The dialogs are dismissed with dismiss(true) and removed from the lifecycle views before the
     * pager fragments and animators are cleared.
     */
    override fun onDestroy() {
        Timber.tag("DASHBOARD_DEBUG").d(" Destroying dashboard fragment!")
        super.onDestroy()

        // The isInitialized checks cover a destroy that happens before injection ran.
        if (::mSoundPlayer.isInitialized) {
            (mSoundPlayer as SoundPoolPlayerImpl).unloadSounds(soundIds)
        }
        if (::progressDialog.isInitialized) {
            (progressDialog as PCHAppProgressDialogImpl).dismiss()
        }

        val prizeDialog = dailyPrizeDialog
        if (prizeDialog != null) {
            prizeDialog.dismiss(true)
            removeLifeCycleView(prizeDialog)
        }

        val doublerDialog = dailyDoublerDialog
        if (doublerDialog != null) {
            doublerDialog.dismiss(true)
            removeLifeCycleView(doublerDialog)
        }

        clearPagerAdapter()
        clearAnimators()

    }

    /**
     * Error path from the activity. It performs the same flag reset and reload as a back press,
     * and only while a path is executing.
     */
    override fun onCancel() {
        Timber.d("Notified of error from MainActivityEvents, checking flag...")
        if (isMainActivityExecutingPath) {
            Timber.d("Notified of error from MainActivityEvents, flag isExecutingPath is true, so forcing the initData")
            refreshData(false)
            initializeData()
        }
    }

    /**
     * Undoes what onActivityCreated and the observers set up, because the view hierarchy they
     * refer to is going away.
     */
    override fun onDestroyView() {
        Timber.tag("DASHBOARD_DEBUG").d("onDestroyView for dashboard fragment!")
        super.onDestroyView()

        clearPagerAdapter()
        clearAnimators()
        val subscriber = timeEventSubscriber
        if (subscriber != null) {
            midnightObserver?.let { subscriber.unsubscribe(it) }
            appLoadObserver?.let { subscriber.unsubscribe(it) }
            uiRefreshObserver?.let { subscriber.unsubscribe(it) }
        }

        // Removing the posted runnables keeps a queue check or callback from running against a
        // destroyed view.
        queueRunnable?.let { queueHandler?.removeCallbacks(it) }
        queueHandler = null
        queueRunnable = null

        callbackRunnable?.let { callbackHandler?.removeCallbacks(it) }
        callbackHandler = null
        callbackRunnable = null

        // The cached views belong to the destroyed hierarchy. Without clearing,
        // getFragmentViewById would keep returning them after the view is recreated.
        viewCache?.clear()
    }

    /**
     * Pairs with the subscriptions that onResume registers through addRetryDisposable.
     */
    override fun onPause() {
        super.onPause()
        Timber.tag("DASHBOARD_DEBUG").d("On Pause")
        (dashboardPresenter as DashboardPresenterImpl).onStop()
    }

    /**
     * Every stream is observed on the main thread and routes its errors to presenter.processError.
     * After subscribing, the dashboard queue is checked and any pending expiration is flushed.
     */
    override fun onResume() {
        super.onResume()
        Timber.tag("DASHBOARD_DEBUG").d("On Resume")
        val presenter = dashboardPresenter as DashboardPresenterImpl
        presenter.isAppLoadTimerStarted = true
        val actionHelperEvents: Observable<ActionHelperEventBus.ActionHelperEvent> = ActionHelperEventBus.getInstance().subscribe()
        // Action-helper events go to DashboardPresenterImplOnResume1 rather than to a presenter
        // method.
        presenter.addRetryDisposable(RxJavaInterop.toV2Observable(actionHelperEvents)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DashboardPresenterImplOnResume1(presenter), Consumer { presenter.processError(it) })
        )

        // Deep link events are debounced before they reach the presenter.
        val deepLinkEvents = RxJavaInterop.toV2Observable(DeepLinkEventBus.getInstance().observeEvents())
        // Only the last event of a burst gets through. Events at 0, 100 and 250 ms produce one
        // delivery, of the 250 ms event, at 550 ms. The timer runs on the computation scheduler
        // before the result hops to the main thread.
        val unit = TimeUnit.MILLISECONDS
        val scheduler: Scheduler = Schedulers.computation()
        ObjectHelper.requireNonNull(unit, "unit is null")
        ObjectHelper.requireNonNull(scheduler, "scheduler is null")
        presenter.addRetryDisposable(deepLinkEvents.debounce(300L, unit, scheduler)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { presenter.onDeepLinkEvent(it) }, Consumer { presenter.processError(it) })
        )
        // The flag is set just before the dashboard-event subscription is added.
        presenter.subscribedToDashboardEvents = true
        presenter.addRetryDisposable(
                RxJavaInterop.toV2Observable(DashboardEventBus.getInstance().observeEvents()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer { presenter.onDashboardEvent(it) },
                                Consumer { presenter.processError(it) }))

        presenter.addRetryDisposable(RxJavaInterop.toV2Observable(PermissionsDialogEventBus.instance.observeEvents()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { presenter.onPermissionsDialogEvent(it) },
                        Consumer { presenter.processError(it) }))
        Timber.tag(QueueManagerService.TAG).d("onResumeDashBoardQueueCheck calling checkDashBoardQueue")
        presenter.checkDashboardQueue()
        presenter.flushPendingExpiration()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        Icepick.saveInstanceState(this, outState)
        Timber.tag("DASHBOARD_DEBUG").d("on Save Instance State")
    }

    /**
     * Runs once the view exists, so every getFragmentViewById call below can find its view.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The bar is registered as a lifecycle view. The sound array is preloaded here to pair
        // with the unload in onDestroy.
        addLifeCycleView(getFragmentViewById(R.id.barWrapper) as DailyPrizeBarWrapperView)
        (mSoundPlayer as SoundPoolPlayerImpl).preloadSounds(soundIds)
        Timber.tag("DASHBOARD_DEBUG").d("onActivityCreated !")
        val subscriber = timeEventSubscriber
        if (subscriber != null) {
            midnightObserver?.let { subscriber.subscribe(it) }
            appLoadObserver?.let { subscriber.subscribe(it) }
            uiRefreshObserver?.let { subscriber.subscribe(it) }
        }

        // BUNDLE_FORCE_REFRESH clears the activity's executing-path flag before the check at the
        // end of this method reads it. BUNDLE_PASSWORD_SET_UP_IN_PROGRESS marks registration as in
        // progress on the presenter. Missing keys default to false.
        val args = arguments
        if (args != null) {
            val forceRefresh = args.getBoolean("BUNDLE_FORCE_REFRESH", false)
            if (forceRefresh) {
                refreshData(false)
            }
            val isPasswordSetUpInProgress = args.getBoolean("BUNDLE_PASSWORD_SET_UP_IN_PROGRESS", false)
            if (isPasswordSetUpInProgress) {
                (dashboardPresenter as DashboardPresenterImpl).setRegInProgress(true)
            }
        }
        // Reapplies the saved enabled state to the bar.
        updateDailyPrizeEnabled(mIsDailyPrizeEnabled)

        (getFragmentViewById(R.id.llContent) as LinearLayout).requestFocus()

        // While a path is executing, loading is left to the back-press, completion and cancel
        // handlers, which reset the flag and then load.
        if (!isMainActivityExecutingPath) {
            Timber.tag("DASHBOARD_DEBUG").d("onActivityCreated called init data")
            initializeData()
        }
    }

    /**
     * The item count is cards.size times the adapter multiplier, and 0 with no adapter, which
     * blocks the move. With 5 cards and a multiplier of 2000 the limit is 10000, so from 5000 the
     * pager animates to 5001.
     */
    fun nextItem() {
        val pager = getFragmentViewById(R.id.pager) as ViewPager
        val currentItem = pager.currentItem
        val adapter = slidePagerAdapter
        val itemCount = if (adapter != null) {
            (adapter.carouselMissions as CarouselMissionsImpl).cards.size * adapter.multiplier
        } else {
            0
        }
        if (currentItem < itemCount) {
            programmaticScroll = true
            (mSoundPlayer as SoundPoolPlayerImpl).playSound(R.raw.dashboard_fragment_0006)
            scrollToPosition(currentItem + 1, true)
            programmaticScroll = false
        }
    }

    /**
     * Stops at position 0. The sound plays only when a move actually happens.
     */
    fun previousItem() {
        val pager = getFragmentViewById(R.id.pager) as ViewPager
        val currentItem = pager.currentItem
        if (currentItem > 0) {
            programmaticScroll = true
            (mSoundPlayer as SoundPoolPlayerImpl).playSound(R.raw.dashboard_fragment_0006)
            scrollToPosition(currentItem - 1, true)
            programmaticScroll = false
        }
    }

    /**
     * Always a non-forced load. reloadData below takes the flag from its caller instead.
     */
    fun initializeData() {
        Timber.d("Initializing Data.")
        (dashboardPresenter as DashboardPresenterImpl).initData(false)
    }

    private fun reloadData(forceRefresh: Boolean) {
        Timber.d("Initializing Data.")
        (dashboardPresenter as DashboardPresenterImpl).initData(forceRefresh)
    }

    /**
     * Loads nothing: it only sets the activity's executing-path flag. Every direct call in this
     * file passes false, while requestRefresh forwards its own argument.
     */
    private fun refreshData(isExecuting: Boolean) {
        mainActivity?.setExecutingPath(isExecuting)
    }

    /**
     * The force argument becomes the value of the executing-path flag.
     */
    override fun requestRefresh(force: Boolean) = refreshData(force)

    override fun isContentPathBeingExecuted() = isMainActivityExecutingPath

    /**
     * Deferred: the next bindCarousel run delivers onCarouselReady.
     */
    override fun notifyMainActivityReady() {
        pendingMainCallback = true
    }

    fun updateExecutingPath(isExecuting: Boolean) {
        mainActivity?.setExecutingPath(isExecuting)
    }

    /**
     * The enabled state is stored first so a later save keeps it. When enabled, the bar is
     * unlocked. Its button opens the swivel through the presenter with the MANUALLY scenario and
     * then launches the dialog. The dummyBottom spacer is given the bar's height.
     */
    override fun updateDailyPrizeEnabled(enable: Boolean) {
        mIsDailyPrizeEnabled = enable
        if (enable) {
            (getFragmentViewById(R.id.barWrapper) as DailyPrizeBarWrapperView).hideLock()
            (getFragmentViewById(R.id.barWrapper) as DailyPrizeBarWrapperView).setOnButtonClickListener {
                (requirePresenter as DashboardPresenterImpl).openDailyPrizeSwivel(OpenDailyPrizeSwivelScenario.MANUALLY)
                launchDailyPrizeDialog(false, false)
            }
            (getFragmentViewById(R.id.barWrapper) as DailyPrizeBarWrapperView).setSoundPlayer(mSoundPlayer)

            val sizePx = (getFragmentViewById(R.id.barWrapper) as DailyPrizeBarWrapperView).barHeight
            (getFragmentViewById(R.id.dummyBottom) as View).layoutParams = LinearLayout.LayoutParams(0, sizePx)
        } else {
            (getFragmentViewById(R.id.barWrapper) as DailyPrizeBarWrapperView).hideBottomBar()
        }
    }

    /**
     * Any earlier dialog is dismissed before the new one is built. The new dialog is added as a
     * lifecycle view so onDestroy can dismiss it, and its listener receives both flags.
     */
    fun launchDailyPrizeDialog(shouldShowBottomBar: Boolean, waitForAnimationEnd: Boolean) {
        if (mainActivity != null && canShowDailyPrize) {
            canShowDailyPrize = false
            Timber.tag(QueueManagerService.TAG).d("launchDailyPrizeDialog!!")
            dismissDailyPrizeDialog()
            dailyPrizeDialog = DailyPrizeDialog(activity, mSoundPlayer, LaunchDailyPrizeListener(this, shouldShowBottomBar, waitForAnimationEnd))

            dailyPrizeDialog!!.show()
            addLifeCycleView(dailyPrizeDialog)
        }
    }

    /**
     * Shows a dialog every time it is called. The new dialog is registered as a lifecycle view,
     * and onDestroy dismisses whichever dialog the field still holds.
     */
    fun launchDailyDoublerDialog() {
        dailyDoublerDialog = DailyDoublerDialog(activity, mSoundPlayer, LaunchDailyDoublerListener(this))
        dailyDoublerDialog!!.show()
        addLifeCycleView(dailyDoublerDialog)
    }

    /**
     * Only drops the reference, without dismissing the dialog. A true flag also unlocks the bar.
     */
    fun resetDailyDoublerState(showBottomBar: Boolean) {
        dailyDoublerDialog = null
        if (showBottomBar) {
            (getFragmentViewById(R.id.barWrapper) as DailyPrizeBarWrapperView?)?.hideLock()
        }
    }

    /**
     * MISSION1 uses tracker1, and anything else, NONE included, uses tracker2. The listener
     * receives the matching Constants mission and the original mission number.
     */
    fun showBonusEntriesAnimation(missionNumber: CarouselMissions.MissionNumber) {
        val isMission1 = missionNumber == CarouselMissions.MissionNumber.MISSION1
        val tracker = getFragmentViewById(if (isMission1) R.id.tracker1 else R.id.tracker2) as DashboardTrackerView
        tracker.scheduleAnimation(2000L, 0L, ShowBonusEntriesAnimationListener(this,
                if (isMission1) Constants.Mission.MISSION_1 else Constants.Mission.MISSION_2, missionNumber))
    }

    /**
     * The adapter and layout manager are built at once but handed to the grid in a runnable posted
     * to it, so they are applied on a later main-thread turn. Nothing is posted if the grid is
     * missing. The span lookup receives the items, the content map and the values 2 and 1,
     * matching the two-column manager.
     */
    fun initScreenTiles(items: List<PathItem>, contentMap: Map<String, Content>?, completionMap: Map<String, Boolean>,
                        baseUrl: String?, slotsTileData: SlotsTileData) {
        gridScreenTilesAdapter = GridScreenTilesAdapterRV(items, contentMap, completionMap, baseUrl,
                ScreenTilesActionListener(this), createClockCountdownConfiguration(slotsTileData))
        val manager = GridLayoutManager(context, 2)
        manager.spanSizeLookup = ScreenTilesSpanSizeLookup(items, contentMap, 2, 1)
        (getFragmentViewById(R.id.gridScreenTiles) as ExpandableHeightRV?)?.post(InitScreenTilesRunnable(this, manager))
    }

    /**
     * A missing scroll view means nothing is posted.
     */
    fun showCoachingLayerFirstTime() {
        (getFragmentViewById(R.id.svContent) as ScrollView?)?.post(ShowCoachingLayerFirstTimeRunnable(this))
    }

    /**
     * The field keeps pointing at the dismissed dialog until launchDailyPrizeDialog replaces it.
     */
    fun dismissDailyPrizeDialog() {
        val dialog = dailyPrizeDialog
        if (dialog != null) {
            dialog.dismiss(true)
            removeLifeCycleView(dialog)
        }
    }

    /**
     * Mission 1 completion wins: when it is true, the mission-2 flag is never read.
     */
    override fun showHideCompletedMissions(isMission1Completed: Boolean,
                                          isMission2Completed: Boolean) {
        if (isMission1Completed) {
            // The animation runs only while the completed panel is not yet VISIBLE, so repeat
            // calls after the first do nothing.
            if ((getFragmentViewById(R.id.llCompletedMissions) as LinearLayout).visibility != View.VISIBLE) {
                // make it visible for our animation (it's not visible)
                (getFragmentViewById(R.id.llCompletedMissions) as LinearLayout).visibility = View.VISIBLE
                // Measure it to grab its height
                (getFragmentViewById(R.id.llCompletedMissions) as LinearLayout).measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)

                // The mission container slides up to y equal to minus its own height, and the
                // completed panel slides to y = 0. The tiles title moves to a dimension plus the
                // panel's measured height, which is why the panel is measured first.
                val missionContainerOffAnimator = ObjectAnimator
                        .ofFloat(getFragmentViewById(R.id.llMissionContainer) as LinearLayout,
                                View.Y, -(getFragmentViewById(R.id.llMissionContainer) as LinearLayout).height.toFloat())
                val completedMissionsOnAnimator = ObjectAnimator
                        .ofFloat(getFragmentViewById(R.id.llCompletedMissions) as LinearLayout,
                                View.Y, 0f)
                // Push the tiles title down by the height of the completed missions container
                val tilesTitleAnimator = ObjectAnimator
                        .ofFloat(getFragmentViewById(R.id.tvTilesTitleContainer) as LinearLayout,
                                View.Y, resources.getDimension(R.dimen.tiles_subscreen_presenter_impl_03ca)
                                + (getFragmentViewById(R.id.llCompletedMissions) as LinearLayout).measuredHeight)
                // The three moves share one 600 ms duration.
                val transitionAnimationSet = AnimatorSet()
                transitionAnimationSet.duration = 600
                transitionAnimationSet.playTogether(missionContainerOffAnimator, completedMissionsOnAnimator, tilesTitleAnimator)

                // Keyframes: the grid starts at its current y and lifts 30 px by the halfway
                // point. At 90% it reaches the panel height plus the title height, and at the end
                // it settles a further dimension lower. Its duration is 600 * 1.3 = 780 ms.
                val slotsTileYAnimation = ObjectAnimator.ofPropertyValuesHolder(getFragmentViewById(R.id.gridScreenTiles) as ExpandableHeightRV,
                        PropertyValuesHolder.ofKeyframe(View.Y,
                                Keyframe.ofFloat(0.0f, (getFragmentViewById(R.id.gridScreenTiles) as ExpandableHeightRV).y),
                                Keyframe.ofFloat(0.5f, (getFragmentViewById(R.id.gridScreenTiles) as ExpandableHeightRV).y - 30.0f),
                                Keyframe.ofFloat(0.90f, (getFragmentViewById(R.id.llCompletedMissions) as LinearLayout).measuredHeight + (getFragmentViewById(R.id.tvTilesTitleContainer) as LinearLayout).measuredHeight.toFloat()),
                                Keyframe.ofFloat(1.0f, (getFragmentViewById(R.id.llCompletedMissions) as LinearLayout).measuredHeight + (getFragmentViewById(R.id.tvTilesTitleContainer) as LinearLayout).measuredHeight + resources.getDimension(R.dimen.dashboard_fragment_03d7))))
                slotsTileYAnimation.duration = (transitionAnimationSet.duration.toDouble() * 1.3).toLong()

                // This group ends when the 780 ms grid move ends.
                val positionAnimatorSet = AnimatorSet()
                positionAnimatorSet.playTogether(transitionAnimationSet, slotsTileYAnimation)

                // Animate the missions text into place
                (getFragmentViewById(R.id.tvCompletedMissions1) as TextView).x = (-(getFragmentViewById(R.id.svContent) as ScrollView).width).toFloat()
                // Each text view starts one scroll-view width left of the edge. Durations of 100,
                // 200 and 300 ms make them arrive one after another.
                val mission1Anim = ObjectAnimator.ofFloat(getFragmentViewById(R.id.tvCompletedMissions1) as TextView, "x", 0f)
                mission1Anim.duration = 100

                (getFragmentViewById(R.id.tvCompletedMissions2) as TextView).x = (-(getFragmentViewById(R.id.svContent) as ScrollView).width).toFloat()
                val mission2Anim = ObjectAnimator.ofFloat(getFragmentViewById(R.id.tvCompletedMissions2) as TextView, "x", 0f)
                mission2Anim.duration = 200

                (getFragmentViewById(R.id.tvCompletedMissions3) as TextView).x = (-(getFragmentViewById(R.id.svContent) as ScrollView).width).toFloat()
                val mission3Anim = ObjectAnimator.ofFloat(getFragmentViewById(R.id.tvCompletedMissions3) as TextView, "x", 0f)
                mission3Anim.duration = 300

                val textSet = AnimatorSet()
                textSet.playTogether(mission1Anim, mission2Anim, mission3Anim)

                // The position moves run first, then the text, for about 780 + 300 = 1080 ms in
                // all. An AnimatorSet interpolator is passed on to each child animation.
                val animatorSet = AnimatorSet()
                animatorSet.interpolator = AccelerateDecelerateInterpolator()
                animatorSet.playSequentially(positionAnimatorSet, textSet)
                // clearAnimators may have set the list to null, so it is rebuilt here.
                if (runningAnimators == null) {
                    runningAnimators = Collections.synchronizedList(ArrayList<Animator>())
                }
                runningAnimators!!.add(animatorSet)
                animatorSet.start()
                // Adding the listener right after start still catches the end, which arrives on a
                // later frame.
                animatorSet.addListener(object : SimpleEndAnimatorListener() {

                    // Removes itself from the running list. It then shifts three views down by the
                    // mission container's height before hiding the container with GONE. If the
                    // container's removal pulls their layout up by that height, they stay where
                    // the animation left them. Finally the executing-path flag is cleared.
                    override fun onAnimationDone(animation: Animator) {
                        runningAnimators?.remove(animatorSet)
                        val MISSION_CONTAINER_HEIGHT = (getFragmentViewById(R.id.llMissionContainer) as LinearLayout).height
                        (getFragmentViewById(R.id.llCompletedMissions) as LinearLayout).y =
                                (getFragmentViewById(R.id.llCompletedMissions) as LinearLayout).y + MISSION_CONTAINER_HEIGHT
                        (getFragmentViewById(R.id.tvTilesTitleContainer) as LinearLayout).y =
                                (getFragmentViewById(R.id.tvTilesTitleContainer) as LinearLayout).y + MISSION_CONTAINER_HEIGHT
                        (getFragmentViewById(R.id.gridScreenTiles) as ExpandableHeightRV).y =
                                (getFragmentViewById(R.id.gridScreenTiles) as ExpandableHeightRV).y + MISSION_CONTAINER_HEIGHT
                        (getFragmentViewById(R.id.llMissionContainer) as LinearLayout).visibility = View.GONE
                        refreshData(false)
                    }
                })
            }
        } else {
            (getFragmentViewById(R.id.llMissionContainer) as LinearLayout).visibility = View.GONE
            // When mission 1 is not complete, the container is hidden outright. If mission 2 is
            // complete, the completed panel and its three lines appear at full opacity without
            // animation.
            if (isMission2Completed) {
                (getFragmentViewById(R.id.llCompletedMissions) as LinearLayout).visibility = View.VISIBLE
                (getFragmentViewById(R.id.tvCompletedMissions1) as TextView).alpha = 1f
                (getFragmentViewById(R.id.tvCompletedMissions2) as TextView).alpha = 1f
                (getFragmentViewById(R.id.tvCompletedMissions3) as TextView).alpha = 1f
            }
        }
    }

    /**
     * Listeners are removed before cancel because cancel ends the animator, which would otherwise
     * run onAnimationDone and touch views during teardown. The loop holds the list's lock because
     * iterating a synchronized list needs manual locking.
     */
    private fun clearAnimators() {
        val animators = runningAnimators
        if (animators != null) {
            synchronized(animators) {
                for (animator in animators) {
                    animator.removeAllListeners()
                    animator.cancel()
                }
                animators.clear()
            }
        }
        // Left null. showHideCompletedMissions recreates the list on its next run.
        runningAnimators = null
    }

    /**
     * Only SlidePageFragment children are removed, all in one transaction. commitAllowingStateLoss
     * lets this run from onDestroy after state has been saved. Nothing is removed when no adapter
     * exists, but the field is nulled either way.
     */
    private fun clearPagerAdapter() {
        Timber.tag("DASHBOARD_DEBUG").d("Pager adapter destroying")
        if (slidePagerAdapter != null) {
            val fm = childFragmentManager
            val fragments = fm.fragments
            Timber.tag("DASHBOARD_DEBUG").d("clearing fragments, number of fragments: %s", fragments.size)
            val transaction = fm.beginTransaction()
            for (fragment in fragments) {
                if (fragment is SlidePageFragment) {
                    transaction.remove(fragment)
                }
            }
            transaction.commitAllowingStateLoss()
        }
        slidePagerAdapter = null
    }

    /**
     * Holds a pager position, not a card index. -1 means none, which makes bindCarousel start from
     * the middle. Saved by Icepick.
     */
    @JvmField
    @State
    var lastCarouselPosition = -1

    /**
     * The position is recorded only when the pager exists, so lastCarouselPosition tracks only
     * moves that were actually requested on a pager.
     */
    fun scrollToPosition(position: Int,
                                 smoothScroll: Boolean) {
        val pager = getFragmentViewById(R.id.pager) as ViewPager?
        if (pager != null) {
            pager.setCurrentItem(position, smoothScroll)
            lastCarouselPosition = position
        }
    }

    /**
     * First restarts the action-button animation on the first open card found from the current
     * page. For MISSION2, the presenter's transition-animation use case runs on io and its result
     * goes to CarouselTransitionConsumer on the main thread. Any other mission, NONE included,
     * asks the presenter to execute action path 3.
     */
    fun scrollToMission(missionNumber: CarouselMissions.MissionNumber) {
        val pager = getFragmentViewById(R.id.pager) as ViewPager?
        if (pager != null) {
            scrollToMissionNumber(CarouselMissions.MissionNumber.NONE, pager.currentItem)
        }
        if (missionNumber == CarouselMissions.MissionNumber.MISSION2) {
            val presenter = dashboardPresenter as DashboardPresenterImpl
            val useCase = presenter.carouselTransitionAnimationUseCase as GetCarouselTransitionAnimationUseCaseImpl
            val transition = useCase.getTransitionAnimation()
            val transitionObs = RxJavaInterop.toV2Observable(transition).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            presenter.subscribeWithRetry(transitionObs, CarouselTransitionConsumer(presenter),
                    Consumer { presenter.processError(it) })
        } else {
            (dashboardPresenter as DashboardPresenterImpl).executeActionPathById(3)
        }
    }

    /**
     * Turns a card index into a pager position in the current block of cards. An index of -1 does
     * nothing, and any other index outside 0 until cards.size becomes 0. A current item of 0 is
     * replaced by the middle position. With 5 cards and the pager at 5003 (card 3), index 1 gives
     * 1 - 3 + 5003 = 5001. Failures, such as unbound missions, are logged and leave the pager
     * where it was.
     */
    private fun centerCardInCarousel(position: Int, animate: Boolean) {
        var p = position
        if (p != -1) {
            try {
                if (p >= 0) {
                    if (p >= (carouselMissions!! as CarouselMissionsImpl).cards.size) {
                        p = 0
                    }
                } else {
                    p = 0
                }
                val pager = getFragmentViewById(R.id.pager) as ViewPager
                var currentItem = pager.currentItem
                if (currentItem == 0) {
                    currentItem = middleCarouselPosition
                }
                scrollToPosition(p - toCarouselIndex(currentItem) + currentItem, animate)
            } catch (e: Exception) {
                Timber.e(e, "Error in centerCardInCarousel()!")
            }

        }
    }

    /** carouselId: the card that redirected to the path (its REDIRECT_CONTENT_PATH), "" for none. */
    override fun setPathStatusDetails(pathName: String, pathType: String, carouselId: String) =
            logMissionComplete(pathName, pathType, carouselId.ifEmpty { null })

    /**
     * Clears the executing-path flag first, then returns without logging when missionTo is null or
     * empty. missionFrom defaults to missionTo, and the card whose name equals it is passed to the
     * presenter.
     */
    fun logMissionComplete(missionTo: String?, contentType: String, missionFrom: String?) {

        refreshData(false)

        if (!(missionTo == null || missionTo.isEmpty())) {
            val from = missionFrom ?: missionTo

            var toMissionCard: MissionCard? = null
            val missions = carouselMissions
            // The scan is skipped when missions are not bound or the card list is empty, which
            // leaves the card null. The presenter is still called.
            if ((missions == null || (missions as CarouselMissionsImpl).cards == null || missions.cards.size != 0) && carouselMissions != null) {
                // find mission card corresponding to From if not null, otherwise To.
                for (c in (carouselMissions as CarouselMissionsImpl).cards) {
                    // The loop does not stop at a match, so with duplicate names the last matching
                    // card wins.
                    if ((c as MissionCardImpl).name == from) {
                        toMissionCard = c
                    }
                }
            }

            (dashboardPresenter as DashboardPresenterImpl).logMissionComplete(toMissionCard, missionTo, contentType)
        }
    }

    /**
     * Returns a card index, not a pager position, for a card whose status is 1, 2 or 101. It falls
     * back to the current page's card when none is found or anything throws. For NONE it scans
     * every card forward from position, wrapping around. With 5 cards, position 5003 and statuses
     * [1,0,0,0,2], 5003 maps to card 3 (status 0) and 5004 maps to card 4, which is returned.
     */
    fun findDestinationIndex(destinationMissionNumber: CarouselMissions.MissionNumber, position: Int): Int {
        var position = position
        try {
            if (destinationMissionNumber == CarouselMissions.MissionNumber.NONE) {
                val cards = (carouselMissions!! as CarouselMissionsImpl).cards
                val curSize = cards.size
                for (i in 0 until curSize) {
                    val index = toCarouselIndex(position + i)
                    val status = (cards[index] as MissionCardImpl).slotIndex
                    if (status != null && status == 1 || status != null && status == 2 || status != null && status == 101) {
                        return index
                    }
                }
            } else {
                // Cards are laid out as mission 1 in [0, m1CardsInSet), followed by mission 2 in
                // [m1CardsInSet, m1CardsInSet + m2CardsInSet).
                val m1CardsInSet = ((carouselMissions!! as CarouselMissionsImpl).mission1Info as MissionInfoImpl).cardsInSet
                val m2CardsInSet = ((carouselMissions!! as CarouselMissionsImpl).mission2Info as MissionInfoImpl).cardsInSet
                val allCards = (carouselMissions as CarouselMissionsImpl?)?.cards
                if (allCards != null && !allCards.isEmpty()) {
                    // total cards, for both missions
                    val CARDS_TOTAL = m1CardsInSet + m2CardsInSet
                    val cards = (carouselMissions!! as CarouselMissionsImpl).cards
                    val currentMission = (cards[toCarouselIndex((getFragmentViewById(R.id.pager) as ViewPager).currentItem)] as MissionCardImpl).relativeMissionByCarousel
                    val currentItem = (getFragmentViewById(R.id.pager) as ViewPager).currentItem
                    // 1-based number of the cards.size-long block the pager sits in. Item 5001
                    // with 5 cards gives (5001 - 1) / 5 + 1 = 1001.
                    val set = (currentItem - toCarouselIndex(currentItem)) / (carouselMissions!! as CarouselMissionsImpl).cards.size + 1
                    val beginMission: Int
                    val cardsInMission: Int
                    // When the current card belongs to the other mission, the search start jumps
                    // to the first card of the destination mission in the same block. Otherwise
                    // the given position is kept.
                    if (destinationMissionNumber == CarouselMissions.MissionNumber.MISSION1) {
                        if (currentMission == CarouselMissions.MissionNumber.MISSION2) {
                            position = computeDataSetIndex(set, 0)
                        }
                        beginMission = 0
                        cardsInMission = m1CardsInSet
                    } else {
                        if (currentMission == CarouselMissions.MissionNumber.MISSION1) {
                            position = computeDataSetIndex(set, m1CardsInSet)
                        }
                        beginMission = m1CardsInSet
                        cardsInMission = m2CardsInSet
                    }
                    var tries = 0
                    // scan the destination mission for a card that can be opened
                    while (tries < cardsInMission) {
                        // Wraps within the destination mission. With m1 = 3, m2 = 2, item 5001 and
                        // MISSION2, position becomes 5003. Try 0 gives (5003 - 3) % 5 % 2 + 3 = 3,
                        // and try 1 gives 5001 % 5 % 2 + 3 = 4.
                        val cardIndex = (position + tries - beginMission) % CARDS_TOTAL % cardsInMission + beginMission
                        val status = ((carouselMissions!! as CarouselMissionsImpl).cards[cardIndex] as MissionCardImpl).slotIndex
                        if (status != null && status == 1 || status != null && status == 2 || status != null && status == 101) {
                            Timber.w("Going to index: %s", cardIndex)
                            return cardIndex
                        }
                        tries++
                    }
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "Error in getNextAvailableDataSetCardIndex(mission)!")
        }
        // Fallback: the card under the current pager item.
        return toCarouselIndex((getFragmentViewById(R.id.pager) as ViewPager).currentItem)
    }

    /**
     * Returns the carousel position of [offset] within the given data set.
     */
    fun computeDataSetIndex(set: Int, offset: Int): Int {
        // Inverse of the block number in findDestinationIndex. Set 1001, 5 cards and offset 3 give
        // 1000 * 5 + 3 = 5003.
        return (set - 1) * (carouselMissions!! as CarouselMissionsImpl).cards.size + offset
    }

    /**
     * Posted to the bar, so it runs on a later main-thread turn.
     */
    fun hideDailyPrizeLockIcon() {
        (getFragmentViewById(R.id.barWrapper) as DailyPrizeBarWrapperView).post(HideDailyPrizeLockIconRunnable(this))
    }

    fun resetDailyPrizeBar() {
        (getFragmentViewById(R.id.barWrapper) as DailyPrizeBarWrapperView).resetBottomBarState()
    }

    /**
     * -1 stands for the middle position. The result is the position modulo the card count, so 5003
     * with 5 cards gives 3. With no missions bound the result is 0.
     */
    fun toCarouselIndex(position: Int): Int {
        var p = position
        if (p == -1) {
            p = middleCarouselPosition
        }
        val missions = carouselMissions
        return if (missions != null) {
            p % (missions as CarouselMissionsImpl).cards.size
        } else {
            0
        }
    }

    /**
     * The list exists from construction, so showHideCompletedMissions and clearAnimators can run
     * before any view work.
     */
    init {
        runningAnimators = Collections.synchronizedList(ArrayList<Animator>())
    }

    /**
     * Removes the page fragments first, then strips the pager's views, animation and listeners.
     * With animateIconsOut, both mission panels become INVISIBLE and the saved position is
     * forgotten, so the next bindCarousel starts from the middle.
     */
    fun resetPager(animateIconsOut: Boolean) {
        clearPagerAdapter()
        Timber.tag("DASHBOARD_DEBUG").d("mPager destroying")

        (getFragmentViewById(R.id.pager) as ViewPager).clearAnimation()
        (getFragmentViewById(R.id.pager) as ViewPager).removeAllViews()
        (getFragmentViewById(R.id.pager) as ViewPager).clearOnPageChangeListeners()
        Timber.tag("DASHBOARD_DEBUG").d("Clearing the view pager and its adapter")

        if (animateIconsOut) {
            (getFragmentViewById(R.id.llMissionContainer) as LinearLayout).visibility = View.INVISIBLE
            (getFragmentViewById(R.id.llCompletedMissions) as LinearLayout).visibility = View.INVISIBLE
            lastCarouselPosition = -1
        }
    }

    /**
     * Moves the looping action button: the previously selected page stops, the new one starts, and
     * the new index is returned for the next call. Going from -1 to 5002 touches only 5002. When
     * both indexes are equal, the page is stopped and not restarted.
     */
    private fun resolveCarouselIndex(requestIndex: Int, actualIndex: Int): Int {
        var position = requestIndex
        if (requestIndex != -1) {
            updatePageActionButton(requestIndex, false)
        }
        if (requestIndex != actualIndex) {
            updatePageActionButton(actualIndex, true)
            position = actualIndex
        }
        return position
    }

    /**
     * instantiateItem gives the adapter's object for that position, and only a SlidePageFragment
     * that is added is changed. Looping starts only when animate is true and the page's status is
     * actionable. Every other case stops it.
     */
    private fun updatePageActionButton(position: Int, animate: Boolean) {
        val adapter = slidePagerAdapter
        if (adapter != null) {
            val obj = adapter.instantiateItem(getFragmentViewById(R.id.pager) as ViewPager, position)
            if (obj is SlidePageFragment) {
                if (obj.isAdded) {
                    if (animate && obj.isStatusActionable()) {
                        obj.rlActionBtn!!.setWaitLooping(true)
                    } else {
                        obj.rlActionBtn!!.setWaitLooping(false)
                    }
                }
            }
        }
    }

    /**
     * Does nothing while the fragment is inactive or info is null. The pager gets a top-to-bottom
     * gradient from the first color to the second, and the scroll view and arch use the second
     * color. Color.parseColor throws IllegalArgumentException on a string it cannot parse.
     */
    fun applyMissionColors(info: MissionInfo?) {
        if (isFragmentActive() && info != null) {
            val missionInfo = info as MissionInfoImpl
            val mainColor = Color.parseColor(missionInfo.carouselBackgroundColor)
            val secondaryColor = Color.parseColor(missionInfo.carouselBackgroundColor2)
            val finalColor = Color.parseColor(missionInfo.carouselBackgroundColor2)
            val drawable = GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(mainColor, secondaryColor))
            drawable.cornerRadius = 0f
            (getFragmentViewById(R.id.pager) as ViewPager).background = drawable
            (getFragmentViewById(R.id.svContent) as ScrollView).setBackgroundColor(finalColor)
            (getFragmentViewById(R.id.ivArch) as ImageView).setColorFilter(finalColor, PorterDuff.Mode.SRC_IN)
        }
    }

    override val layoutId: Int = R.layout.dashboard_fragment_0080

    val isVisibleFragment: Boolean
        get() = isVisible

    override val fragmentView: DashboardView = this

    /**
     * Stores the missions, then optionally rebuilds the pager and optionally refreshes the
     * trackers. The ready callback to the activity runs either way.
     */
    override fun bindCarousel(
            info: CarouselMissions,
            animateCarousel: Boolean,
            animateMissions: Boolean,
            resetCarousel: Boolean,
            animateTransition: Boolean) {

        this.carouselMissions = info

        if (animateCarousel) {
            val missions = carouselMissions
            if (missions != null) {
                val cards = (missions as CarouselMissionsImpl).cards
                // A negative margin of twice the dimension makes neighbouring pages overlap the
                // current one. The transformer draws in reverse order, and three pages on each
                // side stay alive.
                val negativeValue = resources.getDimensionPixelSize(R.dimen.dashboard_fragment_007b) * 2
                val pager = getFragmentViewById(R.id.pager) as ViewPager?
                if (pager != null) {
                    pager.pageMargin = -negativeValue
                    pager.setPageTransformer(true, ZoomOutPageTransformer())
                    pager.offscreenPageLimit = 3

                    // Reusing the adapter keeps the existing page fragments. Only its missions are
                    // swapped and the data change announced.
                    if (slidePagerAdapter == null) {
                        Timber.tag("DASHBOARD_DEBUG").d("mPagerAdapter is null ")

                        slidePagerAdapter = SlidePagerAdapter(childFragmentManager,
                                missions, 2000)
                    } else {
                        Timber.tag("DASHBOARD_DEBUG").d("refreshing mPagerAdapter")
                        slidePagerAdapter?.carouselMissions = missions
                        slidePagerAdapter?.notifyDataSetChanged()
                    }
                    slidePagerAdapter?.setEntriesMultiplierTCAnimation(animateTransition)
                    pager.adapter = slidePagerAdapter

                    // resetCarousel forgets the saved position, so the block below starts from the
                    // middle.
                    if (resetCarousel) {
                        lastCarouselPosition = -1
                    }
                    Utility.setPagerScrollSpeed(pager, 350)

                    // Priority order: a pending deep-link card, then the middle position when
                    // nothing is saved, then the saved position. On a first bind with 5 cards, the
                    // pager goes to 5000 and scrollToMissionNumber starts the button animation on
                    // the first open card found from there.
                    if (pendingDeepLinkDataSetIndex != -1) {
                        centerCardInCarousel(pendingDeepLinkDataSetIndex, false)
                    } else {
                        if (lastCarouselPosition == -1) {
                            scrollToPosition(middleCarouselPosition, false)
                            scrollToMissionNumber(CarouselMissions.MissionNumber.NONE,
                                    middleCarouselPosition)
                        } else {
                            // last position saved when returning to the dashboard
                            scrollToPosition(lastCarouselPosition, false)
                        }
                    }

                    // The header shows the card under the page that is now selected.
                    notifyMissionCard(cards[toCarouselIndex(pager.currentItem)])

                    // Clearing first keeps repeated binds from stacking listeners. The listener
                    // reads the cards list captured in this bind.
                    pager.clearOnPageChangeListeners()
                    pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                        private var selectedIndex = -1

                        override fun onPageScrollStateChanged(state: Int) {
                        }

                        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                        }

                        // Saves the position, moves the looping button and updates the header on
                        // every selection, whether it came from a swipe or from code.
                        override fun onPageSelected(position: Int) {
                            lastCarouselPosition = position
                            selectedIndex = resolveCarouselIndex(selectedIndex, position)
                            notifyMissionCard(cards[toCarouselIndex(position)])
                        }
                    })

                    // Posted so it runs after the pager has applied the scroll. Only then is the
                    // deep-link index cleared and a pending coaching event handled.
                    pager.post {
                        pendingDeepLinkDataSetIndex = -1
                        handleCoachingLayerEvent()
                    }
                }
            }
        }

        // Mission 1 feeds the left tracker and mission 2 the right. The tracker refresh is posted
        // so it reads the pager's current item later. tracker2 gets mission 1's cardsInSet as its
        // offset because mission 2's cards follow mission 1's.
        if (animateMissions) {
            val missions = carouselMissions
            if (missions != null) {
                val missionsImpl = missions as CarouselMissionsImpl
                val mission1Info = missionsImpl.mission1Info as MissionInfoImpl
                val mission2Info = missionsImpl.mission2Info as MissionInfoImpl
                (getFragmentViewById(R.id.tracker1) as DashboardTrackerView).setBonusContent(mission1Info.bonusAmount, mission1Info.bonusDescription, mission1Info.dailyPrizeBonusAmount)
                (getFragmentViewById(R.id.tracker2) as DashboardTrackerView).setBonusContent(mission2Info.bonusAmount, mission2Info.bonusDescription, mission2Info.dailyPrizeBonusAmount)
                (getFragmentViewById(R.id.tracker1) as DashboardTrackerView).applyColors(
                        mission1Info.trackerCompletedColor,
                        mission1Info.trackerUncompletedColor,
                        mission1Info.carouselBackgroundColorCopy,
                        TrackerBackground.Type.LEFT)
                (getFragmentViewById(R.id.tracker2) as DashboardTrackerView).applyColors(
                        mission2Info.trackerCompletedColor,
                        mission2Info.trackerUncompletedColor,
                        mission2Info.carouselBackgroundColorCopy,
                        TrackerBackground.Type.RIGHT)

                (getFragmentViewById(R.id.svContent) as ScrollView?)!!.post {
                    val currentIndex = toCarouselIndex((getFragmentViewById(R.id.pager) as ViewPager).currentItem)
                    refreshTracker(getFragmentViewById(R.id.tracker1) as DashboardTrackerView, mission1Info, currentIndex, 0)
                    refreshTracker(getFragmentViewById(R.id.tracker2) as DashboardTrackerView, mission2Info, currentIndex, mission1Info.cardsInSet)
                }
                (getFragmentViewById(R.id.tracker1) as DashboardTrackerView).setIndicatorViewIds(R.id.dashboard_fragment_01b6, R.id.dashboard_fragment_01b7)
                (getFragmentViewById(R.id.tracker2) as DashboardTrackerView).setIndicatorViewIds(R.id.dashboard_fragment_01b8, R.id.dashboard_fragment_01b9)
            }
        }

        // One-shot: set by notifyMainActivityReady and consumed here whether or not any animation
        // flag was set.
        if (pendingMainCallback) {
            mainActivity!!.onCarouselReady()
            pendingMainCallback = false
        }

    }

    /**
     * The header gets the card's name unless the card is null or its status is 3 or 99. In those
     * cases null is passed to the activity.
     */
    fun notifyMissionCard(card: MissionCard?) {
        val headerText: String? = if (card != null) {
            val cardImpl = card as MissionCardImpl
            val status = cardImpl.slotIndex
            if (status == null || status != 3) {
                val currentStatus = cardImpl.slotIndex
                if (currentStatus == null || currentStatus != 99) {
                    cardImpl.name
                } else {
                    null
                }
            } else {
                null
            }
        } else {
            null
        }
        if (mainActivity != null) {
            mainActivity!!.setHeaderText(headerText)
        }
    }

    /**
     * The tracker shows cardsInSet - 1 items, and only the first cardsInSet - 1 completion flags
     * are read. position is a card index, and offset is where this mission's cards start.
     */
    fun refreshTracker(view: DashboardTrackerView, info: MissionInfo, position: Int, offset: Int) {
        val missionInfo = info as MissionInfoImpl
        view.setTotalItems(missionInfo.cardsInSet - 1)
        val count = missionInfo.cardsInSet - 1
        for (i in 0 until count) {
            if (missionInfo.completedCards[i]) {
                view.setStrokeProgress(i)
            }
        }
        view.setItemsCompleted(missionInfo.currentProgress)
        // Logs the click, then looks for an open card in this tracker's mission, starting one page
        // past the current one.
        view.setOnTrackerClickListener {
            (requirePresenter as DashboardPresenterImpl).logCarouselEvent("MissionTrakerClick", missionInfo.relativeMissionNumberByCarousel, missionInfo.globalMissionId)
            val pager = getFragmentViewById(R.id.pager) as ViewPager
            scrollToMissionNumber(info.relativeMissionNumberByCarousel, pager.currentItem + 1)
        }
        // Position within the mission, or -1 when outside its range or on a placeholder. With
        // offset 4 and cardsInSet 3, the range is 4 to 6, so card 5 shows as 1.
        val currentPosition = if (position >= offset && position <= missionInfo.cardsInSet + offset - 1) {
            if (!((carouselMissions!! as CarouselMissionsImpl).cards[position] as MissionCardImpl).isPlaceholder) {
                position - offset
            } else {
                -1
            }
        } else {
            -1
        }
        view.setCurrentPosition(currentPosition)
        // Completed missions skip the state transition. isLastCard is true only at offset +
        // cardsInSet - 1, which is card 6 in the example above.
        if (!missionInfo.isComplete) {
            val isLastCard = position == missionInfo.cardsInSet - 1 + offset
            view.transitionToState(missionInfo.bonusStatus, isLastCard, null)
        }
    }

    /**
     * The countdown starts from the tile data's remaining time to midnight. When it ends, fresh
     * slots tile data is loaded on io and passed on the main thread to
     * DashboardPresenterImplRefreshSlotsTileData1. When the holder is set, a SlotsTileHolder is
     * kept in slotsTileHolder. Notifications are ignored.
     */
    fun createClockCountdownConfiguration(slotsTileData: SlotsTileData): ClockCountDownConfiguration {
        return object : SimpleClockCountdownConfiguration() {
            override fun getOnClockTimerListener(): ClockCountdown.OnClockTimerListener {
                return object : ClockCountdown.OnClockTimerListener {
                    override fun onTimerFinished() {
                        val presenter = requirePresenter as DashboardPresenterImpl
                        val tileData: Observable<SlotsTileData> = (presenter.mGetSlotsTileDataUseCase as GetSlotsTileDataUseCaseImpl).slotsTileData
                        val obsSlotsTileData = RxJavaInterop.toV2Observable(tileData).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        presenter.subscribeWithRetry(obsSlotsTileData, DashboardPresenterImplRefreshSlotsTileData1(presenter),
                                Consumer { presenter.processError(it) })
                    }

                    override fun onParentHolderSet(holder: RecyclerView.ViewHolder?) {
                        if (holder is SlotsTileHolder) {
                            slotsTileHolder = holder
                        }
                    }

                    override fun onNotification(time: Long) {
                    }
                }
            }

            override fun getCountdownTime(): Long {
                return (slotsTileData as SlotsTileDataImpl).remainingTimeToMidnight
            }
        }
    }

    /**
     * Needs a laid-out first grid tile. With no activity, or no tile at position 0, no layer is
     * made. When the layer ends, touch handling is restored and the reference dropped.
     */
    private fun startCoachingLayerSuperPrize(showHint: Boolean) {
        val activity = activity
        if (activity != null) {
            val gridScreenTiles = getFragmentViewById(R.id.gridScreenTiles) as ExpandableHeightRV
            val layoutManager = gridScreenTiles.layoutManager
            val firstTile: View? = layoutManager?.findViewByPosition(0)
            if (firstTile != null) {
                val dimension = activity.resources.getDimension(R.dimen.rewarded_token_award_animation_0382)
                val dimension1 = activity.resources.getDimension(R.dimen.dashboard_fragment_03d1)
                val target = SuperPrizeTileHighlightTarget(firstTile, dimension1, dimension, showHint)
                val layer = CoachingLayer.createForActivity(activity)
                layer.setTargets(target)
                layer.setOnCoachingLayerListener(onEnd = { restoreTouchListeners(); coachingLayer = null })
                layer.startCoachingLayerView()
                coachingLayer = layer
            }
        }
    }

    /**
     * Hides any current layer, blocks touches, hides the bottom bar, then waits for the grid's
     * next global layout. The listener removes itself, so the layer starts once. The flag is
     * passed on as the showHint argument.
     */
    fun showCoachingLayerSuperPrizeTile(shouldHideCoachingOnLayoutComplete: Boolean) {
        hideCoachingLayer()
        resetCoachingTouchListeners()
        globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            (getFragmentViewById(R.id.gridScreenTiles) as ExpandableHeightRV?)?.viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
            startCoachingLayerSuperPrize(shouldHideCoachingOnLayoutComplete)
        }
        val recyclerView = getFragmentViewById(R.id.gridScreenTiles) as ExpandableHeightRV
        val vto = recyclerView.viewTreeObserver
        vto.addOnGlobalLayoutListener(globalLayoutListener!!)
    }

    /**
     * Both card-complete cases hide the layer and restart the button animation on the current page
     * after a post. The super-prize case opens its coaching layer. The event is cleared afterwards
     * in every case.
     */
    private fun handleCoachingLayerEvent() {
        val eventCase = coachingEventCase
        if (eventCase != null) {
            when (eventCase) {
                CoachingLayerService.EventCase.MISSION_ONE_CARD_COMPLETE_EVENT -> {
                    hideCoachingLayer()
                    (getFragmentViewById(R.id.pager) as ViewPager).post {
                        val position = (getFragmentViewById(R.id.pager) as ViewPager).currentItem
                        updatePageActionButton(position, true)
                    }
                }
                CoachingLayerService.EventCase.MISSION_TWO_CARD_COMPLETE_EVENT -> {
                    hideCoachingLayer()
                    (getFragmentViewById(R.id.pager) as ViewPager).post {
                        val position = (getFragmentViewById(R.id.pager) as ViewPager).currentItem
                        updatePageActionButton(position, true)
                    }
                }
                CoachingLayerService.EventCase.SUPER_PRIZE_TILE_EVENT -> {
                    showCoachingLayerSuperPrizeTile(false)
                }
                else -> {
                }
            }
        }
        coachingEventCase = null
    }

    /**
     * Finishes the layer only while it is showing. The reference is cleared by the end listener
     * set in startCoachingLayerSuperPrize.
     */
    override fun hideCoachingLayer() {
        val layer = coachingLayer
        if (layer != null && layer.showing) {
            layer.finish()
        }
    }

    fun notifyPagerDataChanged() {
        slidePagerAdapter?.notifyDataSetChanged()
    }

    fun notifyCoachingLayerStarted() {
        mainActivity?.onCoachingLayerStarted()
    }

    /**
     * Listeners that return false let touches through again. The dashboard queue is rechecked, and
     * by default the bar is unlocked.
     */
    fun restoreTouchListeners(showBottomBar: Boolean = true) {
        (getFragmentViewById(R.id.svContent) as ScrollView?)?.setOnTouchListener { _, _ -> false }
        (getFragmentViewById(R.id.pager) as ViewPager?)?.setOnTouchListener { _, _ -> false }
        (dashboardPresenter as DashboardPresenterImpl).checkDashboardQueue()
        if (showBottomBar) {
            (getFragmentViewById(R.id.barWrapper) as DailyPrizeBarWrapperView?)?.hideLock()
        }
    }

    // Blocks touches on the content while the coaching layer is shown
    fun resetCoachingTouchListeners(resetButtonTouchListener: Boolean = true) {
        (getFragmentViewById(R.id.svContent) as ScrollView).setOnTouchListener { _, _ -> true }
        (getFragmentViewById(R.id.pager) as ViewPager).setOnTouchListener { _, _ -> true }
        // Returning true above consumes every touch on the scroll view and pager. The bar is
        // hidden unless the caller passes false, and the activity is told that coaching has
        // started.
        if (resetButtonTouchListener) {
            (getFragmentViewById(R.id.barWrapper) as DailyPrizeBarWrapperView).hideBottomBar()
        }
        notifyCoachingLayerStarted()
    }

    /**
     * Caches lookups by id. Before the view exists it returns null without caching. A null
     * findViewById result is stored but looked up again next time. The cache must be cleared when
     * the view is destroyed, which onDestroyView and clearViewCache do.
     */
    fun getFragmentViewById(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!![id] as View?
        if (view == null) {
            val root = getView() ?: return null
            view = root.findViewById(id)
            viewCache!![id] = view
        }
        return view
    }

    override fun clearViewCache() {
        viewCache?.clear()
    }

    /**
     * For NONE it does not scroll. It finds the first open card from position, maps it into the
     * same block and posts the button animation there; for example, 5 cards, position 5003 and
     * card 4 give 5003 - 3 + 4 = 5004. For a mission it animates the pager to the card
     * findDestinationIndex picks.
     */
    fun scrollToMissionNumber(destinationMissionNumber: CarouselMissions.MissionNumber,
                                       position: Int) {
        if (destinationMissionNumber == CarouselMissions.MissionNumber.NONE) {
            val destinationCarouselIndex = findDestinationIndex(destinationMissionNumber, position)
            val destinationPosition = position - toCarouselIndex(position) + destinationCarouselIndex
            Handler().post { updatePageActionButton(destinationPosition, true) }
        } else {
            centerCardInCarousel(findDestinationIndex(destinationMissionNumber, position), true)
        }
    }

}
