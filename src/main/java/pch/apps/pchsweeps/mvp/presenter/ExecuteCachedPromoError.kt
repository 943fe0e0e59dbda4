/*
 * Error callback that routes the throwable to handleSignOutError with the parent's presenter.
 */
package pch.apps.pchsweeps.mvp.presenter

import rx.functions.Action1

internal class ExecuteCachedPromoError<T>(
        private val parent: ExecuteCachedPromo1
) : Action1<T> {

    override fun call(t: T) = MainActivityPresenterImpl.handleSignOutError(parent.presenter, t as Throwable)
}
