/*
 * View contract for the navigation bar: shows, hides or resets the bar, switches between rewards
 * and guest toolbars, opens rewards, level, level-up and token drop-downs, and shows the VIP badge
 * and profile.
 */
package pch.apps.pchsweeps.mvp.view.nav_bar

import pch.apps.pchsweeps.mvp.model.vip.VipBadgeStatus
import pch.apps.pchsweeps.mvp.view.View

interface NavBarView : View {
    fun showRewardsDropDown()
    fun showRewardsToolbar()
    fun resetNavBar()
    fun hideNavBar()
    fun showNavBar()
    fun showUserLevelDropDown()
    fun showTokenStatusDropDown()
    fun showVipBadge(userId: String, badgeStatus: VipBadgeStatus, forceAnimate: Boolean, debounceTag: String)
    fun showGuestToolbar()
    fun showUserLevelUpDropDown()
    fun showGuestTokensDropDown()
    fun showGuestUserLevelDropDown()
    /**
     * The queue path may be null; the auto-dismiss and notify flags are always required.
     */
    fun showProfile(initials: String, level: String,
                    autoDismiss: Boolean, notifyRequired: Boolean, queuePath: String?)
}
