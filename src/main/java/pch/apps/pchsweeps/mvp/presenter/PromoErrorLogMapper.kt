/*
 * Logs the throwable at error level with an AppNexus interstitial message, then replaces it with
 * true.
 */
package pch.apps.pchsweeps.mvp.presenter

import rx.functions.Func1

import timber.log.Timber

object PromoErrorLogMapper : Func1<Throwable, Any> {
    override fun call(throwable: Throwable): Any {
        Timber.e(throwable, "error trying to log AppNexus Interstitial Error")
        return true
    }
}
