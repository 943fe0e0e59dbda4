package pch.apps.pchsweeps.mvp.presenter

import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.view.authentication.UserLoginView

/**
 * Presenter for UserLoginView; adds no members to Presenter.
 */
interface UserLoginPresenter : Presenter<UserLoginView>
