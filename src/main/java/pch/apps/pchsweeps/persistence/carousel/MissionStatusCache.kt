/*
 * Pairs mission statuses with the dd-MM-yyyy day they were saved on.
 */
package pch.apps.pchsweeps.persistence.carousel

class MissionStatusCache(
    val data: MutableMap<Int, MissionsEventStatus>,
    val dayDate: String
)
