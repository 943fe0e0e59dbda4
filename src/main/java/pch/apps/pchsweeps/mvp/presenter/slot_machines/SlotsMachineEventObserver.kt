/*
 * Receives slot machine events and hands each onNext event to the presenter's
 * handleSlotsMachineElement; errors are only logged through Timber, and completion is ignored.
 */
package pch.apps.pchsweeps.mvp.presenter.slot_machines

import pch.apps.pchsweeps.eventbus.slots_machine.SlotsMachineEvent

import rx.Observer

import timber.log.Timber

class SlotsMachineEventObserver(private val presenter: SlotMachinesPresenterImpl) : Observer<SlotsMachineEvent> {
    override fun onCompleted() {}
    override fun onError(e: Throwable) {
        Timber.e(e, "Error occurred on SlotMachineEvent")
    }

    override fun onNext(event: SlotsMachineEvent) {
        presenter.handleSlotsMachineElement(event)
    }
}
