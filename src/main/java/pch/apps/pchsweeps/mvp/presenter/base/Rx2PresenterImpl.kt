/*
 * Base presenter that holds RxJava 2 disposables in two lazily created composites and offers
 * subscribeWithRetry overloads for Completable, Observable, Maybe and Single. Each overload
 * subscribes at once, registers the disposable through addSubscription, and splits errors in two.
 * Errors that isNetworkError accepts open a dialog on the attached view whose retry lambda re-runs
 * the same overload with the same arguments. Other errors go to the caller's callback. destroy()
 * detaches the view, clears the lifetime composite and then calls stop(), which clears the retry
 * composite.
 */
package pch.apps.pchsweeps.mvp.presenter.base

import io.reactivex.Completable
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import pch.apps.pchsweeps.mvp.view.View
import pch.apps.pchsweeps.utils.ActionPathHelper
import pch.apps.pchsweeps.utils.cons.ERRORS

/**
 * An abstract Rx2 Presenter.
 * Keeps references to all subscriptions to be disposed.
 *
 *
 * Also has shortcuts for subscribe methods that offer a retry dialog on network errors.
 * **/
open class Rx2PresenterImpl<T : View>(pathInterface: ActionPathHelper) : PresenterImpl<T>(pathInterface), RX2Presenter<T> {

    private //this is nullified and disposed when destroy() is called
    var subscriptions: CompositeDisposable? = null

    private //this is nullified and disposed when stop() is called
    var retryDisposables: CompositeDisposable? = null

    /**
     * The composite is created on first use, so a subscription added after destroy() nulled the
     * field goes into a new composite.
     */
    fun addSubscription(subscription: Disposable) {

        if (subscriptions == null) {
            subscriptions = CompositeDisposable()
        }
        subscriptions!!.add(subscription)

    }

    /**
     * destroy() ends with stop(), so one call releases both the lifetime subscriptions and the
     * retry disposables.
     */
    override fun destroy() {

        detachView()

        if (subscriptions != null) {
            // clear() disposes every held subscription. Setting the field to null makes
            // addSubscription build a fresh composite on its next call.
            subscriptions!!.clear()
            subscriptions = null
        }

        stop()
    }

    override val view: T?
        get() = attachedView

    override fun onActionStatus(status: Int) {

        //default impl, intentionally empty
    }

    override val presenter: Presenter<T>
        get() = this

    /**
     * Only retryDisposables are cleared here; disposables in subscriptions keep running until
     * destroy().
     */
    override fun stop() {

        if (retryDisposables != null) {
            retryDisposables!!.clear()
            retryDisposables = null
        }
    }

    fun addRetryDisposable(disposable: Disposable) {

        if (retryDisposables == null) {
            retryDisposables = CompositeDisposable()
        }
        retryDisposables!!.add(disposable)
    }


    //region subscribeWithRetry
    fun subscribeWithRetry(completable: Completable, onError: Consumer<Throwable>) {

        subscribeWithRetry(completable, Action {}, onError)
    }

    fun subscribeWithRetry(completable: Completable, onComplete: Action, onError: Consumer<Throwable>) {

        // The lambda captures the same completable and callbacks, so pressing RETRY subscribes
        // again from scratch and registers a second disposable.
        val retry = {
            subscribeWithRetry(completable, onComplete, onError)
        }

        val onErrorAux = Consumer<Throwable> { t ->
            if (isNetworkError(t)) {

                val view = attachedView

                // When no view is attached, nothing handles a network error: no dialog is shown
                // and onError is not called.
                view?.showDialog(ERRORS.NETWORK_ERROR.code, "RETRY", retry)

            } else {
                onError.accept(t)
            }
        }

        val disposable = completable.subscribe(onComplete, onErrorAux)
        addSubscription(disposable)
    }


    fun <R> subscribeWithRetry(observable: Observable<R>, observer: Observer<R>) {

        val retry = {
            subscribeWithRetry(observable, observer)
        }


        // Only the value and error handlers are passed, so this overload never calls
        // observer.onComplete. Non-network errors reach observer.onError unchanged.
        val disposable = observable.subscribe({ observer.onNext(it!!) }, { t ->

            if (isNetworkError(t)) {

                val view = attachedView
                view?.showDialog(ERRORS.NETWORK_ERROR.code, "RETRY", retry)

            } else {
                observer.onError(t)
            }
        })

        addSubscription(disposable)
    }

    fun <R> subscribeWithRetry(observable: Observable<R>, onNext: Consumer<R>, onError: Consumer<Throwable>) {


        // Adapts the two callbacks into an Observer so the Observer-based overload handles the
        // subscribing and the retry. onSubscribe ignores its Disposable because the disposable
        // tracked is the one returned by subscribe.
        val observer = object : Observer<R> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: R & Any) {

                onNext.accept(t)
            }


            override fun onError(e: Throwable) {

                onError.accept(e)
            }

            override fun onComplete() {

                Action {}.run()
            }
        }

        subscribeWithRetry(observable, observer)
    }

    fun <R> subscribeWithRetry(maybe: Maybe<R>, observer: Observer<R>) {

        val retry = {
            subscribeWithRetry(maybe, observer)
        }

        // A Maybe yields at most one value. Success becomes a single onNext, and an empty result
        // becomes onComplete with no onNext.
        val onSuccess = Consumer<R> { t -> observer.onNext(t!!) }

        val onError = Consumer<Throwable> { t ->
            if (isNetworkError(t)) {

                val view = attachedView
                view?.showDialog(ERRORS.NETWORK_ERROR.code, "RETRY", retry)

            } else {

                observer.onError(t)
            }
        }

        val onComplete = Action { observer.onComplete() }

        val disposable = maybe.subscribe(onSuccess, onError, onComplete)

        addSubscription(disposable)
    }

    fun <R> subscribeWithRetry(single: Single<R>, observer: Observer<R>) {

        val retry = {
            subscribeWithRetry(single, observer)
        }

        // Success is forwarded as exactly one onNext. This overload has no completion path, so
        // observer.onComplete is never invoked.
        val onSuccess = Consumer<R> { t -> observer.onNext(t!!) }

        val onError = Consumer<Throwable> { t ->

            if (isNetworkError(t)) {

                val view = attachedView
                view?.showDialog(ERRORS.NETWORK_ERROR.code, "RETRY", retry)

            } else {

                observer.onError(t)
            }
        }

        val disposable = single.subscribe(onSuccess, onError)

        addSubscription(disposable)
    }

    fun <R> subscribeWithRetry(single: Single<R>, onNext: Consumer<R>, onError: Consumer<Throwable>) {

        // Same adapter as the Observable variant. Its onComplete body is not reached here, because
        // the Single overload never calls onComplete.
        val observer = object : Observer<R> {
            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: R & Any) {

                onNext.accept(t)
            }

            override fun onError(e: Throwable) {

                onError.accept(e)
            }

            override fun onComplete() {

                Action {}.run()
            }
        }

        subscribeWithRetry(single, observer)
    }
    //endregion

}
