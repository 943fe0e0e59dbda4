/*
 * Shows a screen of tiles that the presenter loads by screen key, starts a tile's action path on
 * request, and can open a mandatory path from the arguments on its own. The mandatory path opens
 * only once the page is visible and is not a VIP preview. The flags visibleToUser, resumePending,
 * actionIdle and dataLoaded are shared between lifecycle callbacks and visibility changes. For
 * example, onPause stops the presenter only while visible and otherwise leaves the stop to
 * setUserVisible or onResume. Midnight and app-load-expiry observers reload the tiles with a
 * forced recheck. They are unsubscribed once the activity is created, subscribed again when the
 * view is destroyed, and unsubscribed in onDestroy.
 */
package pch.apps.pchsweeps.ui.tiles_subscreen

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.appnexus.opensdk.utils.StringUtil

import icepick.State

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_tiles_subscreen.*

import pch.apps.libraries.ui.utils.ResourceHandler
import pch.apps.libraries.ui.widgets.sound.SoundPlayer
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.dagger.components.ActivityInjectorComponent
import pch.apps.pchsweeps.dagger.components.FragmentInjectorComponent
import pch.apps.pchsweeps.dagger.components.base.BaseComponent
import pch.apps.pchsweeps.mvp.domain.use_cases.track.TrackWallTileUseCase
import pch.apps.pchsweeps.mvp.model.app_load.Action
import pch.apps.pchsweeps.mvp.model.app_load.Content
import pch.apps.pchsweeps.mvp.presenter.TilesSubscreenPresenter
import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.view.TilesSubscreenView
import pch.apps.pchsweeps.mvp.view.View
import pch.apps.pchsweeps.services.timer.EventsTimerManager
import pch.apps.pchsweeps.services.timer.TimeEventObserverImpl
import pch.apps.pchsweeps.services.timer.TimeEventObserverSubscriber
import pch.apps.pchsweeps.ui.MainActivityI
import pch.apps.pchsweeps.ui.base.BaseFragment
import app.sdk.bridge.AppCallBridge
import pch.apps.libraries.ui.widgets.sound.SoundPoolPlayerImpl
import pch.apps.pchsweeps.utils.ActionPathHelper
import pch.apps.pchsweeps.utils.PCHAppProgressDialog

import timber.log.Timber

class TilesSubscreenFragment : BaseFragment(), TilesSubscreenView,
    TilesSubscreenRVAdapter.PlayButtonClickListener, ActionPathHelper.ActionHelperEventListener,
    HeroTrackerView.OnHeroTrackerViewListener {

    /**
     * Read from the arguments in onCreateView and cleared by navigateToMandatoryPath after it
     * opens it, so each value is opened at most once.
     */
    var mandatoryPath: String? = null

    /**
     * Created lazily by showWallComplete for the delayed entrance animation; onDestroyView drops
     * its callbacks and sets it to null.
     */
    var handler: Handler? = null

    /**
     * Read from the arguments; while true, the mandatory path is never opened automatically.
     */
    var vipPreview = false

    override val layoutId: Int
        get() = R.layout.fragment_tiles_subscreen

    override val fragmentView: View
        get() = this

    @Inject
    @JvmField
    var progressDialog: PCHAppProgressDialog? = null

    @Inject
    lateinit var soundPlayer: SoundPlayer
    /**
     * Opens the mandatory path only when it is set, the page is visible and this is not a VIP
     * preview. Clearing visibleToUser afterwards means a later onResume cannot open anything until
     * setUserVisible(true) runs again.
     */
    fun navigateToMandatoryPath() {
        if (!StringUtil.isEmpty(mandatoryPath) && visibleToUser && !vipPreview) {
            if (progressDialog != null)
                progressDialog!!.show()
            callActionPath(mandatoryPath!!)
            mandatoryPath = null
            visibleToUser = false
        }
    }

    @State
    @JvmField
    var isProgressUpdatePending: Boolean = false
    override fun onProgressUpdateDone() {
        isProgressUpdatePending = false
    }

    override fun setPendingProgressUpdate(isProgressUpdatePending: Boolean) {
        this.isProgressUpdatePending = isProgressUpdatePending
    }

    override fun hasPendingProgressUpdate(): Boolean {
        return isProgressUpdatePending
    }

    /**
     * Set when a tile's play button opens its path.
     */
    var isTileOpened = false

    /**
     * On becoming visible, a stop that onPause put off runs instead of the mandatory-path check;
     * otherwise, outside VIP preview, the mandatory path is tried. Becoming hidden only clears
     * visibleToUser.
     */
    override fun setUserVisible(isVisibleToUser: Boolean) {
        if (isVisibleToUser) {
            visibleToUser = true
            if (resumePending) {
                resumePending = false
                presenter?.stop()
            } else if (!vipPreview)
                navigateToMandatoryPath()
        } else
            visibleToUser = false
    }

    /**
     * Loads the tiles without a forced recheck unless they are already loaded. While a view
     * exists, both time observers are unsubscribed, and onDestroyView subscribes them again.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        actionIdle = true
        if (!dataLoaded)
            loadTiles(false)

        if (timeEventSubscriber != null) {
            if (midnightObserver != null)
                timeEventSubscriber!!.unsubscribe(midnightObserver!!)
            if (appLoadObserver != null)
                timeEventSubscriber!!.unsubscribe(appLoadObserver!!)
        }
    }

    /**
     * Expects the component built by createComponent; any other component type throws
     * ClassCastException.
     */
    override fun inject(component: BaseComponent) {
        (component as FragmentInjectorComponent).inject(this)
    }

    override fun createComponent(activityComponent: ActivityInjectorComponent): BaseComponent {
        return activityComponent.newFragmentInjectorComponent()
    }

    override fun onComplete() {
        isProgressUpdatePending = false
    }

    // A cancelled path leaves the tiles idle again; a reset path reloads them.
    override fun onCancel() {
        actionIdle = true
    }

    override fun onReset() {
        loadTiles(true)
    }

    /**
     * The host must implement both MainActivityI and TimeEventObserverSubscriber; a failed cast is
     * rethrown with a message naming both.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            mainActivity = context as MainActivityI
            timeEventSubscriber = context as TimeEventObserverSubscriber
        } catch (e: ClassCastException) {
            throw ClassCastException(context.toString() + " must implement Main Activity Interface and Time Event Observer Subscriber")
        }

    }

    /**
     * Only builds the two observers here, each reloading tiles with a forced recheck; subscribing
     * them happens in onDestroyView. Clearing dataLoaded makes onActivityCreated load the tiles.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        midnightObserver =
            TimeEventObserverImpl(EventsTimerManager.TimeEvent.MIDNIGHT, "Tiles Subscreen Fragment")
            {
                loadTiles(true)
                Timber.tag("APPID_MONITOR")
                    .d("TilesSubscreenFragment catched midnight checkup...")
            }
        appLoadObserver = TimeEventObserverImpl(
            EventsTimerManager.TimeEvent.APP_LOAD_MANAGER_EXPIRED,
            "Tiles Subscreen Fragment"
        ) { loadTiles(true) }
        dataLoaded = false
        active = true

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View? {
        val view = super.onCreateView(
            inflater, container,
            savedInstanceState
        )

        // Arguments must be set: each !! here throws if the fragment was created without them.
        screenKey = arguments!!.getString(ARGUMENT_SCREEN_KEY)
        action = arguments!!.getParcelable<Action?>(ARGUMENT_ACTION)
        mandatoryPath = arguments!!.getString(ARGUMENT_MANDATORY_PATH_KEY, null)
        val mustWaitForAnimation = arguments!!.getBoolean(ARGUMENT_MUST_WAIT_FOR_ANIMATION)
        // Visible at once unless a mandatory path must wait for an animation; e.g. path "X" with
        // mustWait true gives false, so the path waits for setUserVisible(true).
        visibleToUser = StringUtil.isEmpty(mandatoryPath) || !mustWaitForAnimation
        // Removing the key means a recreated view finds no mandatory path and does not open it a
        // second time.
        arguments!!.remove(ARGUMENT_MANDATORY_PATH_KEY)
        vipPreview = arguments!!.getBoolean(ARGUMENT_VIP_PREVIEW, false)
        // Found in the inflated view, as getView() is still null here.
        val mask = view?.findViewById<AnimatedBlackMask>(R.id.blackMaskForHero)
        if (mask != null)
            initBlackMask(mask)
        val heroView = view?.findViewById<HeroTrackerView>(R.id.heroTrackerView)
        if (heroView != null)
            initHeroTrackerView(heroView)
        return view
    }

    /**
     * Unsubscribes both observers, which onDestroyView may have subscribed, and clears the shared
     * active flag.
     */
    override fun onDestroy() {
        dismissProgress()
        super.onDestroy()
        active = false
        if (timeEventSubscriber != null) {
            if (midnightObserver != null)
                timeEventSubscriber!!.unsubscribe(midnightObserver!!)
            if (appLoadObserver != null)
                timeEventSubscriber!!.unsubscribe(appLoadObserver!!)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        if (handler != null) {
            // Drops a pending wall-complete entrance so it cannot run after the view is gone.
            handler!!.removeCallbacksAndMessages(null)
            handler = null
        }
        wallCompleteContainer.cancelAnimation()
        // While no view exists, midnight and app-load expiry still reach loadTiles(true) through
        // these subscriptions.
        if (timeEventSubscriber != null) {
            if (midnightObserver != null)
                timeEventSubscriber!!.subscribe(midnightObserver!!)
            if (appLoadObserver != null)
                timeEventSubscriber!!.subscribe(appLoadObserver!!)
        }
        heroTrackerView.release()
    }

    /**
     * Starts hidden; showWallComplete later calls fadeIn on it.
     */
    fun initBlackMask(mask: AnimatedBlackMask) {
        mask.visibility = android.view.View.GONE
    }

    /**
     * Starts hidden; showWallComplete later calls animateBlackMask on it.
     */
    fun initHeroTrackerView(heroView: HeroTrackerView) {
        heroView.visibility = android.view.View.GONE
    }

    /**
     * The day changed: the tiles are checked again.
     */
    fun onMidnightCheckup() = loadTiles(true)

    override fun onDetach() {
        super.onDetach()
        val list = tilesList
        // Clears the adapter so the list no longer references it after detach.
        if (list != null) {
            list.adapter = null
        }
    }

    override fun onPause() {
        // When hidden, the presenter is left running and resumePending tells setUserVisible, or
        // onResume if it comes first, to stop it later.
        if (visibleToUser) {
            (soundPlayer as SoundPoolPlayerImpl).pause()
            presenter?.stop()
        } else
            resumePending = true

        // Saves the first visible item and its top relative to the padding; e.g. item 3 with top
        // 40 and padding 16 gives scrollIndex 3, scrollOffset 24, and no child gives offset 0.
        val list = tilesList
        if (list != null) {
            if (list.layoutManager != null) {
                // Assumes a LinearLayoutManager; any other type throws ClassCastException.
                scrollIndex =
                    (list.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                val topView = list.getChildAt(0)
                scrollOffset =
                    topView?.top?.minus(list.paddingTop) ?: 0
                Timber.d("saving position... index: %s , top: %s", scrollIndex, scrollOffset)
            }
        }
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        (soundPlayer as SoundPoolPlayerImpl).resume()
        if (presenter != null) {
            // A pause while hidden left the action helper subscription running; it is stopped
            // here, before onResume subscribes again.
            if (resumePending) {
                resumePending = false
                presenter!!.stop()
            }
            presenter!!.onResume()
        }
        // Runs after the presenter resumes; callActionPath sets actionIdle to false, and the next
        // line sets it back to true in every case.
        navigateToMandatoryPath()
        actionIdle = true
    }

    /**
     * Nullable, so every call on it in this class is guarded by ?. or a null check.
     */
    @Inject
    @JvmField
    var presenter: TilesSubscreenPresenter? = null


    override fun getPresenter(): Presenter<TilesSubscreenView>? {
        return presenter
    }

    /**
     * Gives the concrete presenter type, where getPresenter returns the base Presenter.
     */
    fun getPresenterInstance(): TilesSubscreenPresenter? {
        return presenter
    }

    var mainActivity: MainActivityI? = null
    private var timeEventSubscriber: TimeEventObserverSubscriber? = null
    private var screenKey: String? = null

    /**
     * Outside wall mode the presenter runs the path. In wall mode the content for the path must be
     * in contentMap, or !! throws. Its status is then set to 99 and the result is reported. A
     * tile-complete event with the path type and action count follows, unless the screen key
     * starts with SBG.
     */
    override fun onActionPathSelected(actionPathName: String) {
        if (!wallMode) {
            if (presenter != null)
                presenter!!.executeTileActionPath(actionPathName)
        } else {
            val content = contentMap!![actionPathName]
            content!!.set_status(99)
            Timber.d("afterActionResult for TilesSubscreenFragment")
            progressDialog!!.show()
            presenter?.onActionResult(actionPathName, screenKey!!, wallMode)
            actionIdle = true

            if (screenKey != null)
                if (!screenKey!!.startsWith("SBG")) {
                    presenter?.onWallTileChange(
                        TrackWallTileUseCase.Type.TILE_COMPLETE,
                        actionPathName,
                        screenKey!!,
                        content.get_pch_app_content_path_type() == "Sweepstakes",
                        content.get_actions().size
                    )

                }
        }
    }

    private var action: Action? = null
    var restoredIndex = -1
    /**
     * Written by onPause as the first visible position and its pixel offset from the list's top
     * padding.
     */
    var scrollIndex = 0
    var scrollOffset = 0
    var pathNames: List<String>? = null
    var skipScrollRestore = false

    /**
     * Both observers are created in onCreate and are subscribed only between onDestroyView and the
     * next onActivityCreated or onDestroy.
     */
    private var midnightObserver: EventsTimerManager.TimeEventObserver? = null
    private var appLoadObserver: EventsTimerManager.TimeEventObserver? = null


    /**
     * The tile-start event is tracked after onActionPathSelected, and only when both screenKey and
     * presenter exist; in wall mode it therefore follows the completion event.
     */
    fun callActionPath(actionPath: String) {
        actionIdle = false
        Timber.d("callActionPath: %s", actionPath)
        onActionPathSelected(actionPath)
        if (screenKey != null && presenter != null) {
            presenter!!.onWallTileChange(
                TrackWallTileUseCase.Type.TILE_START,
                actionPath,
                screenKey!!,
                false
            )

        }
    }

    /**
     * Set false by callActionPath; set true by onActivityCreated, onCancel, onResume and both
     * path-result handlers.
     */
    var actionIdle = false
    /**
     * Cleared in onCreate and by ScreenTilesAnimationListener; onActivityCreated loads tiles only
     * while it is false.
     */
    var dataLoaded = false

    /**
     * Content for each action path name, read when a path result is handled.
     */
    var contentMap: Map<String, Content>? = null

    /**
     * Fills the wall-complete layout so that its buttons run presenter.executeActionPath. With
     * show true, the layout animates in after durationMillis. The hero tracker's animateBlackMask
     * gets durationMillis and 70% of the layout duration, and the black mask's fadeIn gets 0 and
     * that duration. With show false, the layout is shown at once.
     */
    override fun showWallComplete(
        show: Boolean,
        durationMillis: Long,
        keyMap: Map<String, String>
    ) {

        wallCompleteContainer.populate(
            action,
            wallKey,
            keyMap,
            object : WallCompleteLayout.OnButtonClickListener {
                override fun onButtonClicked(action: String?) {
                    presenter?.executeActionPath(action)
                }
            }
        )
        if (show) {
            if (handler == null)
                handler = Handler()
            handler!!.postDelayed(
                {
                    wallCompleteContainer!!.animateIn() },
                durationMillis
            )

            // Truncated to a Long; e.g. a layout duration of 1000 gives 700.
            val delayTime = (wallCompleteContainer!!.getDuration() * .7).toLong()
            heroTrackerView
                .animateBlackMask(durationMillis, delayTime)
            blackMaskForHero
                .fadeIn(0, wallCompleteContainer!!.getDuration())
        } else {
            wallCompleteContainer!!.show()
        }
    }

    /**
     * Passed to the wall-complete layout when it is populated.
     */
    var wallKey: String? = null

    private var wallMode = false

    var visibleToUser = false
    /**
     * Set when onPause runs while hidden; whichever of setUserVisible(true) or onResume comes
     * first clears it and stops the presenter.
     */
    private var resumePending = false
    /**
     * screenKey must already be read in onCreateView, or !! throws. forceReCheck is true for
     * midnight, expiry and reset reloads and false for the first load.
     */
    fun loadTiles(forceReCheck: Boolean) {
        progressDialog?.show()
        presenter?.loadScreen(screenKey!!, forceReCheck, false, false)
    }

    override fun showMessage(resourceId: Int) {
        dismissProgress()
        // Progress is dismissed first; the popup shows only if the bridge returns a wrapper that
        // has one.
        AppCallBridge.createFragmentErrorWrapperSimple(this, resourceHandler, resourceId)?.let {
            it.popup?.show()
        }
    }

    override fun showDialog(resourceId: Int, optionLabel: String, callback: () -> Unit) {
        dismissProgress()
        // Like showMessage, but optionLabel and callback go to the bridge's wrapper.
        AppCallBridge.createFragmentErrorWrapper(this, resourceHandler, resourceId, optionLabel, callback)?.let {
            it.popup?.show()
        }
    }

    override fun dismissProgress() {
        if (progressDialog != null) progressDialog!!.dismiss()
    }

    /**
     * Reports a finished path and marks actions idle. Unlike onActionPathSelected, a missing
     * contentMap entry only skips tile-complete tracking, which is also skipped for screen keys
     * starting with SBG.
     */
    override fun onPathSelected(pathName: String) {
        Timber.d("afterActionResult for TilesSubscreenFragment")
        progressDialog!!.show()

        presenter?.onActionResult(pathName, screenKey!!, wallMode)
        actionIdle = true

        val content = contentMap?.get(pathName)
        if (screenKey != null && !screenKey!!.startsWith("SBG")) {
            if (screenKey != null && content != null) {
                presenter?.onWallTileChange(
                    TrackWallTileUseCase.Type.TILE_COMPLETE,
                    pathName,
                    screenKey!!,
                    content.get_pch_app_content_path_type() == "Sweepstakes",
                    content.get_actions().size
                )
            }
        }
    }

    override fun onMidnightTest() {
    }


    /**
     * Passed to the bridge to build error popups.
     */
    @Inject
    lateinit var resourceHandler: ResourceHandler


    /**
     * active is static and shared by all instances: onCreate of any instance sets it, and
     * onDestroy of any instance clears it. The constants are the argument keys read in
     * onCreateView.
     */
    companion object {
        @JvmStatic
        var active: Boolean = false
       const val  ARGUMENT_VIP_PREVIEW = "isVipPreview"
    const val ARGUMENT_MUST_WAIT_FOR_ANIMATION = "MustWaitForAnimation"
    const val ARGUMENT_MANDATORY_PATH_KEY = "MandatoryPath"
    const val ARGUMENT_ACTION = "Action"
    const val ARGUMENT_SCREEN_KEY = "ScreenKey"
    }

}
