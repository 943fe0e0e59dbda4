/*
 * Passes a rewards icon click error, cast to Throwable, to handleNavBarError.
 */
package pch.apps.pchsweeps.mvp.presenter.nav_bar

import rx.functions.Action1

class RewardsIconClickError(private val presenter: NavBarPresenterImpl) : Action1<Any?> {

    override fun call(t: Any?) {

        presenter.handleNavBarError(t as Throwable)
    }


}
