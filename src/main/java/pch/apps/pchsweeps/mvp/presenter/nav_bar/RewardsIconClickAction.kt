/*
 * On a rewards icon click, shows the view's rewards drop-down, if attached.
 */
package pch.apps.pchsweeps.mvp.presenter.nav_bar

import rx.functions.Action0

class RewardsIconClickAction(private val presenter: NavBarPresenterImpl) : Action0 {

    override fun call() {

        presenter.attachedView?.showRewardsDropDown()
    }
}
