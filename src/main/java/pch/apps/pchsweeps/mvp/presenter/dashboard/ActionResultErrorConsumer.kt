package pch.apps.pchsweeps.mvp.presenter.dashboard

import io.reactivex.functions.Consumer

class ActionResultErrorConsumer(
    val presenter: DashboardPresenterImpl
) : Consumer<Any> {

    override fun accept(t: Any) {
        // Passes the failure to the presenter's shared error handling.
        presenter.processError(t as Throwable)
    }
}
