/*
 * Error callback: casts each value to Throwable and passes it to reportError.
 */
package pch.apps.pchsweeps.mvp.presenter

import rx.functions.Action1

class ErrorAction<T>(private val presenter: HeaderViewPresenterImpl) : Action1<T> {

    override fun call(throwable: T) {
        presenter.reportError(throwable as Throwable)

    }

}
