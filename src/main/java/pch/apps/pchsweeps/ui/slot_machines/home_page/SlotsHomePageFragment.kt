package pch.apps.pchsweeps.ui.slot_machines.home_page

import android.content.Context
import android.os.Bundle
import android.widget.ScrollView

import app.sdk.bridge.AppCallBridge
import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger

import javax.inject.Inject

import kotlinx.android.synthetic.main.slots_home_view.*

import pch.apps.libraries.slotcommons.home.TournamentTimerView
import pch.apps.libraries.ui.utils.ResourceHandler
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.dagger.components.ActivityInjectorComponent
import pch.apps.pchsweeps.dagger.components.FragmentInjectorComponent
import pch.apps.pchsweeps.dagger.components.base.BaseComponent
import pch.apps.pchsweeps.mvp.model.slot_machines.HomePageInfo
import pch.apps.pchsweeps.mvp.model.slot_machines.ScoreboardsInfo
import pch.apps.pchsweeps.mvp.model.slot_machines.life_feed.LifeFeedManager
import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.presenter.slot_machines.SlotsHomePagePresenter
import pch.apps.pchsweeps.mvp.presenter.slot_machines.SlotsHomePagePresenterImpl
import pch.apps.pchsweeps.mvp.view.SlotsHomePageView
import pch.apps.pchsweeps.mvp.view.View
import pch.apps.pchsweeps.services.timer.EventsTimerManager
import pch.apps.pchsweeps.services.timer.TimeEventObserverImpl
import pch.apps.pchsweeps.services.timer.TimeEventObserverSubscriber
import pch.apps.pchsweeps.ui.MainActivity
import pch.apps.pchsweeps.ui.MainActivityI
import pch.apps.pchsweeps.ui.base.BaseFragment
import pch.apps.pchsweeps.ui.slot_machines.home_page.bottom_slider.PlayButtonInterface
import pch.apps.pchsweeps.ui.slot_machines.popup.TournamentExpiredPopUp
import pch.apps.pchsweeps.utils.ActionPathHelper
import pch.apps.pchsweeps.utils.PCHAppProgressDialog

import timber.log.Timber

class SlotsHomePageFragment : BaseFragment(), SlotsHomePageView,
        ActionPathHelper.ActionHelperEventListener, TournamentTimerView.TimerObserver, PlayButtonInterface {

    /**
     * Class  (Callback / interface) handling interactions between Slots Home Page Fragment and the parent Activity.
     */
    interface SlotsHomeSliderListener {

        fun showScoreboards(scoreboardsInfo: ScoreboardsInfo, lifeFeedManager: LifeFeedManager)

        fun setPlayButton(interactionListener: PlayButtonInterface)

        fun refreshStatus()

        fun pauseSlider()
    }

    /**
     * Presenter implementation
     */
    @Inject
    internal lateinit var slotsHomePagePresenter : SlotsHomePagePresenter
    override val layoutId : Int = R.layout.slots_home_view
    @Inject
    lateinit var resourceHandler: ResourceHandler

    /**
     * Set from the arguments and cleared to 0 after the first onResume.
     */
    var balloonLoaderDelay: Long = 0

    override fun inject(appComponent: BaseComponent) {
        (appComponent as FragmentInjectorComponent).inject(this)
    }

    internal var screenKey: String? = null
    var firstName: String? = null

    /**
     * Increments on every onActivityCreated, including re-creation of the view.
     */
    var activityCreatedCount = 0
    var mainActivityInterface: MainActivityI? = null
    private var timeEventObserverSubscriber: TimeEventObserverSubscriber? = null
    var appIdExpiredObserver: EventsTimerManager.TimeEventObserver? = null
    var uiRefreshObserver: EventsTimerManager.TimeEventObserver? = null

    var tournamentExpiredPopUp: TournamentExpiredPopUp? = null

    override fun createComponent(activityComponent: ActivityInjectorComponent): BaseComponent {
        return activityComponent.newFragmentInjectorComponent()
    }

    override fun getPresenter(): Presenter<SlotsHomePageView> {
        return slotsHomePagePresenter
    }

    override val fragmentView: View = this

    /**
     * Show message.
     * @param resId of the message to be shown.
     **/
    override fun showMessage(resId: Int) {
        AppCallBridge.createFragmentErrorWrapperSimple(this, resourceHandler, resId)?.popup?.show()
    }

    /**
     * Show Dialog.
     * @param resId of the message to be shown.
     * @param optionLabel label of the option button
     * @param callback Unit to be called if the user presses the button
     **/
    override fun showDialog(resId: Int, optionLabel: String, callback: () -> Unit) {
        AppCallBridge.createFragmentErrorWrapper(this, resourceHandler, resId, optionLabel, callback)?.popup?.show()
    }

    /**
     *  Metodo callback para gestionar que se haya puesto en marcha correctamente este Fragmento
     *  @param savedInstanceState estado guardado para esta instancia
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        logWithTree(timberDefaultTree(), "onActivityCreated", arrayOf())

        //Increment count of launches
        activityCreatedCount++

        //Ocultamos el lyContainer
        lyContainer.visibility = android.view.View.INVISIBLE

        //retrieve parameters
        val args = this.arguments
        // getString yields null and getLong yields 0 for any key missing from the bundle.
        if (args != null) {
            firstName = args.getString(PARAM_FIRST_NAME)
            screenKey = args.getString(PARAM_SCREEN_KEY)
            balloonLoaderDelay = args.getLong(BALLOON_LOADER_DELAY)
        }
        // The page's header and play button (and with it the scoreboards' slider) come from the app
        // load; nothing reports the path done on a plain open. Back from the machine, onComplete loads it.
        slotsHomePagePresenter.loadSlotsHome(screenKey)
    }


    /**
     *  Metodo callback para gestionar si se esta atachando este Fragmento en el contexto de la Activity propietaria
     *  @param context contexto donde se esta atachando este Fragmento
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            if (context is MainActivity){
                // Only a MainActivity context sets the listeners; any other context leaves all
                // three null, and every use is null-safe.
                sliderListener = context
                mainActivityInterface = context
                timeEventObserverSubscriber = context
            }
        } catch (e: ClassCastException) {
            // Rethrown with a message that names the interfaces the activity must implement.
            throw ClassCastException(context.toString() + " must implement Slots Home Slider, Main Activity Interface and Time Event Observer Subscriber")
        }
    }


    /**
     *  Metodo callback que gestiona si se esta creando este Fragmento
     *  @param savedInstanceState estado guardado para esta instancia
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //Calculate time skew and add to refresh period
        var refreshSeconds =  3600 / (resources.getInteger(R.integer.slots_home_page_fragment_0021) / REFRESH_PERIOD_TIME_UNIT)
        // The second resource integer is added as extra seconds on top of the computed period.
        refreshSeconds += resources.getInteger(R.integer.slots_home_page_fragment_0020)
        timerDuration = refreshSeconds
        // Built once per fragment instance and reused across pause/resume, so the same object can
        // later be unsubscribed.
        appIdExpiredObserver = TimeEventObserverImpl(EventsTimerManager.TimeEvent.APP_ID_EXPIRED, "Slot Home Page Fragment") {
            dismissProgress()
            // The popup is built on the UI thread, because this callback's thread is not
            // guaranteed. When the fragment has no activity, no popup is shown.
            activity?.runOnUiThread {
                // Throws if the fragment is detached by the time the posted block runs.
                TournamentExpiredPopUp.showPopUp(context!!, resourceHandler) { dialog ->
                    dialog.dismiss()
                    refreshAfterAppIdCheck()
                    dismissProgress()
                    (Unit)
                }
            }
        }
        uiRefreshObserver = TimeEventObserverImpl(EventsTimerManager.TimeEvent.UI_REFRESH,
                "Slot Home Page Fragment") {
            slotsHomePagePresenter.loadSlotsHome(screenKey)
        }
    }

    private fun refreshAfterAppIdCheck() {
        showProgressDialogDelayed(balloonLoaderDelay)
        logWithTree(timberTag("APPID_MONITOR"), "SlotsHomePageFragment catched appID checkup... calling initData to refresh the status", arrayOf())
        //Inform the main activity to refresh its status
        sliderListener?.refreshStatus()
        // Unlike onResume and onPathSelected, both trailing flags are passed as true here.
        slotsHomePagePresenter.updateFullTournamentInfo(screenKey, timerDuration, true, true)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (timeEventObserverSubscriber != null) {
            appIdExpiredObserver?.let { timeEventObserverSubscriber?.unsubscribe(it) }
            uiRefreshObserver?.let { timeEventObserverSubscriber?.unsubscribe(it) }
        }
        tournamentExpiredPopUp = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     *  Metodo callback que gestiona este Fragmento si se está pausando
     */
    override fun onPause() {
        super.onPause()
        timer.startCountdown()
        //pause slider
        sliderListener?.pauseSlider()
        // While paused, the observers are handed to the activity's subscriber, so app-id expiry
        // and UI refresh events still reach this fragment.
        if (timeEventObserverSubscriber != null) {
            appIdExpiredObserver?.let { timeEventObserverSubscriber?.subscribe(it) }
            uiRefreshObserver?.let { timeEventObserverSubscriber?.subscribe(it) }
        }
        hero.setAutoPlay(false)
    }

    /**
 *  Metodo callback que gestiona este Fragmento cuando se renueva el estado de resumen
 */
    override fun onResume() {
        super.onResume()
        // Back in the foreground, the observers are withdrawn, and this method reloads the
        // tournament info itself.
        if (timeEventObserverSubscriber != null) {
            appIdExpiredObserver?.let { timeEventObserverSubscriber?.unsubscribe(it) }
            uiRefreshObserver?.let { timeEventObserverSubscriber?.unsubscribe(it) }
        }
        showProgressDialogDelayed(balloonLoaderDelay)
        // The delay from the arguments applies to the first resume only; later resumes show the
        // progress dialog without delay.
        balloonLoaderDelay = 0
        slotsHomePagePresenter.updateFullTournamentInfo(screenKey, timerDuration, false, false)
        // Marks that the next onComplete must reload the home data.
        reloadPending = true
        //subscribe to Action Helper events
        (slotsHomePagePresenter as SlotsHomePagePresenterImpl).subscribeActionHelperEvents()
        hero.setAutoPlay(true)
        svContainer.fullScroll(ScrollView.FOCUS_UP)
    }

    /**
     * Starts the timer
     */
    override fun startTimer(tournamentDate: Long) {
        timer.initTimer(tournamentDate, this)
    }

    override fun showHomePageInfo(homePageInfo: HomePageInfo) {
        actionPathName = homePageInfo.actionPathName
        hero.setup(homePageInfo.headerText, homePageInfo.headerImageUrls, HeroInitCallback(this))
        sliderListener?.setPlayButton(this)
    }

    private var actionPathName: String? = null

    /** The play button opens the tournament's slot machine through its action path. */
    fun onPlayButtonPressed() {
        (slotsHomePagePresenter as SlotsHomePagePresenterImpl).executeActionPath(actionPathName)
    }

    override fun showScoreboards(scoreboardsInfo: ScoreboardsInfo, lifeFeedManager: LifeFeedManager) {
        sliderListener?.showScoreboards(scoreboardsInfo, lifeFeedManager)
    }

    companion object {
        private const val REFRESH_PERIOD_TIME_UNIT = 1000

        const val BALLOON_LOADER_DELAY = "BalloonLoaderDElay"

        private const val PARAM_FIRST_NAME = "FirstName"
        private const val PARAM_SCREEN_KEY = "ScreenKey"


        /**
         * Reloads the page's content for its screen.
         */
        fun reloadSlots(fragment: SlotsHomePageFragment) {
            fragment.slotsHomePagePresenter.loadSlotsHome(fragment.screenKey)
        }

        /**
         * Hides the progress dialog and shows the container view
         */
        fun dismissAndShowContainer(fragment: SlotsHomePageFragment) {
            fragment.dismissProgress()
            // The container was made invisible in onActivityCreated, so the content stays hidden
            // until this runs.
            fragment.lyContainer.visibility = android.view.View.VISIBLE
        }

        /**
         *  Metodo de creación para la instancia Fragmento con los parametros adecuados (userName y screenKey)
         *  @param   userName nombre capturado
         *  @param   screenKey key de la pantalla capturada
         *  @return  bundle con los argumentos del Fragmento
         */
        fun createArguments(userName: String, screenKey: String, delay: Long): Bundle {
            // These keys must match the ones read back in onActivityCreated.
            val arguments = Bundle()
            arguments.putString(PARAM_FIRST_NAME, userName)
            arguments.putString(PARAM_SCREEN_KEY, screenKey)
            arguments.putLong(BALLOON_LOADER_DELAY, delay)
            return arguments
        }

        /**
         * Timber call routed through the SafeDK instrumentation.
         */
        fun logWithTree(tree: Timber.Tree?, message: String, args: Array<Any?>) {
            Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber\$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V")
            // Both tree helpers return null only in this disabled case, which returns here before
            // the tree is dereferenced below.
            if (!DexBridge.isSDKEnabled("timber.log")) {
                return
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("timber.log", "Ltimber/log/Timber\$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V")
            // The measurement brackets only the Timber call itself.
            tree!!.d(message, *args)
            instance.stopMeasure("Ltimber/log/Timber\$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V")
        }

        /**
         * Tagged Timber tree, or null when the SDK is disabled.
         */
        fun timberTag(tag: String): Timber.Tree? {
            Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber;->a(Ljava/lang/String;)Ltimber/log/Timber\$Tree;")
            // Callers must accept null; logWithTree handles it by returning early on the same
            // check.
            if (!DexBridge.isSDKEnabled("timber.log")) {
                return null
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("timber.log", "Ltimber/log/Timber;->a(Ljava/lang/String;)Ltimber/log/Timber\$Tree;")
            val tree = Timber.tag(tag)
            instance.stopMeasure("Ltimber/log/Timber;->a(Ljava/lang/String;)Ltimber/log/Timber\$Tree;")
            return tree
        }

        /**
         * Default Timber tree, or null when the SDK is disabled.
         */
        fun timberDefaultTree(): Timber.Tree? {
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

    var sliderListener: SlotsHomeSliderListener? = null

    @JvmField
    @Inject
    var progressDialog: PCHAppProgressDialog? = null

    /**
     *  Metodo para mostrar el progess dialog controlado
     *
     */
    private fun showProgressDialogDelayed(delay: Long) {
        // The safe call makes this a no-op when no dialog was injected.
        progressDialog.let { progressDialog?.showDelayed(delay) }
    }



    /**
     *  Metodo para ocultar el progess dialog controlado
     *
     */
    private fun dismissProgress() {
        if (progressDialog != null) {
            progressDialog!!.dismiss()
        }
    }

    /**
     * Computed in onCreate from the refresh period and passed to every tournament info update.
     */
    var timerDuration = 0
    private var reloadPending = false

//region Play Button Interface
    override fun onPlayClick() {
        //nothing to do
    }

    override fun onCancel() {
        //nothing to do
    }

    override fun onReset() {
        //nothing to do
    }

    override fun onComplete() {
        // The flag is cleared before loading, so repeated onComplete calls trigger only one reload
        // per pending request.
        if (reloadPending) {
            progressDialog?.show()
            reloadPending = false
            slotsHomePagePresenter.loadSlotsHome(screenKey)
        }
    }

    override fun onPathSelected(pathName: String) {
        progressDialog?.show()
        //refresh
        slotsHomePagePresenter.updateFullTournamentInfo(screenKey, timerDuration, false, false)
        // As in onResume, the refresh is followed by one reload on the next onComplete.
        reloadPending = true
    }
}
//endregion
