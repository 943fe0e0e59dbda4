/*
 * Results come back as RxJava 1 Observables; bundles are fetched by url, while config and pay
 * table are keyed by numeric machine id.
 */
package pch.apps.pchsweeps.mvp.domain.services.slot_machines

import pch.apps.pchsweeps.mvp.model.slot_machines.SlotMachineBundle
import pch.apps.pchsweeps.mvp.model.slot_machines.machine.MachineResponse
import pch.apps.pchsweeps.ui.slot_machines.popup.paytable.PayTableBaseItem
import rx.Observable

/**
 * The slot machine's assets bundle, machine config and pay table.
 */
interface SlotMachinesService {
    /**
     * The implementation uses bundleName as the folder the bundle unpacks into.
     */
    fun getSlotMachineBundle(bundleName: String, url: String): Observable<SlotMachineBundle>

    fun getSlotMachinesConfig(machineId: Int): Observable<MachineResponse>

    fun getSlotPayTableData(machineId: Int): Observable<List<PayTableBaseItem>>
}
