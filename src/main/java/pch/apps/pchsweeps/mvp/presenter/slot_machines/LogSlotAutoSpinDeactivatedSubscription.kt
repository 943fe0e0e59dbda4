/*
 * Logs a failure to record auto-spin deactivation through Timber, then returns true in place of a
 * result.
 */
package pch.apps.pchsweeps.mvp.presenter.slot_machines

import rx.functions.Func1
import timber.log.Timber

object LogSlotAutoSpinDeactivatedSubscription : Func1<Throwable, Any?> {
    override fun call(throwable: Throwable?): Any {
        Timber.e(throwable, "error trying to log Slot Auto Spin Deactivate")
        return true
    }
}
