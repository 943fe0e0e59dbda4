package pch.apps.pchsweeps.mvp.presenter.hamburger_menu

import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.view.hamburger_menu.HamburgerMenuView

/**
 * Fills the hamburger menu from the app-load config.
 */
interface HamburgerMenuPresenter : Presenter<HamburgerMenuView>{

    fun refreshMenu()

    fun onRefresh()
}
