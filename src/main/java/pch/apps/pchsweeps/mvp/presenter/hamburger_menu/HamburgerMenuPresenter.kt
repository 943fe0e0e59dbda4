package pch.apps.pchsweeps.mvp.presenter.hamburger_menu

import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.view.hamburger_menu.HamburgerMenuView

/**
 * Marker contract binding the presenter base to HamburgerMenuView; it adds no members.
 */
interface HamburgerMenuPresenter : Presenter<HamburgerMenuView>{
}
