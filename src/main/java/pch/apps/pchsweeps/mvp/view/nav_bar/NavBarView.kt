package pch.apps.pchsweeps.mvp.view.nav_bar

import pch.apps.pchsweeps.mvp.model.vip.VipBadgeStatus
import pch.apps.pchsweeps.mvp.view.View

interface NavBarView : View {
    fun showSearchBar()
    fun hideSearchBar()
    fun resetNavBar()
    fun hideNavBar()
    fun showNavBar()
    fun showBackButton()
    fun hideBackButton()
    fun showVipBadge(userId: String, badgeStatus: VipBadgeStatus, forceAnimate: Boolean, debounceTag: String)
    fun hideVipBadge()
    /**
     * Name parts and profile URL may be null; the install and online flags are always required.
     */
    fun showProfile(userFirstName: String?, userLastName: String?,
                    isUserInstalled: Boolean, isUserOnline: Boolean, profileUrl: String?)
}
