package pch.apps.pchsweeps.ui.common

/**
 * The drawer handler a NavigationView gives its NavBar: through it the bar reaches the hamburger
 * menu, which it closes before a drop-down opens.
 */
class NavigationViewDrawerHandler(val navigationView: NavigationView) : NavBar.DrawerHandler
