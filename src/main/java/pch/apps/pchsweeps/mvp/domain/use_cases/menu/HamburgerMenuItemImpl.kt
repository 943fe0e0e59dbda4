/*
 * Wraps a menu link as an item, exposing it as an action with a title.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.menu

import pch.apps.pchsweeps.mvp.model.app_load.Action
import pch.apps.pchsweeps.mvp.model.app_load.MenuLink

class HamburgerMenuItemImpl(
        menuLink: MenuLink
) : HamburgerMenuItem {

    val action: Action = menuLink
    /**
     * A null title becomes an empty string.
     */
    val title: String = menuLink.title ?: ""

}
