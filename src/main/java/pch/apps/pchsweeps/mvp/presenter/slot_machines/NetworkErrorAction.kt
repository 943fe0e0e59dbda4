package pch.apps.pchsweeps.mvp.presenter.slot_machines

import pch.apps.pchsweeps.utils.cons.ERRORS
import rx.functions.Action1

/**
 * Process the spin error
 * 1- Show the network error message on the attached view
 */
class NetworkErrorAction(private val presenter: SlotMachinesPresenterImpl) : Action1<Any?> {
    override fun call(t: Any?) {

        // The error value is ignored, so every failure shows the same network error code.
        presenter.attachedView?.showMessage(ERRORS.NETWORK_ERROR.code)
    }
}
