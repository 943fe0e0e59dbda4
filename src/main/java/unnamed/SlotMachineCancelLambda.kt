/*
 * Both kinds pass the attached view's cancelStatusCode to that view's setCoins. Nothing happens
 * when no view is attached, and any kind other than 0 or 1 throws NullPointerException.
 */
package unnamed

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import pch.apps.pchsweeps.mvp.presenter.slot_machines.SlotMachinesPresenterInitSlotMachine1
import pch.apps.pchsweeps.mvp.view.SlotMachinesView

class SlotMachineCancelLambda(val `$kind`: Int, val `$owner`: Any) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        // Defaults to 0, so setCoins gets 0 when the second read of attachedView finds no view.
        var i = 0
        when (`$kind`) {
            0 -> {
                val view: SlotMachinesView? = (`$owner` as SlotMachinesPresenterInitSlotMachine1).presenter.attachedView
                if (view != null) {
                    // attachedView is read a second time here; if that read is null, setCoins
                    // still runs on the first view with 0.
                    val attachedView = `$owner`.presenter.attachedView
                    if (attachedView != null) {
                        i = attachedView.cancelStatusCode
                    }
                    view.setCoins(i)
                }
                return Unit
            }
            1 -> {
                val view: SlotMachinesView? = (`$owner` as SlotMachinesPresenterInitSlotMachine1).presenter.attachedView
                if (view != null) {
                    val attachedView = `$owner`.presenter.attachedView
                    if (attachedView != null) {
                        i = attachedView.cancelStatusCode
                    }
                    view.setCoins(i)
                }
                return Unit
            }
            else -> throw NullPointerException()
        }
    }
}
