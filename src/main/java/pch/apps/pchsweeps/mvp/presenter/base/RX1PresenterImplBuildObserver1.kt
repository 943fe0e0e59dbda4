/*
 * Adapts two RxJava 1 callbacks into an Observer: items go to actionOnNext and errors to
 * actionOnError, and completion is ignored.
 */
package pch.apps.pchsweeps.mvp.presenter.base

import rx.Observer
import rx.functions.Action1

internal class RX1PresenterImplBuildObserver1<R>(private val actionOnError: Action1<in Throwable>,
                                                 private val actionOnNext: Action1<in R?>) :
        Observer<R> {
    override fun onCompleted() {
    }

    override fun onError(e: Throwable) {
        actionOnError.call(e)
    }

    override fun onNext(r: R?) {
        actionOnNext.call(r)
    }
}
