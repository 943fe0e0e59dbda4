/*
 * After a password has been set, signs the user in again with the returned auth ticket and emits
 * whether that worked. A non-empty new ticket leads to fetching user details and emitting true; an
 * empty one emits false. For the silver-upgrade type, success is also logged and tracked, and
 * failure is tracked as a sign-in error.
 */
package pch.apps.pchsweeps.mvp.presenter

import app.sdk.bridge.AppCallBridge
import hu.akarnokd.rxjava.interop.RxJavaInterop

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.SetPasswordFetchUserDetailsUseCaseImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackUserSessionEventUseCase
import pch.apps.pchsweeps.mvp.domain.services.log.LogServiceImpl
import pch.apps.pchsweeps.ui.authentication.SetPasswordDialog

import rx.Completable
import rx.Observable
import rx.functions.Func1
import rx.internal.util.ScalarSynchronousObservable

internal class LogOutAndAuthenticateMapper(
    val presenter: SetPasswordPresenterImpl,
    val authTicket: String,
    val types: SetPasswordDialog.Types
) : Func1<Any?, Observable<Boolean>> {
    /**
     * The incoming value, which is the result of the optional logout, is ignored; only authTicket
     * from the constructor is used.
     */
    override fun call(it: Any?): Observable<Boolean> {

        return (presenter.mSessionService as SessionServiceImpl).authenticateCredentials(null, authTicket)
                .toObservable()
                .flatMap(Func1 { newAuthTicket: String ->
                    if (newAuthTicket.isNotEmpty()) {
                        if (types == SetPasswordDialog.Types.ADD_PASSWORD_FROM_SILVER) {
                            val silverUpgradeLogAndRefreshUserDetails =
                                    Completable.merge(
                                            (presenter.mLogService as LogServiceImpl).logSilverUserUpgradeSuccess(),
                                            RxJavaInterop.toV1Completable(AppCallBridge.trackUserSessionEvent(presenter.mTrackUserSessionEventUseCase,
                                                    TrackUserSessionEventUseCase.TrackType.UPGRADE_ADDPASSWORD))
                                    )
                            // merge runs both logging calls together and fails if either fails.
                            // andThen starts fetchUserDetails only after both complete, so a
                            // logging error skips the refresh and reaches processError.
                            silverUpgradeLogAndRefreshUserDetails.andThen(
                                    (presenter.mSetPasswordFetchUserDetailsUseCase as SetPasswordFetchUserDetailsUseCaseImpl).fetchUserDetails().map { true }
                            )
                        } else {
                            (presenter.mSetPasswordFetchUserDetailsUseCase as SetPasswordFetchUserDetailsUseCaseImpl).fetchUserDetails().map { true }
                        }
                    } else {
                        if (types == SetPasswordDialog.Types.ADD_PASSWORD_FROM_SILVER) {
                            presenter.trackSignInError(Throwable("After Silver Upgrade SignIn Failed")).andThen(ScalarSynchronousObservable.create(false))
                        } else {
                            // Example: an empty ticket with FORGOT_PASSWORD emits a single false
                            // at once, which the presenter passes to setSubmitEnabled(false).
                            ScalarSynchronousObservable.create(false)
                        }
                    }
                })
    }
}
