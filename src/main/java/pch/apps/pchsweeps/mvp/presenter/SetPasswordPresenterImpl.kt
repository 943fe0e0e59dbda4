/*
 * Presenter behind the set-password dialog, for both the FORGOT_PASSWORD and
 * ADD_PASSWORD_FROM_SILVER types. setPassword sends the new password once an access token is
 * ready, logs out when the stored gmt differs from the given one, and signs in again through
 * LogOutAndAuthenticateMapper. It then enables or disables submit from the Boolean result.
 * Failures from this flow and from getForgottenPassword go through processError, which maps them
 * to view messages and, for the silver upgrade, also tracks the failed sign-in.
 */
package pch.apps.pchsweeps.mvp.presenter

import app.sdk.bridge.AppCallBridge
import app.sdk.bridge.SdkCallBridge

import hu.akarnokd.rxjava.interop.RxJavaInterop
import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.exception.RxDoubleUseErrorOnAddPassword
import pch.apps.pchsweeps.mvp.domain.services.authenticate.exception.RxErrorOnAddPassword
import pch.apps.pchsweeps.mvp.domain.services.authenticate.exception.RxInvalidForgotPasswordRequest
import pch.apps.pchsweeps.mvp.domain.services.authenticate.exception.RxTooShortErrorOnAddPassword
import pch.apps.pchsweeps.mvp.domain.services.log.LogService
import pch.apps.pchsweeps.mvp.domain.services.log.LogServiceImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.RegistrationEventsUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.SetPasswordFetchUserDetailsUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackSessionPopUpUseCase
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackSessionPopUpUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackUserSessionEventUseCase
import pch.apps.pchsweeps.mvp.presenter.base.RX1PresenterImpl
import pch.apps.pchsweeps.mvp.view.SetPasswordView
import pch.apps.pchsweeps.ui.authentication.SetPasswordDialog
import pch.apps.pchsweeps.utils.ActionPathHelper
import pch.apps.pchsweeps.utils.cons.ERRORS

import retrofit2.HttpException

import rx.Completable
import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.exceptions.CompositeException
import rx.functions.Action1
import rx.functions.Func1
import rx.schedulers.Schedulers

import timber.log.Timber

class SetPasswordPresenterImpl(val mSessionService: SessionService, pathInterface: ActionPathHelper, val mAppDataService: AppDataService, val mSetPasswordFetchUserDetailsUseCase: SetPasswordFetchUserDetailsUseCase, val mLogService: LogService, val mTrackSessionPopUpUseCase: TrackSessionPopUpUseCase, val mTrackUserSessionEventUseCase: TrackUserSessionEventUseCase) : RX1PresenterImpl<SetPasswordView>(pathInterface), SetPasswordPresenter {

    /**
     * For FORGOT_PASSWORD, gmt and accessCode must be non-null; otherwise the !! throws
     * NullPointerException at once, before anything subscribes.
     */
    override fun setPassword(type: SetPasswordDialog.Types, password: String, password2: String, accessCode: String?, gmt: String?) {
        val obs = when (type) {
            SetPasswordDialog.Types.FORGOT_PASSWORD ->
                (mSessionService as SessionServiceImpl).setPasswordNoEmail(gmt!!, accessCode!!, password, password2)
            SetPasswordDialog.Types.ADD_PASSWORD_FROM_SILVER ->
                (mSessionService as SessionServiceImpl).changePassword(password, password2)
        }

        // The token from getAccessToken(false) is discarded and only orders the calls. obs then
        // yields the auth ticket, which goes on to the logout check and re-authentication.
        // subscribeOn puts the whole chain on io.
        subscribeObservableWithCallbacks(
                SdkCallBridge.observeOnMainRx(
                        mSessionService.getAccessToken(false)
                                .flatMap(Func1 { _: String -> obs })
                                .toObservable()
                                .flatMap(Func1 { authTicket: String ->
                                    val singleShouldLogOut = mSessionService
                                            .getCredentials(SessionService.CredentialsType.PLAIN)
                                            .map(LogOutIfEmailChanged(gmt))
                                    // Example: FORGOT_PASSWORD with gmt "a" while the stored
                                    // credentials hold "b" gives true, so logout runs before
                                    // re-authentication. A call with a null gmt always gives false
                                    // and never logs out.
                                    singleShouldLogOut.toObservable()
                                            .flatMapSingle(LogOutIfNeededMapper(this))
                                            .flatMap(LogOutAndAuthenticateMapper(this, authTicket, type))
                                })
                                .subscribeOn(Schedulers.io()),
                        "obs") as rx.Observable<Boolean>,
                Action1 { result: Boolean? -> attachedView?.setSubmitEnabled(result!!) },
                Action1 { error: Throwable -> processError(error, type) })
    }


    /**
     * Sends the user the email for a forgotten password; the view is told when it has gone.
     */
    override fun getForgottenPassword() {
        // On completion, password visibility in the view is toggled. Any error, including a failed
        // credentials read, goes to processError as FORGOT_PASSWORD.
        addSubscription(mSessionService.getCredentials(SessionService.CredentialsType.PLAIN)
                .map(ForgottenPasswordEmailMapper)
                .flatMapCompletable { ForgottenPasswordCompletable(this).call(it) as Completable }
                .subscribe(TogglePasswordVisibilityAction(this), ForgottenPasswordErrorHandler(this)))
    }

    fun processError(error: Throwable, type: SetPasswordDialog.Types) {
        var error = error
        // Only the last inner exception is kept: SessionServiceImpl.handleSessionError's mapped error
        // comes after the request's own, so the type checks below see it and not the wrapper.
        if (error is CompositeException) {
            // An empty exceptions list keeps the CompositeException itself, which then matches no
            // branch and shows UNKNOWN_GENERAL_ERROR. Example: a composite of an HttpException
            // followed by an RxErrorOnAddPassword shows ADD_PASSWORD_ERROR.
            error = error.exceptions?.lastOrNull() ?: error
        }

        // The tracking call is its own subscription; onErrorComplete returning true turns a
        // tracking failure into completion, so it never reaches the view or processError again.
        if (type == SetPasswordDialog.Types.ADD_PASSWORD_FROM_SILVER) {
            addSubscription(trackSignInError(error)
                    .onErrorComplete(Func1 { throwable: Throwable ->
                        logTreeError(timberTree(), throwable, "Error while sending silver upgrade sign in tracking event", arrayOf())
                        true }) // swallows the error but logs it
                    .subscribeOn(Schedulers.io()).observeOn(mainThreadScheduler()).subscribe())
        }

        // Branches are checked top to bottom and the first match wins, so if one of these
        // exception types extends another, reordering them changes the message. With no view
        // attached, nothing is shown.
        if (error is RxDoubleUseErrorOnAddPassword) {
            attachedView?.clearErrors()
        } else if (error is RxTooShortErrorOnAddPassword) {
            attachedView?.showPasswordMismatch()
        } else if (error is RxInvalidForgotPasswordRequest) {
            attachedView?.showMessage(ERRORS.RECOVER_PASSWORD_ERROR.code)
        } else if (error is RxErrorOnAddPassword) {
            attachedView?.showMessage(ERRORS.ADD_PASSWORD_ERROR.code)
        } else if (error is HttpException) {
            attachedView?.showMessage(ERRORS.NETWORK_ERROR.code)
        } else {
            attachedView?.showMessage(ERRORS.UNKNOWN_GENERAL_ERROR.code)
        }

    }

    // Tracks the failed add-password upgrade with the given error, as a Completable
    fun trackSignInError(error: Throwable): Completable {
        // Used by processError and by LogOutAndAuthenticateMapper for an empty ticket;
        // RxJavaInterop converts the RxJava 2 result to an RxJava 1 Completable.
        return RxJavaInterop.toV1Completable(AppCallBridge.trackUserSessionEvent(mTrackUserSessionEventUseCase, TrackUserSessionEventUseCase.TrackType.UPGRADE_ADDPASSWORD, error = error))
    }

    infix override fun onLogUpgradeSilverLaunch(type: SetPasswordDialog.Types) {
        val logSessionPopUp = RxJavaInterop.toV1Completable((mTrackSessionPopUpUseCase as TrackSessionPopUpUseCaseImpl)
                .track(pch.apps.pchsweeps.ui.authentication.SetPasswordView::class.java.name, getPathName(), RegistrationEventsUseCase.EventSource.SET_PASSWORD))
        // The pop-up is tracked for every type, but the silver-upgrade modal log only for
        // ADD_PASSWORD_FROM_SILVER; otherwise Completable.complete() adds nothing to the merge.
        val logSilverUserUpgradeLaunch =
                if (type == SetPasswordDialog.Types.ADD_PASSWORD_FROM_SILVER)
                    (mLogService as LogServiceImpl).logSilverUserUpgradeModal()
                else
                    Completable.complete()

        SdkCallBridge.subscribeAndAttach(
                Completable.merge(logSessionPopUp, logSilverUserUpgradeLaunch)
                        .subscribeOn(Schedulers.io())
                        .observeOn(mainThreadScheduler()),
                Func1 { throwable: Throwable ->
                    logTreeError(timberTree(), throwable, "error trying to log Upgrade Silver Launch", arrayOf())
                    true },
                "Completable.merge(\n     \u2026             .subscribe()",
                this)
    }

    companion object {
        // SafeDK-instrumented access to the main thread scheduler; null while the SDK is disabled
        @JvmStatic
        fun mainThreadScheduler(): Scheduler? {
            Logger.d("RxAndroid|SafeDK: Call> Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;")
            if (!DexBridge.isSDKEnabled("rx.android")) {
                return null
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("rx.android", "Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;")
            val scheduler = AndroidSchedulers.mainThread()
            instance.stopMeasure("Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;")
            return scheduler
        }

        // SafeDK-instrumented error logging through a Timber tree
        @JvmStatic
        fun logTreeError(tree: Timber.Tree?, throwable: Throwable, message: String, args: Array<Any?>) {
            Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber\$Tree;->b(Ljava/lang/Throwable;Ljava/lang/String;[Ljava/lang/Object;)V")
            // When the "timber.log" check fails, the error is dropped without logging.
            if (!DexBridge.isSDKEnabled("timber.log")) {
                return
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("timber.log",
                    "Ltimber/log/Timber\$Tree;->b(Ljava/lang/Throwable;Ljava/lang/String;[Ljava/lang/Object;)V")
            // In the calls shown, tree comes from timberTree, which returns null only when the
            // same "timber.log" check fails, and that case has already returned above.
            tree!!.e(throwable, message, *args)
            instance.stopMeasure("Ltimber/log/Timber\$Tree;->b(Ljava/lang/Throwable;Ljava/lang/String;[Ljava/lang/Object;)V")
        }

        // SafeDK-instrumented read of Timber's static tree; null while the SDK is disabled
        @JvmStatic
        fun timberTree(): Timber.Tree? {
            Logger.d("Timber|SafeDK: SField> Ltimber/log/Timber;->d:Ltimber/log/Timber\$Tree;")
            if (!DexBridge.isSDKEnabled("timber.log")) {
                return null
            }
            val instance = StartTimeStats.getInstance()
            instance.startMeasure("timber.log", "Ltimber/log/Timber;->d:Ltimber/log/Timber\$Tree;")
            // Timber.asTree returns the tree that forwards to every planted tree.
            val tree = Timber.asTree()
            instance.stopMeasure("Ltimber/log/Timber;->d:Ltimber/log/Timber\$Tree;")
            return tree
        }
    }

}
