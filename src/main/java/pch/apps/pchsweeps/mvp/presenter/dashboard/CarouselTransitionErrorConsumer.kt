/*
 * Forwards any error from the carousel transition stream to the presenter's processError.
 */
package pch.apps.pchsweeps.mvp.presenter.dashboard

import io.reactivex.functions.Consumer

class CarouselTransitionErrorConsumer(var presenter: DashboardPresenterImpl) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        presenter.processError(t)
    }
}
