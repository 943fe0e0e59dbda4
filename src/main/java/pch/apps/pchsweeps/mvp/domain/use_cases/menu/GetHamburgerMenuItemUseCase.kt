package pch.apps.pchsweeps.mvp.domain.use_cases.menu

import rx.Observable

/**
 * Finds the menu link with the given id.
 */
interface GetHamburgerMenuItemUseCase {
    fun getMenuItemById(menuItemId: Int): Observable<HamburgerMenuItemImpl?>
}
