/*
 * Forwards each dashboard bus event to presenter.onDashboardEvent; an item that isn't a
 * DashboardEvent throws ClassCastException in the cast.
 */
package pch.apps.pchsweeps.mvp.presenter.dashboard

import io.reactivex.functions.Consumer

import pch.apps.pchsweeps.eventbus.dashboard.DashboardEvent

internal class DashboardPresenterImplOnResume5<T>(private val presenter: DashboardPresenterImpl): Consumer<T>{
    override fun accept(t: T) {

        (t as DashboardEvent).also {
            presenter.onDashboardEvent(it)
        }
    }
}
