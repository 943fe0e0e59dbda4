package pch.apps.pchsweeps.utils

import io.reactivex.disposables.Disposable

/**
 * Forwards the events of an RxJava 2 stream to an RxJava 1 observer.
 */
class SmartSubscribeObserver<T>(private val observer: rx.Observer<T>) : io.reactivex.Observer<T> {
    /**
     * The Disposable is not kept, so this adapter never cancels the upstream.
     */
    override fun onSubscribe(d: Disposable) {
        // Nothing to do on subscribe
    }

    override fun onComplete() {
        observer.onCompleted()
    }

    override fun onError(e: Throwable) {
        observer.onError(e)
    }

    override fun onNext(t: T & Any) {
        observer.onNext(t)
    }

}
