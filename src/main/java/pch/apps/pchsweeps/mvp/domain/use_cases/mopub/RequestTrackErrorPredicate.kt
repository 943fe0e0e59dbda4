/*
 * Logs the throwable at info level and always returns true, so onErrorComplete turns every
 * request-log error into completion.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.mopub

import io.reactivex.functions.Predicate
import timber.log.Timber

internal object RequestTrackErrorPredicate : Predicate<Throwable> {

    override fun test(it: Throwable): Boolean {
        Timber.i(it, "Error trying to track AppNexus Interstitial ad request event")
        return true
    }

}
