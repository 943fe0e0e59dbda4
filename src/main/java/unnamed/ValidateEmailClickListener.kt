/*
 * Handles clicks on a ValidateEmailView, with variant choosing the behaviour: 0 triggers a link
 * resend, 1 and 2 let the presenter handle the dialog type, and others throw NullPointerException.
 * The resend path prefers a callback set on the view. Without one, it marks the attached view as
 * verifying and runs the verify-email request on the io scheduler. It observes on a main-thread
 * scheduler obtained through a SafeDK-measured helper and hands success and error to presenter
 * actions.
 */
package unnamed

import android.view.View
import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger
import pch.apps.pchsweeps.mvp.domain.use_cases.auth.registration.InitVerifyEmailUseCaseImpl
import pch.apps.pchsweeps.mvp.presenter.authentication.ResendBtnClickedAction
import pch.apps.pchsweeps.mvp.presenter.authentication.ResendBtnErrorAction
import pch.apps.pchsweeps.mvp.presenter.authentication.ValidateEmailViewPresenterImpl
import pch.apps.pchsweeps.ui.authentication.ValidateEmailView
import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

class ValidateEmailClickListener(
    val variant: Int,
    val target: Any
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (variant) {
            0 -> {
                val resendView = target as ValidateEmailView
                val callback = resendView.resendLinkCallback
                // A set callback replaces the presenter path entirely, so the view is not marked
                // verifying and no request starts here.
                if (callback != null) {
                    callback.invoke()
                } else {
                    val presenter = resendView.presenter as ValidateEmailViewPresenterImpl
                    val attached = presenter.attachedView
                    // attachedView may be null when no view is attached, and the request still
                    // starts.
                    attached?.setVerifying(true)
                    val useCase = presenter.initVerifyEmailUseCase as InitVerifyEmailUseCaseImpl
                    // A null email throws here, after setVerifying(true) has already run.
                    val email = presenter.email
                    val observable = useCase.verifyEmail(email!!)
                        .subscribeOn(Schedulers.io())
                        .observeOn(measuredMainThreadScheduler())
                    presenter.subscribeObservableWithCallbacks(
                        observable,
                        ResendBtnClickedAction(presenter),
                        ResendBtnErrorAction()
                    )
                }
            }
            1, 2 -> {
                ((target as ValidateEmailView).presenter as ValidateEmailViewPresenterImpl).handleDialogType()
            }
            else -> throw NullPointerException()
        }
    }

    companion object {
        // Fetches the main-thread scheduler through SafeDK's measuring; null when the SDK is disabled.
        @JvmStatic
        fun measuredMainThreadScheduler(): Scheduler? {
            Logger.d("RxAndroid|SafeDK: Call> Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;")
            if (!DexBridge.isSDKEnabled("rx.android")) {
                return null
            }
            val instance = StartTimeStats.getInstance()
            // Only the mainThread call sits between startMeasure and stopMeasure, so only that
            // call is timed under the rx.android key.
            instance.startMeasure("rx.android", "Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;")
            val scheduler = AndroidSchedulers.mainThread()
            instance.stopMeasure("Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;")
            return scheduler
        }
    }
}
