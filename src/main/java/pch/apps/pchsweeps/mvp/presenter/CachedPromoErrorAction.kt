/*
 * Sends any error from the cached promo flow to the presenter's sign-out error handler.
 */
package pch.apps.pchsweeps.mvp.presenter

import rx.functions.Action1

class CachedPromoErrorAction(private val presenter: MainActivityPresenterImpl) : Action1<Throwable> {
    override fun call(e: Throwable) {
        presenter.handleSignOutError(e)
    }
}
