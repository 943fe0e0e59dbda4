package pch.apps.pchsweeps.mvp.view.hamburger_menu

/**
 * The menu's header and the items the user may see.
 */
interface MenuConfig {
    val header: MenuHeader
    val items: List<MenuItem>
}
