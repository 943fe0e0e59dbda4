/*
 * Forwards every throwable it receives to the presenter's handleError, adding no handling of its
 * own.
 */
package pch.apps.pchsweeps.mvp.presenter.slot_machines

import rx.functions.Action1

class RefreshTimerErrorHandler(
        private val presenter: SlotMachinesPresenterImpl
) : Action1<Throwable> {
    override fun call(err: Throwable) {
        presenter.handleError(err)
    }
}
