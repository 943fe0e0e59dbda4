package pch.apps.pchsweeps.mvp.presenter

import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.view.ForgotPasswordView

/**
 * Presenter for ForgotPasswordView: sends the password reset email.
 */
interface ForgotPasswordPresenter :Presenter<ForgotPasswordView> {
    fun submitEmail(email: String)
}
