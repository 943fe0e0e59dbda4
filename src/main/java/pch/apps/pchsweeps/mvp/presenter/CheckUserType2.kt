/*
 * Error callback for the user-type check that forwards the throwable to handleError.
 */
package pch.apps.pchsweeps.mvp.presenter

import rx.functions.Action1

internal class CheckUserType2<T>(
        private val presenter: MainActivityPresenterImpl
) : Action1<T> {

    override fun call(t: T) {
        presenter.handleError(t as Throwable)
    }
}
