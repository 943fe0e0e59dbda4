package pch.apps.pchsweeps.mvp.presenter.nav_bar

import pch.apps.pchsweeps.mvp.domain.services.rewards.UserDetailsImpl
import pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar.NavBarLevelDetails
import rx.functions.Action1

class LevelIconClickAction(private val presenter: NavBarPresenterImpl) : Action1<Any?> {

    override fun call(t: Any?) {

        val details = t as NavBarLevelDetails

        // Guests get the guest level drop-down; users with a rewards spin get the level-up one,
        // others the level one. Null user details change nothing.
        if (details.isGuest) presenter.attachedView?.showGuestUserLevelDropDown()
        else (details.userDetails as UserDetailsImpl?)?.run { if (hasRewardsSpin) presenter.attachedView?.showUserLevelUpDropDown() else presenter.attachedView?.showUserLevelDropDown() }
    }


}
