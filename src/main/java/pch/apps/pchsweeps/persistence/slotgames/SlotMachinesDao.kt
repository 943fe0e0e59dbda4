package pch.apps.pchsweeps.persistence.slotgames

/**
 * Marker type with no members; SlotMachinesDaoImpl adds the parsing calls.
 */
interface SlotMachinesDao
