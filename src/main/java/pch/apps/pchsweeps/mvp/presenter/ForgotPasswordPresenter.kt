package pch.apps.pchsweeps.mvp.presenter

import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.view.ForgotPasswordView

/**
 * This interface declares nothing of its own and only fixes Presenter's view type to
 * ForgotPasswordView.
 */
interface ForgotPasswordPresenter:Presenter<ForgotPasswordView> {

}
