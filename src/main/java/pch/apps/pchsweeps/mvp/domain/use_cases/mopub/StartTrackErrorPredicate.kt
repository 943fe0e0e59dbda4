/*
 * Logs the throwable at error level and always returns true, so onErrorComplete turns every
 * start-log failure into completion.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.mopub

import io.reactivex.functions.Predicate
import timber.log.Timber

internal object StartTrackErrorPredicate : Predicate<Throwable> {

    override fun test(error: Throwable): Boolean {
        Timber.e(error, "error trying to log AppNexus Interstitial Start")
        return true
    }

}
