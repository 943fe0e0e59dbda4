/*
 * Lets a slot machine view close its host screen with an optional result.
 */
package pch.apps.pchsweeps.ui.slot_machines

interface SlotMachineControls {

    fun finishWithResult(result: Int?)
}
