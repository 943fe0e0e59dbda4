package pch.apps.pchsweeps.ui

import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleEndAnimatorListener
import pch.apps.pchsweeps.ui.animations.widgets.common.MyLottieAnimationView
import pch.apps.pchsweeps.ui.game.TokenAwardDropDownActivity
import pch.apps.pchsweeps.ui.slot_machines.SlotMachinesActivity
import app.sdk.bridge.AppCallBridge
import com.mopub.common.MoPub
import com.mopub.common.SdkConfiguration
import pch.apps.pchsweeps.ui.animations.widgets.vipanimation.VipAnimationDialog
import pch.apps.pchsweeps.ui.toolbar.ToolbarOverlay
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.functions.Action1
import pch.apps.libraries.ui.widgets.sound.SoundPoolPlayerImpl
import pch.apps.pchsweeps.mvp.presenter.HamburgerMenuSignInHandler
import pch.apps.pchsweeps.mvp.presenter.SignButtonErrorHandler
import pch.apps.pchsweeps.mvp.model.app_load.Action
import pch.apps.pchsweeps.mvp.model.app_load.MenuLink
import pch.apps.pchsweeps.ui.secretspot.SecretSpotActivity
import pch.apps.pchsweeps.ui.hamburger_menu.HamburgerMenu
import pch.apps.pchsweeps.ui.common.NavigationView
import android.widget.FrameLayout
import pch.apps.pchsweeps.ui.slot_machines.home_page.bottom_slider.BottomSliderView
import pch.apps.pchsweeps.eventbus.DeepLinkEventBus
import pch.apps.pchsweeps.eventbus.dashboard.DashboardEvent
import pch.apps.pchsweeps.eventbus.dashboard.DashboardEventBus
import android.animation.Animator
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import pch.apps.libraries.ui.widgets.dialogs.GenericDialog
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import icepick.State
import pch.apps.libraries.ui.utils.ResourceHandler
import pch.apps.libraries.ui.utils.ResourceHandlerImpl
import pch.apps.libraries.ui.widgets.dialogs.PopupGeneric
import pch.apps.libraries.ui.widgets.sound.SoundPlayer
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.dagger.components.ActivityInjectorComponent
import pch.apps.pchsweeps.dagger.components.DaggerActivityInjectorComponent
import pch.apps.pchsweeps.dagger.components.DaggerBaseApplicationComponent
import pch.apps.pchsweeps.dagger.util.ControllerActivity
import pch.apps.pchsweeps.eventbus.ViewTransitionEventBus
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.RegistrationEventsUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest.ShowTreasureChestUseCase
import pch.apps.pchsweeps.mvp.model.app_load.ScreenHeader
import pch.apps.pchsweeps.mvp.model.app_load.UpgradeLogic
import pch.apps.pchsweeps.mvp.model.slot_machines.ScoreboardsInfo
import pch.apps.pchsweeps.mvp.model.slot_machines.life_feed.LifeFeedManager
import pch.apps.pchsweeps.mvp.model.vip.VipSubScreenType
import pch.apps.pchsweeps.mvp.presenter.MainActivityPresenter
import pch.apps.pchsweeps.mvp.presenter.MainActivityPresenterImpl
import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.view.MainActivityView
import pch.apps.pchsweeps.services.timer.EventsTimerManager
import pch.apps.pchsweeps.services.timer.TimeEventObserverSubscriber
import pch.apps.pchsweeps.services.timer.TimerService
import pch.apps.pchsweeps.ui.animations.widgets.common.ImageInfo
import pch.apps.pchsweeps.ui.authentication.SetPasswordDialog
import pch.apps.pchsweeps.ui.authentication.UpgradeSignedUserDialog
import pch.apps.pchsweeps.ui.authentication.UpgradeUserDialog
import pch.apps.pchsweeps.ui.base.BaseActivity
import pch.apps.pchsweeps.ui.coaching_layer.Circle
import pch.apps.pchsweeps.ui.coaching_layer.ViewTarget
import pch.apps.pchsweeps.ui.common.NavBar
import pch.apps.pchsweeps.ui.common.StarBurstRemixView
import pch.apps.pchsweeps.ui.dashboard.DashboardFragment
import pch.apps.pchsweeps.ui.drop_down.DropDownModalListener
import pch.apps.pchsweeps.ui.modal.PopupVipGatedExperience
import pch.apps.pchsweeps.ui.appwall.AppWallFragment
import pch.apps.pchsweeps.ui.game.BaseGameFragment
import pch.apps.pchsweeps.ui.game.InstantWinGameFragment
import pch.apps.pchsweeps.ui.game.ScratchGameFragment
import pch.apps.pchsweeps.ui.sweeps.FullScreenSweepFragment
import pch.apps.pchsweeps.ui.tiles_subscreen.TilesSubscreenFragment
import pch.apps.pchsweeps.ui.drop_down.tokens.TokenAwardedFragment
import pch.apps.pchsweeps.ui.slot_machines.home_page.SlotsHomePageFragment
import pch.apps.pchsweeps.ui.slot_machines.home_page.bottom_slider.PlayButtonInterface
import pch.apps.pchsweeps.ui.treasure_chest.OpenChestView
import pch.apps.pchsweeps.ui.treasure_chest.SplashController
import pch.apps.pchsweeps.ui.treasure_chest.TargetBundle
import pch.apps.pchsweeps.ui.treasure_chest.TreasureChestSplashView
import pch.apps.pchsweeps.ui.web.SimpleWebViewActivity
import pch.apps.pchsweeps.utils.DeepLinkUtils
import pch.apps.pchsweeps.utils.cons.Constants
import pch.apps.pchsweeps.utils.cons.ERRORS
import timber.log.Timber
import javax.inject.Inject

/**
 * The app's one main screen: the splash, then the home, slots or tiles screen in the fragment
 * container, under the header and the nav bar. Its presenter drives it through MainActivityView,
 * the controllers through MainActivityI and ControllerActivity.
 */
class MainActivity : BaseActivity<MainActivityView>(), MainActivityView, MainActivityI, ControllerActivity,
        SlotsHomePageFragment.SlotsHomeSliderListener, TimeEventObserverSubscriber, SplashController, DropDownModalListener,
        BottomSliderView.OnSliderSwipeListener, HamburgerMenu.OptionsListener, TokenAwardedFragment.AnimationController,
        MainActivityI.MainActivityBeforeBackPressListener {

    @Inject
    lateinit var mainActivityPresenter: MainActivityPresenter

    @JvmField
    @State
    var currentState: MainActivityI.DashBoardStates? = MainActivityI.DashBoardStates.NO_SUBSCREEN

    @JvmField
    @State
    var dismissBlackMassOnNextResume = false

    @JvmField
    @State
    var isSplashInPending = true

    @JvmField
    @State
    var isCheckPendingAction = false

    @JvmField
    @State
    var treasureChestBundle: ShowTreasureChestUseCase.TreasureChestBundle? = null

    @JvmField
    @State
    var isExecutingPath = false

    /** The bonus wheel's last prize, where the user has one. */
    var userUseCase: UserUseCase? = null

    /** The message that a promo shows over the screen, while it is shown. */
    var promocoolMessageContainer: CustomToaster? = null

    private var backPressEnabled = true
    private var navBarEnabled = true
    private var currentTag = ""
    private var dialog: PopupGeneric? = null
    private var registration: GenericDialog? = null
    private var soundPlayer: SoundPlayer? = null
    private var timerService: TimerService? = null
    private var timerBound = false
    private var bottomSlider: BottomSliderView? = null
    private val timeEventObservers = ArrayList<EventsTimerManager.TimeEventObserver>()

    override fun getLayoutResId(): Int = R.layout.activity_main

    override fun getView(): MainActivityView = this

    override fun getPresenter(): Presenter<MainActivityView>? = mainActivityPresenter

    override fun injectComponent(component: ActivityInjectorComponent) {
        val daggerComponent = component as DaggerActivityInjectorComponent
        activityHandler = daggerComponent.activityHandler.get()
        mainActivityPresenter = daggerComponent.mainActivityPresenter.get()
        soundPlayer = (daggerComponent.baseApplicationComponent as DaggerBaseApplicationComponent).soundPlayer()
    }

    /** The screens and drop-downs that paths, controllers and the nav bar open by name. */
    override fun createFragment(name: String, args: Bundle?): Fragment? = (when (name) {
        Constants.Paths.PATH_HOME, DASHBOARD_TAG -> DashboardFragment()
        SLOTS_TAG -> SlotsHomePageFragment()
        TILES_TAG -> TilesSubscreenFragment()
        FULL_SCREEN_SWEEP_TAG -> FullScreenSweepFragment()
        APP_WALL_TAG -> AppWallFragment()
        "GAME_FRAGMENT_SCRATCH_GAMES" -> ScratchGameFragment()
        "GAME_FRAGMENT_IW_GAMES" -> InstantWinGameFragment()
        else -> if (name.startsWith("DROP_DOWN_")) findViewById<NavBar>(R.id.nav_bar).showFragmentByTag(name, args) else null
    } as Fragment?)?.also { it.arguments = args }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<NavigationView>(R.id.navigationView).apply {
            // The menu's drawer takes the main container as its content: a drawer with none over it would take every touch.
            findViewById<View>(R.id.main_container).let { (it.parent as ViewGroup).removeView(it); hamburgerMenu.drawer.addView(it, 0) }
            setupWithActivity(this@MainActivity)
            setOptionsListener(this@MainActivity)
        }
        findViewById<NavBar>(R.id.nav_bar).apply {
            setNavBarContextHandler(MainActivityNavBarContextHandler(this@MainActivity))
            setAnimationDismissHandler(MainActivityAnimationDismissHandler(this@MainActivity))
            // A guest's content holds the token and level icons, a member's the level, rewards, tokens and status ones: each shows.
            listOf(NavBar.IconType.TOKEN, NavBar.IconType.USER_LEVEL, NavBar.IconType.REWARDS, NavBar.IconType.USER_STATUS).forEach { setIconVisibility(it, View.VISIBLE) }
        }
        if (savedInstanceState == null) {
            showSplashScreen()
            val splash = findViewById<TreasureChestSplashView>(R.id.splashAnimation)
            splash.setController(this)
            splash.post(MainActivityOnCreateRunnable(splash, this))
        }
        timerBound = bindService(Intent(this, TimerService::class.java), timerConnection, BIND_AUTO_CREATE)
    }

    /** A link that comes while the app runs (the launcher hands it on to this one task): a promo link is followed. */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        intent.data?.takeIf { DeepLinkUtils.resolveType(this, it) == DeepLinkUtils.Type.PROMO }
                ?.let { (mainActivityPresenter as MainActivityPresenterImpl).onPromoLinkDetected(it) }
    }

    /**
     * 805: the in-app web page (a store redirect runs its content path); 809: the sweeps entries' processing animation; 810: the AppNexus
     * banner (811 is its error); 711: a rewarded video's award; 813: the slot machine, left (its path goes on) or to relaunch (12).
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val presenter = mainActivityPresenter as MainActivityPresenterImpl
        when (requestCode) {
            805 -> data?.getStringExtra(SimpleWebViewActivity.STORE_REDIRECT_CP)?.takeIf { it.isNotEmpty() }
                    ?.let { navigateTo(it) } ?: presenter.executeActionPathById(3)
            808 -> presenter.onGameResult(resultCode)
            809, 814 -> if (resultCode == RESULT_OK) presenter.executeActionPathById(3)
            711 -> presenter.executeActionPathById(3)
            813 -> if (resultCode == 12) startActivityForResult(Intent(this, SlotMachinesActivity::class.java).addFlags(6), 813) else presenter.executeActionPathById(3)
            810 -> presenter.trackAppNexusResult(resultCode, data)
        }
    }

    override fun onRestart() {
        super.onRestart()
        (mainActivityPresenter as MainActivityPresenterImpl).onRestart()
    }

    // the screens

    override fun showHomeScreen() = openScreenFromPath(DASHBOARD_TAG)

    override fun showSlotsScreen() = openScreenFromPath(SLOTS_TAG)

    override fun showTilesScreen() = openScreenFromPath(TILES_TAG)

    /** The sign-up form is for a guest (the user's type, as the presenter's permission check reads it): a signed-in member isn't asked. */
    override fun showLoginScreen() {
        val presenter = mainActivityPresenter as MainActivityPresenterImpl
        presenter.addSubscription(presenter.sessionService.getUserType().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ if (it == UserTypePermission.GUEST) showRegistration(UserTypePermission.GUEST, UserTypePermission.MINI_REG_PLUS, true, false, false,
                        RegistrationEventsUseCase.EventSource.HAMBURGER_MENU) }, { presenter.handleError(it) }))
    }

    override fun showVipScreen() = openScreenFromPath(Constants.Paths.PATH_HOME)

    /** Shows the fragment that the path names in the container, and marks its tab. */
    fun openScreenFromPath(path: String, args: Bundle? = null) {
        currentTag = path
        if (path != SLOTS_TAG && bottomSlider != null) {
            findViewById<FrameLayout>(R.id.bottomSliderContainer).removeAllViews()
            bottomSlider = null
        }
        showFragment(R.id.mainFragmentContainer, null, path, false, args)
        setNavBarButtonActive(path)
    }

    /** A drop-down over the screen, under the nav bar. */
    private fun showDropDown(tag: String, args: Bundle?) = showFragment(R.id.pop_up_frame, null, tag, false, args)

    fun setNavBarButtonActive(path: String) {
        setNavBarIconActive(path)
    }

    fun navigateTo(path: String, goal: AnalyticsHelper.Companion.GoalTypes, bundle: Bundle) {
        (mainActivityPresenter as MainActivityActions).navigateTo(path, goal, bundle)
    }

    override fun navigateTo(location: String?) {
        if (location.isNullOrEmpty()) return
        mainActivityPresenter.executeActionPath(location)
    }

    /** A sweeps path runs; any other bundle (an action and its screen key) opens the tiles sub-screen. */
    override fun openScreenWithBundle(options: Bundle) {
        val path = options.getString(SWEEPS_PATH)
        if (path != null) navigateTo(path) else openScreenFromPath(TILES_TAG, options)
    }

    override fun openHomeScreen(options: Bundle) = openScreenFromPath(SLOTS_TAG, options)

    override fun startFlow(context: Bundle) = openScreenFromPath(FULL_SCREEN_SWEEP_TAG, context)

    override fun openSettingsScreen(context: Bundle?) = showDropDown("DROP_DOWN_USER_LEVEL_UP", context)

    override fun showSweepsDialog(context: Bundle?) = showDropDown("DROP_DOWN_WELCOME_TOKENS", context)

    /** Opens the screen that the controller names (the games), on top of the current one. */
    override fun showUrl(url: String, options: Bundle) = showFragment(R.id.mainFragmentContainer, currentTag, url, true, options)

    override fun openLink(URL: String, source: String) = openUrl(URL)

    override fun openUrl(url: String?) {
        if (url.isNullOrEmpty()) return
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /** Opens the promo that the splash checked for the start's link and kept for the member (the kept answer carries its key). */
    override fun gotoDeepLinkedPromo(path: String) = (mainActivityPresenter as MainActivityPresenterImpl).executeCachedPromo()

    /** A VIP guest (isSocialVisible) sees the VIP-gated pop-up first; the sub-screen then opens as a preview. */
    override fun openVipScreen(context: Bundle, subScreen: String?, isSubScreen: Boolean,
                               subScreenType: VipSubScreenType, isSocialVisible: Boolean?) =
            if (isSocialVisible == true) (mainActivityPresenter as MainActivityPresenterImpl).showVipGatedPopUp(context, subScreen, isSubScreen, subScreenType)
            else openVipSubScreen(context, subScreen, isSubScreen, subScreenType, isSocialVisible)

    /** The VIP doors open, and the VIP sub-screen (a preview for others) opens behind them as they start. */
    override fun openVipSubScreen(vipTokenDetails: Bundle?, toBeCalled: String?, isClosable: Boolean,
                                  screenType: VipSubScreenType?, isAddAll: Boolean?) {
        VipAnimationDialog(this, soundPlayer, screenType, VipAnimationDialog.VipDialogListener(this, vipTokenDetails ?: Bundle(),
                toBeCalled, isClosable, screenType, isAddAll ?: false)).show()
    }

    override fun replaceFragment(fragment: Fragment, animationType: Int, id: Int) {
        supportFragmentManager.beginTransaction().replace(id, fragment).commit()
    }

    override fun clearBackStack() {
        val fm = supportFragmentManager
        while (fm.backStackEntryCount > 0) {
            fm.popBackStackImmediate()
        }
    }

    override fun getCurrentTag(): String = currentTag

    override fun refreshScreen() = openScreenFromPath(currentTag.ifEmpty { DASHBOARD_TAG })

    override fun setDashBoardState(state: MainActivityI.DashBoardStates) {
        currentState = state
    }

    override fun showDashboardState(state: MainActivityI.DashBoardStates?) {
        currentState = state
    }

    // header, nav bar, splash

    /** The app wall sub-screen (SubscreenController): AppWallFragment with its header's colours and images, from the base URL. */
    override fun setHeader(type: ScreenHeader?, title: String) = openScreenFromPath(APP_WALL_TAG, Bundle().apply {
        putString("top_color", type?._background_color_top)
        putString("middle_color", type?._background_color_middle)
        putString("bottom_color", type?._background_color_bottom)
        putString("baseUrl", title)
        putStringArrayList("images", type?._images?.let { ArrayList(it) })
    })

    override fun setHeaderText(text: String?) = showTitle(text)

    /** The nav bar's header leads to the tournaments on a tournament screen, else to the sweepstakes. */
    override fun setScreenHeader(screenHeader: ScreenHeader?, title: String?) {
        showTitle(title)
        showHeader()
        val header = findViewById<NavBar>(R.id.nav_bar).header
        if (screenHeader?._type?.contains("TOURNAMENT", ignoreCase = true) == true) {
            header.setTournament(MainActivityTournamentListener(this, title ?: ""))
        } else {
            header.setSweeps(MainActivitySweepsListener(this))
        }
    }

    override fun showTitle(text: String?) {
        title = text
    }

    fun showHeader() = setHeaderVisible(true)

    override fun hideHeader() = setHeaderVisible(false)

    override fun setHeaderVisible(value: Boolean) {
        findViewById<View>(R.id.headerView).visibility = if (value) View.VISIBLE else View.GONE
    }

    /** A mini-registration's success (MiniRegPlusFormView, MiniRegPlusUpgradeFormView; not the first of two steps): the member is signed in. */
    override fun setToolbarVisible(value: Boolean) {
        setHeaderVisible(value)
        if (value) onUserSigned(true)
    }

    /** The home's answer to a sign-in (DashboardPresenterImpl's USER_SIGNED_IN): the nav bar takes the member. */
    override fun hideNavBar() = initNavBar()

    override fun setNavBarEnabled(value: Boolean) {
        navBarEnabled = value
        findViewById<NavBar>(R.id.nav_bar).setNavBarButtonsEnabled(value)
    }

    override fun setNavBarIconActive(path: String) {
        currentTag = path
    }

    /** Only a splash still pending shows (not one that is over, when the dashboard's black mask goes). */
    override fun showSplashScreen() {
        if (isSplashInPending) findViewById<View>(R.id.splashAnimation).visibility = View.VISIBLE
    }

    override fun hideSplashScreen() {
        isSplashInPending = false
        findViewById<View>(R.id.splashAnimation).visibility = View.GONE
    }

    override fun isSplashShowing(): Boolean = findViewById<View>(R.id.splashAnimation).visibility == View.VISIBLE

    override fun hideBlackMass() {
        dismissBlackMassOnNextResume = false
        setBackgroundDimmed(false)
    }

    override fun setBackgroundDimmed(value: Boolean) {
        findViewById<View>(R.id.blackMass).visibility = if (value) View.VISIBLE else View.GONE
    }

    /** The one star burst, which a completed card takes into its own layout while it plays (SlidePageFragment.showStarBurst). */
    override fun getStarBurstView(): StarBurstRemixView = starBurst

    private val starBurst by lazy { findViewById<StarBurstRemixView>(R.id.starBurst) }

    /** The carousel transition (CarouselTransitionConsumer): the named animation plays with its images; the listener hears its start and end, then it hides. */
    override fun playStarBurst(prizeFragment: String, prizePathsList: List<ImageInfo>, animatorListener: Animator.AnimatorListener) {
        findViewById<MyLottieAnimationView>(R.id.carouselTransition).apply {
            removeAllAnimatorListeners()
            loadAnimation(2, prizeFragment, prizePathsList)
            addAnimatorListener(animatorListener)
            addAnimatorListener(object : SimpleEndAnimatorListener() {
                override fun onAnimationDone(animation: Animator) {
                    visibility = View.GONE
                }
            })
            playAnimation()
        }
    }

    override fun getResourceHandler(): ResourceHandler = ResourceHandlerImpl(application)

    // loading and messages

    /**
     * Its callers call it where a wait ends: an action's end as its path goes on (the controllers), the home's load
     * (DashboardPresenterImpl.hideLoading). The spinner goes.
     */
    override fun showLoading() = setLoadingVisible(false)

    override fun dismissLoading() = setLoadingVisible(false)

    /** The HOME sub-screen's step (SubscreenController, the menu's Home): the loading goes and the home shows. */
    override fun hideLoading() {
        setLoadingVisible(false)
        navigateHome()
    }

    override fun showProgress() = setLoadingVisible(true)

    override fun hideProgress() = setLoadingVisible(false)

    override fun setLoadingVisible(value: Boolean) {
        findViewById<View>(R.id.mainLoading).visibility = if (value) View.VISIBLE else View.GONE
    }

    override fun showToast(message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * A promo's deep-linked card (CheckPromoLinkInCarouselAndWall1 passes its index in the carousel) is the card the home centres at its
     * next carousel load; an error code (ERRORS) shows its message, as BlankLaunchingActivity shows it.
     */
    override fun showMessage(messageId: Int) = (supportFragmentManager.findFragmentById(R.id.mainFragmentContainer) as? DashboardFragment)
            ?.takeIf { messageId < ERRORS.NETWORK_ERROR.code }?.let { it.pendingDeepLinkDataSetIndex = messageId }
            ?: AppCallBridge.createActivityErrorWrapperSimple(this, getResourceHandler(), messageId).popup.show()

    override fun showMessageResource(messageId: Int) = showMessage(messageId)

    override fun showErrorResource(messageId: Int) = showMessage(messageId)

    /** The controllers' end of an action, whatever its outcome: the loading goes. */
    override fun showError() = dismissLoading()

    /** The VIP drop-down by its queue path (VipDropDownController). */
    override fun showMessage(isTokenDeliveredVisible: Boolean, isAnimationFinished: Boolean, message: String) =
            findViewById<NavBar>(R.id.nav_bar).setQueuePath(isTokenDeliveredVisible, isAnimationFinished, message)

    /** An error code's dialog (the retry on a network error, the rewarded video's limit or failure), as BlankLaunchingActivity shows it. */
    override fun showDialog(title: Int, text: String, action: () -> Unit) =
            AppCallBridge.createActivityErrorWrapper(this, getResourceHandler(), title, text, action).popup.show()

    override fun showDialogWithAction(msg: Int, action: (() -> Unit)?) {
        showPopup(PopupGeneric(this, getString(msg), "", getString(android.R.string.ok))) { action?.invoke() }
    }

    /** The VIP-gated pop-up (VipGatedPopUpRequestHandler): the user's first name, initials and the VIP info page, in the user's level colour. */
    override fun showWarningDialog(title: String?, msg: String?, btnText: String?) {
        val level = (getResourceHandler() as ResourceHandlerImpl).getColorId("user_level_${(mainActivityPresenter as MainActivityPresenterImpl).appPref.getUserDetailLevel()}")
        showPopup(PopupVipGatedExperience(this, title ?: "", msg ?: "", btnText ?: "",
                ContextCompat.getColor(this, if (level != 0) level else R.color.user_level_default))) {}
    }

    /** A watched rewarded video's award (AdEventHandler: the user's first name, the tokens, the all-time tokens) plays in TokenAwardDropDownActivity (its rewarded animation); its return goes on with the path (711). */
    override fun showErrorDialog(title: String?, msg: String?, btnText: String?) = startActivityForResult(Intent(this, TokenAwardDropDownActivity::class.java)
            .putExtra("userFirstName", title).putExtra("tokens", msg?.toIntOrNull() ?: 0).putExtra("allTimeTokens", btnText).putExtra("type", 4), 711)

    override fun showInfoDialog(title: String?, msg: String?, btnText: String?) {
        showPopup(PopupGeneric(this, title ?: "", msg ?: "", btnText ?: getString(android.R.string.ok))) {}
    }

    override fun showDialogWithButtons(title: String?, msg: String?, btn1: String?, btn2: String?) {
        showPopup(PopupGeneric(this, title ?: "", msg ?: "", "", btn1 ?: "", btn2 ?: "")) {}
    }

    private fun showPopup(popup: PopupGeneric, onResult: (Int) -> Unit) {
        dismissDialogs()
        popup.setListener { result ->
            popup.dismiss()
            onResult(result)
        }
        dialog = popup
        popup.show()
    }

    override fun showErrorMessage(message: String?) {
        if (!message.isNullOrEmpty()) showInfoDialog(null, message, null)
    }

    override fun dismissDialog() = dismissDialogs()

    override fun dismissDialogs() {
        dialog?.dismiss()
        dialog = null
    }

    override fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        currentFocus?.let { imm.hideSoftInputFromWindow(it.windowToken, 0) }
    }

    // the upgrade prompt

    /** isShown: the forced prompt (its one button leaves the app) is shown, else the optional one. */
    override fun showUpgradePrompt(isShown: Boolean, logic: UpgradeLogic) {
        val forced = isShown
        val popup = if (forced) {
            PopupGeneric(this, logic.forceUpdateHeader ?: "", logic.forceUpdateText1 ?: "", logic.forceUpdateText2 ?: "",
                    logic.forceUpdateBtnText ?: "")
        } else {
            PopupGeneric(this, logic.optionalUpdateHeader ?: "", logic.optionalUpdateText1 ?: "", logic.optionalUpdateText2 ?: "",
                    logic.optionalUpdateBtnText1 ?: "", logic.optionalUpdateBtnText2 ?: "")
        }
        popup.setListener { MainActivityUpgradeDialogLambda(popup, this, forced).invoke(it) }
        dialog = popup
        popup.show()
    }

    fun onUpgradeDialogDismissed() {
        dialog = null
    }

    // sign-in and registration

    override fun isUserLoggedIn(): Boolean = (mainActivityPresenter as MainActivityPresenterImpl).appPref.getAuthTicket().isNotEmpty()

    override fun applyUserPermission(permission: UserTypePermission) = handlePermission(permission)

    /** A sign-in or registration went through: the registration dialog closes and the presenter takes the member. */
    override fun onUserSigned(refresh: Boolean) {
        registration?.dismiss()
        (mainActivityPresenter as MainActivityPresenterImpl).onUserSignedIn(false, refresh)
    }

    /** The nav bar (its content for the user's type) and the menu (its sign button) take the user; a guest's token shows its lock. */
    fun initNavBar() {
        val navBar = findViewById<NavBar>(R.id.nav_bar)
        navBar.initNavBar(true)
        findViewById<NavigationView>(R.id.navigationView).hamburgerMenu.refresh()
        navBar.post {
            navBar.hideTokenLockIcon()
            navBar.tokenLockAnimator?.start()
        }
    }

    /** A path or game that needs a registration level: a user below it is asked for the upgrade, anyone else goes home (GUEST: the sign-in). */
    override fun handlePermission(permission: UserTypePermission) = (mainActivityPresenter as MainActivityPresenterImpl).checkUserPermissions(permission)

    override fun showSetPasswordDialog(treasureReg: Boolean, type: SetPasswordDialog.Types, dob: String?, eligibilityToken: String?) {
        lateinit var setPassword: SetPasswordDialog
        // The view reports the password set (its type) once the member is signed in again: the dialog closes, the screen refreshes.
        setPassword = SetPasswordDialog(this, object : SetPasswordDialog.ModalListener {
            override fun onTypeSelected(type: SetPasswordDialog.Types) = setPassword.dismiss().also { refreshScreen() }
            override fun onConfirmed() = refreshScreen()
        })
        // A promo's set-password link hands its access code and gmt, the pair SetPasswordView sends with the new password.
        if (dob != null && eligibilityToken != null) setPassword.passwords = Pair(dob, eligibilityToken)
        setPassword.setAddPasswordType(type)
    }

    override fun showRegistration(title: UserTypePermission, previousPermission: UserTypePermission, showActivity: Boolean,
                                  showDeals: Boolean, showMysteryTile: Boolean, source: RegistrationEventsUseCase.EventSource) {
        // Callers pass the user's level first and the level the form leads to second (the menu: GUEST, MINI_REG_PLUS).
        val onFormShown = { name: String -> (mainActivityPresenter as MainActivityPresenterImpl).trackSessionPopUp(name, source) }
        // one registration dialog at a time: a new one takes the place of one still open, so a sign-in closes the one shown
        registration?.dismiss()
        registration = if (title == UserTypePermission.GUEST) UpgradeUserDialog(this, title, previousPermission, onFormShown = onFormShown, eventSource = source).apply { show() }
        else UpgradeSignedUserDialog(this, title, previousPermission, onFormShown = onFormShown, eventSource = source).apply { show() }
    }

    override fun showRegistrationWithMessage(title: UserTypePermission, previousPermission: UserTypePermission, showActivity: Boolean,
                                             showDeals: Boolean, showMysteryTile: Boolean, message: String,
                                             source: RegistrationEventsUseCase.EventSource) {
        showToast(message)
        showRegistration(title, previousPermission, showActivity, showDeals, showMysteryTile, source)
    }

    // the treasure chest and tokens

    override val isTreasureChestAvailable: Boolean
        get() = treasureChestBundle != null

    override fun showTreasureChest(bundle: ShowTreasureChestUseCase.TreasureChestBundle?, fetchChestDetails: Boolean) {
        treasureChestBundle = bundle
        findViewById<TreasureChestSplashView>(R.id.splashAnimation).showTreasureChest(bundle)
    }

    override fun showTreasureChest() = showTreasureChest(treasureChestBundle, true)

    override fun onTreasureChestDismissed() {
        treasureChestBundle = null
        hideSplashScreen()
    }

    /** The callers hand on the all-time tokens with the award: the toolbar's counter shows those before it and counts the award up. */
    override fun showTokenAwarded(allTimeTokens: Long, showTokenAwardedBundle: Bundle, listener: TokenAwardedFragment.AnimationListener) {
        val navBar = findViewById<NavBar>(R.id.nav_bar)
        navBar.setOverlayTokens(allTimeTokens - showTokenAwardedBundle.getInt("TOKENS") * showTokenAwardedBundle.getInt("MULTIPLIER"))
        navBar.showTokenAwarded(showTokenAwardedBundle, listener)
    }

    fun showTokenAwardedDialog(delay: Long, path: String, token: String) {
        Timber.d("Token %s awarded by %s", token, path)
        findViewById<NavBar>(R.id.nav_bar).postDelayed({ findViewById<NavBar>(R.id.nav_bar).playTokenAnimation() }, delay)
    }

    /** 806 is the full-screen sweep's result: its button (RESULT_OK) goes on with its path, to the entry; Back or missing arguments leave it for the home. */
    override fun updateCounters(tickets: Int, entries: Int) {
        Timber.d("Counters: %d tickets, %d entries", tickets, entries)
        if (tickets == 806) if (entries == RESULT_OK) (mainActivityPresenter as MainActivityPresenterImpl).executeActionPathById(3) else showHomeScreen()
    }

    // controllers' actions

    override fun navigateHome() = showHomeScreen()

    override fun refreshContent() = refreshScreen()

    /** The controllers' start of an action (sweeps, app wall): MainActivity stays and shows its loading. */
    override fun finishScreen() = setLoadingVisible(true)

    override fun finishActivity() = finish()

    /** Called by the sweeps controller once a sweeps entry went through. */
    fun updateStatus() = refreshScreen()

    override fun isExecutingPath(): Boolean = isExecutingPath

    override fun setExecutingPath(executing: Boolean) {
        isExecutingPath = executing
    }

    override fun onCarouselReady() = dismissLoading()

    override fun onCoachingLayerStarted() = hideBlackMass()

    override fun goToMain() {
        clearBackStack()
        showHomeScreen()
    }

    override fun openLobby(refresh: Boolean) = if (refresh) refreshScreen() else showHomeScreen()

    override fun showDropDownFragment(bundle: Bundle) = showDropDown("DROP_DOWN_WELCOME_TOKENS", bundle)

    /** The game's fragment leaves and the home shows again: played through, the game completes; else it ended abruptly. */
    override fun onTokenAwardedResult(fragment: Fragment, requestCode: Int, result: Int) {
        supportFragmentManager.beginTransaction().remove(fragment).commit()
        (mainActivityPresenter as MainActivityPresenterImpl).onGameResult(result)
        // once the award's drop-down has left (showing the home runs the pending transactions, its removal among them)
        findViewById<View>(R.id.mainFragmentContainer).post { showHomeScreen() }
    }

    /** A game that the back key left (its onBackPressed) ends abruptly, and the home shows again. */
    override fun onBeforeBackPressed(handled: Boolean) {
        supportFragmentManager.findFragmentById(R.id.mainFragmentContainer)?.takeIf { !handled }?.let {
            onTokenAwardedResult(it, BaseGameFragment.TRANSACTION_FRAGMENT, RESULT_CANCELED)
        }
    }

    fun onPathIssued() {
        isExecutingPath = true
    }

    fun onGameLoaded() {
        dismissLoading()
        hideBlackMass()
    }

    override fun isBackPressEnabled(): Boolean = backPressEnabled

    /** A screen that handles the back key itself (a game) is told first. */
    override fun onBackPressed() {
        val screen = supportFragmentManager.findFragmentById(R.id.mainFragmentContainer)
        if (screen is MainActivityI.MainActivityEventListener && screen.isBackPressHandled()) {
            screen.addBeforeBackPressListener(this)
            screen.onBackPressed()
        } else if (backPressEnabled) super.onBackPressed()
    }

    // the splash

    /** The splash's start under maintenance (SplashPresenterImpl.handleInitError): the maintenance notice shows. */
    override fun onSplashAction() = showMaintenanceDialog()

    override fun getSoundPlayer(): SoundPlayer? = soundPlayer

    /**
     * The app is loaded: MoPub's SDK starts with the ad tiers' default unit (it sends no ad request before), and the splash goes on to the
     * chest (or the returning user's logo).
     */
    override fun onLoadingComplete() {
        appLoadManager()?.monetizationManager?.mopubDefaultTier?.default?.takeIf { it.isNotEmpty() && !MoPub.isSdkInitialized() }
                ?.let { MoPub.initializeSdk(this, SdkConfiguration.Builder(it).build(), null) }
        showTreasureChest()
    }

    override fun onChestTransition() = hideBlackMass()

    override fun onChestLoot(amount: Int) = updateCounters(amount, 0)

    /** The splash is over: the home shows (its dashboard pops the queue on these events); an upgrade is offered when due. */
    override fun onSplashAnimationEnd() {
        showHomeScreen()
        hideSplashScreen()
        // The dashboard waits for these two: the opening is over, and whether the start came by a deep link.
        DashboardEventBus.getInstance().dispatchEvent(DashboardEvent(DashboardEvent.Type.OPENING_ANIM_COMPLETED), javaClass.simpleName)
        DeepLinkEventBus.getInstance().dispatchEvent(DeepLinkEventBus.Event(if (intent?.data == null)
            DeepLinkEventBus.Event.Type.NO_DEEP_LINK else DeepLinkEventBus.Event.Type.DEEP_LINK_CATCHED), javaClass.simpleName)
        // The splash flags its intent when the start came by a promo link (or an AppsFlyer promo), whose checked promo it kept.
        if (intent?.getBooleanExtra("startUpDeepLink", false) == true) gotoDeepLinkedPromo(intent.dataString ?: "")
        initNavBar()
        (mainActivityPresenter as MainActivityPresenterImpl).checkUpgrade(packageManager.getPackageInfo(packageName, 0).versionName)
    }

    override fun onGuestUser() = setHeaderVisible(true)

    override fun onRegisteredUser() = setHeaderVisible(true)

    /** The chest's prizes fly to the nav bar. */
    override fun getTargetBundles(userTypePermission: UserTypePermission): List<TargetBundle> {
        val navBar = findViewById<View>(R.id.nav_bar)
        return OpenChestView.Type.values().map {
            TargetBundle(ViewTarget(navBar, 500, DecelerateInterpolator(), Circle(navBar.height / 2f)), it)
        }
    }

    override fun getChestOpenAnimator(userTypePermission: UserTypePermission, type: OpenChestView.Type): Animator? = null

    // the token award drop-down counts its coins into the nav bar's overlay

    override fun startCoinAnimation(initialDelay: Long, duration: Long, coinIncrement: Int) =
            findViewById<NavBar>(R.id.nav_bar).animateOverlay(initialDelay, duration, coinIncrement)

    override fun setAnimationListener(animationListener: SimpleEndAnimatorListener?) =
            findViewById<ToolbarOverlay>(R.id.toolbarOverlay).closeIcon(animationListener)

    // the hamburger menu

    override fun onSoundClick() {
        val player = soundPlayer as SoundPoolPlayerImpl
        player.toggleSound()
        findViewById<NavigationView>(R.id.navigationView).hamburgerMenu.setSoundMenuItemChecked(player.isSoundEnabled())
    }

    /** Signs a guest in (the registration prompt), or signs a member out. */
    override fun onSignButtonClick() {
        val presenter = mainActivityPresenter as MainActivityPresenterImpl
        presenter.addSubscription(presenter.sessionService.isSessionActive()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(HamburgerMenuSignInHandler(presenter), SignButtonErrorHandler(presenter) as Action1<Throwable>))
    }

    override fun onActionSelected(action: Action) {
        findViewById<NavigationView>(R.id.navigationView).closeMenu()
        (action as MenuLink)._action?.let { navigateTo(it) }
    }

    override fun onSecretSpotClick() = startActivity(Intent(this, SecretSpotActivity::class.java))

    /** The chest can't be tapped while the menu is open. */
    override fun disableChest() {
        findViewById<View>(R.id.splashAnimation).isEnabled = false
    }

    override fun enableChest() {
        findViewById<View>(R.id.splashAnimation).isEnabled = true
    }

    // the slots home slider and the timers

    override fun showScoreboards(scoreboardsInfo: ScoreboardsInfo, lifeFeedManager: LifeFeedManager) {
        bottomSlider?.updateContent(scoreboardsInfo, lifeFeedManager)
    }

    /** The slots screen's bottom slider (scoreboards and life feed) sits at the bottom while that screen shows. */
    override fun setPlayButton(interactionListener: PlayButtonInterface) {
        val container = findViewById<FrameLayout>(R.id.bottomSliderContainer)
        container.removeAllViews()
        bottomSlider = BottomSliderView(this, interactionListener).also { container.addView(it) }
    }

    /** The slider dims the screen as it opens. */
    override fun onSwipeFraction(f: Float) {
        findViewById<View>(R.id.blackMass).apply { alpha = f; visibility = if (f > 0f) View.VISIBLE else View.GONE }
    }

    override fun refreshStatus() = refreshScreen()

    override fun pauseSlider() {
        bottomSlider?.refreshLifeFeed()
    }

    /** The screens' timed events (midnight, app id and app load expiry, UI refresh) come from TimerService. */
    override fun subscribe(observer: EventsTimerManager.TimeEventObserver) {
        timeEventObservers.add(observer)
        timerService?.subscribe(observer)
    }

    override fun unsubscribe(observer: EventsTimerManager.TimeEventObserver) {
        timeEventObservers.remove(observer)
        timerService?.unsubscribe(observer)
    }

    private val timerConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
            timerService = (binder as TimerService.LocalBinder).getTimerService().also { service ->
                timeEventObservers.forEach { service.subscribe(it) }
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            timerService = null
        }
    }

    override fun onDestroy() {
        if (timerBound) unbindService(timerConnection)
        timerService = null
        super.onDestroy()
    }

    // the drop-downs over the screen

    override fun onModalStart(modalTag: String?, opening: Boolean) {
        backPressEnabled = false
    }

    /** A closing drop-down leaves the nav bar once its animation ends; a queued one hands on its queue path and the level-up flag. */
    override fun onModalEnd(modalTag: String?, opening: Boolean, sweepsType: String?, isBoost: Boolean) {
        backPressEnabled = true
        if (!opening) findViewById<NavBar>(R.id.nav_bar).onDropDownDismissed(modalTag, false, sweepsType, isBoost)
    }

    /** A drop-down's close button, auto-dismissal or scroll past halfway: it closes. */
    override fun onModalScrollChanged(openToAlternate: Boolean) = findViewById<NavBar>(R.id.nav_bar).dismissDropDown(false)

    /** A guest drop-down's register button: it closes and the registration form opens. */
    override fun onDismissRequested() {
        findViewById<NavBar>(R.id.nav_bar).dismissDropDown(false)
        showRegistration(UserTypePermission.GUEST, UserTypePermission.MINI_REG_PLUS, true, false, false,
                RegistrationEventsUseCase.EventSource.DROP_DOWN)
    }

    /** The token award's animation ended or paused: the back key works again once it has ended. */
    override fun setModalAnimationFinished(finished: Boolean) {
        backPressEnabled = finished
    }

    companion object {
        const val SWEEPS_PATH = "SWEEPS_PATH"
        const val SWEEPS_ID = "SWEEPS_ID"
        const val DASHBOARD_TAG = "DASHBOARD_TAG"
        const val SLOTS_TAG = "slots"
        const val TILES_TAG = "tiles"
        const val FULL_SCREEN_SWEEP_TAG = "full_screen_sweep"
        const val APP_WALL_TAG = "app_wall"
        const val DELAY_SHOWING_AWARDED_TOKEN_METHOD_DISMISS_NO_ACTION_MILLIS = 500L

        @JvmStatic
        fun getPrivacyPolicyUrl(activity: MainActivity): String? = activity.appLoadGeneral()?.privacyURL

        @JvmStatic
        fun getOfficialRulesUrl(activity: MainActivity): String? = activity.appLoadGeneral()?.termsOfUseURL

        @JvmStatic
        fun getSweepstakesFactsUrl(activity: MainActivity): String? = activity.appLoadGeneral()?.termsOfUseURL

        @JvmStatic
        fun getDoNotSellUrl(activity: MainActivity): String? = activity.appLoadGeneral()?.doNotSellUrl
    }

    private fun appLoadGeneral() = appLoadManager()?.v26Config?._general

    private fun appLoadManager() = (mainActivityPresenter as MainActivityPresenterImpl).appDataService
            .let { (it as pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataServiceImpl).appLoadManager }
}
