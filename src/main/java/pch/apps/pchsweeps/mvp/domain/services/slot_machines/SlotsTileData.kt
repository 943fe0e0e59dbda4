/*
 * Marker interface with no members, implemented by SlotsTileDataImpl.
 */
package pch.apps.pchsweeps.mvp.domain.services.slot_machines

interface SlotsTileData {

}
