/*
 * Logs the throwable from logging a slot instant win via Timber, then always returns true.
 */
package pch.apps.pchsweeps.mvp.presenter.slot_machines

import rx.functions.Func1

import timber.log.Timber

object LogSlotsInstantWinErrorHandler : Func1<Throwable, Boolean> {
    override fun call(e: Throwable?): Boolean {
        Timber.e(e, "error trying to log Slot Instant Win")
        return true
    }
}
