package pch.apps.pchsweeps.mvp.presenter

import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.view.HeaderView

/**
 * Presenter bound to a HeaderView; it adds no members of its own.
 */
interface HeaderViewPresenter : Presenter<HeaderView>
