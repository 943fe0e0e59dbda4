/*
 * Passes a sign button error, cast to Throwable, to the presenter's handleError.
 */
package pch.apps.pchsweeps.mvp.presenter

class SignButtonErrorHandler(private val mainActivityPresenterImpl: MainActivityPresenterImpl): rx.functions.Action1<Any>{
    override fun call(p1: Any?) {
        mainActivityPresenterImpl.handleError(p1 as Throwable)
    }
}
