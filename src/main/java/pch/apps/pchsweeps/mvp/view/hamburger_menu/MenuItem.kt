package pch.apps.pchsweeps.mvp.view.hamburger_menu

/**
 * One row of the menu; an enabled item shows an indicator that isHighlighted switches.
 */
interface MenuItem {
    val id: Int
    val title: String
    val isEnabled: Boolean
    val isHighlighted: Boolean
}
