package pch.apps.pchsweeps.ui.slot_machines

/**
 * Holds the slot machine view for the callbacks SlotMachineAttachLambda runs once it is attached.
 */
class SlotMachineCustomViewOnAttachedToWindow1(val view: SlotMachineCustomView)
