/*
 * Maps the emitted Boolean to the presenter's log Completable, returning it cast to R.
 */
package pch.apps.pchsweeps.mvp.presenter

import rx.functions.Func1

internal class CheckSpectrumObsRevenueTracking1<T, R>(
        private val presenter: MainActivityPresenterImpl
) : Func1<T, R> {

    override fun call(t: T): R = presenter.createLogCompletable(t as Boolean) as R
}
