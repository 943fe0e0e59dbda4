package pch.apps.pchsweeps.mvp.presenter.slot_machines

/**
 * Holds the presenter for the callbacks SlotMachineCancelLambda runs after the machine's load.
 */
class SlotMachinesPresenterInitSlotMachine1(val presenter: SlotMachinesPresenterImpl)
