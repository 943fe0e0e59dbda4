/*
 * Presenter for the doubler-complete alert that shows its loaded content to the view at most once.
 * ContentAction stores the fetched content and tries to display it. ContentErrorAction shows a
 * general error message instead. Setting isVisible or isReady does not display anything by itself,
 * so whoever sets them must then call showContentIfReady.
 */
package pch.apps.pchsweeps.mvp.presenter.modal

import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.presenter.base.RX1PresenterImpl
import pch.apps.pchsweeps.mvp.view.modal.DoubleAlertCompleteView
import pch.apps.pchsweeps.utils.ActionPathHelper
import pch.apps.pchsweeps.utils.cons.ERRORS
import rx.functions.Action1

class DoublerAlertCompletePresenterImpl(pathHelper: ActionPathHelper, val sessionService: SessionService): RX1PresenterImpl<DoubleAlertCompleteView>(pathHelper), DoublerAlertCompletePresenter{
    private var content: String? = null
    var isVisible = false
    var isReady = false
    private var alreadyShown = false
    /** Cleared by the activity when its completion animation has run to its end. */
    var alertAnimationRunning = false



    class ContentAction(private val presenter: DoublerAlertCompletePresenterImpl): Action1<String?> {
        override fun call(content: String?) {
            presenter.content = content
            presenter.showContentIfReady()
        }

    }

    class ContentErrorAction(private val presenter: DoublerAlertCompletePresenterImpl): Action1<Throwable>{

        override fun call(t: Throwable?) {
            presenter.attachedView?.showMessage(ERRORS.UNKNOWN_GENERAL_ERROR.code)
        }
    }

    fun showContentIfReady() {
        // All four conditions must hold at once. alreadyShown is set first and never cleared, so
        // later content or repeated calls show nothing.
        if (content != null && isVisible && isReady && !alreadyShown) {
            alreadyShown = true
            attachedView?.showContent(content!!)
        }
    }
}
