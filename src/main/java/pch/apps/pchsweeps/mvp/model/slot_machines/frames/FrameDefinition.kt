/*
 * Describes one named sprite frame: its size boxes, plus rotated and trimmed flags.
 */
package pch.apps.pchsweeps.mvp.model.slot_machines.frames

data class FrameDefinition(
    val name: String,
    val spriteSourceSize: SizeDefinition,
    val pivot: SizeDefinition,
    val rotated: Boolean,
    val sourceSize: SizeDefinition,
    val trimmed: Boolean,
    val frame: SizeDefinition
    )
