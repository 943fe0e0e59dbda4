/*
 * Logs any throwable to Timber as a MoPub interstitial start error and returns true for every
 * error.
 */
package pch.apps.pchsweeps.utils.ad

import io.reactivex.functions.Predicate
import timber.log.Timber

internal object TrackAdStartedEventDisposable : Predicate<Throwable> {
    override fun test(throwable: Throwable): Boolean {
        Timber.e(throwable, "error trying to log MoPub Interstitial Start")
        return true
    }
}
