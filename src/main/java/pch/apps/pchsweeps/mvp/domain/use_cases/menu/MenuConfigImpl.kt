/*
 * Builds the menu header from the user data and keeps only the menu links the user's type may see.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.menu

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.model.app_load.MenuLink
import pch.apps.pchsweeps.mvp.view.hamburger_menu.MenuConfig

internal class MenuConfigImpl(
        isUserSigned: Boolean,
        userFullName: String,
        email: String,
        version: String,
        menuLinks: List<MenuLink>,
        userTypePermission: UserTypePermission
) : MenuConfig {
    override val header: MenuHeaderImpl = MenuHeaderImpl(isUserSigned, userFullName, email, version)
    override val items: MutableList<MenuItemImpl> = mutableListOf()

    init {
        for (menuLink in menuLinks) {
            val permission = UserTypePermission.fromLabel(menuLink._userTypePermission)
            // A link whose label gives no permission from fromLabel is kept for every user.
            // Otherwise it is kept only if the user's type includes that permission. Links keep
            // their input order.
            if (permission == null || userTypePermission.includes(permission)) items.add(MenuItemImpl(menuLink))
        }
    }
}
