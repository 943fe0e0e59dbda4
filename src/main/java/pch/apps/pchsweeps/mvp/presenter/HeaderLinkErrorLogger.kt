/*
 * Error callback that casts its value to Throwable and logs it through Timber.
 */
package pch.apps.pchsweeps.mvp.presenter

import timber.log.Timber

object HeaderLinkErrorLogger : rx.functions.Action1<Any>{
    override fun call(p1: Any?) {
        p1 as Throwable
        Timber.e(p1,"Error trying to log event")
    }
}
