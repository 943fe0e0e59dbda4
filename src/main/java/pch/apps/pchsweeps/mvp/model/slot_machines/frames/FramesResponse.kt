/*
 * A reply holding optional error details, the frames map and metadata.
 */
package pch.apps.pchsweeps.mvp.model.slot_machines.frames

data class FramesResponse
(
    val errorCode: Int?,
    val errorDescription: String?,
    val frames: FramesDefinition?,
    val meta: MetaDefinition?
)
