/*
 * Drives the login screen: it fetches an access token, trades the email and password for a login
 * ticket, saves the ticket, loads app data and enqueues dashboard work, then reports success or a
 * mapped error to the attached view. Network and storage work runs on io schedulers, and results
 * are observed on the main thread. Each subscription the class creates is passed to
 * addSubscription. A failed chain is first tracked as a failed sign-in and then shown, while a
 * null load result clears the session. Registration events are logged separately, and their errors
 * are swallowed.
 */
package pch.apps.pchsweeps.mvp.presenter

import app.sdk.bridge.AppCallBridge
import com.crashlytics.android.Crashlytics
import hu.akarnokd.rxjava.interop.RxJavaInterop
import javax.inject.Inject
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.exception.RxInvalidAccessToken
import pch.apps.pchsweeps.mvp.domain.services.authenticate.exception.RxInvalidAuthentication
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.PreBankDailyPrizeEntriesService
import pch.apps.pchsweeps.mvp.domain.services.log.LogService
import pch.apps.pchsweeps.mvp.domain.services.log.session.SessionLogService
import pch.apps.pchsweeps.mvp.domain.use_cases.cloud_variable.RefreshCloudVariablesUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.dashboard_queue.EnqueueAllUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackSignOutUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackSignOutUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackUserSessionEventUseCase
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.mvp.presenter.base.RX1PresenterImpl
import pch.apps.pchsweeps.mvp.view.authentication.UserLoginView
import pch.apps.pchsweeps.persistence.authentication.exception.EmailVerificationException
import pch.apps.pchsweeps.persistence.authentication.exception.IPBlockedUserException
import pch.apps.pchsweeps.utils.ActionPathHelper
import pch.apps.pchsweeps.utils.AppPref
import pch.apps.pchsweeps.utils.cons.ERRORS
import retrofit2.HttpException
import rx.Observable
import rx.Observer
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Func2
import rx.schedulers.Schedulers
import timber.log.Timber

class UserLoginPresenterImpl @Inject constructor(
    val sessionService: SessionService,
    private val appPref: AppPref,
    private val appDataService: AppDataService,
    pathInterface: ActionPathHelper,
    private val mEnqueueAllUseCase: EnqueueAllUseCase,
    private val refreshCloudVariablesUseCase: RefreshCloudVariablesUseCase,
    private val logService: LogService,
    private val preBankDailyPrizeEntriesService: PreBankDailyPrizeEntriesService,
    private val trackUserSessionEventUseCase: TrackUserSessionEventUseCase,
    private val trackSignOutUseCase: TrackSignOutUseCase
) : RX1PresenterImpl<UserLoginView>(pathInterface), UserLoginPresenter {

    override fun onRegistrationEvent(event: String) {
        // Logs the event through the bridge using default values. The onErrorComplete lambda
        // returns true for every error, so a logging failure just ends the stream instead of
        // reaching the bare subscribe(), which has no error handler.
        val logSubscription = AppCallBridge.onRegistrationEventWithDefaults(logService, event)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .onErrorComplete {
                Timber.d(
                    it, "error trying to log Registration Event: %s", event
                )
                true
            }.subscribe()

        addSubscription(logSubscription)
    }

    /**
     * The zip step waits for both the wrapped manager and enqueueAll to finish, then drops
     * enqueueAll's Boolean and passes only the manager on. An error from either source fails the
     * whole login chain.
     */
    override fun loginUser(email: String, password: String) {
        // access token -> login ticket -> app data -> dashboard queue -> session tracking
        val observable = sessionService.getAccessToken(false)
            .flatMapObservable { accessToken -> authenticateUser(accessToken, email, password) }
            .flatMap { ticket -> loadAppDataWithTicket(ticket) }
            .flatMapSingle { appLoadManager ->
                Single.zip(
                    Observable.just(appLoadManager).toSingle(),
                    RxJavaInterop.toV1Single(mEnqueueAllUseCase.enqueueAll()),
                    Func2<AppLoadManager, Boolean, AppLoadManager> { loadedManager, _ -> loadedManager }
                )
            }
            .observeOn(AndroidSchedulers.mainThread())
            .flatMap { appLoadManager ->
                val signInObservable = if (appLoadManager != null) {
                    // On a loaded manager, these steps run strictly in order: sign-in tracking,
                    // the cloud variable refresh, then clearing the pre-banked daily prize
                    // entries. The manager is emitted only after all three complete, and a failure
                    // in any of them goes to onError instead of onNext.
                    RxJavaInterop.toV1Completable(AppCallBridge.trackUserSessionEvent(trackUserSessionEventUseCase,
                        TrackUserSessionEventUseCase.TrackType.SIGN_IN,
                        SessionLogService.SignInMethod.MODAL
                    ))
                        .andThen(refreshCloudVariablesUseCase.refreshCloudVariables())
                        .andThen(RxJavaInterop.toV1Completable(preBankDailyPrizeEntriesService.clearPreBankEntries()))
                        .andThen(Observable.just(appLoadManager))
                } else {
                    // A null manager is still tracked as a failed sign-in, with a synthetic
                    // Throwable. The null is then re-emitted so that onNext can clear the session,
                    // rather than ending in onError.
                    RxJavaInterop.toV1Completable(AppCallBridge.trackUserSessionEvent(trackUserSessionEventUseCase,
                        TrackUserSessionEventUseCase.TrackType.SIGN_IN,
                        SessionLogService.SignInMethod.MODAL,
                        Throwable("Appload Refresh Error")
                    ))
                        .andThen(Observable.just(appLoadManager))
                }
                signInObservable
            }
        processLoginResult(observable)
    }

    private fun processLoginResult(observable: Observable<AppLoadManager?>) {
        val loginUserSubscription = observable.subscribe(object : Observer<AppLoadManager?> {

            override fun onCompleted() {}

            // The failed sign-in is tracked with the real throwable. Both the success and the
            // error callbacks call showLoginError, so a tracking failure never hides the login
            // error from the user.
            override fun onError(throwable: Throwable) {
                val trackSubscription = RxJavaInterop.toV1Completable(AppCallBridge.trackUserSessionEvent(trackUserSessionEventUseCase,
                    TrackUserSessionEventUseCase.TrackType.SIGN_IN,
                    SessionLogService.SignInMethod.MODAL,
                    throwable
                ))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        { showLoginError(throwable) },
                        {
                            Timber.d(it, "Error While sending sign in fail error")
                            showLoginError(throwable)
                        }
                    )
                addSubscription(trackSubscription)
            }

            override fun onNext(appLoadManager: AppLoadManager?) {
                if (appLoadManager != null) {
                    attachedView?.onLoginSuccess()
                } else {
                    Timber.d("Something went wrong after the login, either the appData or the user level info!")
                    // This runs logout and then sign-out tracking, swallowing any error. The cast
                    // needs the injected TrackSignOutUseCase to be TrackSignOutUseCaseImpl. The
                    // error message below is shown at once, without waiting for the cleanup to
                    // finish.
                    val clearSessionSubscription = sessionService.logout()
                        .andThen((trackSignOutUseCase as TrackSignOutUseCaseImpl).signOut())
                        .onErrorComplete {
                            Timber.d("Error while clearing session")
                            true
                        }.subscribe()
                    addSubscription(clearSessionSubscription)
                    attachedView?.showMessage(ERRORS.UNKNOWN_GENERAL_ERROR.code)
                }
            }
        })
        addSubscription(loginUserSubscription)
    }

    private fun loadAppDataWithTicket(ticket: String?): Observable<AppLoadManager> {
        // This runs inside flatMap, so the thrown exception becomes onError. For example, an empty
        // ticket "" leads to RxInvalidAuthentication, which shows INVALID_CREDENTIALS.
        if (ticket == null || ticket.isEmpty()) {
            throw RxInvalidAuthentication()
        }
        // commit() writes synchronously, so the ticket is saved before the app data load is
        // requested.
        appPref.editor.putString("AUTH_TICKET", ticket).commit()
        return appDataService.loadAppLoadManager(true, false).subscribeOn(Schedulers.io())
    }

    private fun authenticateUser(accessToken: String?, email: String, password: String): Observable<String> {
        // A null or empty token throws RxInvalidAccessToken. showLoginError has no case for that
        // type, so the user sees UNKNOWN_GENERAL_ERROR.
        if (accessToken == null || accessToken.isEmpty()) {
            throw RxInvalidAccessToken()
        }
        return sessionService.authenticateUser(email, password).toObservable()
    }

    private fun showLoginError(throwable: Throwable) {
        Timber.d(throwable, "ERROR!!!!")
        Crashlytics.logException(throwable)
        // Cases are matched by runtime type in this order. Email verification starts a separate
        // flow with the exception's refCode, and an IP block uses showErrorResource instead of
        // showMessage.
        when (throwable) {
            is HttpException -> attachedView?.showMessage(ERRORS.NETWORK_ERROR.code)
            is RxInvalidAuthentication -> attachedView?.showMessage(ERRORS.INVALID_CREDENTIALS.code)
            is EmailVerificationException -> attachedView?.startVerifyEmailFlow(throwable.refCode)
            is IPBlockedUserException -> attachedView?.showErrorResource(ERRORS.IP_BLOCK.code)
            else -> attachedView?.showMessage(ERRORS.UNKNOWN_GENERAL_ERROR.code)
        }
    }
}
