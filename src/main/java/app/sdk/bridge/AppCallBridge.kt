/*
 * Adapts calls to the app's concrete classes: each @JvmStatic function takes an interface or base
 * type, usually casts it to its Impl class, and forwards the arguments, so passing any other
 * implementation throws ClassCastException. The error wrapper builders all turn an error code into
 * a message through ResourceHandlerImpl and pair that message with a BasicDialogFactory dialog
 * inside an ErrorWrapper. The Rx helpers mix RxJava 1 (rx.*) and RxJava 2 (io.reactivex) types and
 * return streams for the caller to subscribe, except logRegistrationEvent, which subscribes itself
 * through the presenter. The object keeps no state of its own, so its functions can be called in
 * any order.
 */
package app.sdk.bridge

import android.animation.ValueAnimator
import android.app.Activity
import android.view.View
import android.view.animation.AccelerateInterpolator
import androidx.fragment.app.Fragment
import com.robinhood.ticker.TickerUtils
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.lang.reflect.Type
import pch.apps.libraries.ui.utils.ResourceHandler
import pch.apps.libraries.ui.utils.ResourceHandlerImpl
import pch.apps.libraries.ui.widgets.animations.ArgbEvaluator
import pch.apps.libraries.ui.widgets.animations.ColorShiftUpdateListener
import pch.apps.libraries.ui.widgets.dialogs.BasicDialogFactory
import pch.apps.libraries.ui.widgets.sound.SoundPlayer
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.mvp.domain.services.analytics.AnalyticsManagerEngine
import pch.apps.pchsweeps.mvp.domain.services.analytics.AnalyticsManagerEngineImpl
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.app_wall_v2.NewAppWallService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.GetAuthTicketMapper
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.authenticate.error_handler.UserRegistrationErrorHandlerService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.registration.RegistrationResult
import pch.apps.pchsweeps.mvp.domain.services.log.BaseLogService
import pch.apps.pchsweeps.mvp.domain.services.log.CBLUtil
import pch.apps.pchsweeps.mvp.domain.services.log.LogService
import pch.apps.pchsweeps.mvp.domain.services.log.LogServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.log.session.SessionLogService
import pch.apps.pchsweeps.mvp.domain.services.log.session.model.SdkProperties
import pch.apps.pchsweeps.mvp.domain.services.util.GetUuidFunction
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2.AppsAndScoreBoardStep
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2.GetAppsAndScoreBoard
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.RegistrationEventsUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.RegistrationEventsUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.RegistrationEventsUseCaseImplLogRegistrationEvent1
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.ValidateResponse
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.ValidateResponseMapper
import pch.apps.pchsweeps.mvp.domain.use_cases.session.GetLibraryVersionsUtil
import pch.apps.pchsweeps.mvp.domain.use_cases.session.LibraryVersionsCallable
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackUserSessionEventUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackUserSessionEventUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.track.TrackWallTileUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.track.TrackWallTileUseCaseImpl
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.mvp.model.authentication.login.Details
import pch.apps.pchsweeps.mvp.presenter.TilesSubscreenPresenter
import pch.apps.pchsweeps.mvp.presenter.TilesSubscreenPresenterImpl
import pch.apps.pchsweeps.mvp.presenter.authentication.OnRegistrationEventNotifyAction
import pch.apps.pchsweeps.mvp.presenter.base.RX1PresenterImpl
import pch.apps.pchsweeps.mvp.view.BaseGameView
import pch.apps.pchsweeps.mvp.view.MainActivityView
import pch.apps.pchsweeps.mvp.view.drop_down.DropDownView
import pch.apps.pchsweeps.persistence.app_wall_v2.model.AppWallResult
import pch.apps.pchsweeps.persistence.authentication.AuthenticateDAO
import pch.apps.pchsweeps.persistence.authentication.AuthenticateDAOImpl
import pch.apps.pchsweeps.persistence.authentication.UniqueInstallIdentifierCallable
import pch.apps.pchsweeps.persistence.cloud_variables.CloudVariablesDao
import pch.apps.pchsweeps.persistence.cloud_variables.CloudVariablesDaoImpl
import pch.apps.pchsweeps.ui.MainActivityI
import pch.apps.pchsweeps.ui.drop_down.DropDownFragment
import pch.apps.pchsweeps.ui.game.BaseGameFragment
import pch.apps.pchsweeps.ui.ktx.ErrorWrapper
import pch.apps.pchsweeps.ui.toolbar.BackgroundColorToggler
import pch.apps.pchsweeps.ui.toolbar.ToggleBackgroundColorListener
import pch.apps.pchsweeps.utils.AdvertisingIdClientHelper
import pch.apps.pchsweeps.utils.PCHAppProgressDialog
import pch.apps.pchsweeps.utils.cons.ERRORS
import rx.internal.util.ScalarSynchronousObservable
import rx.schedulers.Schedulers

/**
 * TickerUtils' helpers that call the app's own classes, most of them filling in default arguments.
 * They stand apart so TickerUtils and SdkCallBridge need only libraries and the app's base classes.
 */
@Suppress("unused")
object AppCallBridge {
    @JvmStatic
    fun onUserSignedWithDefaults(mainActivityInterface: MainActivityI, value: Boolean = true) {
        mainActivityInterface.onUserSigned(value)
    }

    /**
     * Returns null when the fragment has no context, and then no dialog is built; otherwise the
     * dialog gets a positive button labelled posButtonText that runs function0.
     */
    @JvmStatic
    fun createFragmentErrorWrapper(
        fragment: Fragment,
        resourceHandler: ResourceHandler,
        errorCode: Int,
        posButtonText: String,
        function0: () -> Unit
    ): ErrorWrapper? {
        return fragment.context?.let { context ->
            val handlerImpl = resourceHandler as ResourceHandlerImpl
            val errorMessage = handlerImpl.getErrorMessage(errorCode)
            // Network errors get the warning icon and every other code gets the error icon; for
            // example, passing ERRORS.NETWORK_ERROR.code picks R.drawable.icon_warning.
            val iconId =
                if (errorCode == ERRORS.NETWORK_ERROR.code) R.drawable.icon_warning else R.drawable.icon_error
            val basicDialog = BasicDialogFactory.createBasicDialogWithCallback(
                context,
                "",
                errorMessage,
                iconId,
                posButtonText,
                function0
            )
            ErrorWrapper(
                errorMessage,
                basicDialog
            )
        }
    }

    /**
     * Follows the same null-without-context rule as createFragmentErrorWrapper, but uses
     * createBasicDialog, so no icon, button text or callback is passed.
     */
    @JvmStatic
    fun createFragmentErrorWrapperSimple(
        fragment: Fragment,
        resourceHandler: ResourceHandler,
        errorCode: Int
    ): ErrorWrapper? {
        return fragment.context?.let { context ->
            val errorMessage = (resourceHandler as ResourceHandlerImpl).getErrorMessage(errorCode)
            val background = BasicDialogFactory.createBasicDialog(
                context,
                "",
                errorMessage
            )
            ErrorWrapper(
                errorMessage,
                background
            )
        }
    }

    /**
     * An Activity is itself a Context, so no null check is needed and the result is never null;
     * the dialog has no icon or callback.
     */
    @JvmStatic
    fun createActivityErrorWrapperSimple(
        activity: Activity,
        resourceHandler: ResourceHandler,
        errorCode: Int
    ): ErrorWrapper {
        val errorMessage = (resourceHandler as ResourceHandlerImpl).getErrorMessage(errorCode)
        return ErrorWrapper(
            errorMessage,
            BasicDialogFactory.createBasicDialog(
                activity,
                "",
                errorMessage
            )
        )
    }

    /**
     * Works like createFragmentErrorWrapper for an Activity and picks the icon the same way, but
     * it never returns null.
     */
    @JvmStatic
    fun createActivityErrorWrapper(
        activity: Activity,
        resourceHandler: ResourceHandler,
        errorCode: Int,
        posButtonText: String,
        function0: () -> Unit
    ): ErrorWrapper {
        val errorMessage = (resourceHandler as ResourceHandlerImpl).getErrorMessage(errorCode)
        val iconId =
            if (errorCode == ERRORS.NETWORK_ERROR.code) R.drawable.icon_warning else R.drawable.icon_error
        val basicDialog = BasicDialogFactory.createBasicDialogWithCallback(
            activity,
            "",
            errorMessage,
            iconId,
            posButtonText,
            function0
        )
        return ErrorWrapper(
            errorMessage,
            basicDialog
        )
    }

    /**
     * Uses the view's own context. The when picks the icon exactly as the if in
     * createActivityErrorWrapper does, with the dialog call written out in both branches.
     */
    @JvmStatic
    fun createViewErrorWrapper(
        view: View,
        resourceHandler: ResourceHandler,
        errorCode: Int,
        posButtonText: String,
        function0: () -> Unit
    ): ErrorWrapper {
        val context = view.context
        val errorMessage = (resourceHandler as ResourceHandlerImpl).getErrorMessage(errorCode)
        return when (errorCode) {
            ERRORS.NETWORK_ERROR.code -> {
                ErrorWrapper(errorMessage,
                    BasicDialogFactory.createBasicDialogWithCallback(
                        context,
                        "",
                        errorMessage,
                        R.drawable.icon_warning,
                        posButtonText,
                        function0
                    )
                )
            }
            else -> {
                ErrorWrapper(errorMessage,
                    BasicDialogFactory.createBasicDialogWithCallback(
                        context,
                        "",
                        errorMessage,
                        R.drawable.icon_error,
                        posButtonText,
                        function0
                    )
                )
            }
        }
    }

    /**
     * Like createViewErrorWrapper but without icon, button or callback; the message and the dialog
     * text come from the same lookup.
     */
    @JvmStatic
    fun createViewErrorWrapperSimple(
        view: View,
        resourceHandler: ResourceHandler,
        errorCode: Int
    ): ErrorWrapper {
        val context = view.context
        val errorMessage = (resourceHandler as ResourceHandlerImpl).getErrorMessage(errorCode)
        return ErrorWrapper(errorMessage,
            BasicDialogFactory.createBasicDialog(
                context,
                "",
                errorMessage
            ))

    }

    /**
     * Gets an auth ticket through the session service, then flatMaps it into
     * AppsAndScoreBoardStep. isLite is negated on the way, so a lite call passes false to the
     * step. If the ticket step fails, the Single errors before the step runs.
     */
    @JvmStatic
    fun getAppsAndScoreBoard(
        getAppsAndScoreBoard: GetAppsAndScoreBoard,
        appDataRepository: NewAppWallService,
        sessionService: SessionService,
        advertisingIdClientHelper: AdvertisingIdClientHelper,
        isLite: Boolean
    ): Single<AppWallResult> {
        return getAppsAndScoreBoard.getAuthTicket(sessionService).flatMap(
            AppsAndScoreBoardStep(appDataRepository, !isLite, advertisingIdClientHelper)
        )
    }

    /**
     * Returns the stream built by getEmhCredentials for sessionService.
     */
    @JvmStatic
    fun getBoardAuthTicket(getAppsAndScoreBoard: GetAppsAndScoreBoard, sessionService: SessionService): Single<UserCredentials> {
        return getEmhCredentials(sessionService)
    }

    /**
     * The answer is the result of TickerUtils.isFullRegistered(permission).
     */
    @JvmStatic
    fun getUserTypeIsFull(cblUtil: CBLUtil, permission: UserTypePermission): Boolean = TickerUtils.isFullRegistered(permission)

    /**
     * Kotlin callers may leave both flags false. The five arguments go to
     * ValidateResponse.validateResponse in the same order, and its RxJava 1 Observable is returned
     * without a subscription.
     */
    @JvmStatic
    fun validateResponseWithDefaults(
        response: ValidateResponse,
        result: RegistrationResult,
        appDataRepository: AppDataService,
        userRegistrationErrorHandlerService: UserRegistrationErrorHandlerService,
        attachRxErrors: Boolean = false,
        validateResponse: Boolean = false
    ): rx.Observable<*> {
        return response.validateResponse(result,
            appDataRepository,
            userRegistrationErrorHandlerService,
            attachRxErrors,
            validateResponse)
    }

    /**
     * tilesSubscreenPresenter must be a TilesSubscreenPresenterImpl. The three trailing values
     * default to null for Kotlin callers and are passed on unchanged.
     */
    @JvmStatic
    fun onWallTileChange(
        tilesSubscreenPresenter: TilesSubscreenPresenter,
        appsV2WallTileBase: TrackWallTileUseCase.Type,
        wallId: String,
        appId: String,
        isNonLite: Boolean,
        actionType: Int? = null,
        linkId: Long? = null,
        userId: Long? = null
    ) {
        (tilesSubscreenPresenter as TilesSubscreenPresenterImpl).onWallTileChange(
            appsV2WallTileBase,
            wallId,
            appId,
            isNonLite,
            actionType,
            linkId,
            userId
        )
    }

    /**
     * Builds the logging Completable and subscribes it through the presenter, so the work starts
     * at once and nothing is returned. registrationEventUseCase must be a
     * RegistrationEventsUseCaseImpl, and its services must be the Impl classes cast below.
     */
    @JvmStatic
    fun logRegistrationEvent(
        eventName: String,
        source: RegistrationEventsUseCase.EventSource?,
        registrationEventUseCase: RegistrationEventsUseCase,
        basePresenterRx1: RX1PresenterImpl<*>
    ) {
        // HAMBURGER_MENU gives the label "Hamburger", ACTION gives the presenter's current path
        // name, and a null or any other source gives a null label.
        val sourceString: String? = when (source) {
            RegistrationEventsUseCase.EventSource.HAMBURGER_MENU -> "Hamburger"
            RegistrationEventsUseCase.EventSource.ACTION -> basePresenterRx1.getPathName()
            else -> null
        }
        val useCaseImpl = registrationEventUseCase as RegistrationEventsUseCaseImpl
        // Only the event named EmailVerify_Shown reads the user type first and logs through
        // RegistrationEventsUseCaseImplLogRegistrationEvent1. Every other name logs directly
        // through LogServiceImpl with the same label.
        val completable: rx.Completable = if (eventName == "EmailVerify_Shown") {
            (useCaseImpl.sessionService as SessionServiceImpl).getUserType()
                .flatMapCompletable(RegistrationEventsUseCaseImplLogRegistrationEvent1(useCaseImpl, eventName, sourceString))
        } else {
            (useCaseImpl.logService as LogServiceImpl).logRegistrationEvent(eventName, sourceString)
        }
        // The work runs on the RxJava 1 io scheduler, and the result comes back on the Android
        // main thread, where OnRegistrationEventNotifyAction receives it.
        basePresenterRx1.subscribeCompletable(
            completable.subscribeOn(Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()),
            OnRegistrationEventNotifyAction()
        )
    }

    /**
     * Returns an RxJava 2 Completable without a subscription. signInMethod and error default to
     * null for Kotlin callers, and the use case must be a TrackUserSessionEventUseCaseImpl.
     */
    @JvmStatic
    fun trackUserSessionEvent(
        trackUserSessionEventUseCase: TrackUserSessionEventUseCase,
        trackType: TrackUserSessionEventUseCase.TrackType,
        signInMethod: SessionLogService.SignInMethod? = null,
        error: Throwable? = null
    ): Completable {
        return (trackUserSessionEventUseCase as TrackUserSessionEventUseCaseImpl).track(trackType, signInMethod, error)
    }

    /**
     * The order of the branches matters: isSlotsApp wins even for a permission that
     * isFullRegistered accepts, so that pair gives SLOTS_APP. Only with isSlotsApp false does full
     * registration give PCH_APP, and every other case gives PCH_APP_LITE.
     */
    @JvmStatic
    fun centralBusinessLocationType(cblUtil: CBLUtil, permission: UserTypePermission, isSlotsApp: Boolean): BaseLogService.CentralBusinessLocationType {
        return when {
            isSlotsApp -> BaseLogService.CentralBusinessLocationType.SLOTS_APP
            TickerUtils.isFullRegistered(permission) -> BaseLogService.CentralBusinessLocationType.PCH_APP
            else -> BaseLogService.CentralBusinessLocationType.PCH_APP_LITE
        }
    }

    /**
     * Unlike centralBusinessLocationType, this asks cblUtil to decide. isSlotsApp defaults to
     * false for Kotlin callers.
     */
    @JvmStatic
    fun centralBusinessLocationWithDefaults(
        cblUtil: CBLUtil,
        permission: UserTypePermission,
        isSlotsApp: Boolean = false
    ): BaseLogService.CentralBusinessLocationType {
        return cblUtil.getBusinessLocationType(permission, isSlotsApp)
    }

    /**
     * Wraps the app load manager from AppDataServiceImpl in a single-value RxJava 1 Observable and
     * flatMaps it through ValidateResponseMapper with the four remaining arguments. The manager
     * reference is read when this function runs, not when the Observable is subscribed.
     */
    @JvmStatic
    fun validateRegistrationResponse(
        result: RegistrationResult,
        appDataService: AppDataService,
        userRegistrationErrorHandlerService: UserRegistrationErrorHandlerService,
        attachRxErrors: Boolean,
        validateResponse: Boolean
    ): rx.Observable<*> {
        val appLoadManager = (appDataService as AppDataServiceImpl).appLoadManager
        return ScalarSynchronousObservable.create(appLoadManager).flatMap(
            ValidateResponseMapper(result, userRegistrationErrorHandlerService, attachRxErrors, validateResponse)
        )
    }

    /**
     * Decides the slots flag from the app load manager's screens and then leaves the
     * classification to cblUtil.
     */
    @JvmStatic
    fun centralBusinessLocationForPath(cblUtil: CBLUtil, permission: UserTypePermission, appLoadManager: AppLoadManager, actionPath: String): BaseLogService.CentralBusinessLocationType{
        // FULL_REG_GOLD reads fullRegSlotsScreen, and every other permission reads
        // miniRegHomeScreen.
        val screen = if (permission == UserTypePermission.FULL_REG_GOLD) appLoadManager.fullRegSlotsScreen else appLoadManager.miniRegHomeScreen
        // The path is taken from the first item of the screen's content; a null at any step of the
        // chain gives a null path.
        val screenActionPath = screen?.get_content()?.get_items()?.get(0)?.get_actionPath()
        // The flag is true only when the first item's action path equals actionPath exactly. A
        // missing screen or a different path sends false to cblUtil.
        val isSlotsApp =  screenActionPath != null && screenActionPath == actionPath
        return cblUtil.getBusinessLocationType(permission, isSlotsApp)
    }

    /**
     * cloudVariablesDao must be a CloudVariablesDaoImpl. userId defaults to null, and the
     * Completable is returned without a subscription.
     */
    @JvmStatic
    fun setCloudVariableWithDefaults(cloudVariablesDao: CloudVariablesDao, credentials: UserCredentials, redisKey: String, value: Any, userId: String? = null): Completable {
        return (cloudVariablesDao as CloudVariablesDaoImpl).setVariable(credentials, redisKey, value, userId)
    }

    /**
     * Makes the same LogServiceImpl call as the non-EmailVerify branch of logRegistrationEvent,
     * but returns it without a subscription or scheduler.
     */
    @JvmStatic
    fun onRegistrationEventWithDefaults(logService: LogService, eventName: String, source: String? = null): rx.Completable {
        return (logService as LogServiceImpl).logRegistrationEvent(eventName, source)
    }

    /**
     * sessionService must be a SessionServiceImpl. flag defaults to false, and the RxJava 1 Single
     * is returned without a subscription.
     */
    @JvmStatic
    fun authenticateUserWithDefaults(sessionService: SessionService, userName: String, details: Details, flag: Boolean = false): rx.Single<*> {
        return (sessionService as SessionServiceImpl).loginWithDetails(userName, details, flag)
    }

    /**
     * Asks for EMH credentials as an RxJava 1 stream and converts it to an RxJava 2 Single with
     * TickerUtils.toV2SingleFromV1. It then flatMaps the result through GetAuthTicketMapper built
     * with the same session service.
     */
    @JvmStatic
    fun getEmhCredentials(sessionService: SessionService): Single<UserCredentials> {
        val emhCredentialsType = SessionService.CredentialsType.EMH
        val obs =
            (sessionService as SessionServiceImpl).getCredentials(emhCredentialsType).let { TickerUtils.toV2SingleFromV1(it) }
                .flatMap(GetAuthTicketMapper(sessionService))
        return obs
    }

    /**
     * Runs UniqueInstallIdentifierCallable only when the Single is subscribed, then passes its
     * string to GetUuidFunction. authenticateDAO must be an AuthenticateDAOImpl.
     */
    @JvmStatic
    fun getUniqueInstallIdentifier(authenticateDAO: AuthenticateDAO): Single<String> {
        val daoImpl = authenticateDAO as AuthenticateDAOImpl
        val single = Single.fromCallable<String>(UniqueInstallIdentifierCallable(daoImpl))
        return single.flatMap(GetUuidFunction(authenticateDAO))
    }

    /**
     * An extension on TrackWallTileUseCase; Java sees it as a static method whose first parameter
     * is the receiver. The receiver must be a TrackWallTileUseCaseImpl, and linkId and userId
     * default to null.
     */
    @JvmStatic
    fun TrackWallTileUseCase.trackWallTileEventWithDefaults(trackType: TrackWallTileUseCase.Type,
                                                            wallId: String,
                                                            appId: String,
                                                            categoryId: Int?,
                                                            linkId: Long? = null,
                                                            userId: Long? = null): Completable {
        return (this as TrackWallTileUseCaseImpl).trackWallTileEvent(trackType, wallId, appId, categoryId, linkId, userId)
    }

    /**
     * fromCallable delays LibraryVersionsCallable until subscription, and the callable runs again
     * on each subscription.
     */
    @JvmStatic
    fun GetLibraryVersionsUtil.getLibraryVersionsSingle(isParallax: Boolean): rx.Single<SdkProperties> {
       return rx.Single.fromCallable(LibraryVersionsCallable(this, isParallax))
    }

    /**
     * Only forwards the arguments. source comes last and has no default, so a Kotlin caller that
     * skips the defaulted flags must pass source by name.
     */
    @JvmStatic
    fun MainActivityView.showRegistrationWithDefaults(
        copyActionResource: UserTypePermission,
        logAction: UserTypePermission,
        isEmailVerified: Boolean = false,
        redeemCode: Boolean = false,
        showEmailVerifySuccess: Boolean = false,
        source: RegistrationEventsUseCase.EventSource
    ) {
        showRegistration(copyActionResource, logAction, isEmailVerified, redeemCode, showEmailVerifySuccess, source)
    }

    /**
     * Forwards to showRegistrationWithMessage on the receiver with the arguments in the same
     * order. As in showRegistrationWithDefaults, source must be named when defaults are skipped.
     */
    @JvmStatic
    fun MainActivityView.showRegistrationWithMessage(
        copyActionResource: UserTypePermission,
        logAction: UserTypePermission,
        isEmailVerified: Boolean = false,
        redeemCode: Boolean = false,
        showEmailVerifySuccess: Boolean = false,
        message: String = "",
        source: RegistrationEventsUseCase.EventSource
    ) {
        showRegistrationWithMessage(copyActionResource, logAction, isEmailVerified, redeemCode, showEmailVerifySuccess, message, source)
    }

    /**
     * The four logEventWithDefaults overloads differ in their third parameter: none, a params map,
     * a String value or a Double amount. All of them need an AnalyticsManagerEngineImpl, and all
     * default options one and two to true and the rest to false.
     */
    @JvmStatic
    fun logEventWithDefaults(
        engine: AnalyticsManagerEngine,
        eventName: String,
        firstOption: Boolean = true,
        secondOption: Boolean = true,
        thirdOption: Boolean = false,
        fourthOption: Boolean = false
    ) {
        (engine as AnalyticsManagerEngineImpl).logEvent(eventName, firstOption, secondOption, thirdOption, fourthOption)
    }

    /**
     * The map may be null. This overload adds a fifth option, which defaults to false.
     */
    @JvmStatic
    fun logEventWithDefaults(
        engine: AnalyticsManagerEngine,
        eventName: String,
        params: Map<String, Any?>?,
        firstOption: Boolean = true,
        secondOption: Boolean = true,
        thirdOption: Boolean = false,
        fourthOption: Boolean = false,
        fifthOption: Boolean = false
    ) {
        (engine as AnalyticsManagerEngineImpl).logEvent(eventName, params, firstOption, secondOption, thirdOption, fourthOption, fifthOption)
    }

    /**
     * A String third argument picks this overload rather than the map or amount ones, and it is
     * passed on unchanged.
     */
    @JvmStatic
    fun logEventWithDefaults(
        engine: AnalyticsManagerEngine,
        eventName: String,
        value: String,
        firstOption: Boolean = true,
        secondOption: Boolean = true,
        thirdOption: Boolean = false,
        fourthOption: Boolean = false
    ) {
        (engine as AnalyticsManagerEngineImpl).logEvent(eventName, value, firstOption, secondOption, thirdOption, fourthOption)
    }

    /**
     * Here params comes last, defaults to null and needs non-null map values, unlike the map
     * overload above. The amount may be null.
     */
    @JvmStatic
    fun logEventWithDefaults(
        engine: AnalyticsManagerEngine,
        eventName: String,
        amount: Double?,
        firstOption: Boolean = true,
        secondOption: Boolean = true,
        thirdOption: Boolean = false,
        fourthOption: Boolean = false,
        params: Map<String, Any>? = null
    ) {
        (engine as AnalyticsManagerEngineImpl).logEvent(eventName, amount, firstOption, secondOption, thirdOption, fourthOption, params)
    }

    /**
     * Assigns the sound player straight to the fragment's property; Java callers pass the fragment
     * as the first argument.
     */
    @JvmStatic
    fun <T : DropDownView> DropDownFragment<T>.setDropDownSoundPlayer(soundPlayer: SoundPlayer){
        this.soundPlayer = soundPlayer
    }

    /**
     * Assigns the progress dialog straight to the fragment's property, in the same receiver-first
     * form for Java callers.
     */
    @JvmStatic
    fun <T : BaseGameView> BaseGameFragment<T>.setProgressDialog(progressDialog: PCHAppProgressDialog){
        this.progressDialog = progressDialog
    }

    /**
     * Animates the toggler's view from its current color to its target color, starting after delay
     * ms and lasting duration ms with an accelerating curve. ColorShiftUpdateListener gets each
     * frame together with the view, and ToggleBackgroundColorListener gets the animator's
     * lifecycle events together with the toggler and the target color.
     */
    @JvmStatic
    fun toggleBackgroundColor(toggler: BackgroundColorToggler, delay: Long, duration: Long) {
        val targetColor = toggler.targetColor
        val animatedView = toggler.animatedView
        val currentColor = toggler.currentColor
        val animator = ValueAnimator.ofObject(ArgbEvaluator.getInstance(), currentColor, targetColor)
        animator.duration = duration
        animator.startDelay = delay
        animator.interpolator = AccelerateInterpolator()
        animator.addUpdateListener(ColorShiftUpdateListener(duration, animatedView))
        animator.addListener(ToggleBackgroundColorListener(toggler, targetColor))
        // start() must be called on a thread with a Looper, as Android's ValueAnimator requires.
        animator.start()
    }
}
