package pch.apps.pchsweeps.mvp.domain.use_cases.menu

import pch.apps.pchsweeps.mvp.view.hamburger_menu.MenuConfig
import rx.Observable

/**
 * Builds the menu header and the links the user may see.
 */
interface FillHamburgerMenuUseCase {
    fun buildMenuConfig(): Observable<MenuConfig>
}
