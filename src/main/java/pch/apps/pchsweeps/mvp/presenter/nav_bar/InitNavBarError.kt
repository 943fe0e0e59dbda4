/*
 * Nav bar initialization error callback: clears the presenter's initializing flag, then reports
 * the error.
 */
package pch.apps.pchsweeps.mvp.presenter.nav_bar

import rx.functions.Action1

class InitNavBarError(private val presenter: NavBarPresenterImpl) : Action1<Throwable?> {

    override fun call(it: Throwable?) {

        presenter.initializing = false
        presenter.handleNavBarError(it as Throwable)
    }
}
