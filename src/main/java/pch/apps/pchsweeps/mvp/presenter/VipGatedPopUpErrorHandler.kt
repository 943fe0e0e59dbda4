/*
 * Sends an error from the VIP gated pop-up request, cast to Throwable, to the presenter's
 * handleError.
 */
package pch.apps.pchsweeps.mvp.presenter

class VipGatedPopUpErrorHandler(private val mainActivityPresenterImpl:MainActivityPresenterImpl) : rx.functions.Action1<Any>{
        override fun call(p1: Any?) {
            mainActivityPresenterImpl.handleError(p1 as Throwable)
        }
}
