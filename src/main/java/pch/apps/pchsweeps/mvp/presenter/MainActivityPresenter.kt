/*
 * Presenter contract for the main activity view, with no added members.
 */
package pch.apps.pchsweeps.mvp.presenter

import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.view.MainActivityView

interface MainActivityPresenter : Presenter<MainActivityView> {


}
