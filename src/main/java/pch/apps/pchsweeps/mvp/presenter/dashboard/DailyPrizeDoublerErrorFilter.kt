/*
 * Error predicate that writes a debug log line and then returns true for every Throwable, so no
 * error is ever rejected.
 */
package pch.apps.pchsweeps.mvp.presenter.dashboard

import io.reactivex.functions.Predicate
import timber.log.Timber

object DailyPrizeDoublerErrorFilter : Predicate<Throwable> {

    override fun test(t: Throwable): Boolean = true.also { Timber.d("Error trying to log Daily Prize Doubler Offer event") }
}
