/*
 * Logs a Throwable and maps it to true, so the error becomes a plain success value.
 */
package pch.apps.pchsweeps.mvp.presenter

import rx.functions.Func1
import timber.log.Timber

object LogErrorCriticalFunc: Func1<Any?, Any?> {
    override fun call(p1: Any?): Any? {
        p1 as Throwable
        Timber.e(p1,"error trying to log Error Critical" )
        return true
    }
}
