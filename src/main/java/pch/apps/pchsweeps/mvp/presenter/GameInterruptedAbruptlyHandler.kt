/*
 * Handles a failure during game exit: it casts the value to Throwable, dismisses the attached
 * view's dialog, then logs the error.
 */
package pch.apps.pchsweeps.mvp.presenter

import timber.log.Timber

class GameInterruptedAbruptlyHandler( private val mainActivityPresenterImpl: MainActivityPresenterImpl) : rx.functions.Action1<Any>{
    override fun call(p1: Any?) {
        p1 as Throwable
        mainActivityPresenterImpl.attachedView?.dismissDialog()
        Timber.e(p1, "Error occurred while handling game exit")
    }

}
