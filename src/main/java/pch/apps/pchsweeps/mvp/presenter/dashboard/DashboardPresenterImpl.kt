/*
 * Drives the sweepstakes dashboard screen: it loads home-screen data, filters and orders the
 * tiles, binds the mission carousel, and decides when queued content paths may run. The presenter
 * has three entry paths: initData, timer callbacks (onAppLoadExpired, onMidnight, onUiRefresh),
 * and event-bus handlers (onDashboardEvent, onDeepLinkEvent, onPermissionsDialogEvent,
 * onActionCompleted). All of these change a shared set of boolean gates. checkDashboardQueue pops
 * the pending queue only when every gate allows it, and popQueueHead passes the result to
 * onQueueEntry. Work runs on the io scheduler, and results are delivered on the Android main
 * thread before they touch the attached view.
 */
package pch.apps.pchsweeps.mvp.presenter.dashboard

import hu.akarnokd.rxjava.interop.RxJavaInterop
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView

import com.robinhood.ticker.TickerUtils

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function5
import io.reactivex.schedulers.Schedulers

import pch.apps.libraries.ui.utils.ResourceHandlerImpl
import pch.apps.libraries.ui.widgets.dialogs.PopupGeneric
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.eventbus.DailyPrizeModalEventBus
import pch.apps.pchsweeps.eventbus.DeepLinkEventBus
import pch.apps.pchsweeps.eventbus.PermissionsDialogEventBus
import pch.apps.pchsweeps.eventbus.ViewTransitionEventBus
import pch.apps.pchsweeps.eventbus.dashboard.DashboardEvent
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.app_data.exception.RxErrorWhileProcessingAppData
import pch.apps.pchsweeps.mvp.domain.services.app_data.exception.RxErrorWithAppLoadRequest
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.authenticate.exception.RxInvalidAuthentication
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.CarouselMissions
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.MissionCard
import pch.apps.pchsweeps.mvp.domain.services.coaching_layer.CoachingLayerService
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeService
import pch.apps.pchsweeps.mvp.domain.services.dashboard_queue.QueueManagerService
import pch.apps.pchsweeps.mvp.domain.services.log.LogService
import pch.apps.pchsweeps.mvp.domain.services.log.exclusive_sweep.ExclusiveSweepLogServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.log.hub.model.CarouselCardProperties
import pch.apps.pchsweeps.mvp.domain.services.slot_machines.SlotsTileData
import pch.apps.pchsweeps.mvp.domain.services.vip.VipService
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.CarouselEventsUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.CarouselSetUpUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.ContentPathCompletedUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.GetCarouselTransitionAnimationUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.TestingModeCheckUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.cloud_variable.RefreshCloudVariablesUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.coaching_layer.CheckShowCoachingLayerUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.DailyPrizeSwivelOpenedUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.TrackDailyPrizeDoublerShownUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.daily_prize.model.OpenDailyPrizeSwivelScenario
import pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue.GetEntryTypeCPNameUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue.PopQueueHeadUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.exclusive_sweeps.ExclusiveSweepEventsUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.hub_load.HubLoadEventUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.slots.GetSlotsTileDataUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.track.TrackTileClickUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest.ShowTreasureChestUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest.TreasureChestCase
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.mvp.model.app_load.Content
import pch.apps.pchsweeps.mvp.model.app_load.PathItem
import pch.apps.pchsweeps.mvp.model.app_load.Screen
import pch.apps.pchsweeps.mvp.model.vip.VipBadgeStatus
import pch.apps.pchsweeps.mvp.presenter.base.Rx2PresenterImpl
import pch.apps.pchsweeps.mvp.view.DashboardView
import pch.apps.pchsweeps.ui.MainActivityI
import pch.apps.pchsweeps.ui.common.DailyPrizeBarWrapperView
import pch.apps.pchsweeps.ui.dashboard.DashboardFragment
import pch.apps.pchsweeps.utils.ActionPathHelper
import pch.apps.pchsweeps.utils.AppPrefImpl
import pch.apps.pchsweeps.utils.cons.ERRORS
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.CarouselMissionsImpl
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.MissionCardImpl
import pch.apps.pchsweeps.mvp.domain.services.log.LogServiceImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.exclusive_sweeps.ExclusiveSweepEventsUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.TestingModeCheckUseCaseImpl
import pch.apps.pchsweeps.ui.dashboard.ConfigTrackerEntryMultiplierRunnable
import pch.apps.pchsweeps.utils.pending_execution_queue.QueueEntry

import timber.log.Timber

class DashboardPresenterImpl(
        pathInterface: ActionPathHelper,
        val mAppDataService: AppDataService,
        val sessionService: SessionService,
        val vipService: VipService,
        val dailyPrizeService: DailyPrizeService,
        val logService: LogService,
        val trackTileClickUseCase: TrackTileClickUseCase,
        val entryTypeCpNameUseCase: GetEntryTypeCPNameUseCase,
        private val mPopQueueHeadUseCase: PopQueueHeadUseCase,
        private val mCarouselSetUpUseCase: CarouselSetUpUseCase,
        private val mHubLoadEventUseCase: HubLoadEventUseCase,
        val contentPathCompletedUseCase: ContentPathCompletedUseCase,
        val carouselTransitionAnimationUseCase: GetCarouselTransitionAnimationUseCase,
        private val mCarouselEventsUseCase: CarouselEventsUseCase,
        val mGetSlotsTileDataUseCase: GetSlotsTileDataUseCase,
        private val mRefreshCloudVariablesUseCase: RefreshCloudVariablesUseCase,
        val mTestingModeCheckUseCase: TestingModeCheckUseCase,
        private val mCheckShowCoachingLayerUseCase: CheckShowCoachingLayerUseCase,
        private val mShowTreasureChestUseCase: ShowTreasureChestUseCase,
        private val mDailyPrizeSwivelOpenedUseCase: DailyPrizeSwivelOpenedUseCase,
        private val mExclusiveSweepEventsUseCase: ExclusiveSweepEventsUseCase,
        private val trackDailyPrizeDoublerShownUseCase: TrackDailyPrizeDoublerShownUseCase)
    : Rx2PresenterImpl<DashboardView>(pathInterface), DashboardPresenter {

    // Set false at the start of every initData call and true only after a successful load has been
    // applied to an active view; checkDashboardQueue will not pop while it is false.
    private var contentLoaded = false
    // Starts false, so the queue stays blocked until a HOME, NO_DEEP_LINK or promo deep-link
    // event, or USER_SIGNED_IN, sets it true; DEEP_LINK_CATCHED and showDailyPrizeModal set it
    // back to false.
    private var deepLinkNotInProgress = false
    // True between OPENING_ANIM_IN_PROGRESS and OPENING_ANIM_COMPLETED; the queue is not checked
    // while it is set.
    private var splashAnimInProgress = false
    // Written only through setRegInProgress; while true, checkDashboardQueue does nothing.
    private var regInProgress = false
    // Marks that a queue check has been requested. checkDashboardQueue clears it before popping,
    // and getHubLoadEventCompletable holds back the hub load event while it is set.
    var dashboardQueueCheckPending = false
    // Cleared in onStop; the queue is never popped while it is false.
    var subscribedToDashboardEvents = false

    // The carousel config from the last applied load. It is compared with the next load to detect
    // a config change and is read for global mission ids when logging.
    var carouselMissions: CarouselMissions? = null
    // Cleared in onStop; refreshOnExpiration defers refreshes while it is false.
    var isAppLoadTimerStarted = false
    // A coaching event that arrived during loading. While it is non-null the queue check is
    // blocked, and the next successful initData handles it in place of a queue check.
    private var pendingCoachingLayerEvent: CoachingLayerService.EventCase? = null

    // indicates if we have a HubLoad event pending to release
    private var hubLoadPending = false

    // indicators for expiration update pending
    private var expirationUpdatePending = false
    // Remembers only the force flag of the latest deferred expiration. For example,
    // onAppLoadExpired (true) followed by onUiRefresh (false), both deferred, flushes with false.
    private var pendingExpirationForce = false

    // Holds one value from each of the five sources combined in initData, before the access-token
    // stage runs.
    data class BaseInitData(
            val appLoadManager: AppLoadManager,
            val carouselMissions: CarouselMissions,
            val slotsTileData: SlotsTileData,
            val isDailyPrizeEnabled: Boolean,
            val treasureChestBundle: ShowTreasureChestUseCase.TreasureChestBundle)

    // The fully resolved load that the success consumer in initData applies to the view.
    data class InitResult(
            val appLoadManager: AppLoadManager,
            val badge: VipBadgeStatus?,
            val segments: List<String>,
            val isDailyPrizeEnabled: Boolean,
            val carouselMissions: CarouselMissions,
            val slotsTileData: SlotsTileData,
            val fullAccess: Boolean,
            val userTypePermission: UserTypePermission,
            val lastTreasureChestCase: TreasureChestCase)

    // Shows the fragment's progress dialog when one exists, then rebuilds the whole dashboard from
    // a single reactive chain. Because contentLoaded is reset first, any queue check made before
    // this load finishes is refused.
    override fun initData(forceFlag: Boolean) {
        if (attachedView != null && (attachedView as DashboardFragment)
                        .progressDialog != null) {
            (attachedView as DashboardFragment)
                    .progressDialog!!.show()
        }
        contentLoaded = false

        /**
         * This source has no subscribeOn of its own; the subscribeOn(io) at the end of the chain
         * covers it.
         */
        val obsAppLoadManager = RxJavaInterop.toV2Observable(mAppDataService.loadAppLoadManager(forceFlag, true))
        val obsCarouselConfig = RxJavaInterop.toV2Observable(mCarouselSetUpUseCase.getCarouselConfig())
                .subscribeOn(Schedulers.io())
        val obsSlotsTileData = RxJavaInterop.toV2Observable(mGetSlotsTileDataUseCase.getSlotsTileData())
                .subscribeOn(Schedulers.io())
        val obsDailyPrizeEnabled = RxJavaInterop.toV2Observable(dailyPrizeService.isDailyPrizeEnabled)
                .subscribeOn(Schedulers.io())
        val obsTreasureChestBundle = mShowTreasureChestUseCase.checkTreasureChestCase()
                .toObservable()
                .subscribeOn(Schedulers.io())

        /**
         * combineLatest emits only after all five sources have emitted at least once. After that,
         * a new value from any source builds a fresh BaseInitData and runs the token stage again.
         */
        val obsInitData = Observable.combineLatest(
                obsAppLoadManager,
                obsCarouselConfig,
                obsSlotsTileData,
                obsDailyPrizeEnabled,
                obsTreasureChestBundle,
                Function5<AppLoadManager, CarouselMissions, SlotsTileData, Boolean,
                        ShowTreasureChestUseCase.TreasureChestBundle, BaseInitData>
                { appLoadManager, missions, slotsTileData, isDailyPrizeEnabled, treasureChestBundle ->
                    BaseInitData(appLoadManager, missions, slotsTileData, isDailyPrizeEnabled, treasureChestBundle)
                })
                .flatMap { baseInitData ->
                    val source = InitDataSource(this, forceFlag)
                    // Takes the access token and passes it through three flatMap stages built from
                    // the shared InitDataSource. The last stage uses baseInitData to produce the
                    // result read below.
                    RxJavaInterop.toV2Single(sessionService.getAccessToken(forceFlag))
                            .flatMap(InitDataAccessTokenMapper(source))
                            .flatMap(InitDataPermissionSource(source))
                            .flatMap(InitDataResultFactory(source, baseInitData))
                            .toObservable()
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        /**
         * The success consumer does all view binding; every failure goes to processError.
         */
        subscribeWithRetry(
                obsInitData,
                Consumer { result ->
                    hideLoading()
                    // Stays false on the first load, because there is no earlier config to compare
                    // with.
                    var isCarouselConfigChanged = false
                    if (carouselMissions != null) {
                        // A missing previous carouselId counts as 0, so a previous null id against
                        // a new id of 5 counts as changed. A change in the enabled state also
                        // counts as a change.
                        isCarouselConfigChanged = result.carouselMissions.carouselId != (carouselMissions!!.carouselId ?: 0) ||
                                result.carouselMissions.isCarouselEnabled() != carouselMissions!!.isCarouselEnabled()
                    }
                    val appLoadManager = result.appLoadManager

                    // Stored before the view check, so the config is kept even when the fragment
                    // is inactive and nothing is bound.
                    carouselMissions = result.carouselMissions

                    // Nothing is bound to an inactive fragment: no tiles, no dashboard state, and
                    // no queue check.
                    if (attachedView != null && attachedView!!.isFragmentActive()) {
                        val cardsCount = carouselMissions?.cards?.size ?: 0
                        if (cardsCount > 0) {
                            // Only two hide types act here. VISIBLE binds the carousel;
                            // HIDE_NO_ANIMATION shows the completed-missions state without
                            // animation; any other type leaves the carousel as it is.
                            if ((carouselMissions as CarouselMissionsImpl?)?.getHideCarouselType() ==
                                    CarouselMissions.HideCarouselType.VISIBLE) {
                                // True only when the treasure chest case is one of the two
                                // chest-animation cases; it is passed both to bindCarousel and to
                                // the tracker runnable.
                                val appLoadingFinishedVisibilityUpdate =
                                        result.lastTreasureChestCase == TreasureChestCase.FIRST_TIME_EVER_CHEST_ANIMATION ||
                                        result.lastTreasureChestCase == TreasureChestCase.CHEST_ANIMATION
                                attachedView?.bindCarousel(carouselMissions!!,
                                        true, true,
                                        isCarouselConfigChanged, appLoadingFinishedVisibilityUpdate)
                                (attachedView as DashboardFragment?)?.let { fragment ->
                                    val missionContainer = fragment.requireView()
                                            .findViewById<LinearLayout>(R.id.llMissionContainer)
                                    // The mission container is made visible and its y is reset to
                                    // 0, and the completed-missions panel is hidden, so no earlier
                                    // hide state carries over.
                                    missionContainer.visibility = View.VISIBLE
                                    missionContainer.y = 0f
                                    fragment.requireView().findViewById<LinearLayout>(R.id.llCompletedMissions)
                                            .visibility = View.GONE
                                }
                                (attachedView as DashboardFragment?)?.view?.post(ConfigTrackerEntryMultiplierRunnable(attachedView as DashboardFragment,
                                        result.userTypePermission, appLoadingFinishedVisibilityUpdate))
                            } else if ((carouselMissions as CarouselMissionsImpl).getHideCarouselType() == CarouselMissions.HideCarouselType.HIDE_NO_ANIMATION) {
                                attachedView?.showHideCompletedMissions(false, true)
                            }
                        } else {
                            // An empty or null card list goes straight to the completed-missions
                            // call with both flags false.
                            attachedView?.showHideCompletedMissions(false, false)
                        }

                        val isUserAuthenticated = result.fullAccess

                        // Full access selects the full-registration home screen; otherwise the
                        // mini-registration screen is used. If that screen or its content is null,
                        // tile building is skipped.
                        val homeScreen: Screen? =
                                if (isUserAuthenticated) {
                                    appLoadManager.fullRegHomeScreen
                                } else { appLoadManager.miniRegHomeScreen }

                        if (homeScreen != null &&
                                homeScreen._content != null) {

                            val mapContent = appLoadManager.mapContent

                            val auxItems = homeScreen._content._items
                            val visiblePathItems = ArrayList<PathItem>()
                            // A user with no VIP badge is treated as AVERAGE for tile filtering.
                            val vipStatus = result.badge
                                    ?: VipBadgeStatus.AVERAGE
                            // Holds the single winning item for each non-empty group name.
                            val priorityPathItems = HashMap<String, PathItem>()

                            for (item in auxItems) {
                                val filter = item.filter
                                // Null, empty and unknown filters show the item, "no_android"
                                // hides it, and "test_account" shows it only when app preferences
                                // mark the user as a test account.
                                val userType: Boolean? = when (filter) {
                                    null -> true
                                    "" -> true
                                    "no_android" -> false
                                    "test_account" -> {
                                        val appPref = (sessionService as SessionServiceImpl).mAppPref as AppPrefImpl
                                        appPref.isUserTestAccount()
                                    }
                                    else -> true
                                }

                                if (userType!!) {
                                    val segment = item.segment
                                    // If the item has no content entry, contentItem is null. Its
                                    // tileWidth is then null, which differs from None, so the item
                                    // still counts as a tile.
                                    val contentItem = mapContent?.get(item._actionPath)
                                    val isTile = contentItem?.tileWidth != Content.TileWidth.None

                                    // An item with an empty segment is always allowed; otherwise
                                    // the user's segment list must contain its segment.
                                    if (isTile && (TextUtils.isEmpty(segment) ||
                                                    result.segments.isNotEmpty() && result.segments.contains(segment))) {
                                        // The starting VIP verdict is the remote VIP-enabled flag,
                                        // which is false when the config is missing. It matters
                                        // only for items that carry a vipBadgeValue.
                                        var isItemValidByVip = appLoadManager.v26Config?.vipConfiguration?.cfVipEnabled ?: false
                                        if (item.vipBadgeValue != null) {
                                            val vipBadgeValue: Int = item.vipBadgeValue
                                            val currentVipStatus = vipStatus.value
                                            // A badge that differs from the user's status rejects
                                            // the item. A match on a non-AVERAGE status accepts
                                            // it. A match on AVERAGE keeps the remote flag, so an
                                            // AVERAGE-badge item shows only when VIP is enabled.
                                            if (currentVipStatus == null || vipBadgeValue != currentVipStatus) {
                                                isItemValidByVip = false
                                            } else if (currentVipStatus != VipBadgeStatus.AVERAGE.value) {
                                                isItemValidByVip = true
                                            }
                                            // a vip tile is only shown when it matches the user's vip status
                                            if (!isItemValidByVip) {
                                                continue
                                            }
                                        }

                                        if (!TextUtils.isEmpty(item.group)) {
                                            val priorityItem = priorityPathItems[item.group]
                                            if (priorityItem != null) {
                                                // Only a strictly higher priority replaces the
                                                // stored item, so on a tie the first item seen in
                                                // the group wins. For example, group "A" with
                                                // priorities 2, 5, 5 keeps the first 5.
                                                if (item.priority.compareTo(priorityItem.priority) > 0) {
                                                    priorityPathItems[item.group] = item
                                                }
                                            } else {
                                                priorityPathItems[item.group] = item
                                            }
                                        } else {
                                            visiblePathItems.add(item)
                                        }
                                    }
                                }
                            }

                            // grouped items are added after the rest, one per group with the highest priority
                            if (priorityPathItems.isNotEmpty()) {
                                for (value in priorityPathItems.values) {
                                    visiblePathItems.add(value)
                                }
                            }

                            // The list is sorted ascending by priority. Group winners appended
                            // last therefore end up in priority order with the rest, and sortWith
                            // keeps the original order for equal priorities.
                            orderSubscreenTiles(visiblePathItems)

                            val mapScreensCompleted = HashMap<String, Boolean>()
                            for (pathItem in visiblePathItems) {
                                val content = mapContent!![pathItem._actionPath]
                                // An item whose content has status 4 is recorded as not complete.
                                // Otherwise only PATH_SUBSCREEN_ paths are checked, with the
                                // prefix stripped: "PATH_SUBSCREEN_bonus" is looked up as screen
                                // "bonus".
                                val isComplete = if (content == null || content._status != 4) {
                                    if (pathItem._actionPath.startsWith("PATH_SUBSCREEN_")) {
                                        appLoadManager.isScreenComplete(
                                                pathItem._actionPath.replace("PATH_SUBSCREEN_", ""),
                                                true, result.fullAccess)
                                    } else {
                                        false
                                    }
                                } else {
                                    false
                                }

                                mapScreensCompleted[pathItem._actionPath] = isComplete
                            }

                            val baseUrl = appLoadManager.baseUrl
                            val slotsTileData = result.slotsTileData

                            (attachedView as DashboardFragment?)?.initScreenTiles(
                                    visiblePathItems,
                                    mapContent,
                                    mapScreensCompleted,
                                    baseUrl,
                                    slotsTileData)
                        }

                        attachedView?.let {
                            val currentActivity = (it as DashboardFragment).mainActivity
                            // Marks the activity's dashboard as loaded before the black mask is
                            // disabled and the header hidden.
                            currentActivity?.setDashBoardState(
                                    MainActivityI.DashBoardStates.LOADED_DASHBOARD)
                        }

                        hideLoading()

                        ViewTransitionEventBus.getInstance().dispatchEvent(
                                ViewTransitionEventBus.BlackMaskState.DISABLE,
                                DashboardPresenterImpl::class.java.name)

                        attachedView?.let {
                            Timber.d("notifyRefreshCompleted")
                            (it as DashboardFragment).mainActivity?.hideHeader()
                        }

                        attachedView?.updateDailyPrizeEnabled(result.isDailyPrizeEnabled)

                        // Set only at this point, after all binding, so checkDashboardQueue cannot
                        // run against a half-built dashboard.
                        contentLoaded = true

                        // a coaching layer event received while the content was loading is handled now
                        val pendingEvent = pendingCoachingLayerEvent
                        // The queue is checked only when no coaching event is waiting. A waiting
                        // event is handled instead and then cleared, and no queue check follows in
                        // this pass.
                        if (pendingEvent == null) {
                            Timber.tag(QueueManagerService.TAG).d("processData checking pendingCoachingLayerEventCase")
                            checkDashboardQueue()
                        } else {
                            Timber.tag(QueueManagerService.TAG).d("processData  pendingCoachingLayerEventCase found with " +
                                    "value: %s", pendingCoachingLayerEvent)
                            handleCoachingLayerEvent(pendingEvent)
                            pendingCoachingLayerEvent = null
                        }
                    }
                },
                Consumer { throwable ->
                    processError(throwable)
                })
    }

    private fun orderSubscreenTiles(items: ArrayList<PathItem>) {
        // Sorts in ascending priority order, so lower priority values come first.
        items.sortWith(Comparator { first, second -> first.priority.compareTo(second.priority) })
    }

    // the hub load event is held back while a dashboard queue check is pending
    fun getHubLoadEventCompletable(): Completable {
        val completable: Completable
        // When a queue check is pending, an already-completed Completable is returned and
        // hubLoadPending is set. onQueueEntry(null) loads the carousels later, once the queue
        // turns out to be empty.
        if (!dashboardQueueCheckPending) {
            completable = RxJavaInterop.toV2Completable(mHubLoadEventUseCase.loadCarousels())
        } else {
            hubLoadPending = true
            completable = Completable.complete()
        }
        return completable
    }

    // Hides loading and lifts the black mask for every error. The three known load and session
    // exception types get a blocking popup; anything else is logged and shown as a generic
    // message.
    fun processError(throwable: Throwable) {
        Timber.d(throwable)
        hideLoading()

        ViewTransitionEventBus.getInstance().dispatchEvent(
                ViewTransitionEventBus.BlackMaskState.DISABLE,
                DashboardPresenterImpl::class.java.name)

        if (throwable is RxErrorWithAppLoadRequest) {
            showError(true, ERRORS.REQUEST_APPLOAD_ERROR)
        } else if (throwable is RxErrorWhileProcessingAppData) {
            showError(true, ERRORS.PROCESS_APPLOAD_ERROR)
        } else if (throwable is RxInvalidAuthentication) {
            showError(true, ERRORS.SESSION_REFRESH_ERROR)
        } else {
            Timber.d(throwable, "DashboardPresenter error.")
            showError(false, ERRORS.UNKNOWN_GENERAL_ERROR)
        }
    }

    // Posts initData to the Looper of the calling thread instead of running it inline. The force
    // flag is true when either argument is true; every caller here passes false first, so it
    // equals forceExpiration.
    private fun refreshCarousel(forceUserReload: Boolean, forceExpiration: Boolean) {
        Handler().post { initData(forceUserReload || forceExpiration) }
    }

    fun refreshOnExpiration(forceRefresh: Boolean) {
        Timber.d("App Id Expired")
        // Refreshes immediately only when the app-load timer is running, a view is attached and no
        // content path is executing. Otherwise the refresh is deferred for flushPendingExpiration.
        if (isAppLoadTimerStarted && attachedView != null && !attachedView!!.isContentPathBeingExecuted()) {
            refreshCarousel(false, forceRefresh)
        } else {
            expirationUpdatePending = true
            pendingExpirationForce = forceRefresh
        }
    }

    // Runs the deferred refresh at most once, then clears both the flag and the stored force
    // value. It is called when the permissions dialog is closed manually.
    fun flushPendingExpiration() {
        if (expirationUpdatePending) {
            Timber.d("It is expiration update pending")
            refreshCarousel(false, pendingExpirationForce)
            expirationUpdatePending = false
            pendingExpirationForce = false
        }
    }

    fun checkDashboardQueue() {

        Timber.tag(QueueManagerService.TAG).d("checkDashBoardQueue: isContentPathBeingExecuted: %s" +
                        ", isDeepLinkNotInProgress: %s, isContentLoaded: %s, isDashboardQueueCheckingPending: %s" +
                        ", mIsSubscribedToDashboardEvents: %s, isSplashAnimInProgress" +
                        ": %s, isRegInProgress: %s, pendingCoachingLayerEventCase: %s",
                attachedView?.isContentPathBeingExecuted(), deepLinkNotInProgress,
                contentLoaded, dashboardQueueCheckPending, subscribedToDashboardEvents,
                splashAnimInProgress, regInProgress, pendingCoachingLayerEvent != null)

        if (deepLinkNotInProgress && contentLoaded && dashboardQueueCheckPending &&
                subscribedToDashboardEvents && !splashAnimInProgress && !regInProgress && pendingCoachingLayerEvent == null) {
            dashboardQueueCheckPending = false
            // attachedView is dereferenced with !! here, so this step expects a view to be
            // attached.
            if (!attachedView!!.isContentPathBeingExecuted()) {
                Timber.tag(QueueManagerService.TAG).d("Checking if queue has elements to be popopped!")
                popQueueHead()
            } else {
                Timber.tag(QueueManagerService.TAG).d("checkDashBoardQueue()" +
                        ".... CONTENT PATH IS BEING EXECUTED!!!")
            }
        }

    }

    // Acts only on an active fragment: it calls the activity's showLoading and dismisses the
    // progress dialog when one exists.
    override fun hideLoading() {
        if (attachedView != null && attachedView!!.isFragmentActive()) {
            (attachedView as DashboardFragment?)?.let {
                it.mainActivity?.showLoading()
                it.progressDialog?.dismiss()
            }
        }
    }

    /**
     * *********** IMPLEMENTATION OF TIMER CALL BACKS *****************
     */

    override fun onStop() {
        // Clearing both flags makes later expiration refreshes defer and blocks queue checks until
        // they are set again.
        isAppLoadTimerStarted = false
        subscribedToDashboardEvents = false
        super.stop()
    }

    override fun onAppLoadExpired() {
        Timber.d("Time Event - App Load Expired")
        refreshOnExpiration(true)
    }

    override fun onMidnight() {
        Timber.d("Time Event - Midnight")
        // The cloud-variable refresh runs on its own. It is not chained to the
        // refreshOnExpiration(true) call below, so the two can finish in either order.
        val refreshCloudVariables = RxJavaInterop.toV2Completable(mRefreshCloudVariablesUseCase.refreshCloudVariables())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        subscribeWithRetry(refreshCloudVariables, Consumer { processError(it) })
        refreshOnExpiration(true)
    }

    override fun onUiRefresh() {
        Timber.d("Time Event - UI Refresh")
        // A UI refresh does not force a reload, while app-load expiry and midnight do.
        refreshOnExpiration(false)
    }


    /**
     * *********** INTERNAL QUEUE  *****************
     */
    fun popQueueHead() {

        // The queue head source may emit an entry or complete with none; both cases go to
        // onQueueEntry.
        val queueHeadRx = mPopQueueHeadUseCase.queueHead
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        subscribeWithRetry(queueHeadRx, object : Observer<QueueEntry> {
            override fun onSubscribe(d: Disposable) {}
            override fun onNext(entry: QueueEntry) = onQueueEntry(entry)
            override fun onError(error: Throwable) = processError(error)
            // Completing without an item means the queue was empty, which is signalled by passing
            // null.
            override fun onComplete() = onQueueEntry(null)
        })

    }

    // Only records the flag; clearing it does not trigger a queue check by itself.
    override fun setRegInProgress(isRegInProgressParam: Boolean) {
        regInProgress = isRegInProgressParam
    }

    /**
     * *********** CAROUSEL EVENT LOGGER *****************
     */
    override fun logMissionComplete(missionCard: MissionCard?,
                                    contentPathExecuted: String, contentType: String) {
        // Without a mission card, no card properties are built. Only the MissionCardComplete event
        // is sent, with mission NONE and an empty dictionary, so its carousel log is skipped.
        var cardProperties: CarouselCardProperties? = null
        var isMissionBonusComplete = false
        var missionNumber = CarouselMissions.MissionNumber.NONE
        val carouselDictionary = HashMap<String, Any>()
        val missionRedirectId: String?
        if (missionCard != null) {
            missionCard as MissionCardImpl
            isMissionBonusComplete = missionCard.locked
            missionNumber = missionCard.relativeMissionByCarousel
            carouselDictionary["Name"] = missionCard.name
            // The redirect name is recorded only when the executed path differs from the card's
            // own name. For example, a card "M1" completed through path "P7" stores RedirectName
            // "P7".
            missionRedirectId = if (contentPathExecuted != missionCard.name) contentPathExecuted else null
            if (missionRedirectId != null)
                carouselDictionary["RedirectName"] = missionRedirectId
            var globalMissionId: String

            // MISSION1 cards read mission1Info; every other mission number reads mission2Info. The
            // id becomes an empty string when the info or the carousel is missing.
            globalMissionId = if (missionCard.relativeMissionByCarousel == CarouselMissions.MissionNumber.MISSION1)
                carouselMissions?.mission1Info?.globalMissionId ?: ""
            else carouselMissions?.mission2Info?.globalMissionId ?: ""

            cardProperties = CarouselCardProperties(missionCard.missionIndex,
                    globalMissionId, missionCard
                    .name, missionCard.contentPathType, missionRedirectId)
        }
        sendCarouselEvent("MissionCardComplete", missionNumber,
                carouselDictionary, cardProperties, contentPathExecuted, contentType)
        // A locked card also sends MissionBonusComplete with the same data and fires the catch-all
        // bonus log. Errors from that log are only written to the log.
        if (isMissionBonusComplete) {
            sendCarouselEvent("MissionBonusComplete", missionNumber,
                    carouselDictionary, cardProperties, contentPathExecuted, contentType)
            RxJavaInterop.toV2Completable(logService.logCatchAllBonusComplete())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({}, { error -> Timber.d(error) })
        }
    }

    // Builds up to two log Completables. Each starts as an already-completed one, so any
    // combination of the conditions gives a valid chain.
    override fun sendCarouselEvent(carouselEvent: String, relativeMissionNumberByCarousel: CarouselMissions.MissionNumber,
                                   dictionary: Map<String, Any>?, cardProperties: CarouselCardProperties?,
                                   contentPathExecuted: String, contentType: String) {
        var exclusiveSweepsEventRx = Completable.complete()
        // The exclusive-sweep log runs only for MissionCardComplete on content of type
        // "Sweepstakes".
        if (carouselEvent == "MissionCardComplete" && contentType == "Sweepstakes") {
            exclusiveSweepsEventRx = (mExclusiveSweepEventsUseCase as ExclusiveSweepEventsUseCaseImpl)
                    .logExclusiveSweepEvent(ExclusiveSweepLogServiceImpl.EventTypes
                            .EXCLUSIVE_SWEEP_COMPLETE, contentPathExecuted)
        }
        var carouselEventRx = Completable.complete()
        if (cardProperties != null) {
            carouselEventRx = RxJavaInterop.toV2Completable(mCarouselEventsUseCase.logCarouselEvent(carouselEvent,
                    relativeMissionNumberByCarousel, dictionary, cardProperties))
        }

        // andThen runs the sweep log first and the carousel log only after it completes, so a
        // failed sweep log skips the carousel log and goes to processError.
        val eventsRx = exclusiveSweepsEventRx
                .andThen(carouselEventRx)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        subscribeWithRetry(eventsRx, Consumer { processError(it) })
    }

    // Passes empty path and type strings, so the exclusive-sweep branch never runs from here. The
    // card properties carry only the global mission id, so the carousel log always runs.
    override fun logCarouselEvent(carouselEvent: String, relativeMissionNumberByCarousel: CarouselMissions.MissionNumber,
                                  globalMissionID: String) {
        sendCarouselEvent(carouselEvent, relativeMissionNumberByCarousel, null,
                CarouselCardProperties(globalMissionID = globalMissionID), "", "")
    }

    val actionPathHelper: ActionPathHelper
        get() = pathHelper

    fun onMissionCardActionClick(cardId: String) {
        // Casts to the Impl type to reach isTestingModeOn; the card id is handed to the consumer
        // that receives the result.
        val testingModeRx = RxJavaInterop.toV2Single((mTestingModeCheckUseCase as TestingModeCheckUseCaseImpl).isTestingModeOn())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        subscribeWithRetry(testingModeRx, MissionCardActionClickConsumer(this, cardId), MissionCardActionErrorConsumer(this))
    }

    // Accepts null, which clears the waiting event and unblocks the coaching condition in
    // checkDashboardQueue.
    fun setPendingCoachingLayerEvent(pendingEventCase: CoachingLayerService.EventCase?) {
        pendingCoachingLayerEvent = pendingEventCase
    }

    /**
     * *********** internal callback methods  *****************
     */

    // called with the popped queue entry, or with null when the queue is empty
    fun onQueueEntry(entry: QueueEntry?) {
        // A popped entry triggers a refresh request and then runs its content path.
        if (entry != null) {
            Timber.tag(QueueManagerService.TAG).d("Executing Queue!!!!")
            val contentPathName = entry.contentPathName
            attachedView?.let {
                it.requestRefresh(true)
            }
            executeTileActionPath(contentPathName)
        } else {
            Timber.tag(QueueManagerService.TAG).d("Queue  empty")
            // An empty queue reloads the data only when the fragment has no pager adapter yet.
            attachedView?.let { if ((it as DashboardFragment).slidePagerAdapter == null) initData(false) }
            // release a hub load event held back during the queue check
            if (hubLoadPending) {
                val hubEventRx = RxJavaInterop.toV2Completable(mHubLoadEventUseCase.loadCarousels())
                subscribeWithRetry(hubEventRx, Consumer { processError(it) })
                // Cleared after the load is subscribed, so each held-back hub event is released
                // once.
                hubLoadPending = false
            }
        }
    }

    /**
     * ********* Event Case Handler **********
     */
    fun handleCoachingLayerEvent(eventCase: CoachingLayerService.EventCase) {
        (attachedView as DashboardFragment?)?.let {
            // The layer is hidden before every case, so unlisted cases leave it hidden.
            it.hideCoachingLayer()
            when (eventCase) {
                CoachingLayerService.EventCase.FIRST_TIME_EVENT -> {
                    it.hideCoachingLayer()
                    it.showCoachingLayerFirstTime()
                }
                // The mission-one, mission-two and super-prize-tile events are only stored on the
                // fragment for later use. SUPER_PRIZE_TILE_EVENT_FIRST_CASE is shown right away.
                CoachingLayerService.EventCase.MISSION_ONE_CARD_COMPLETE_EVENT -> it.coachingEventCase = eventCase
                CoachingLayerService.EventCase.MISSION_TWO_CARD_COMPLETE_EVENT -> it.coachingEventCase = eventCase
                CoachingLayerService.EventCase.SUPER_PRIZE_TILE_EVENT_FIRST_CASE -> it.showCoachingLayerSuperPrizeTile(true)
                CoachingLayerService.EventCase.SUPER_PRIZE_TILE_EVENT -> it.coachingEventCase = eventCase
                else -> {
                }
            }
        }
    }

    private fun showError(isContentError: Boolean, errors: ERRORS) {
        val view = attachedView
        view?.run {
            // Content errors show a popup with no title, no cancel and no close button, using the
            // message looked up by error code; no popup appears if the fragment has no context.
            // Other errors go through showMessage.
            if (isContentError) {
                val fragment = view as DashboardFragment
                val msg = (fragment.resourceHandler as ResourceHandlerImpl).getErrorMessage(errors.code)
                val mContext = fragment.context
                if (mContext != null) {
                    val dialog = PopupGeneric(mContext, "", msg)
                    dialog.setIconResource(R.drawable.error)
                    dialog.setCancelable(false)
                    dialog.hideCloseButton = true
                    dialog.show()
                }
            } else {
                showMessage(errors.code)
            }
        }
    }

    fun showDailyPrizeModal(alreadyShowedLayer: Boolean, isValid: Boolean) {
        // Blocks the queue until the NO_DEEP_LINK event sent below is handled by onDeepLinkEvent,
        // which sets this flag to true again.
        deepLinkNotInProgress = false
        val obsDailyPrizeModalPending = RxJavaInterop.toV2Observable(dailyPrizeService.isDailyPrizeModalPending)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        subscribeWithRetry(obsDailyPrizeModalPending, Consumer { isPending ->
            if (isPending) {
                (attachedView as DashboardFragment?)?.let {
                    // A layer that was already shown gives PROMO_LINK; otherwise a valid special
                    // event gives AUTOMATIC_SPECIAL, and anything else gives AUTOMATIC.
                    val scenario = if (alreadyShowedLayer) OpenDailyPrizeSwivelScenario.PROMO_LINK else if (isValid) OpenDailyPrizeSwivelScenario.AUTOMATIC_SPECIAL else OpenDailyPrizeSwivelScenario.AUTOMATIC
                    it.dashboardPresenter.openDailyPrizeSwivel(scenario)
                    it.launchDailyPrizeDialog(alreadyShowedLayer, true)
                }
            } else {
                // When no modal is pending, action path 3 runs in place of the dialog.
                executeActionPathById(3)
            }

            Timber.tag(QueueManagerService.TAG).d("DISPATCHING(onEventDailyPrizeModalRequested) onDeepLinkEvent NO_DEEP_LINK")
            // Sent on every emission, pending or not, so the queue is unblocked either way.
            DeepLinkEventBus.getInstance().dispatchEvent(DeepLinkEventBus.Event(DeepLinkEventBus.Event.Type.NO_DEEP_LINK), DashboardPresenterImpl::class.java.simpleName)
        }, Consumer { throwable ->
            processError(throwable)
        })
    }

    override fun openDailyPrizeSwivel(scenario: OpenDailyPrizeSwivelScenario) {
        val swivelOpenedRx = mDailyPrizeSwivelOpenedUseCase.trackSwivelOpened(scenario)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        subscribeWithRetry(swivelOpenedRx, Consumer { error -> processError(error) })
    }

    override fun onDailyPrizeModalClosed(alreadyShowedLayer: Boolean, isValid: Boolean) {
        // Only the promo-link case (layer already shown, not valid) runs action path 3 on close;
        // CLOSED is sent in every case.
        if (!isValid && alreadyShowedLayer) {
            executeActionPathById(3)
        }
        DailyPrizeModalEventBus.getInstance().dispatchEvent(DailyPrizeModalEventBus.StateChangeEvent.CLOSED, DashboardPresenterImpl::class.java.simpleName)
    }

    // Fire-and-forget tracking: errors are logged and then dropped, and the subscription is not
    // kept.
    fun onLogDailyPrizeDoublerOffer() {
        trackDailyPrizeDoublerShownUseCase.track()
                .doOnError { error -> Timber.d(error) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, {})
    }


    fun onDashboardEvent(event: DashboardEvent) {
        Timber.d("Dashboard Event: " + event.type.name)
        when (event.type) {
            DashboardEvent.Type.OPENING_ANIM_IN_PROGRESS -> splashAnimInProgress = true
            // The queue check runs right away, before the coaching-layer check has returned. That
            // check's result is handled directly and does not pass through
            // pendingCoachingLayerEvent.
            DashboardEvent.Type.OPENING_ANIM_COMPLETED -> {
                splashAnimInProgress = false
                dashboardQueueCheckPending = true
                Timber.tag(QueueManagerService.TAG).d("onSplashEvent calling checkDashBoardQueue")
                checkDashboardQueue()

                val checkCoachingLayerRx = RxJavaInterop.toV2Single(mCheckShowCoachingLayerUseCase.checkShowCoachingLayerRx(null))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                subscribeWithRetry(checkCoachingLayerRx,
                        Consumer { eventCase -> handleCoachingLayerEvent(eventCase) },
                        Consumer { error -> Timber.d(error) })
            }
            DashboardEvent.Type.OPEN_DOUBLER_MODAL ->
                (attachedView as DashboardFragment?)?.launchDailyDoublerDialog()
            DashboardEvent.Type.CHECK_DAILY_PRIZE_NOTIFICATIONS ->
                (attachedView as DashboardFragment?)?.let {
                    it.requireView().findViewById<DailyPrizeBarWrapperView>(R.id.barWrapper).restartAsyncAnimation()
                }
            DashboardEvent.Type.MISSION_REWARD_BONUS_ENTRY -> {
                // Reads the "MissionNum" extra; a number with no matching mission maps to NONE.
                val mission = CarouselMissions.MissionNumber.fromNumber(event.extras.getInt("MissionNum")) ?: CarouselMissions.MissionNumber.NONE
                (attachedView as DashboardFragment?)?.showBonusEntriesAnimation(mission)
            }
            DashboardEvent.Type.SWEEPS_REQUEST_ACTION_IN_PROGRESS ->
                attachedView?.requestRefresh(true)
            DashboardEvent.Type.USER_SIGNED_IN -> {

                // Sign-in unblocks the deep-link gate and marks a queue check pending. The check
                // itself runs at the end of the reload started below.
                deepLinkNotInProgress = true
                (attachedView as DashboardFragment?)?.let {
                    it.requireView().findViewById<DailyPrizeBarWrapperView>(R.id.barWrapper).refresh()
                }
                attachedView?.hideCoachingLayer()
                (attachedView as DashboardFragment?)?.let {
                    it.hideDailyPrizeLockIcon()
                    it.mainActivity?.hideNavBar()
                }

                // we have to reload InitData each time the user sign in or sign out
                dashboardQueueCheckPending = true
                initData(false)
            }
            DashboardEvent.Type.USER_SIGNED_OUT -> {

                // Sign-out does not mark a queue check pending, and its reload below is forced
                // with true.
                attachedView?.requestRefresh(false)
                (attachedView as DashboardFragment?)?.let {
                    it.requireView().findViewById<DailyPrizeBarWrapperView>(R.id.barWrapper).refresh()
                }
                (attachedView as DashboardFragment?)?.let {
                    it.requireView().findViewById<DailyPrizeBarWrapperView>(R.id.barWrapper).checkPreBankDailyPrizeEntries()
                }
                // we have to reload InitData each time the user sign in or sign out
                initData(true)
            }
            DashboardEvent.Type.CANCEL_CONTENT_PATH_EXECUTION -> {
                attachedView?.requestRefresh(false)
            }
            else -> {
            }
        }
    }

    fun onDeepLinkEvent(eventBus: DeepLinkEventBus.Event) {
        Timber.tag(QueueManagerService.TAG).d("onDeepLinkEvent STARTED: %s", eventBus.toString())
        // Each event is handled once and then marked used, so repeated delivery of the same event
        // has no effect.
        if (!eventBus.isUsed) {
            when (eventBus.type) {
                DeepLinkEventBus.Event.Type.HOME -> {
                    // the home deep link scrolls the dashboard back to the top
                    (attachedView as DashboardFragment?)?.let {
                        val scrollView = it.requireView().findViewById<ScrollView>(
                                R.id.svContent)
                        scrollView.smoothScrollTo(0, 0)
                    }
                    (attachedView as DashboardFragment?)?.scrollToMission(CarouselMissions.MissionNumber.NONE)
                    // After scrolling to the top, the deep-link gate is opened and the queue is
                    // checked again.
                    deepLinkNotInProgress = true
                    checkDashboardQueue()
                }
                DeepLinkEventBus.Event.Type.NO_DEEP_LINK -> {
                    deepLinkNotInProgress = true
                    checkDashboardQueue()
                }
                // The three daily-prize deep links map to (false, true), (false, false) and (true,
                // false), giving the scenarios AUTOMATIC_SPECIAL, AUTOMATIC and PROMO_LINK.
                DeepLinkEventBus.Event.Type.DAILY_PRIZE_MODAL_AS_SPECIAL_EVENT -> showDailyPrizeModal(false, true)
                DeepLinkEventBus.Event.Type.DAILY_PRIZE_MODAL_AS_PENDING_ACTION -> showDailyPrizeModal(false, false)
                DeepLinkEventBus.Event.Type.DAILY_PRIZE_MODAL_AS_PROMO_LINK -> showDailyPrizeModal(true, false)
                DeepLinkEventBus.Event.Type.DEEP_LINK_CATCHED -> {
                    // when deep link has been catched we have to request a refresh
                    attachedView?.requestRefresh(true)
                    // A caught deep link closes the gate, so queued paths wait until a later event
                    // reopens it.
                    deepLinkNotInProgress = false
                }
                DeepLinkEventBus.Event.Type.PROMO_COMPLETED -> {
                    attachedView?.requestRefresh(false)
                    deepLinkNotInProgress = true
                }
                // Only reopens the gate, with no refresh and no queue check.
                DeepLinkEventBus.Event.Type.PROMO_COMPLETED_CP_IN_PROGRESS ->
                    deepLinkNotInProgress = true
                else -> {
                }
            }
            eventBus.isUsed = true
        }
    }

    fun onPermissionsDialogEvent(event: PermissionsDialogEventBus.PermissionsDialogEvent) {
        // Every other permissions event is ignored.
        if (event == PermissionsDialogEventBus.PermissionsDialogEvent.MANUALLY_CLOSED) {
            attachedView?.run {
                requestRefresh(false)
                notifyMainActivityReady()
                hideCoachingLayer()
            }
            flushPendingExpiration()
        }
    }

    fun onActionCompleted(appLoadManager: AppLoadManager,
                          eventCase: CoachingLayerService.EventCase?, pathName: String,
                          chainedPathName: String, carouselId: String) {
        // Nothing happens until the path has no incomplete actions left.
        if (appLoadManager.getIncompleteActionsCount(pathName) == 0) {
            val pathType = appLoadManager.mapContent?.get(pathName)?._pch_app_content_path_type ?: ""

            attachedView?.setPathStatusDetails(pathName, pathType, carouselId)

            // A non-null event blocks the queue check and is handled by the reload below; a null
            // event clears any earlier waiting event.
            pendingCoachingLayerEvent = eventCase

            // initData resets contentLoaded at once, so the checkDashboardQueue call at 849 is
            // refused. The real check happens when this reload succeeds and finds no waiting
            // coaching event.
            initData(false)

            if (chainedPathName.isNotEmpty()) {
                Timber.tag(QueueManagerService.TAG).d("chainedPathName found: %s, attempting to execute it...", chainedPathName)
                attachedView?.requestRefresh(true)
                // A chained path runs immediately, without marking a queue check pending.
                pathHelper.performPathAction(chainedPathName, this, false, false)
            } else {
                dashboardQueueCheckPending = true
                checkDashboardQueue()
            }
        }
    }
}
