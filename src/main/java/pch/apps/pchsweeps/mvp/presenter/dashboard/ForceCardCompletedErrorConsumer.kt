/*
 * Forwards any error from the force card completed stream to the presenter's processError.
 */
package pch.apps.pchsweeps.mvp.presenter.dashboard

import io.reactivex.functions.Consumer

class ForceCardCompletedErrorConsumer(var presenter: DashboardPresenterImpl) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        presenter.processError(t)
    }
}
