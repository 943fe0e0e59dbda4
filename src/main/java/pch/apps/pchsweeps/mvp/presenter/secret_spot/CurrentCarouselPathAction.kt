/*
 * When the carousel update completes, hides the spot on the presenter's view, or does nothing if
 * presenter or view is null.
 */
package pch.apps.pchsweeps.mvp.presenter.secret_spot

import io.reactivex.functions.Action

internal class CurrentCarouselPathAction(private val presenter: SecretSpotPresenterImpl?) : Action {
    override fun run() = presenter?.view?.hideSpot() ?: Unit
}
