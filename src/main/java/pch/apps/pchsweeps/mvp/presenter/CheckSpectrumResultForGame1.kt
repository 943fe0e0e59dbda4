/*
 * Error callback for the game result check: it clears the dialog and black mask, then signs out on
 * a session error or forwards any other throwable to the presenter's error handler.
 */
package pch.apps.pchsweeps.mvp.presenter

import pch.apps.pchsweeps.eventbus.ViewTransitionEventBus
import pch.apps.pchsweeps.mvp.domain.services.authenticate.exception.RxSessionException
import rx.functions.Action1
import timber.log.Timber

internal class CheckSpectrumResultForGame1<T>(
        private val presenter: MainActivityPresenterImpl
) : Action1<T> {

    override fun call(t: T) {
        presenter.attachedView?.dismissDialog()
        presenter.setBlackMaskState(ViewTransitionEventBus.BlackMaskState.DISABLE)

        // The RxSessionException check comes before the generic cast, so session failures never
        // reach handleError.
        if (t is RxSessionException) {
            // sign out if there is an error with one of the session services
            Timber.d(t, "There was an error with one of the session services, deleting the session because it might be corrupt")
            presenter.signOut(false)
        } else {
            presenter.handleError(t as Throwable)
        }
    }
}
