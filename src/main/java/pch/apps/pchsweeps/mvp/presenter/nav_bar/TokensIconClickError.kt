package pch.apps.pchsweeps.mvp.presenter.nav_bar

import rx.functions.Action1

class TokensIconClickError(private val presenter: NavBarPresenterImpl) : Action1<Throwable> {

    override fun call(t: Throwable) {

        // Handled like other nav bar errors.
        presenter.handleNavBarError(t)
    }


}
