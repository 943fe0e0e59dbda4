/*
 * Logs any throwable raised while logging an ad completion at debug level and returns true for
 * every error.
 */
package pch.apps.pchsweeps.utils.ad

import io.reactivex.functions.Predicate
import timber.log.Timber

internal object TrackAdCompleteErrorPredicate : Predicate<Throwable>{
    @Throws(Exception::class)
    override fun test(error: Throwable): Boolean {
        Timber.d(error, "error trying to log MoPub Ad Complete")
        return true
    }
}
