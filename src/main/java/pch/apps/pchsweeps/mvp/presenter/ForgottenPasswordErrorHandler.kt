/*
 * Error callback for the forgotten-password request: casts the value to Throwable and hands it to
 * processError as FORGOT_PASSWORD.
 */
package pch.apps.pchsweeps.mvp.presenter

import pch.apps.pchsweeps.ui.authentication.SetPasswordDialog

import rx.functions.Action1

internal class ForgottenPasswordErrorHandler(
    private val presenter: SetPasswordPresenterImpl
) : Action1<Any?> {
    override fun call(it: Any?) {
        val it = it as Throwable
        presenter.processError(it, SetPasswordDialog.Types.FORGOT_PASSWORD)
    }
}
