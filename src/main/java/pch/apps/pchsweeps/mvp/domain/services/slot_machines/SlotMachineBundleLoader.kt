/*
 * Wraps SlotMachinesServiceImpl.unpackBundle as an Rx map function bound to one bundle id, so that
 * a downloaded stream unpacks into that bundle's folder.
 */
package pch.apps.pchsweeps.mvp.domain.services.slot_machines

import java.io.InputStream
import pch.apps.pchsweeps.mvp.model.slot_machines.SlotMachineBundle
import rx.functions.Func1

internal class SlotMachineBundleLoader internal constructor(
    private val service: SlotMachinesServiceImpl,
    private val bundleId: String
) : Func1<InputStream, SlotMachineBundle?> {

    override fun call(inputStream: InputStream): SlotMachineBundle? {
        return service.unpackBundle(inputStream, bundleId)
    }
}
