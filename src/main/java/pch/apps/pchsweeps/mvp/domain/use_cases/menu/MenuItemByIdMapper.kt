package pch.apps.pchsweeps.mvp.domain.use_cases.menu

import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager

import rx.functions.Func1

internal class MenuItemByIdMapper(private val menuItemId: Int) : Func1<AppLoadManager, HamburgerMenuItemImpl?> {
    /**
     * Returns the menu item for the last menu link whose id matches, or null if none matches.
     *
     * @param appLoadManager
     */
    override fun call(appLoadManager: AppLoadManager): HamburgerMenuItemImpl? {
        var hamburgerMenuItem: HamburgerMenuItemImpl? = null
        // There is no early exit, so every link is checked. A null menuLinks throws
        // NullPointerException rather than returning null.
        for (menuItem in appLoadManager.menuLinks!!) if (menuItem._id == menuItemId) hamburgerMenuItem = HamburgerMenuItemImpl(menuItem)
        return hamburgerMenuItem
    }
}
