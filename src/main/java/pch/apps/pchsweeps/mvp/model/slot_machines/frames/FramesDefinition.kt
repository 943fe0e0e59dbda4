/*
 * Holds every sprite frame in one map, keyed by frame name.
 */
package pch.apps.pchsweeps.mvp.model.slot_machines.frames

data class FramesDefinition(
    val hmFrames: HashMap<String, FrameDefinition>
)
