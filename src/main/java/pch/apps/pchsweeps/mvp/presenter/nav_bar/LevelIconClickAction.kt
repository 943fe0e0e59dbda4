package pch.apps.pchsweeps.mvp.presenter.nav_bar

import pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar.NavBarLevelDetails
import rx.functions.Action1

class LevelIconClickAction(private val presenter: NavBarPresenterImpl) : Action1<Any?> {

    override fun call(t: Any?) {

        val details = t as NavBarLevelDetails

        // Guests get a reset nav bar; users with a rewards spin hide it, others get a back button.
        // Null user details change nothing.
        if (details.isGuest) presenter.attachedView?.resetNavBar()
        else details.userDetails?.run { if (hasRewardsSpin) presenter.attachedView?.hideNavBar() else presenter.attachedView?.showBackButton() }
    }


}
