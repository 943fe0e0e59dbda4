/*
 * Logs any throwable to Timber as a rewarded video modal serve error and returns true for every
 * error.
 */
package pch.apps.pchsweeps.utils.ad

import io.reactivex.functions.Predicate
import timber.log.Timber

internal object TrackModalServeDisposable : Predicate<Throwable>{
    override fun test(throwable: Throwable): Boolean {
        Timber.e(throwable, "error on log Rewarded Video Modal Serve")
        return true
    }
}
