/*
 * Logs the given error through Timber and returns true for every Throwable it receives.
 */
package pch.apps.pchsweeps.utils.ad

import io.reactivex.functions.Predicate

import timber.log.Timber

object ShouldLogAdCacheFailedEventPredicate : Predicate<Throwable> {

    override fun test(t: Throwable): Boolean {
        Timber.e(t, "Error trying to log MoPub Ad Cache Fail")
        return true
    }
}
