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
    fun showUserLevelUpDropDown()
    fun showGuestTokensDropDown()
    fun showGuestUserLevelDropDown()
    /**
     * The queue path may be null; the auto-dismiss and notify flags are always required.
     */
    fun showProfile(initials: String, level: String,
                    autoDismiss: Boolean, notifyRequired: Boolean, queuePath: String?)
}
