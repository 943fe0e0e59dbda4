/*
 * Used with onErrorComplete: logs each dismissal-tracking failure and returns true, so every error
 * becomes plain completion.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.mopub

import io.reactivex.functions.Predicate

import timber.log.Timber

object DismissedTrackPredicate : Predicate<Throwable> {

    override fun test(throwable: Throwable): Boolean {
        Timber.e(throwable, "error trying to log AppNexus Interstitial Complete")
        return true
    }
}
