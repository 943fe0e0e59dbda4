package pch.apps.pchsweeps.mvp.presenter.nav_bar

import rx.functions.Action1

class TokensIconClickAction(private val presenter: NavBarPresenterImpl) : Action1<Any?> {

    override fun call(t: Any?) {

        // The emission must be a Boolean, true for a guest: guests get the guest tokens drop-down,
        // others the token status one.
        when (t as Boolean) {

            false -> presenter.attachedView?.showTokenStatusDropDown()
            true -> presenter.attachedView?.showGuestTokensDropDown()
        }
    }


}
