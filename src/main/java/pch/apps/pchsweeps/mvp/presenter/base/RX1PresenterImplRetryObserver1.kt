/*
 * Wraps a downstream Observer so that network errors become a RETRY dialog on the presenter's
 * attached view instead of reaching the downstream. Items, completion and other errors pass
 * through unchanged.
 */
package pch.apps.pchsweeps.mvp.presenter.base

import pch.apps.pchsweeps.mvp.view.View
import pch.apps.pchsweeps.utils.cons.ERRORS
import rx.Observer

internal class RX1PresenterImplRetryObserver1<T : View, R>(val presenter:RX1PresenterImpl<T>, val downstream: Observer<R>, val retryAction: () -> Unit) :
        Observer<R> {
    override fun onCompleted() {
        downstream.onCompleted()
    }

    override fun onError(e: Throwable?) {
        // The error is assumed non-null. When no view is attached, a network error is dropped
        // without notifying downstream.
        if (presenter.isNetworkError(e!!)) {
            val view = presenter.attachedView
            if (view != null)
                view.showDialog(ERRORS.NETWORK_ERROR.code, "RETRY", retryAction)
        } else {
            downstream.onError(e)
        }
    }

    override fun onNext(r: R?) {
        downstream.onNext(r)
    }

}
