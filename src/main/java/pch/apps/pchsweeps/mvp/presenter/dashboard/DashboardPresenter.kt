package pch.apps.pchsweeps.mvp.presenter.dashboard

import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.view.DashboardView

/**
 * Declares no members of its own; only binds Presenter's type parameter to DashboardView.
 */
interface DashboardPresenter : Presenter<DashboardView> {

}
