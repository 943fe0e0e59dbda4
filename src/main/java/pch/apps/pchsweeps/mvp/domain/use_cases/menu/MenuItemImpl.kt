/*
 * Holds one menu entry's id, title and enabled and highlighted flags, built either from a menu
 * link or from explicit values. A null title becomes an empty string in both cases.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.menu

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.model.app_load.MenuLink
import pch.apps.pchsweeps.mvp.view.hamburger_menu.MenuItem

internal class MenuItemImpl : MenuItem {
    constructor(menuLink: MenuLink) {
        id = menuLink._id
        title = menuLink.title ?: ""
        // Items built from a link start neither enabled nor highlighted.
        isEnabled = false
        isHighlighted = false
        UserTypePermission.fromLabel(menuLink._userTypePermission)
    }

    constructor(id: Int, title: String?, isEnabled: Boolean, isHighlighted: Boolean) {
        this.id = id
        this.title = title ?: ""
        this.isEnabled = isEnabled
        this.isHighlighted = isHighlighted
    }

    /**
     * These defaults are set before either constructor body runs, so the constructor's values
     * replace them.
     */
    override var id = 0
    override var title: String = ""
    override var isEnabled = false
    override var isHighlighted = false
}
