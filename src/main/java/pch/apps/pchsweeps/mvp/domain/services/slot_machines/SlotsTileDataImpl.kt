/*
 * Holds the slots tile's remaining time to midnight as a Long.
 */
package pch.apps.pchsweeps.mvp.domain.services.slot_machines

data class SlotsTileDataImpl(val remainingTimeToMidnight: Long) :SlotsTileData{


}
