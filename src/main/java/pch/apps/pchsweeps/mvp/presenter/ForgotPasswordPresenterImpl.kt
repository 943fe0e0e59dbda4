package pch.apps.pchsweeps.mvp.presenter

import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.exception.RxInvalidForgotPasswordRequest
import pch.apps.pchsweeps.mvp.presenter.base.RX1PresenterImpl
import pch.apps.pchsweeps.mvp.view.ForgotPasswordView
import pch.apps.pchsweeps.utils.ActionPathHelper
import pch.apps.pchsweeps.utils.cons.ERRORS
import retrofit2.HttpException
import rx.exceptions.CompositeException
import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action0
import rx.functions.Action1
import rx.schedulers.Schedulers

class ForgotPasswordPresenterImpl
constructor(private val appDataService: AppDataService,
            private val sessionService: SessionService,
            pathInterface: ActionPathHelper)
    : RX1PresenterImpl<ForgotPasswordView>(pathInterface), ForgotPasswordPresenter {

    override fun submitEmail(email: String) {
        // A null or empty token makes the helper throw inside flatMapCompletable, so it ends in
        // handleSubmitEmailError rather than escaping submitEmail.
        val request = sessionService.getAccessToken(false)
                .flatMapCompletable {
                    ForgotPasswordPresenterHelper.requestRecoverPassword(
                            it, sessionService, appDataService, email)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(mainThreadScheduler())

        subscribeCompletableWithCallbacks(request, Action0 {
            view?.afterForgotPassword(email)
        }, Action1<Throwable> { t ->
            handleSubmitEmailError(t)
        })
    }

    // Checked in order: HTTP failures, then a rejected request; anything else, including a missing
    // config value, gets the general message. Nothing is shown while the view is detached. The
    // session service reports through doOnError, so its error comes wrapped, as SetPasswordPresenterImpl
    // also unwraps it.
    fun handleSubmitEmailError(e: Throwable) {
        when (if (e is CompositeException) e.exceptions[0] else e) {
            is HttpException -> view?.showMessage(ERRORS.NETWORK_ERROR.code)
            is RxInvalidForgotPasswordRequest -> view?.showMessage(ERRORS.RECOVER_PASSWORD_ERROR.code)
            else -> view?.showMessage(ERRORS.UNKNOWN_GENERAL_ERROR.code)
        }
    }

    companion object {
        // SafeDK-measured access to the main-thread scheduler; null while the rx.android SDK is disabled
        @JvmStatic
        fun mainThreadScheduler(): Scheduler? {
            Logger.d("RxAndroid|SafeDK: Call> Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;")
            // Checked before measuring, so a disabled SDK records no timing and never touches
            // AndroidSchedulers.
            if (!DexBridge.isSDKEnabled("rx.android")) {
                return null
            }
            val instance = StartTimeStats.getInstance()
            // The measurement brackets only the mainThread() lookup; start and stop use the same
            // method key.
            instance.startMeasure("rx.android", "Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;")
            val scheduler = AndroidSchedulers.mainThread()
            instance.stopMeasure("Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;")
            return scheduler
        }
    }
}
