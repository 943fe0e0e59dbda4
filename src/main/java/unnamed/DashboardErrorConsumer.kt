/*
 * Sends errors to a DashboardPresenterImpl's processError. Variants 0 through 3 behave the same,
 * and any other variant throws NullPointerException when an error arrives.
 */
package unnamed

import io.reactivex.functions.Consumer
import pch.apps.pchsweeps.mvp.presenter.dashboard.DashboardPresenterImpl

class DashboardErrorConsumer(
    val variant: Int,
    val target: Any
) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        when (variant) {
            0, 1, 2, 3 -> {
                val presenter = target as DashboardPresenterImpl
                presenter.processError(throwable)
            }
            else -> throw NullPointerException()
        }
    }
}
