/*
 * Passes each permissions-dialog event it receives to presenter.onPermissionsDialogEvent; items of
 * any other type fail the unchecked cast with ClassCastException.
 */
package pch.apps.pchsweeps.mvp.presenter.dashboard

import io.reactivex.functions.Consumer

import pch.apps.pchsweeps.eventbus.PermissionsDialogEventBus.PermissionsDialogEvent

internal class DashboardPresenterImplOnResume7<T>(private val presenter: DashboardPresenterImpl): Consumer<T>{
    override fun accept(t: T) {
        (t as PermissionsDialogEvent).also {
            presenter.onPermissionsDialogEvent(it)
        }
    }
}
