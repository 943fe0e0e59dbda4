/*
 * Logs every error it is given through Timber and returns true, accepting each Throwable.
 */
package pch.apps.pchsweeps.utils.ad

import io.reactivex.functions.Predicate

import timber.log.Timber

object ShouldLogAdCacheSuccessEventPredicate : Predicate<Throwable> {

    override fun test(error: Throwable): Boolean {
        Timber.e(error, "error trying to log MoPub Ad Cache Success")
        return true
    }
}
