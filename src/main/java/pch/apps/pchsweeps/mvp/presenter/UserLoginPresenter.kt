package pch.apps.pchsweeps.mvp.presenter

import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.view.authentication.UserLoginView

/**
 * Presenter for UserLoginView: signs the user in.
 */
interface UserLoginPresenter : Presenter<UserLoginView> {
    fun onRegistrationEvent(event: String)
    fun loginUser(email: String, password: String)
}
