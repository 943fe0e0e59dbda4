package pch.apps.pchsweeps.mvp.presenter.slot_machines

import pch.apps.pchsweeps.mvp.domain.services.tournament.model.SpinResult
import rx.functions.Action1

/**
 * Process the spin result
 * 1- Forward the result to the presenter to handle it
 */
class SpinResultAction(private val presenter: SlotMachinesPresenterImpl) : Action1<Any?> {
    override fun call(t: Any?) {

        // A null or non-SpinResult value throws here, before the presenter gets the result.
        val result = t as SpinResult

        presenter.processSlotMachineResultsResponse(result)
    }
}
