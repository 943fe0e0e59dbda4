/*
 * RxJava 1 presenter that keeps every subscription it starts in lazily created composites. It
 * routes each stream through a retry observer or handler. On a network error, that observer shows
 * a RETRY dialog on the attached view, and the dialog's action subscribes the same source again
 * with the same callbacks. Any other error goes to the caller's error callback. stop releases only
 * retry subscriptions, while destroy detaches the view and releases both groups.
 */
package pch.apps.pchsweeps.mvp.presenter.base

import pch.apps.pchsweeps.mvp.view.View
import pch.apps.pchsweeps.utils.ActionPathHelper
import pch.apps.pchsweeps.utils.cons.ERRORS
import rx.Completable
import rx.Observable
import rx.Observer
import rx.Single
import rx.Subscription
import rx.functions.Action0
import rx.functions.Action1
import rx.subscriptions.CompositeSubscription

open class RX1PresenterImpl<T : View>(actionPathHelper: ActionPathHelper) :
        PresenterImpl<T>(actionPathHelper), RX1Presenter<T> {

    /**
     * Holds every subscription made by the subscribe helpers, including re-subscriptions started
     * from the retry dialog.
     */
    private var subscriptions: CompositeSubscription? = null
    /**
     * Filled only through addRetrySubscription, so these are the only subscriptions that stop
     * cancels.
     */
    private var retrySubscriptions: CompositeSubscription? = null

    open fun addSubscription(sub: Subscription) {
        if (subscriptions == null) {
            subscriptions = CompositeSubscription()
        }
        subscriptions?.add(sub)
    }

    /**
     * Regular subscriptions stay active after stop; only destroy cancels them.
     */
    override fun stop() {
        retrySubscriptions?.unsubscribe()
        retrySubscriptions = null
    }

    /**
     * Each composite is set to null after it is unsubscribed, because an unsubscribed RxJava 1
     * CompositeSubscription immediately unsubscribes anything added to it later. A later add then
     * creates a fresh composite.
     */
    override fun destroy() {
        super.detachView()
        subscriptions?.unsubscribe()
        subscriptions = null
        retrySubscriptions?.unsubscribe()
        retrySubscriptions = null
    }

    override val view: T?
        get() = attachedView

    open fun addRetrySubscription(sub: Subscription) {
        if (retrySubscriptions == null) {
            retrySubscriptions = CompositeSubscription()
        }
        retrySubscriptions?.add(sub)
    }

    open fun subscribeCompletable(observable: Completable,
                                  actionOnError: Action1<in Throwable>) {
        // The empty completion action means success is ignored and only errors are handled.
        subscribeCompletableWithCallbacks(observable, {}, actionOnError)
    }

    open fun subscribeCompletableWithCallbacks(observable: Completable,
                                               actionOnComplete: Action0,
                                               actionOnError: Action1<in Throwable>) {
        // The retry lambda calls this method again with the same arguments, so each retry adds one
        // more subscription to `subscriptions`.
        val retry = {
            subscribeCompletableWithCallbacks(observable, actionOnComplete, actionOnError)
        }

        val sub = observable.subscribe(actionOnComplete) {
            if (isNetworkError(it)) {
                // With no attached view, the network error is dropped and the caller's error
                // action is not called.
                attachedView?.showDialog(ERRORS.NETWORK_ERROR.code, "RETRY", retry)
            } else {
                actionOnError.call(it)
            }
        }
        addSubscription(sub)
    }

    open fun <R> subscribeObservableWithRetry(observable: Observable<R>, observer: Observer<R>) {
        val retry = {
            subscribeObservableWithRetry(observable, observer)
        }
        // Retry handling is delegated to RX1PresenterImplRetryObserver1, which receives this
        // presenter for its network check and its attached view.
        addSubscription(observable.subscribe(RX1PresenterImplRetryObserver1(this, observer, retry)))
    }

    open fun <R> subscribeObservable(observable: Observable<R>,
                                     actionOnError: Action1<in Throwable>) {
        // The empty onNext action discards every emitted item, so the caller only learns of
        // errors.
        subscribeObservableWithCallbacks(observable, {}, actionOnError)
    }

    open fun <R> subscribeObservableWithCallbacks(observable: Observable<R>,
                                                  actionOnNext: Action1<in R?>,
                                                  actionOnError: Action1<in Throwable>) {
        // The callbacks are adapted into an Observer and then wrapped for retry. Completion is
        // ignored, and a network error never reaches actionOnError.
        subscribeObservableWithRetry(observable, RX1PresenterImplBuildObserver1(actionOnError, actionOnNext))
    }

    open fun <R> subscribeSingleWithRetry(observable: Single<R>, observer: Observer<R>) {
        val retry = {
            subscribeSingleWithRetry(observable, observer)
        }

        // The Observer-based retry wrapper is reused here for a Single, because RxJava 1 Single
        // can subscribe an Observer.
        val toObservable = RX1PresenterImplRetryObserver1(this, observer, retry)

        val sub = observable.subscribe(toObservable)
        addSubscription(sub)
    }

    open fun <R> subscribeSingleWithCallbacks(observable: Single<R>,
                                              actionOnNext: Action1<R?>,
                                              actionOnError: Action1<in Throwable>) {
        subscribeSingleWithRetry(observable, RX1PresenterImplBuildObserver1(actionOnError, actionOnNext))
    }

    /**
     * Default is a no-op; subclasses override it to react to action status.
     */
    override fun onActionStatus(status: Int) {}

    override val presenter: Presenter<T>
        get() = this
}
