/*
 * Forwards each deep-link bus event to presenter.onDeepLinkEvent; any item that isn't a
 * DeepLinkEventBus.Event throws ClassCastException.
 */
package pch.apps.pchsweeps.mvp.presenter.dashboard

import io.reactivex.functions.Consumer

import pch.apps.pchsweeps.eventbus.DeepLinkEventBus

internal class DashboardPresenterImplOnResume3<T>(private val presenter: DashboardPresenterImpl) : Consumer<T>{
    override fun accept(t: T) {
        (t as DeepLinkEventBus.Event).also { event ->
            presenter.onDeepLinkEvent(event)
        }
    }
}
