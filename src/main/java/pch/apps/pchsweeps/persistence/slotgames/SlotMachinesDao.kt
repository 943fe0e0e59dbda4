/*
 * Declares the slot-machine data calls as RxJava Singles. The bundle is fetched by URL as a raw
 * stream, and a machine's configuration and pay table are fetched by its numeric id.
 */
package pch.apps.pchsweeps.persistence.slotgames

import io.reactivex.Single
import java.io.InputStream
import pch.apps.pchsweeps.mvp.model.slot_machines.machine.MachineResponse
import pch.apps.pchsweeps.mvp.model.slot_machines.paytable.PayTable

interface SlotMachinesDao {
    fun getSlotMachineBundle(url: String): Single<InputStream>

    fun getSlotMachinesConfig(machineId: Int): Single<MachineResponse>

    fun getSlotPayTableData(machineId: Int): Single<PayTable>
}
