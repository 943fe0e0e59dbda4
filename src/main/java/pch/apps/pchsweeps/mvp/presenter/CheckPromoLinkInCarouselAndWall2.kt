/*
 * Rx error callback that dismisses the attached view's dialog, then hands the throwable to the
 * presenter's error handler.
 */
package pch.apps.pchsweeps.mvp.presenter

import rx.functions.Action1

internal class CheckPromoLinkInCarouselAndWall2<T>(
        private val presenter: MainActivityPresenterImpl
) : Action1<T> {

    override fun call(t: T) {
        presenter.attachedView?.dismissDialog()
        presenter.handleError(t as Throwable)
    }
}
