/*
 * Used with onErrorComplete: logs each error-tracking failure and returns true, so no error
 * reaches the caller.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.mopub

import io.reactivex.functions.Predicate

import timber.log.Timber

object ErrorTrackPredicate : Predicate<Throwable> {

    override fun test(throwable: Throwable): Boolean {
        Timber.e(throwable, "error trying to log AppNexus Interstitial Error")
        return true
    }
}
