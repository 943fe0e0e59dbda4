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

class SlotMachinesServiceImpl (
    val slotMachinesDao: SlotMachinesDao,
    val appPref: AppPref,
    val storageDao: StorageDao
) : SlotMachinesService {

    /**
     * Returns null when decompression reports failure. Any exception is logged and rethrown as
     * RxSlotMachineRequestFailure.
     */
    fun unpackBundle(stream: InputStream, bundleId:String): SlotMachineBundle? {
        try {
            // Every call writes to the same bundle.zip name.
            val zip = (storageDao as StorageDaoImpl).writeToFile(stream, "bundle.zip")
            // bundleId is appended directly, so filesDirPath must already end with a separator.
            val path = (storageDao as StorageDaoImpl).filesDirPath + bundleId + "/"

            var bundle: SlotMachineBundle? = null
            val decompressFile = DecompressFile(zip!!.absolutePath, path)
            val isSuccess = decompressFile.decompress()

            // The zip is deleted only after a successful extraction.
            if (isSuccess) {
                zip.delete()
                bundle = SlotMachineBundle(path)
            }
            return bundle
        } catch (e: Exception) {
            TickerUtils.a(appPref, MachineResponse::class.java.simpleName + ": Error storing zip file", e)
            throw RxSlotMachineRequestFailure(e)
        }

    }


}
