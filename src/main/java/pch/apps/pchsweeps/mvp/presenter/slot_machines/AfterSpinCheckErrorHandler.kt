package pch.apps.pchsweeps.mvp.presenter.slot_machines

import rx.functions.Action1
import timber.log.Timber

/**
 * Error handler fot the after spin process
 *
 * Singleton class
 */
object AfterSpinCheckErrorHandler : Action1<Any?> {
    override fun call(t: Any?) {
        // A null error passes the cast, but any other non-Throwable value throws.
        Timber.e(t as Throwable?, "Error While processing the data after the spin")
    }
}
