/*
 * Forwards each error it receives, unchanged, to the presenter's processError.
 */
package pch.apps.pchsweeps.mvp.presenter.dashboard

import io.reactivex.functions.Consumer

class ActionResultErrorConsumer(
    val presenter: DashboardPresenterImpl
) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        presenter.processError(t)
    }
}
