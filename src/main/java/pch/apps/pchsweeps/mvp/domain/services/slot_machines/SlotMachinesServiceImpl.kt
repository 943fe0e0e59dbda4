/*
 * Fetches slot machine data through the DAO and converts each Single result into an RxJava 1
 * Observable with RxJavaInterop. Downloaded bundle streams pass through SlotMachineBundleLoader
 * back into unpackBundle. That method writes the stream to bundle.zip, extracts it into a folder
 * named after the bundle id, and deletes the zip. Pay table responses pass through
 * PayTableResponseMapper.
 */
package pch.apps.pchsweeps.mvp.domain.services.slot_machines

import com.robinhood.ticker.TickerUtils
import java.io.InputStream
import pch.apps.pchsweeps.mvp.domain.services.slot_machines.exception.RxSlotMachineRequestFailure
import pch.apps.pchsweeps.mvp.model.slot_machines.SlotMachineBundle
import pch.apps.pchsweeps.mvp.model.slot_machines.machine.MachineResponse
import pch.apps.pchsweeps.persistence.local.StorageDao
import pch.apps.pchsweeps.persistence.local.StorageDaoImpl
import pch.apps.pchsweeps.persistence.slotgames.SlotMachinesDao
import pch.apps.pchsweeps.utils.AppPref
import pch.apps.pchsweeps.utils.DecompressFile
import hu.akarnokd.rxjava.interop.RxJavaInterop
import pch.apps.pchsweeps.ui.slot_machines.popup.paytable.PayTableBaseItem
import rx.Observable

class SlotMachinesServiceImpl (
    val slotMachinesDao: SlotMachinesDao,
    val appPref: AppPref,
    val storageDao: StorageDao
) : SlotMachinesService {

    override fun getSlotMachineBundle(bundleName: String, url: String): Observable<SlotMachineBundle> =
        RxJavaInterop.toV1Single(slotMachinesDao.getSlotMachineBundle(url)).toObservable()
            .map(SlotMachineBundleLoader(this, bundleName))

    override fun getSlotMachinesConfig(machineId: Int): Observable<MachineResponse> =
        RxJavaInterop.toV1Single(slotMachinesDao.getSlotMachinesConfig(machineId)).toObservable()

    /**
     * The cast only changes the static type, treating the mapper's list of nullable items as
     * non-null, with no check at run time.
     */
    @Suppress("UNCHECKED_CAST")
    override fun getSlotPayTableData(machineId: Int): Observable<List<PayTableBaseItem>> =
        RxJavaInterop.toV1Single(slotMachinesDao.getSlotPayTableData(machineId)).toObservable()
            .map(PayTableResponseMapper) as Observable<List<PayTableBaseItem>>

    /**
     * Returns null when decompress reports failure, leaving bundle.zip in place. Any exception is
     * logged and rethrown as RxSlotMachineRequestFailure, which ends the Rx stream in
     * getSlotMachineBundle with an error.
     */
    fun unpackBundle(stream: InputStream, bundleId:String): SlotMachineBundle? {
        try {
            // A failed cast to StorageDaoImpl or a null file from writeToFile is caught below and
            // rethrown.
            val zip = (storageDao as StorageDaoImpl).writeToFile(stream, "bundle.zip")
            // No separator is added between getFilesDirPath() and the bundle id.
            val path = storageDao.getFilesDirPath() + bundleId + "/"

            var bundle: SlotMachineBundle? = null
            val isSuccess = DecompressFile(zip!!.absolutePath, path).decompress()

            if (isSuccess) {
                zip.delete()
                bundle = SlotMachineBundle(path)
            }
            return bundle
        } catch (e: Exception) {
            TickerUtils.logException(appPref, MachineResponse::class.java.simpleName + ": Error storing zip file", e)
            throw RxSlotMachineRequestFailure(e)
        }

    }


}
