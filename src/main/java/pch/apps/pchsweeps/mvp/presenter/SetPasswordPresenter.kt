package pch.apps.pchsweeps.mvp.presenter

import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.view.SetPasswordView

/**
 * Presenter for SetPasswordView; adds no members to Presenter.
 */
interface SetPasswordPresenter : Presenter<SetPasswordView>
