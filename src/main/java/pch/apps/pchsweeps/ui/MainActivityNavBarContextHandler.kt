/*
 * Passes the nav bar's requests on to the activity. Opening a tab's path and fetching its bundle
 * go to the presenter, cast to MainActivityActions. Showing a token award goes to the activity
 * directly.
 */
package pch.apps.pchsweeps.ui

import android.os.Bundle
import pch.apps.pchsweeps.ui.common.NavBar
import pch.apps.pchsweeps.ui.drop_down.tokens.TokenAwardedFragment

class MainActivityNavBarContextHandler(val activity: MainActivity) : NavBar.NavBarContextHandler {

    override fun invokePath(tab: String, contextBundle: Bundle) {
        (activity.getPresenter() as MainActivityActions).invokePath(tab, contextBundle)
    }

    override fun getTabBundle(path: String) = (activity.getPresenter() as MainActivityActions).getTabBundle(path)

    override fun showTokenAwarded(delay: Long, contextBundle: Bundle, listener: TokenAwardedFragment.AnimationListener) {
        activity.showTokenAwarded(delay, contextBundle, listener)
    }
}
