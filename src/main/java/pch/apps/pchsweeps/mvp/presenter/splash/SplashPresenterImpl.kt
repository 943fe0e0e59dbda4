/*
 * Runs the splash screen's start-up and the treasure-chest step that follows it. initializeApp
 * builds one Rx chain: fetch user information, resolve the session, initialize services, enqueue
 * the dashboard, then log first-open events. The chain is built on the io scheduler and delivered
 * on the main thread to onInitFinished or handleInitError. callInitializeServices is the service
 * stage: it logs the auto-login outcome, then zips an advertising-id stream with an app-load
 * stream that sets the tracker, updates analytics, tracks visit, session and install, and
 * prefetches home images. The mutable visitEventInfo carries source, promo and install data that
 * these tracking steps and onInitFinished read. The chest methods then push their results to the
 * attached view.
 */
package pch.apps.pchsweeps.mvp.presenter.splash

import android.net.Uri
import android.text.TextUtils

import hu.akarnokd.rxjava.interop.RxJavaInterop

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

import pch.apps.pchsweeps.mvp.domain.services.analytics.UserManagerService
import pch.apps.pchsweeps.mvp.domain.services.analytics.UserManagerServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.app_data.exception.RxAppUnderMaintenanceError
import pch.apps.pchsweeps.mvp.domain.services.app_data.exception.RxErrorWhileProcessingAppData
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.authenticate.exception.RxCaseSensitiveCredentialsError
import pch.apps.pchsweeps.mvp.domain.services.authenticate.exception.RxInvalidAccessToken
import pch.apps.pchsweeps.mvp.domain.services.authenticate.exception.RxMiniRegUserDetectedException
import pch.apps.pchsweeps.mvp.domain.services.game.exception.RxGameDownloadFailedException
import pch.apps.pchsweeps.mvp.domain.services.log.LogService
import pch.apps.pchsweeps.mvp.domain.services.log.LogServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.log.session.SessionLogService
import pch.apps.pchsweeps.mvp.domain.services.promo.PromoService
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.SignOutUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.SignOutUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.cloud_variable.RefreshCloudVariablesUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.cloud_variable.SetFirstTimeDateRegistrationTypeUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue.EnqueueAllUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue.EnqueueAllUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.deeplink.OnPromoLinkDetectedUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackInstallEventUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackInstallEventUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackUserSessionEventUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackUserSessionEventUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackUserVisitUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackUserVisitUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest.OpenTreasureChestUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest.ShowTreasureChestUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest.TrackChestAnimationStartUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest.TrackInitAnimationUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.treasure_chest.TreasureChestCase
import pch.apps.pchsweeps.mvp.domain.use_cases.user.LogUserOpensAppFirstTimeUseCase
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.mvp.presenter.base.Rx2PresenterImpl
import pch.apps.pchsweeps.mvp.view.splash.SplashView
import pch.apps.pchsweeps.persistence.authentication.exception.IPBlockedUserException
import pch.apps.pchsweeps.ui.treasure_chest.OpenChestView
import pch.apps.pchsweeps.utils.ActionPathHelper
import pch.apps.pchsweeps.utils.AppPref
import pch.apps.pchsweeps.utils.AppPrefImpl
import pch.apps.pchsweeps.utils.cons.ERRORS

import retrofit2.adapter.rxjava.HttpException

import timber.log.Timber

/**
 * Several dependencies are cast to their Impl classes further down, so callers must pass those
 * concrete types or the casts throw ClassCastException. Subscriptions are handed to
 * subscribeWithRetry or addSubscription from Rx2PresenterImpl.
 */
class SplashPresenterImpl(pathInterface: ActionPathHelper,
                          val appPref: AppPref,
                          private val appDataService: AppDataService,
                          val sessionService: SessionService,
                          internal val logService: LogService,
                          private val userManagerService: UserManagerService,
                          private val enqueueAllUseCase: EnqueueAllUseCase,
                          private val refreshCloudVariablesUseCase: RefreshCloudVariablesUseCase,
                          private val setFirstTimeDateRegistrationTypeUseCase: SetFirstTimeDateRegistrationTypeUseCase,
                          private val showTreasureChestUseCase: ShowTreasureChestUseCase,
                          private val logUserOpensAppFirstTimeUseCase: LogUserOpensAppFirstTimeUseCase,
                          private val signOutUseCase: SignOutUseCase,
                          private val openTreasureChestUseCase: OpenTreasureChestUseCase,
                          val onPromoLinkDetectedUseCase: OnPromoLinkDetectedUseCase,
                          val promoSystemService: PromoService,
                          private val trackUserVisitUseCase: TrackUserVisitUseCase,
                          private val trackUserSessionEventUseCase: TrackUserSessionEventUseCase,
                          private val trackInstallEventUseCase: TrackInstallEventUseCase,
                          private val trackAnimationInit: TrackInitAnimationUseCase,
                          private val trackChestAnimationStartUseCase: TrackChestAnimationStartUseCase)
    : Rx2PresenterImpl<SplashView>(pathInterface), SplashPresenter {

    // Read by callInitializeServices and onInitFinished. While it is null they treat the user as
    // unrecognized with no promo found, and they skip install tracking and error-carrying sign-in
    // tracking.
    var visitEventInfo: VisitEventInfo? = null

    // isRecognizedUser and installTime have no defaults, so every instance must set them. A
    // non-null installTime turns on install tracking. A non-null errorDuringSSOSignIn makes any
    // login source other than the two SSO/promo values still record a sign-in event carrying that
    // error.
    data class VisitEventInfo(val originalSource: String? = null,
                                      val originalSourceCampaign: String? = null,
                                      val promoKey: String? = null,
                                      val appsflyerPromoFound: Boolean = false,
                                      val promoContent: String? = null,
                                      val promoMediaSource: String? = null,
                                      val promoCampaignCode: String? = null,
                                      val errorDuringSSOSignIn: Throwable? = null,
                                      val isRecognizedUser: Boolean,
                                      val installTime: String?)

    // Any exception thrown while the chain is being built, such as a failed cast, is caught and
    // only logged, so the view then gets neither a loading loop nor an error message. Errors
    // raised later inside the stream go to handleInitError instead.
    override fun initializeApp(userAgent: String?, uri: Uri?, clearSession: Boolean) {
        try {
            Timber.tag("SPLASH_INIT_PROCESS").d("Starting the init process...")
            (appPref as AppPrefImpl).editor.putString("USER_AGENT", userAgent)
            appPref.editor.putString("app_version", "4.1.6.966").commit()

            // Stages run strictly in order, each fed by the one before. The enqueueAll lambda
            // ignores its input, so the Boolean reaching onInitFinished is the one enqueueAll
            // emits. The first-time date, first-open log and animation-init completables then run
            // one after another before that value is re-emitted unchanged.
            val initObs = (userManagerService as UserManagerServiceImpl).requestUserInformation()
                    // Resolves the login source for the stored session and the launch uri
                    .flatMap(CheckForUserSessionStep1(this, uri))
                    .flatMapObservable(InitializeAppInitObs(this, true))
                    .flatMapSingle { (enqueueAllUseCase as EnqueueAllUseCaseImpl).enqueueAll() }
                    .flatMap { result ->
                        RxJavaInterop.toV2Completable(setFirstTimeDateRegistrationTypeUseCase.setFirstTimeDate())
                                .andThen(RxJavaInterop.toV2Completable(logUserOpensAppFirstTimeUseCase.logFirstTimeOpen()))
                                .andThen(trackAnimationInit.track())
                                .andThen(Observable.just(result))
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())

            // clearSession is forwarded only to error handling, where the
            // case-sensitive-credentials branch passes it on to the restart action.
            subscribeWithRetry(initObs, Consumer { onInitFinished(it) }, Consumer {
                handleInitError(it, clearSession)
            })
        }
        catch (e: Exception){
            Timber.e(e,"Error occurred during initialize process!")
        }
    }

    // The flag comes from enqueueAll at the end of the init chain. On true the loading loop starts
    // with the promo flag from visitEventInfo, defaulting to false. On false the view shows
    // UNKNOWN_ERROR as a message.
    fun onInitFinished(isRecognizableUser:Boolean){
        if (isRecognizableUser) {
            attachedView?.startLoadingLoop(visitEventInfo?.appsflyerPromoFound ?: false)
            Timber.tag("SPLASH_INIT_PROCESS").d("Phase FINAL: the init process is done, with no errors!")
        }
        else{
            Timber.tag("SPLASH_INIT_PROCESS").w("Phase FINAL: there was an error ${ERRORS.UNKNOWN_ERROR.code} ")
            attachedView?.showMessage(ERRORS.UNKNOWN_ERROR.code)
        }
    }


    // Three outcomes depend on loginSource. Null means authentication failed: it returns a single
    // false and loads nothing. An empty string means an unrecognized user, and a non-empty one
    // means auto-login succeeded. isFirstCall decides whether a visit event is tracked.
    fun callInitializeServices(loginSource: String?, userTypeCached: UserTypePermission, isFirstCall: Boolean): Observable<Boolean> {

        if(loginSource == null) {
            Timber.tag("SPLASH_INIT_PROCESS").w("Init process phase 3: there was an error while trying to authenticate the user, please refer to previous logs for details")
            return Observable.just(false)
        }

        // Used only as a trigger: the logging lambdas ignore the emitted value and run once it
        // arrives.
        val singleSsoDetected = (userManagerService as UserManagerServiceImpl).isSsoDetected
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        when {
            loginSource.isNotEmpty() -> {
                Timber.tag("SPLASH_INIT_PROCESS").d("Init process phase 3: successfully authenticated user, user type ${userTypeCached.name}")
                // These fire-and-forget subscriptions are not part of the returned stream, so
                // logging never delays or fails init. onErrorComplete turns only errors accepted
                // by the given predicate into completion. addSubscription ties disposal to the
                // presenter.
                val disposable = singleSsoDetected.flatMapCompletable { RxJavaInterop.toV2Completable((logService as LogServiceImpl).logAutoLoginSuccess(null)).onErrorComplete(LogAutoLoginSuccessPredicate) }.subscribe()
                addSubscription(disposable)
            }
            else -> {
                Timber.tag("SPLASH_INIT_PROCESS").d("Init process phase 3: There was no credentials to log the user, unrecognized user experience, user type ${userTypeCached.name}")
                val disposable = singleSsoDetected.flatMapCompletable { RxJavaInterop.toV2Completable((logService as LogServiceImpl).logAutoLoginFail("Error", "Unrecognized user")).onErrorComplete(LogAutoLoginFailPredicate) }.subscribe()
                addSubscription(disposable)
            }
        }

        // Its emitted string alone decides the Boolean this method returns.
        val advertisingId = RxJavaInterop.toV2Observable((logService as LogServiceImpl).observable())
                .subscribeOn(Schedulers.io())

        val appLoad = RxJavaInterop.toV2Observable((appDataService as AppDataServiceImpl).loadAppLoadManager(true, false))
                .flatMap { appload ->

                    val leanplumEnabled = appload.gameData?._appData?._v26_Config?._general?.leanplumEnabled ?: false
                    // leanplumEnabled falls back to false when any level of the nested config is
                    // null, so missing config means a 0 ms delay below.
                    val setLeanplumTracker = RxJavaInterop.toV2Completable(logService.setLeanplumTracker(leanplumEnabled))

                    // Waits longer before updating the session when Leanplum is enabled
                    val extendedTimer = if (leanplumEnabled) 6000L else 0L

                    // updateAnalytics receives true for the first flag exactly when loginSource is
                    // empty, the unrecognized case. With leanplumEnabled true, the call starts
                    // after 6000 ms.
                    val updateSession = Completable
                            .timer(extendedTimer, TimeUnit.MILLISECONDS)
                            .andThen(RxJavaInterop.toV2Completable(
                                    sessionService.updateAnalytics(loginSource.isEmpty(), leanplumEnabled)))

                    // On the first call, recognized users get cloud variables refreshed before the
                    // visit is tracked with the EMH credentials and the visitEventInfo fields.
                    // Unrecognized users are tracked without the refresh. Later calls never track
                    // a visit and only refresh for recognized users.
                    val trackVisit = if (isFirstCall) {
                        val isRecognizedUser = visitEventInfo?.isRecognizedUser ?: false
                        val refreshCloudVariables = if (isRecognizedUser) {
                            RxJavaInterop.toV2Completable(refreshCloudVariablesUseCase.refreshCloudVariables())
                        } else {
                            Completable.complete()
                        }
                        refreshCloudVariables.andThen((trackUserVisitUseCase as TrackUserVisitUseCaseImpl).execute(
                                RxJavaInterop.toV2Single((sessionService as SessionServiceImpl).getCredentials(SessionService.CredentialsType.EMH)),
                                isRecognizedUser,
                                visitEventInfo?.originalSource,
                                visitEventInfo?.originalSourceCampaign,
                                visitEventInfo?.promoKey,
                                visitEventInfo?.promoContent,
                                visitEventInfo?.promoMediaSource,
                                visitEventInfo?.promoCampaignCode))
                    } else if (visitEventInfo?.isRecognizedUser == true) {
                        RxJavaInterop.toV2Completable(refreshCloudVariablesUseCase.refreshCloudVariables())
                    } else {
                        Completable.complete()
                    }

                    // "signedInSSO" and "signInWithPromo" record an AUTO_LOGIN_APPSTART sign-in
                    // with no error. Any other source records one only when errorDuringSSOSignIn
                    // is set. For example, an empty loginSource with no stored error tracks
                    // nothing.
                    val trackSession = when(loginSource){
                        "signedInSSO",
                        "signInWithPromo" -> {
                            (trackUserSessionEventUseCase as TrackUserSessionEventUseCaseImpl).track(TrackUserSessionEventUseCase.TrackType.SIGN_IN,
                                    SessionLogService.SignInMethod.AUTO_LOGIN_APPSTART, null)
                        }
                        else -> {
                            visitEventInfo?.errorDuringSSOSignIn?.let {
                                (trackUserSessionEventUseCase as TrackUserSessionEventUseCaseImpl).track(TrackUserSessionEventUseCase.TrackType.SIGN_IN,
                                        SessionLogService.SignInMethod.AUTO_LOGIN_APPSTART,
                                        it)
                            } ?: Completable.complete()
                        }
                    }

                    // Install tracking fires only when installTime is present, together with the
                    // original source and campaign.
                    val trackInstall = if (visitEventInfo?.installTime != null) {
                        (trackInstallEventUseCase as TrackInstallEventUseCaseImpl).track(
                                visitEventInfo?.originalSource,
                                visitEventInfo?.originalSourceCampaign,
                                visitEventInfo?.installTime!!)
                    } else {
                        Completable.complete()
                    }

                    // The tracker is set first, then the delayed analytics update, visit, session
                    // and install run in sequence. An error in any of them fails the app-load
                    // stream and so the whole init. Re-emitting appload lets the next map prefetch
                    // images.
                    setLeanplumTracker
                            .andThen(updateSession.andThen(trackVisit).andThen(trackSession).andThen(trackInstall))
                            .andThen(Observable.just(appload))
                }
                .map { appLoadManager ->
                    cacheHomeImages(appLoadManager, userTypeCached)
                    appLoadManager
                }
                .subscribeOn(Schedulers.io())

        // zip pairs items by position, so it emits only as many Booleans as the shorter stream.
        // Each one is true when the advertising id is non-empty, whatever the app-load result was.
        return Observable.zip(advertisingId, appLoad,
                BiFunction<String, AppLoadManager, Boolean> { aaid, _ -> !TextUtils.isEmpty(aaid) })
    }

    // Maintenance only triggers onSplashAction and shows no message. Every other error maps to a
    // code that defaults to UNKNOWN_ERROR: for example, an UnknownHostException shows
    // NETWORK_ERROR as a message. Only IPBlockedUserException switches the display to a popup.
    // RxInvalidAccessToken and RxErrorWhileProcessingAppData keep the default code.
    fun handleInitError(e: Throwable, clearSession:Boolean) {
        var show_information_server = false
        Timber.e(e, "There was an error on the init process")
        when (e) {
            is RxAppUnderMaintenanceError -> {
                attachedView?.onSplashAction()
            }
            else -> {
                var code = ERRORS.UNKNOWN_ERROR.code
                when (e) {
                    is HttpException, is UnknownHostException -> {
                        code = ERRORS.NETWORK_ERROR.code
                    }
                    is RxInvalidAccessToken, is RxErrorWhileProcessingAppData -> {

                    }
                    is RxGameDownloadFailedException -> {
                        code = ERRORS.DOWNLOAD_GAMES_ERROR.code
                    }
                    is RxMiniRegUserDetectedException -> {
                        code = ERRORS.MINI_REG_EXCEPTION.code
                    }
                    is RxCaseSensitiveCredentialsError -> {
                        // Signs out and runs the init again. The unknown-error message below is still
                        // shown, because the code is unchanged.
                        val signOut = (signOutUseCase as SignOutUseCaseImpl).signOut(false)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                        // Failure of the sign-out itself is handed to ClearSessionOnRestartError
                        // rather than back to this method.
                        subscribeWithRetry(signOut, ClearSessionOnRestartAction(this, clearSession), ClearSessionOnRestartError(this))
                    }
                    is IPBlockedUserException -> {
                        show_information_server = true
                        code = ERRORS.IP_BLOCK.code
                    }
                }
                if (show_information_server) {
                    attachedView?.showPopup(code)
                } else {
                    attachedView?.showMessage(code)
                }
            }
        }
    }

    //******************FETCHHOMEIMAGES CONTROLLER************************
    fun cacheHomeImages(feature: AppLoadManager, userTypeCached: UserTypePermission): AppLoadManager {
        // The method returns feature unchanged in every case. Its only effect besides logging is
        // asking the view to prefetch image URLs.
        Timber.tag("SPLASH_INIT_PROCESS").d("Init process phase 4.a: loaded App Load Manager data successfully")
        // Users holding the cached permission get the full-registration home screen, all others
        // the mini-registration one.
        val homeScreen = if (sessionService.hasPermission(userTypeCached))  feature.fullRegHomeScreen else feature.miniRegHomeScreen
        val homeItems = homeScreen?._content?._items
        val mapContent = feature.mapContent
        // When either the home items or the content map is missing, no prefetch happens.
        if (homeItems != null && mapContent != null) {
            val listRectangle = ArrayList<String>()
            val listCarousel = ArrayList<String>()
            // Rectangle images come from the content items and carousel images from the header
            // items. A URL is baseUrl and key joined directly, so baseUrl "b/" and key "k.png"
            // give "b/k.png". Items with no map entry or no image key are skipped.
            homeItems.forEach { item ->
                mapContent[item._actionPath]?.let {
                    it._pch_app_image_rectangle_2x?.let { key -> listRectangle.add(feature.baseUrl + key) }
                }
            }
            homeScreen._header._items.forEach { item ->
                mapContent[item._actionPath]?.let {
                    it._pch_app_image_carousel_2x?.let {
                        key -> listCarousel.add(feature.baseUrl + key)
                    }
                }
            }
            // The logged count is the total across both lists. For example, three rectangles and
            // two carousel images log 5.
            Timber.tag("SPLASH_INIT_PROCESS").d("Init process phase 4.b: pre-loading images in cache (Picasso), ${listRectangle.size + listCarousel.size} images gonna be cached")
            attachedView?.prefetchImages(listRectangle, listCarousel)
        }
        return feature
    }

    // The resulting chest case goes to CheckDataConsumer. Errors share ChestOpenErrorConsumer with
    // the open action.
    fun checkData() {
        val single = showTreasureChestUseCase.checkTreasureChestCase()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        subscribeWithRetry(single, CheckDataConsumer(this), ChestOpenErrorConsumer(this))
    }

    fun onChestOpenButtonClick() {
        // The loot goes to ChestOpenLootConsumer, and errors to the same error consumer checkData
        // uses.
        val single = openTreasureChestUseCase.open()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        subscribeWithRetry(single, ChestOpenLootConsumer(this), ChestOpenErrorConsumer(this))
    }

    fun checkChestAnimation(bundle: ShowTreasureChestUseCase.TreasureChestBundle) {
        // First-ever chests get the FTUE config, regular chests a labeled config using the visit
        // number as text, and returning users only a logo animation. Any other case leaves the
        // view untouched, but tracking below still runs.
        when (bundle.treasureChestCase) {
            TreasureChestCase.FIRST_TIME_EVER_CHEST_ANIMATION -> {
                attachedView?.initOpenChest(
                OpenChestView.InitConfig.createFtueConfig(bundle.userTypePermission, bundle.userLevel))
            }
            TreasureChestCase.CHEST_ANIMATION -> {
                attachedView?.initOpenChest(
                OpenChestView.InitConfig.createLabeledConfig(bundle.userTypePermission, bundle.userLevel, bundle.visit.toString()))
            }
            TreasureChestCase.RETURNING_USER_ANIMATION -> {
                attachedView?.animateLogo(bundle.noChestLabel, bundle.userTypePermission)
            }
            else -> {
            }
        }

        // This is true for every case except RETURNING_USER_ANIMATION, including the cases the
        // view ignores.
        val userFromSignIn = bundle.treasureChestCase != TreasureChestCase.RETURNING_USER_ANIMATION
        // Tracking runs on io. Its errors are only logged, and the subscription is tied to the
        // presenter through addSubscription.
        val disposable = trackChestAnimationStartUseCase.track(userFromSignIn).subscribeOn(Schedulers.io())
                .doOnError { Timber.e(it) }
                .subscribe()
        addSubscription(disposable)
    }

}
