/*
 * Sends any error from the doubler rewarded video stream to the presenter's processError.
 */
package pch.apps.pchsweeps.mvp.presenter.dashboard

import io.reactivex.functions.Consumer

class DoublerRewardedVideoErrorConsumer(var presenter: DashboardPresenterImpl) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        presenter.processError(t)
    }
}
