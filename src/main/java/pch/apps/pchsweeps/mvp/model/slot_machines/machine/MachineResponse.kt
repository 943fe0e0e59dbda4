/*
 * Pairs an error code and description with an optional machine definition.
 */
package pch.apps.pchsweeps.mvp.model.slot_machines.machine

data class MachineResponse(
    val errorCode: Int?,
    val errorDescription: String?,
    val machine: MachineDefinition?
)
