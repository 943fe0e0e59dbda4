package pch.apps.pchsweeps.mvp.domain.services.slot_machines

/**
 * Declares no members, so SlotMachineBundleLoader depends on SlotMachinesServiceImpl directly.
 */
interface SlotMachinesService {

}
