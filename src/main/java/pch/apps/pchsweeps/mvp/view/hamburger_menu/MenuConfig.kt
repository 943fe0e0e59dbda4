package pch.apps.pchsweeps.mvp.view.hamburger_menu

/**
 * Marker interface with no members; any implementation may be passed to applyMenuConfig.
 */
interface MenuConfig
