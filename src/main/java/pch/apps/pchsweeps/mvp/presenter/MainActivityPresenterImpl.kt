package pch.apps.pchsweeps.mvp.presenter

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import pch.apps.libraries.ui.utils.ResourceHandler
import pch.apps.pchsweeps.controllers.AdServeController
import pch.apps.pchsweeps.controllers.MopubRenderTimeoutMapper
import pch.apps.pchsweeps.eventbus.AppRefreshEventBus
import pch.apps.pchsweeps.eventbus.DailyPrizeModalEventBus
import pch.apps.pchsweeps.eventbus.DeepLinkEventBus
import pch.apps.pchsweeps.eventbus.SlotsWinDialogEventBus
import pch.apps.pchsweeps.eventbus.ViewTransitionEventBus
import pch.apps.pchsweeps.eventbus.ads.AdHelperEventBus
import pch.apps.pchsweeps.eventbus.dashboard.DashboardEvent
import pch.apps.pchsweeps.eventbus.dashboard.DashboardEventBus
import pch.apps.pchsweeps.eventbus.nav_bar.NavBarEventBus
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.HasPermissionsGranted1
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.log.LogService
import pch.apps.pchsweeps.mvp.domain.services.log.navigation.NavigationLogService
import pch.apps.pchsweeps.mvp.domain.services.promo.PromoService
import pch.apps.pchsweeps.mvp.domain.services.vip.VipService
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.RegistrationEventsUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.cloud_variable.SetFirstTimeDateRegistrationTypeUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.SignOutUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.verify_email.VerifyEmailUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.CarouselEventsUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue.ClearQueueUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue.EnqueueAllUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.deeplink.GetPromoUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.deeplink.OnPromoLinkDetectedUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.deeplink.ValidatePromoActivityUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.debug.ErrorEventUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.debug.ErrorEventUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.exclusive_sweeps.ExclusiveSweepEventsUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.game.AbruptEndGameUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.game.CompleteGameUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.game.CompleteGameUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.menu.ShowAdPreferenceUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.LogAdFailOverEventUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.LogAppNexusInterstitialDismissedUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.LogAppNexusInterstitialErrorUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.LogAppNexusInterstitialStartUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackMixPanelStartedUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackSessionPopUpUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackSessionPopUpUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.track.TrackHeaderViewClickUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackUserSessionEventUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.track.TrackWallTileUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest.ShowTreasureChestUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.user.LogUserOpensAppFirstTimeUseCase
import hu.akarnokd.rxjava.interop.RxJavaInterop
import pch.apps.pchsweeps.mvp.model.promo.CheckPromoResponse
import pch.apps.pchsweeps.mvp.model.promo.PromoActivity
import pch.apps.pchsweeps.mvp.model.vip.VipSubScreenType
import pch.apps.pchsweeps.mvp.presenter.base.RX1PresenterImpl
import pch.apps.pchsweeps.mvp.view.MainActivityView
import pch.apps.pchsweeps.ui.AnalyticsHelper
import pch.apps.pchsweeps.ui.MainActivity
import pch.apps.pchsweeps.ui.MainActivityActions
import pch.apps.pchsweeps.ui.authentication.SetPasswordDialog
import pch.apps.pchsweeps.ui.authentication.ValidateEmailDialog
import pch.apps.pchsweeps.ui.authentication.ValidateEmailView
import pch.apps.pchsweeps.utils.ActionPathHelper
import pch.apps.pchsweeps.utils.AppPref
import pch.apps.pchsweeps.utils.ad.AdMoPubInterstitialHelper
import pch.apps.pchsweeps.utils.ad.AdMoPubInterstitialHelperImpl
import pch.apps.pchsweeps.utils.ad.AdMoPubRewardedVideoHelper
import pch.apps.pchsweeps.utils.ad.AdMoPubRewardedVideoHelperImpl
import rx.Completable
import rx.Observable
import rx.Single
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * MainActivity's presenter: it listens to the app-wide event buses while the activity is attached,
 * signs the user out, follows promo links, and runs the paths the header and the nav bar ask for.
 * The pieces it hands its events to (AppRefreshSubscriber, DailyPrizeEventSubscriber, AdEventHandler,
 * ...) live beside it in this package.
 */
class MainActivityPresenterImpl(
        val appPref: AppPref,
        val sessionService: SessionService,
        private val signOutUseCase: SignOutUseCase,
        val appDataService: AppDataService,
        pathInterface: ActionPathHelper,
        val promoService: PromoService,
        private val resourceHandler: ResourceHandler,
        private val adMoPubInterstitialHelper: AdMoPubInterstitialHelper,
        val adMoPubRewardedVideoHelper: AdMoPubRewardedVideoHelper,
        val enqueueAllUseCase: EnqueueAllUseCase,
        val clearQueueUseCase: ClearQueueUseCase,
        private val abruptEndGameUseCase: AbruptEndGameUseCase,
        private val showAdPreferenceUseCase: ShowAdPreferenceUseCase,
        private val completeGameUseCase: CompleteGameUseCase,
        private val logService: LogService,
        private val vipService: VipService,
        private val verifyEmailUseCase: VerifyEmailUseCase,
        private val registrationEventsUseCase: RegistrationEventsUseCase,
        private val setFirstTimeDateRegistrationTypeUseCase: SetFirstTimeDateRegistrationTypeUseCase,
        private val onPromoLinkDetectedUseCase: OnPromoLinkDetectedUseCase,
        private val validatePromoActivityUseCase: ValidatePromoActivityUseCase,
        private val showTreasureChestUseCase: ShowTreasureChestUseCase,
        private val logUserOpensAppFirstTimeUseCase: LogUserOpensAppFirstTimeUseCase,
        private val trackHeaderViewClickUseCase: TrackHeaderViewClickUseCase,
        val carouselEventsUseCase: CarouselEventsUseCase,
        private val trackUserSessionEventUseCase: TrackUserSessionEventUseCase,
        private val trackSessionPopUpUseCase: TrackSessionPopUpUseCase,
        private val logAdFailOverEventUseCase: LogAdFailOverEventUseCase,
        private val logAppNexusInterstitialDismissedUseCase: LogAppNexusInterstitialDismissedUseCase,
        private val logAppNexusInterstitialErrorUseCase: LogAppNexusInterstitialErrorUseCase,
        private val logAppNexusInterstitialStartUseCase: LogAppNexusInterstitialStartUseCase,
        val trackWallTileUseCase: TrackWallTileUseCase,
        private val errorEventUseCase: ErrorEventUseCase,
        val exclusiveSweepEventsUseCase: ExclusiveSweepEventsUseCase,
        private val trackMixPanelStartedUseCase: TrackMixPanelStartedUseCase,
        private val getPromoUseCase: GetPromoUseCase
) : RX1PresenterImpl<MainActivityView>(pathInterface), MainActivityPresenter, MainActivityActions {

    override val presenter: MainActivityPresenter
        get() = this

    /** True while the app is in the background: the rewarded videos are not preloaded then. */
    var suppressed: Boolean = false

    /** A daily prize modal is open: dialogs wait until it closes. */
    private var dailyPrizePending = false
    private val pendingDialogs = ArrayList<() -> Unit>()

    /** Paths whose bundles the nav bar asked for last, by tab. */
    private val tabBundles = HashMap<String, Bundle>()
    private var bonusWheelTimer: Subscription? = null

    override fun attachView(view: MainActivityView) {
        super.attachView(view)
        val tag = MainActivityPresenterImpl::class.java.simpleName
        addSubscription(AppRefreshEventBus.getInstance().observeEvents()
                .filter(AppRefreshVolatileFilter)
                .subscribe(AppRefreshSubscriber(this, tag), AdHelperEventsSubscription))
        addSubscription(DailyPrizeModalEventBus.getInstance().bus.subject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DailyPrizeEventSubscriber(this), AdHelperEventsSubscription))
        addSubscription(NavBarEventBus.getInstance().observeEvents()
                .subscribe(NavBarEventSubscriber(this), AdHelperEventsSubscription))
        addSubscription(ViewTransitionEventBus.getInstance().subscribe()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ViewTransitionSubscriber(this), AdHelperEventsSubscription))
        addSubscription(SlotsWinDialogEventBus.getInstance().subscribe()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SlotsWinDialogSubscriber(this), AdHelperEventsSubscription))
        addSubscription(AdHelperEventBus.getInstance().observeEvents()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AdEventHandler(this), AdHelperEventsSubscription))
        subscribeCompletable(logUserOpensAppFirstTimeUseCase.logFirstTimeOpen()
                .subscribeOn(Schedulers.io()), { Timber.e(it, "Unable to log the first app open") })
    }

    override fun stop() {
        super.stop()
        suppressed = true
    }

    /** Back from the background (MainActivity's onRestart). */
    fun onRestart() {
        suppressed = false
    }

    /** A member signed in: the home hears it (USER_SIGNED_IN: its reload, the prize bar, the queue), the nav bar and the menu take the member. */
    fun onUserSignedIn(showTreasureChest: Boolean, refreshScreen: Boolean) {
        if (showTreasureChest) {
            showTreasureChest()
        }
        DashboardEventBus.getInstance().dispatchEvent(DashboardEvent(DashboardEvent.Type.USER_SIGNED_IN), MainActivityPresenterImpl::class.java.simpleName)
        (attachedView as? MainActivity)?.initNavBar()
        if (refreshScreen) {
            attachedView?.showHomeScreen()
        }
    }

    /** After the splash: a silver user is asked to add a password, everyone else goes to the slots screen. */
    fun checkUserType() {
        addSubscription(sessionService.getUserType()
                .map(CheckUserTypeObservable1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CheckUserType1(this), CheckUserType2(this)))
    }

    /**
     * An app older than the config's required version has to upgrade; one older than its current
     * version is offered the upgrade (UpgradeLogic gives the texts).
     */
    fun checkUpgrade(appVersion: String?) {
        val manager = (appDataService as AppDataServiceImpl).appLoadManager ?: return
        val logic = manager.upgradeDialogData ?: return
        val appData = manager.gameData?._appData ?: return
        val forced = isOlder(appVersion, appData._requiredVersion)
        if (forced || isOlder(appVersion, appData._currentVersion)) {
            attachedView?.showUpgradePrompt(forced, logic)
        }
    }

    /** Compares dotted version numbers part by part; a missing version is never older. */
    private fun isOlder(version: String?, than: String?): Boolean {
        if (version.isNullOrEmpty() || than.isNullOrEmpty()) return false
        val a = version.split('.').map { it.toIntOrNull() ?: 0 }
        val b = than.split('.').map { it.toIntOrNull() ?: 0 }
        for (i in 0 until maxOf(a.size, b.size)) {
            val diff = a.getOrElse(i) { 0 } - b.getOrElse(i) { 0 }
            if (diff != 0) return diff < 0
        }
        return false
    }

    /** Opens the promo that the splash checked for the member's link: PromoDAOImpl keeps it under the member's gmt. */
    fun executeCachedPromo() = addSubscription(sessionService.getCredentials(SessionService.CredentialsType.PLAIN).map(CredentialsGmtMapper)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ExecuteCachedPromo1(this), CachedPromoErrorAction(this)))

    /**
     * A promo link that comes while the app runs (MainActivity.onNewIntent): its member is signed in from the link and
     * the app load's base URL fetched (OnPromoLinkDetectedUseCase), the promo is checked and kept for its content path
     * (GetPromoUseCase), and its deep link opens as the start's does (handlePromoResponse).
     */
    fun onPromoLinkDetected(uri: Uri) {
        addSubscription(onPromoLinkDetectedUseCase.execute(uri, true)
                .flatMap { result -> result.holder?.let { holder -> getPromoUseCase.getPromo(holder.deepLink, holder.promoKey, holder.baseUrl, holder.userType)
                        .map { it.apply { updatePromoKey(holder.promoKey) } to holder } } ?: Single.error(result.throwable) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (promo, holder) -> handlePromoResponse(this, promo, promo.promoKey, holder.gmt, holder.token) }, ProcessPromoErrorHandler(this)::call))
    }

    /**
     * A promo's verify_email link: the email is verified with the link's gmt and access code and the member signed in
     * (VerifyEmailUseCase, which gives null on any failure); ValidateEmailView's dialog tells the outcome, and its OK
     * shows the member's home.
     */
    fun verifyEmail(gmt: String, accessCode: String) {
        addSubscription(verifyEmailUseCase.verify(gmt, accessCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { email ->
                    postPromoCompleted(false)
                    val context = attachedView as? Context ?: return@subscribe
                    ValidateEmailDialog(context, if (email == null) ValidateEmailView.DialogType.FAILED else ValidateEmailView.DialogType.SUCCESSFUL,
                            doneCallback = { if (email != null) onUserSignedIn(false, true) }).apply { email?.let { setEmail(it) } }.show()
                })
    }

    /**
     * A promo's deep link (the promo key is its referrer) opens the card or screen it names once its start is logged,
     * if the user may play it now (ValidatePromoActivityUseCase); otherwise the promo is refused.
     */
    fun checkPromoLinkInCarouselAndWall(deepLink: String, referrer: String) {
        addSubscription(validatePromoActivityUseCase.validate(deepLink, referrer)
                .flatMap(CheckPromoLinkValidationSingle1<ValidatePromoActivityUseCase.PromoActivityValidation,
                        Single<ValidatePromoActivityUseCase.PromoActivityValidation>>(this, deepLink))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CheckPromoLinkInCarouselAndWall1(this, deepLink), CheckPromoLinkInCarouselAndWall2<Throwable>(this)))
    }

    fun signOut(withSignOutLog: Boolean) {
        attachedView?.showProgress()
        addSubscription(RxJavaInterop.toV1Completable(signOutUseCase.signOut(withSignOutLog))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    attachedView?.hideProgress()
                    // The home hears it (USER_SIGNED_OUT: its reload, the guest's pre-banked entries), the nav bar and the menu take the guest.
                    DashboardEventBus.getInstance().dispatchEvent(DashboardEvent(DashboardEvent.Type.USER_SIGNED_OUT), MainActivityPresenterImpl::class.java.simpleName)
                    (attachedView as? MainActivity)?.initNavBar()
                    attachedView?.showLoginScreen()
                }, { handleSignOutError(it) }))
    }

    fun handleSignOutError(error: Throwable?) {
        attachedView?.hideProgress()
        if (error != null) {
            handleError(error)
        }
        attachedView?.showLoginScreen()
    }

    fun setBlackMaskState(state: ViewTransitionEventBus.BlackMaskState) {
        ViewTransitionEventBus.getInstance().dispatchEvent(state, MainActivityPresenterImpl::class.java.simpleName)
    }

    fun setDailyPrizePending(pending: Boolean) {
        dailyPrizePending = pending
    }

    /** Shows the dialogs that waited for the daily prize modal to close, in the order they came. */
    fun dispatchPendingDialogs() {
        val dialogs = ArrayList(pendingDialogs)
        pendingDialogs.clear()
        dialogs.forEach { it() }
    }

    fun showTreasureChest() {
        if (dailyPrizePending) {
            pendingDialogs.add { showTreasureChest() }
            return
        }
        addSubscription(RxJavaInterop.toV1Single(showTreasureChestUseCase.checkTreasureChestCase())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ attachedView?.showTreasureChest(it, false) }, { Timber.e(it, "No treasure chest to show") }))
    }

    /**
     * A VIP guest's VIP sub-screen (MainActivity.openVipScreen): the VIP-gated pop-up with the user's
     * first name, initials and the VIP rules page shows, then the sub-screen opens as a preview.
     */
    fun showVipGatedPopUp(bundle: Bundle, tag: String?, flag: Boolean, subScreenType: VipSubScreenType) {
        addSubscription(Observable.zip(sessionService.getUserFirstName().toObservable(), sessionService.getUserInitials().toObservable(),
                vipService.getRulesUrl(), VipGateZipper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(VipGatedPopUpRequestHandler(this, bundle, tag, flag, subScreenType)::call, VipGatedPopUpErrorHandler(this)::call))
    }

    /** Tells the deep link's listeners (the home's queue) that the promo is over: its content path runs, or it was refused. */
    fun postPromoCompleted(success: Boolean) = DeepLinkEventBus.getInstance().dispatchEvent(DeepLinkEventBus.Event(if (success)
        DeepLinkEventBus.Event.Type.PROMO_COMPLETED_CP_IN_PROGRESS else DeepLinkEventBus.Event.Type.PROMO_COMPLETED), MainActivityPresenterImpl::class.java.simpleName)

    fun updateStatus(levelId: String?) {
        Timber.d("Nav bar status update for level %s", levelId)
        attachedView?.showHomeScreen()
    }

    /** An AppNexus interstitial failed over (network: its placement): logged for the running path, which goes on to its next ad or action. */
    fun trackAdFailover(action: String?, network: String?, adType: Any?, failOverToInterstitial: Boolean) {
        subscribeCompletable(RxJavaInterop.toV1Completable(logAdFailOverEventUseCase.track(network ?: "", getPathName() ?: "", action ?: ""))
                .subscribeOn(Schedulers.io()), { Timber.e(it, "Unable to log the ad fail over") })
        scheduleNextAdType(adType, failOverToInterstitial)
    }

    /**
     * A failed ad: a rewarded one whose action fails over to an interstitial serves the action's MoPub interstitial (its
     * placement, else the default tier's) with the app load's render timeout; its end or failure goes on with the path,
     * as any other failed ad does at once.
     */
    fun scheduleNextAdType(adType: Any?, failOverToInterstitial: Boolean) {
        Timber.d("Next ad after %s fails over to interstitial: %s", adType, failOverToInterstitial)
        val action = getAction()
        if (!failOverToInterstitial || (adType as? AdServeController.AdType)?.isRewarded != true || action == null) return executeActionPathById(3)
        addSubscription(appDataService.loadAppLoadManager(false, false).first().toSingle()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (adMoPubInterstitialHelper as AdMoPubInterstitialHelperImpl).showInterstitial(action.primaryAdserverPlacementId
                        ?: it.monetizationManager?.mopubDefaultTier?.default ?: "", AdServeController.AdType.INTERSTITIAL, getPathName() ?: "",
                        action._actionName, MopubRenderTimeoutMapper.instance.call(it)!!) }, { handleError(it); executeActionPathById(3) }))
    }

    /**
     * The AppNexus banner closed (MainActivity's 810): shown, its start and end are logged and the path goes on;
     * failed (811), its error, and it fails over. The start's use case logs its first argument as the action
     * name, its second as the placement and its third as the content path.
     */
    fun trackAppNexusResult(resultCode: Int, data: Intent?) {
        val placementId = data?.getStringExtra("pid") ?: ""
        val actionName = data?.getStringExtra("actionName") ?: ""
        val contentPath = getPathName() ?: ""
        if (resultCode == 811) {
            subscribeCompletable(RxJavaInterop.toV1Completable(logAppNexusInterstitialErrorUseCase.track(placementId, contentPath, actionName))
                    .subscribeOn(Schedulers.io()), { Timber.e(it, "Unable to log the AppNexus error") })
            trackAdFailover(actionName, placementId, data?.getSerializableExtra("adType"), true)
        } else {
            subscribeCompletable(RxJavaInterop.toV1Completable(io.reactivex.Completable.merge(listOf(
                    logAppNexusInterstitialStartUseCase.track(actionName, placementId, contentPath, data?.getFloatExtra("responseTimeSec", 0f) ?: 0f),
                    logAppNexusInterstitialDismissedUseCase.track(placementId, contentPath, actionName, data?.getFloatExtra("runTimeSec", 0f) ?: 0f))))
                    .subscribeOn(Schedulers.io()), { Timber.e(it, "Unable to log the AppNexus interstitial") })
            executeActionPathById(3)
        }
    }

    /** The screen's end ends its ads: the interstitial is destroyed, the rewarded videos' listener and offer let go. */
    override fun destroy() {
        super.destroy()
        (adMoPubInterstitialHelper as AdMoPubInterstitialHelperImpl).destroy()
        (adMoPubRewardedVideoHelper as AdMoPubRewardedVideoHelperImpl).release()
    }

    fun logGameCompleteResult(logged: Boolean) {
        Timber.d("Game complete logged: %s", logged)
    }

    fun createLogCompletable(success: Boolean): Completable =
            if (success) Completable.complete() else Completable.error(IllegalStateException("The game result was not logged"))

    /** A game's screen closed with its result (MainActivity.onTokenAwardedResult): played through, it completes; else it ended abruptly. */
    fun onGameResult(result: Int) = if (result == Activity.RESULT_OK) checkSpectrumResultForGame(getAction()!!._id.toString()) else endGameAbruptly()

    /** game/complete for the game; once it counts, the game's path goes on. */
    fun checkSpectrumResultForGame(gameId: String) {
        @Suppress("UNCHECKED_CAST")
        addSubscription(sessionService.getCredentials(SessionService.CredentialsType.EMH).toObservable()
                .flatMap { (completeGameUseCase as CompleteGameUseCaseImpl).completeGame(gameId, it) as Observable<Boolean> }
                .doOnNext(CheckSpectrumObsGameComplete1(this))
                .flatMapCompletable(CheckSpectrumObsRevenueTracking1<Boolean, Completable>(this))
                .toCompletable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CheckSpectrumObsRevenueTracking2(this), CheckSpectrumResultForGame1<Throwable>(this)))
    }

    /** A game left midway: the dashboard's queue is filled again. */
    fun endGameAbruptly() {
        addSubscription(RxJavaInterop.toV1Completable((abruptEndGameUseCase as EnqueueAllUseCase).enqueueAll().ignoreElement())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(GameInterruptedAction(this), GameInterruptedAbruptlyHandler(this)))
    }

    /** The error handlers of this presenter's chains report here: the error is logged as an error event. */
    override fun handleError(error: Throwable): Boolean {
        logErrorEvent(error.toString())
        return super.handleError(error)
    }

    /** The error event (ErrorEventUseCaseImpl); a failed log is only written to the log (LogErrorCriticalFunc). */
    fun logErrorEvent(errorCode: String) {
        addSubscription(RxJavaInterop.toV1Completable((errorEventUseCase as ErrorEventUseCaseImpl).logErrorEvent(errorCode))
                .toObservable<Any?>()
                .onErrorReturn(LogErrorCriticalFunc)
                .subscribeOn(Schedulers.io())
                .subscribe())
    }

    /**
     * A path or game that needs a registration level (MainActivity.handlePermission): a user below it is asked
     * for the upgrade, anyone else goes home (GUEST: the sign-in).
     */
    fun checkUserPermissions(permission: UserTypePermission) {
        addSubscription(Single.zip(sessionService.getUserType().map(HasPermissionsGranted1(permission)), sessionService.getUserType(), PermissionsCheckCombiner)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    val holder = it as CheckUserPermissionsActionHolder
                    if (permission == UserTypePermission.GUEST) attachedView?.showLoginScreen()
                    else if (holder.permissionsGranted) attachedView?.showHomeScreen()
                    else attachedView?.showRegistration(holder.currentUserType, permission, true, false, false, RegistrationEventsUseCase.EventSource.ACTION)
                }, { handleError(it) }))
    }

    /** A registration or sign-in form came up in a dialog that MainActivity opened: the pop-up is tracked. */
    fun trackSessionPopUp(modalType: String, source: RegistrationEventsUseCase.EventSource) {
        addSubscription(RxJavaInterop.toV1Completable((trackSessionPopUpUseCase as TrackSessionPopUpUseCaseImpl).track(modalType, getPathName(), source))
                .toSingleDefault<Any>(true)
                .onErrorReturn(SessionPopUpShownErrorMapper)
                .subscribeOn(Schedulers.io())
                .subscribe())
    }

    fun logHeaderLinkClick(option: NavigationLogService.HeaderLinkOption) {
        subscribeCompletable(RxJavaInterop.toV1Completable(trackHeaderViewClickUseCase.trackHeaderLinkClick(option))
                .subscribeOn(Schedulers.io()), HeaderLinkErrorLogger)
    }

    override fun navigateTo(path: String, goal: AnalyticsHelper.Companion.GoalTypes, bundle: Bundle) {
        Timber.d("Navigating to %s (%s)", path, goal)
        tabBundles[path] = bundle
        executeActionPath(path)
    }

    override fun togglePath(path: String, bundle: Bundle) {
        tabBundles[path] = bundle
        attachedView?.navigateTo(path)
    }

    override fun invokePath(tab: String, contextBundle: Bundle) {
        tabBundles[tab] = contextBundle
        executeActionPath(tab)
    }

    override fun getTabBundle(path: String): Bundle? = tabBundles[path]

    /** Runs the bonus wheel's path after the delay, or at once; a new call replaces a waiting one. */
    override fun addBonusWheelTimerThreadAction(delayMillis: Long, runNow: Boolean) {
        bonusWheelTimer?.unsubscribe()
        val delay = if (runNow) 0L else delayMillis
        bonusWheelTimer = Completable.timer(delay, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ attachedView?.showHomeScreen() }, { Timber.e(it) })
        addSubscription(bonusWheelTimer!!)
    }

    /** Pairs the permission check's result with the user type it checked. */
    class CheckUserPermissionsActionHolder(val permissionsGranted: Boolean, val currentUserType: UserTypePermission)

    companion object {
        /**
         * Hands the place that the promo's first deep-link activity names to its carousel check; a promo without one is
         * refused. With the link's gmt and access code, verify_email verifies the member's email, and mandate_password
         * opens the set-password dialog that resets the member's password (password/reset) with them.
         */
        @JvmStatic
        fun handlePromoResponse(presenter: MainActivityPresenterImpl, response: CheckPromoResponse, promoKey: String?, gmt: String? = null, accessCode: String? = null) {
            Timber.d("Promo %s checked", promoKey)
            presenter.attachedView?.dismissDialogs()
            val location = response.activities.firstOrNull { it.getType() == PromoActivity.Type.DEEP_LINK }?.getDeepLinkLocation()
            when {
                location == null -> presenter.postPromoCompleted(false)
                gmt != null && accessCode != null && location == PromoActivity.Location.VERIFY_EMAIL -> presenter.verifyEmail(gmt, accessCode)
                gmt != null && accessCode != null && location == PromoActivity.Location.MANDATE_PASSWORD -> presenter.postPromoCompleted(false)
                        .also { presenter.attachedView?.showSetPasswordDialog(false, SetPasswordDialog.Types.FORGOT_PASSWORD, accessCode, gmt) }
                else -> presenter.checkPromoLinkInCarouselAndWall(location, promoKey ?: "")
            }
        }

        @JvmStatic
        fun handleSignOutError(presenter: MainActivityPresenterImpl, error: Throwable?) = presenter.handleSignOutError(error)
    }
}
