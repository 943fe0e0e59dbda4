/*
 * Logs a failed send of the Session Popup Shown event at error level and substitutes true for the
 * throwable.
 */
package pch.apps.pchsweeps.mvp.presenter

import rx.functions.Func1

import timber.log.Timber

object SessionPopUpShownErrorMapper : Func1<Throwable, Any> {
    override fun call(throwable: Throwable): Any {
        Timber.e(throwable, "Error while sending Session Popup Shown event")
        return true
    }
}
