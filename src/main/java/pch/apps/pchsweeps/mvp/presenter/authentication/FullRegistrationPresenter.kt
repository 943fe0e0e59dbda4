package pch.apps.pchsweeps.mvp.presenter.authentication

import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.view.authentication.FullRegistrationView

/**
 * Presenter for FullRegistrationView; adds no members to Presenter.
 */
interface FullRegistrationPresenter : Presenter<FullRegistrationView>
