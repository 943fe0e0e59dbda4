/*
 * Error consumer: hands each emitted Throwable to presenter.processError; a non-Throwable value
 * fails the cast.
 */
package pch.apps.pchsweeps.mvp.presenter.dashboard

import io.reactivex.functions.Consumer

internal class DashboardPresenterImplRefreshSlotsTileData2<T>(private val presenter: DashboardPresenterImpl) : Consumer<T>{
    override fun accept(t: T) {
        presenter.processError(t as Throwable )
    }

}
