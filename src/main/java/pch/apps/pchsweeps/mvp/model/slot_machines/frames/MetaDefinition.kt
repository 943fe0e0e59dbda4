/*
 * Holds nullable frame metadata, with an optional nested SizeDefinition.
 */
package pch.apps.pchsweeps.mvp.model.slot_machines.frames

data class MetaDefinition(
    val version: String?,
    val image: String?,
    val format: String?,
    val size: SizeDefinition?,
    val scale: String?)
