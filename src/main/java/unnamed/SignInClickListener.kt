/*
 * Handles a click on a sign-in screen, with the behaviour chosen by an integer mode fixed at
 * construction. One branch reads the email field, passes it to an optional forgot-password
 * listener and records an event through the presenter. The other validates the form, shows a
 * progress dialog and hands the email and password to the presenter's login call. A companion
 * helper returns the Android main-thread scheduler only when an SDK check passes, timing that
 * lookup.
 */
package unnamed

import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.safedk.android.analytics.StartTimeStats
import com.safedk.android.internal.DexBridge
import com.safedk.android.utils.Logger
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.mvp.presenter.UserLoginPresenterImpl
import pch.apps.pchsweeps.ui.authentication.SignInView
import pch.apps.pchsweeps.utils.PCHAppProgressDialogImpl
import rx.Scheduler
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * signInView is typed Any, but both branches cast it to SignInView, so any other object throws
 * ClassCastException on click.
 */
class SignInClickListener(
    @JvmField val mode: Int, @JvmField val signInView: Any
) : View.OnClickListener {
    // Mode 0 handles "forgot password", mode 1 submits the sign-in form.
    override fun onClick(view: View) {
        // A mode other than 0 or 1 makes every click throw.
        when (mode) {
            0 -> {
                // Starting empty means a null field text still sends an empty string to the
                // listener.
                var emailAddress = ""
                ((signInView as SignInView).findCachedView(R.id.editTextEmail) as TextInputEditText).text?.let {
                    emailAddress = it.toString()
                }

                // When no listener is set the call is skipped, but the event below is still
                // recorded.
                signInView.forgotPasswordListener?.onForgotPasswordClicked(emailAddress)

                (signInView.presenter as UserLoginPresenterImpl).onRegistrationEvent("SignIn_ForgotPassword")
            }
            1 -> {
                // If validation fails, no dialog appears and no login starts.
                if ((signInView as SignInView).validate()) {
                    (signInView.pchAppProgressDialog as PCHAppProgressDialogImpl).show()

                    val presenter = signInView.presenter
                    val email = (signInView.findCachedView(R.id.editTextEmail) as TextInputEditText)
                        .text.toString()
                    val password = (signInView.findCachedView(R.id.editTextPassword) as TextInputEditText)
                        .text.toString()
                    val presenterImpl = presenter as UserLoginPresenterImpl

                    // access token -> login ticket -> app data -> dashboard queue -> session tracking
                    presenterImpl.loginUser(email, password)
                }
            }
            else -> throw NullPointerException()
        }
    }

    companion object {
        // SafeDK-instrumented access to the main-thread scheduler; yields null while the SDK is disabled.
        @JvmStatic
        fun mainThreadScheduler(): Scheduler? {
            Logger.d("RxAndroid|SafeDK: Call> Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;")
            // Returns null before any timing when the rx.android check fails, so callers must
            // handle null.
            if (!DexBridge.isSDKEnabled("rx.android")) {
                return null
            }
            val instance = StartTimeStats.getInstance()
            // The start and stop calls use the same signature string and bracket only the
            // mainThread() call.
            instance.startMeasure("rx.android", "Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;")
            val scheduler = AndroidSchedulers.mainThread()
            instance.stopMeasure("Lrx/android/schedulers/AndroidSchedulers;->a()Lrx/Scheduler;")
            return scheduler
        }
    }
}
