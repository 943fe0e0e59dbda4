/*
 * Forwards a Boolean result and the captured slot machine event to the presenter's attached view,
 * calling handleEvent for type 0 and onSlotsEvent for type 1.
 */
package unnamed

import pch.apps.pchsweeps.eventbus.slots_machine.SlotsMachineEvent
import pch.apps.pchsweeps.mvp.presenter.slot_machines.SlotMachinesPresenterImpl

import rx.functions.Action1

class SlotMachineEventAction<T>(
    val type: Int,
    val presenter: SlotMachinesPresenterImpl,
    val event: SlotsMachineEvent
) : Action1<Boolean> {
    override fun call(result: Boolean?) {
        when (type) {
            // With no view attached, the call is skipped. With a view attached, a null result
            // throws at the !! assertion.
            0 -> presenter.attachedView?.handleEvent(event, result!!)
            1 -> presenter.attachedView?.onSlotsEvent(event, result!!)
            else -> throw NullPointerException()
        }
    }
}
