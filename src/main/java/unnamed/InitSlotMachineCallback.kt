package unnamed

import pch.apps.pchsweeps.mvp.presenter.slot_machines.InitSlotMachineAction

/**
 * Closes the machine after a failed load: kind 0 (a wrong round, after its delay) first marks the
 * action completed, kind 1 (the error dialog's OK) closes it at once.
 */
class InitSlotMachineCallback(val `$kind`: Int, val `$owner`: InitSlotMachineAction) : () -> Unit {

    override fun invoke() {
        val presenter = `$owner`.presenter
        when (`$kind`) {
            0 -> presenter.observeActionStatus(3)
            1 -> {
            }
            else -> throw NullPointerException()
        }
        presenter.attachedView?.let { it.setCoins(it.cancelStatusCode) }
    }
}
