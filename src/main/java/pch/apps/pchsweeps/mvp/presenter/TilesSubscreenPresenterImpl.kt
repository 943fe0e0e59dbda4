/*
 * Presents a tiles subscreen: it fetches the app data for the session, picks the full- or
 * mini-registration version of the named screen, and drives the banner, hero header and tile list
 * of the attached TilesSubscreenFragment. Completion state lives in pendingPaths and pendingTiles.
 * loadScreen rebuilds both on every successful load, and onActionPathCompleted drains them,
 * starting the wall-complete and tracker display once both are empty. When an action returns,
 * onActionResult stores its path in pendingPath, reloads the data and calls loadScreen again
 * through refreshAfterAction; that load's callback consumes and clears the path. Bus subscriptions
 * made in onResume feed VIP and action-helper events back in.
 */
package pch.apps.pchsweeps.mvp.presenter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.Pair
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.robinhood.ticker.TickerUtils
import io.reactivex.Completable
import pch.apps.libraries.ui.utils.StringUtils
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.eventbus.ActionHelperEventBus
import pch.apps.pchsweeps.eventbus.ViewTransitionEventBus
import pch.apps.pchsweeps.eventbus.VipDialogEventBus
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.authenticate.exception.RxInvalidAccessToken
import pch.apps.pchsweeps.mvp.domain.services.log.exclusive_sweep.ExclusiveSweepLogServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.user_details.UserDetailsService
import pch.apps.pchsweeps.mvp.domain.use_cases.exclusive_sweeps.ExclusiveSweepEventsUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.track.TrackWallTileUseCase
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.mvp.model.app_load.Button
import pch.apps.pchsweeps.mvp.model.app_load.PathItem
import pch.apps.pchsweeps.mvp.model.app_load.Screen
import pch.apps.pchsweeps.mvp.presenter.base.RX1PresenterImpl
import pch.apps.pchsweeps.mvp.view.TilesSubscreenView
import pch.apps.pchsweeps.ui.MainActivityI
import pch.apps.pchsweeps.ui.tiles_subscreen.HeightWrapContentViewPager
import pch.apps.pchsweeps.ui.tiles_subscreen.HeroPagerAdapter
import pch.apps.pchsweeps.ui.tiles_subscreen.HeroTrackerView
import pch.apps.pchsweeps.ui.tiles_subscreen.TilesSubscreenFragment
import pch.apps.pchsweeps.ui.tiles_subscreen.TilesSubscreenRVAdapter
import pch.apps.pchsweeps.utils.ActionPathHelper
import pch.apps.pchsweeps.utils.cons.ERRORS
import hu.akarnokd.rxjava.interop.RxJavaInterop
import pch.apps.pchsweeps.mvp.domain.use_cases.exclusive_sweeps.ExclusiveSweepEventsUseCaseImpl
import pch.apps.pchsweeps.ui.tiles_subscreen.ScreenTilesAnimationListener
import unnamed.TilesSubscreenErrorAction
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import timber.log.Timber

class TilesSubscreenPresenterImpl(
        val appDataService: AppDataService,
        val sessionService: SessionService,
        val userDetailsService: UserDetailsService,
        pathInterface: ActionPathHelper,
        val trackWallTileUseCase: TrackWallTileUseCase,
        val exclusiveSweepEventsUseCase: ExclusiveSweepEventsUseCase) : RX1PresenterImpl<TilesSubscreenView>(pathInterface), TilesSubscreenPresenter {

    /**
     * Action paths still incomplete for the current screen. The list is null until loadScreen's
     * callback first runs with a screen map, and it is replaced by a new list on each such run.
     */
    var pendingPaths: MutableList<String>? = null
    /**
     * Tiles still incomplete, filled alongside pendingPaths; onActionPathCompleted removes a
     * finished path from both lists.
     */
    var pendingTiles: MutableList<String>? = null
    /**
     * Path of the action whose result is being applied. onActionResult sets it, and the next
     * loadScreen callback that finds a screen map reads it and resets it to null.
     */
    var pendingPath: String? = null

    /**
     * A null or empty token throws RxInvalidAccessToken. Inside loadScreen's flatMap, RxJava turns
     * this into an error on the stream, so handleLoadError runs. Otherwise the data comes from
     * appDataService, with forceAppLoad passed through.
     */
    fun loadAppLoad(accessToken: String?, forceAppLoad: Boolean): Observable<AppLoadManager> {
        if (accessToken.isNullOrEmpty()) {
            throw RxInvalidAccessToken()
        }
        return appDataService.loadAppLoadManager(forceAppLoad, true)
    }

    /**
     * Keeps item order and drops bonus items: for items A, bonus B and C it returns the action
     * paths of A and C.
     */
    fun nonBonusPaths(tiles: List<PathItem>): List<String> = tiles.filterNot(PathItem::isBonus).map { it._actionPath }


    /**
     * Chains the access token, the app data and the user type on the io scheduler; the user type
     * is fetched fresh when forceRefresh is true and from the cache otherwise, and is paired with
     * the manager. The results are handled on the main thread, and any error in the chain goes to
     * handleLoadError.
     */
    override fun loadScreen(screenName: String, forceRefresh: Boolean, headerVisible: Boolean, ignoreActionsStatus: Boolean) {
        val observable = sessionService.getAccessToken(false)
                .toObservable()
                .flatMap {
                    loadAppLoad(it, forceRefresh)
                }
                .flatMapSingle { manager: AppLoadManager ->
                    if (forceRefresh) sessionService.getUserType().map { Pair<AppLoadManager?, UserTypePermission>(manager, it) }
                    else sessionService.getUserTypeCached().map { Pair<AppLoadManager?, UserTypePermission>(manager, it) }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // Progress is dismissed first, so it closes even when the screen is missing.
        subscribeObservableWithCallbacks(observable, Action1<Pair<AppLoadManager?, UserTypePermission>?> { loadData ->
            loadData!!
            (attachedView as TilesSubscreenFragment?)?.dismissProgress()
            val appLoadManager = loadData.first
            val userTypePermission = loadData.second
            // The full-registration permission picks the screen map and is passed to every manager
            // query below, so the lists and counts match the chosen map.
            val isFullReg = sessionService.hasPermission(userTypePermission)

            val scMap = if (isFullReg) {
                appLoadManager!!.fullRegScreensMap
            } else {
                appLoadManager!!.miniRegScreensMap
            }

            // A null map shows NO_CONTENT_PATH_FOUND and skips all pending-path handling, so
            // pendingPath stays set.
            if (scMap != null) {
                val screen = scMap[screenName]
                var actionPaths: List<String> = ArrayList()

                val contentMap = appLoadManager.mapContent
                (attachedView as TilesSubscreenFragment?)?.apply {
                    this.contentMap = contentMap!!
                    wallKey = appLoadManager.baseUrl
                    mainActivity!!.setDashBoardState(MainActivityI.DashBoardStates.LOADED_DASHBOARD)
                }

                // New lists are created on every load, so completions recorded against an earlier
                // load never carry over.
                pendingPaths = ArrayList()
                pendingTiles = ArrayList()

                // ignoreActionsStatus chooses which manager query receives the fresh lists. Their
                // contents afterwards decide the tracker button status and the wall-complete
                // handling.
                if (ignoreActionsStatus) {
                    appLoadManager.getIncompleteTilesIgnoreActionsStatus(screenName, pendingPaths!!, pendingTiles!!, isFullReg)
                } else {
                    appLoadManager.getIncompleteActions(screenName, pendingPaths!!, pendingTiles!!, isFullReg)
                }

                if (screen != null) {
                    if (screen.banner != null) {
                        (attachedView as TilesSubscreenFragment?)?.apply {
                            //we resolve and initialize images for the banner......
                            val bgImage = appLoadManager.baseUrl!! + screen.banner.leftImage
                            val textColor = screen.banner.mainColor
                            val bgColor = screen.banner.bgColor
                            val bannerText = screen.banner.text

                            // The banner counter is the number of non-bonus items: with 5 items of
                            // which 1 is a bonus, the key "counter" maps to "4" before
                            // applyKeyMaps builds the text.
                            val bannerContent = nonBonusPaths(screen._content._items).size
                            val map = hashMapOf("counter" to bannerContent.toString())
                            val text = StringUtils.applyKeyMaps(bannerText, map, userDetailsService.userDetails).toString()
                            requireView().findViewById<pch.apps.pchsweeps.ui.tiles_subscreen.Banner>(R.id.bannerView).visibility = View.VISIBLE
                            // Color.parseColor throws IllegalArgumentException on a color string
                            // it cannot parse.
                            val mainColor = Color.parseColor(textColor)
                            val backgroundColor = Color.parseColor(bgColor)
                            requireView().findViewById<pch.apps.pchsweeps.ui.tiles_subscreen.Banner>(R.id.bannerView).bind(bgImage, mainColor, backgroundColor, text)
                        }
                    }


                    // Sets the button status, which only takes effect when the header has a
                    // tracker. Nothing pending hides the button. No pending paths, some tiles left
                    // and no pendingPath unlock it. Anything else locks it. For example, empty
                    // paths, tiles [t1] and a null pendingPath give UNLOCKED, while the same lists
                    // with pendingPath set give LOCKED.
                    if (pendingPaths.isNullOrEmpty() && pendingTiles.isNullOrEmpty()) {
                        setButtonStatus(Button.Status.HIDDEN, screen)

                    } else if (pendingPaths.isNullOrEmpty() && pendingPath == null) {
                        setButtonStatus(Button.Status.UNLOCKED, screen)
                    } else {
                        setButtonStatus(Button.Status.LOCKED, screen)
                    }
                    //there is no work to do here, if no header screen is shown
                    if (screen._header != null) {
                        // The tracker total counts only non-bonus items and stays 0 when the
                        // screen has no content.
                        var totalContentSize = 0
                        if (screen._content != null && screen._content._items != null) {
                            totalContentSize = nonBonusPaths(screen._content._items).size
                        }
                        (attachedView as TilesSubscreenFragment?)?.apply {
                            val sh = screen._header
                            val numCompletePaths: Int = appLoadManager.getNumCompletePaths(screenName, isFullReg)

                            if (sh != null) {
                                val listOfImages = sh._images
                                // An empty image list leaves both header views as they are.
                                if (listOfImages.size > 0) {
                                    // Without a tracker the images go into a swiping pager. With a
                                    // tracker, the tracker view shows only the first image
                                    // together with the button's icons and texts.
                                    if (sh.tracker == null) {
                                        val mImageNumber = listOfImages.size
                                        val adapter = HeroPagerAdapter(childFragmentManager,
                                                listOfImages,
                                                mImageNumber,
                                                1, wallKey)
                                        val paddingPixels = TickerUtils.dpToPx(5.0f, context!!).toInt()
                                        requireView().findViewById<HeightWrapContentViewPager>(R.id.mPager).setPadding(0, 0, 0, paddingPixels)

                                        requireView().findViewById<HeightWrapContentViewPager>(R.id.mPager).adapter = adapter

                                        // -1 means no saved page, so the middle image opens: 5
                                        // images start at index 2, and 4 images also start at
                                        // index 2.
                                        if (restoredIndex == -1) {
                                            restoredIndex = mImageNumber / 2
                                        }
                                        requireView().findViewById<HeightWrapContentViewPager>(R.id.mPager)
                                                .setCurrentItem(restoredIndex)
                                        // Keeps two pages on each side of the current one alive.
                                        requireView().findViewById<HeightWrapContentViewPager>(R.id.mPager).offscreenPageLimit = 2
                                        val gradient = GradientDrawable(
                                                GradientDrawable.Orientation.TOP_BOTTOM,
                                                intArrayOf(Color.parseColor(sh._background_color_top),
                                                        Color.parseColor(sh._background_color_middle), Color.parseColor(sh._background_color_bottom)))
                                        requireView().findViewById<HeightWrapContentViewPager>(R.id.mPager).background = gradient
                                        requireView().findViewById<HeightWrapContentViewPager>(R.id.mPager).visibility = View.VISIBLE
                                    } else {
                                        val button = sh.button

                                        // Image and icon paths are relative, so each is prefixed
                                        // with the base URL held in wallKey.
                                        val backgroundImg = wallKey!! + listOfImages[0]
                                        val tapBg = wallKey!! + sh.backgroundImg
                                        val lockedIcon = wallKey!! + button.lockedIcon
                                        val lockedText = button.lockedText
                                        val unLockedIcon = wallKey!! + button.unLockedIcon
                                        val unLockedText = button.unLockedText
                                        val action = button.action
                                        val status = button.status
                                        val textColor = button.textColor
                                        val borderColor = button.borderColor
                                        val bgColor = button.bgColor

                                        // The tracker receives the completed and total path counts
                                        // (for example 2 of 5) and the fragment itself. The button
                                        // status it reads was set by setButtonStatus above.
                                        requireView().findViewById<HeroTrackerView>(R.id.heroTrackerView).bindTracker(backgroundImg, tapBg, lockedIcon, lockedText, unLockedIcon, unLockedText, action, status, textColor, borderColor, bgColor, sh.tracker, numCompletePaths, totalContentSize, this)


                                        val gradient = GradientDrawable(
                                                GradientDrawable.Orientation.TOP_BOTTOM,
                                                intArrayOf(Color.parseColor(sh._background_color_top),
                                                        Color.parseColor(sh._background_color_middle), Color.parseColor(sh._background_color_bottom)))
                                        requireView().findViewById<HeroTrackerView>(R.id.heroTrackerView).background = gradient
                                        requireView().findViewById<HeroTrackerView>(R.id.heroTrackerView).visibility = View.VISIBLE
                                    }
                                }
                            } else {
                                requireView().findViewById<HeightWrapContentViewPager>(R.id.mPager).visibility = View.GONE
                                requireView().findViewById<HeroTrackerView>(R.id.heroTrackerView).visibility = View.GONE
                            }
                        }
                    }
                    // The tile list is built only when the screen has at least one item. Its paths
                    // exclude bonus items and also become the fragment's pathNames.
                    if (screen._content != null && screen._content._items != null) {
                        if (screen._content._items.size > 0) {
                            actionPaths = nonBonusPaths(screen._content._items)
                            (attachedView as TilesSubscreenFragment?)?.apply {
                                val animatedMandatoryItemPosition = appLoadManager.getAnimatedMandatoryItemPosition(screen)
                                pathNames = actionPaths
                                // The first load creates the adapter and wires the fragment as the
                                // play-button listener. Later loads refill the existing adapter's
                                // ids and content map in place and redraw it.
                                if (requireView().findViewById<RecyclerView>(R.id.tilesList).adapter == null) {
                                    Timber.d("adapter is null")
                                    val tileHeight = resources.getDimension(R.dimen.tiles_subscreen_presenter_impl_03ca).toInt()
                                    val adapter = TilesSubscreenRVAdapter(context, actionPaths, contentMap!!, wallKey, tileHeight, soundPlayer)
                                    adapter.tileAnimationListener = ScreenTilesAnimationListener(this)
                                    adapter.playButtonClickListener = this
                                    requireView().findViewById<RecyclerView>(R.id.tilesList).adapter = adapter
                                } else {
                                    Timber.d("refreshing adapter!!")
                                    val adapter = requireView().findViewById<RecyclerView>(R.id.tilesList).adapter as TilesSubscreenRVAdapter
                                    adapter.tileIds.clear()
                                    adapter.tileIds.addAll(actionPaths)
                                    adapter.contentMap.clear()
                                    adapter.contentMap.putAll(contentMap!!)
                                    adapter.notifyDataSetChanged()
                                    requireView().findViewById<RecyclerView>(R.id.tilesList).adapter!!.notifyItemChanged(scrollIndex)
                                }
                                // The layout manager is set once, as a vertical list, and kept
                                // across reloads.
                                if (requireView().findViewById<RecyclerView>(R.id.tilesList).layoutManager == null) {
                                    val manager = LinearLayoutManager(context)
                                    manager.orientation = RecyclerView.VERTICAL
                                    requireView().findViewById<RecyclerView>(R.id.tilesList).layoutManager = manager
                                }
                                // With no saved scroll, the list opens at the manager's animated
                                // mandatory item; -1 means there is none. For example, position 3
                                // gives a scrollIndex of 3.
                                if (scrollIndex == 0 && animatedMandatoryItemPosition != -1) {
                                    scrollIndex = animatedMandatoryItemPosition
                                }
                                // restore the saved scroll position of the tiles list
                                if (!skipScrollRestore) {
                                    // When skipScrollRestore is set, the list stays where it is.
                                    // Otherwise it scrolls to scrollIndex with scrollOffset pixels
                                    // from the top.
                                    Timber.d("index: %s , top: %s", scrollIndex, scrollOffset)
                                    (requireView().findViewById<RecyclerView>(R.id.tilesList).layoutManager as LinearLayoutManager).scrollToPositionWithOffset(scrollIndex, scrollOffset)
                                }
                            }

                        }
                    }
                } /* screen does not exist */
                else {
                    attachedView?.showMessage(ERRORS.NO_CONTENT_PATH_FOUND.code)
                }

                // A set pendingPath means this load follows an action result. If nothing is
                // pending any more, a WALL_FULL tile event is logged. A path not among the shown
                // non-bonus tiles is then passed to onActionPathCompleted with animation. The path
                // is cleared in every case.
                if (pendingPath != null) {
                    if (pendingPaths!!.isEmpty() && pendingTiles!!.isEmpty()) {
                        screen?._content?._items?.apply {
                            onWallTileChange(TrackWallTileUseCase.Type.WALL_FULL, pendingPath ?: "", screenName, false, size)
                        }
                        if (!actionPaths.contains(pendingPath!!)) {
                            onActionPathCompleted(pendingPath!!, true)
                        }
                    }
                    pendingPath = null
                } else {
                    // A load that is not an action result and has nothing pending calls
                    // showWallComplete with false and a 0 ms delay.
                    if (pendingPaths!!.isEmpty() && pendingTiles!!.isEmpty()) {
                        (attachedView as TilesSubscreenFragment?)?.apply {
                            showWallComplete(false, 0L, userDetailsService.userDetails)
                        }
                    }
                }
            } else {
                attachedView?.showMessage(ERRORS.NO_CONTENT_PATH_FOUND.code)
            }


            // After every successful load, the black mask transition is disabled and the header
            // visibility is applied, whether or not the screen was found.
            ViewTransitionEventBus.getInstance().dispatchEvent(ViewTransitionEventBus.BlackMaskState.DISABLE,
                    TilesSubscreenPresenterImpl::class.java.name)

            (attachedView as TilesSubscreenFragment?)?.apply {
                mainActivity?.setHeaderVisible(headerVisible)
            }
        }, Action1<Throwable> { throwable -> handleLoadError(this@TilesSubscreenPresenterImpl, throwable) })


    }

    /**
     * When lastExclusiveSweep is true, the exclusive-sweep completion is logged before the
     * wall-tile event; otherwise only the tile event runs. The RxJava 2 Completable is bridged to
     * RxJava 1 for the base subscription and runs on io, and failures are only logged.
     */
    override fun onWallTileChange(type: TrackWallTileUseCase.Type, contentPath: String, screenName: String, lastExclusiveSweep: Boolean, currencyType: Int?, sweepsGameTimeMillis: Long?, sweepsCount: Long?) {
        val logExclusiveSweepCompleteObs = if (lastExclusiveSweep) {
            (exclusiveSweepEventsUseCase as ExclusiveSweepEventsUseCaseImpl).logExclusiveSweepEvent(ExclusiveSweepLogServiceImpl.EventTypes.EXCLUSIVE_SWEEP_COMPLETE, contentPath)
        } else {
            Completable.complete()
        }
        val logWallTileEventObs = trackWallTileUseCase.trackWallTileEvent(type, contentPath, screenName, currencyType, sweepsGameTimeMillis, sweepsCount)
        val logEventsObs = RxJavaInterop.toV1Completable(logExclusiveSweepCompleteObs.andThen(logWallTileEventObs))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        subscribeCompletable(logEventsObs, Action1<Throwable> {
            Timber.e(it, "error trying to log  wall tile type %s for screen %s", type.name, screenName)
        })
    }

    /**
     * Needs the pending lists from loadScreen, since both are null before its first callback with
     * a screen map. The path is removed once from each list. Once no paths remain and a view is
     * attached, an empty tile list starts the tracker progress and shows wall completion;
     * otherwise the tracker progress stops and its buttons animate in.
     */
    override fun onActionPathCompleted(actionPath: String, animate: Boolean) {

        if (pendingPaths!!.contains(actionPath)) {
            pendingPaths!!.remove(actionPath)
        }

        if (pendingTiles!!.contains(actionPath)) {
            pendingTiles!!.remove(actionPath)
        }


        if (pendingPaths!!.isEmpty() && attachedView != null) {
            if (pendingTiles!!.isEmpty()) {
                (attachedView as TilesSubscreenFragment?)?.apply {
                    if (requireView().findViewById<HeroTrackerView>(R.id.heroTrackerView).visibility == View.VISIBLE) {
                        requireView().findViewById<HeroTrackerView>(R.id.heroTrackerView).startProgress()
                    }
                }
                (attachedView as TilesSubscreenFragment?)?.apply {
                    // An animated completion waits 900 ms before the wall-complete display;
                    // otherwise it shows at once.
                    val delay = if (animate) 900L else 0L
                    showWallComplete(true, delay, userDetailsService.userDetails)
                }
            } else {
                (attachedView as TilesSubscreenFragment?)?.apply {
                    if (requireView().findViewById<HeroTrackerView>(R.id.heroTrackerView).visibility == View.VISIBLE) {
                        requireView().findViewById<HeroTrackerView>(R.id.heroTrackerView).stopProgress()
                    }
                }
                (attachedView as TilesSubscreenFragment?)?.apply {
                    requireView().findViewById<HeroTrackerView>(R.id.heroTrackerView).animateButtonsIn(0L, 600L)
                }
            }
        }


    }

    /**
     * An action of the screen has finished: the app data is read again and the screen refreshed
     * with the path as the one just finished.
     */
    override fun onActionResult(actionPath: String, screenName: String, animate: Boolean) {
        // pendingPath is set before the fetch, so the callback of the loadScreen that follows can
        // read it.
        pendingPath = actionPath
        // Success goes through ActionResultAction to refreshAfterAction; errors go to
        // TilesSubscreenErrorAction with 0 and this presenter.
        subscribeObservableWithCallbacks(appDataService.getAppLoadManager().observeOn(AndroidSchedulers.mainThread()),
                Action1<AppLoadManager?> { ActionResultAction(this, actionPath, screenName, animate).call(it!!) },
                TilesSubscreenErrorAction<Any>(0, this))
    }

    /**
     * VIP dialog events reach onVipAnimationEvent while the screen is resumed, and the action helper's events
     * (a path done, cancelled or left by back) reach the screen until it pauses (stop).
     */
    override fun onResume() {
        // VIP events go through the base subscription helper. Action-helper events are observed on
        // the main thread and registered with addRetrySubscription. Both only log stream errors.
        subscribeObservableWithCallbacks(VipDialogEventBus.getInstance().subscribe(), Action1 { VipAnimationEventAction(this).call(it!!) },
                Action1<Throwable> { Timber.e(it) })
        addRetrySubscription(ActionHelperEventBus.getInstance().subscribe().observeOn(AndroidSchedulers.mainThread())
                .subscribe(ActionHelperEventAction(this), Action1<Throwable> { Timber.e(it) }))
    }

    fun hideLoading() {
        (attachedView as TilesSubscreenFragment?)?.dismissProgress()
    }

    /**
     * Reloads without forcing a refresh. The header shows when animate is true or the finished
     * path has no incomplete actions left: with animate false, 2 left hides it and 0 left shows
     * it. A null manager does nothing.
     */
    fun refreshAfterAction(manager: AppLoadManager?, contentPath: String, screenName: String, animate: Boolean) {

        manager?.run {
            loadScreen(screenName, false, animate || getIncompleteActionsCount(contentPath) == 0, animate)
        }

    }


    /**
     * Only DISMISSED makes the fragment user-visible, and it first broadcasts NONE on the VIP bus.
     * Every other event sets the fragment as not visible.
     */
    fun onVipAnimationEvent(vipAnimationEvent: VipDialogEventBus.VipAnimationEvent) {

        val userVisible = vipAnimationEvent == VipDialogEventBus.VipAnimationEvent.DISMISSED

        if (userVisible) {
            dispatchNoneVipEvent()
        }
        (attachedView as TilesSubscreenFragment?)?.apply { setUserVisible(userVisible) }
    }


    /**
     * The event carries the attached view's simple class name, or null when no view is attached.
     */
    fun dispatchNoneVipEvent() {
        VipDialogEventBus.getInstance().dispatchEvent(VipDialogEventBus.VipAnimationEvent.NONE, attachedView?.javaClass?.simpleName)
    }

    /**
     * Only a header with a tracker holds a button status; for other screens the call does nothing.
     * It changes the screen model, which the tracker binding in loadScreen reads afterwards.
     */
    fun setButtonStatus(status: Button.Status, screen: Screen) {
        if (screen._header != null) {
            if (screen._header.tracker != null) {
                screen._header.button.status = status
            }
        }
    }

    /**
     * Shared by loadScreen and ActionResultErrorAction through this companion. It dismisses the
     * fragment's progress and logs the error, and shows nothing to the user.
     */
    companion object {
        @JvmStatic
        fun handleLoadError(presenter: TilesSubscreenPresenterImpl, throwable: Throwable) {
            (presenter.attachedView as TilesSubscreenFragment?)?.dismissProgress()
            Timber.e(throwable, "There was an error while getting the AppLoadManager in the dashBoard !")
        }
    }

}
