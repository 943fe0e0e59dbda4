/*
 * Passes each mission card action error straight to the presenter's processError.
 */
package pch.apps.pchsweeps.mvp.presenter.dashboard

import io.reactivex.functions.Consumer

class MissionCardActionErrorConsumer(
    val presenter: DashboardPresenterImpl
) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        presenter.processError(t)
    }
}
