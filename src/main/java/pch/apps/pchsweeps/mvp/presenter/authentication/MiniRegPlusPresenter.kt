package pch.apps.pchsweeps.mvp.presenter.authentication

import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.view.authentication.MiniRegPlusView

/**
 * Presenter for MiniRegPlusView; adds no members to Presenter.
 */
interface MiniRegPlusPresenter : Presenter<MiniRegPlusView>
