/*
 * Logs any throwable and always returns true, so onErrorComplete completes instead of failing.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.mopub

import io.reactivex.functions.Predicate

import timber.log.Timber

object LogErrorPredicate : Predicate<Throwable> {

    override fun test(throwable: Throwable): Boolean {
        Timber.e(throwable, "error trying to log AppNexus Interstitial FailOver")
        return true
    }
}
