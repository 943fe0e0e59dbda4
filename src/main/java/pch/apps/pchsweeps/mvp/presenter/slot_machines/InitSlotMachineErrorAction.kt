/*
 * Passes a slot machine initialisation error to presenter.handleError; a null throwable throws at
 * the !! instead.
 */
package pch.apps.pchsweeps.mvp.presenter.slot_machines

import rx.functions.Action1

class InitSlotMachineErrorAction(val presenter: SlotMachinesPresenterImpl) : Action1<Throwable> {
    override fun call(throwable: Throwable?) {
        presenter.handleError(throwable!!)
    }
}
