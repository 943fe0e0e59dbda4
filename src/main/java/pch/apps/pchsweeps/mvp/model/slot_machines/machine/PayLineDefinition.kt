/*
 * Describes one pay line by an id, a hex string and a list of integers.
 */
package pch.apps.pchsweeps.mvp.model.slot_machines.machine

data class PayLineDefinition(
    val id: Int?,
    val hexValue: String?,
    val payLine: List<Int>?
)
