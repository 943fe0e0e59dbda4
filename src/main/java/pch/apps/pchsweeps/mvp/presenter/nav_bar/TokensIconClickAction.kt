package pch.apps.pchsweeps.mvp.presenter.nav_bar

import rx.functions.Action1

class TokensIconClickAction(private val presenter: NavBarPresenterImpl) : Action1<Any?> {

    override fun call(t: Any?) {

        // The emission must be a Boolean: false shows tokens, true hides the back button.
        when (t as Boolean) {

            false -> presenter.attachedView?.showTokens()
            true -> presenter.attachedView?.hideBackButton()
        }
    }


}
