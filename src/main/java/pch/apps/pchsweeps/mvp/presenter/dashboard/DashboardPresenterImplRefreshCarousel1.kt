/*
 * Rebuilds the dashboard carousel when run: shows the progress dialog, resets the pager with
 * fragmentFlag, then reloads data through presenter.initData(reloadFlag).
 */
package pch.apps.pchsweeps.mvp.presenter.dashboard

import pch.apps.pchsweeps.ui.dashboard.DashboardFragment
import pch.apps.pchsweeps.utils.PCHAppProgressDialogImpl

internal class DashboardPresenterImplRefreshCarousel1(private val presenter: DashboardPresenterImpl, private val fragmentFlag: Boolean, private val reloadFlag: Boolean): Runnable{
    override fun run() {
        // With no view, run does nothing, so initData is skipped too.
        presenter.view?.let {
            val view = it as DashboardFragment
            view.progressDialog?.run { (this as PCHAppProgressDialogImpl).show() }
            view.resetPager(fragmentFlag)

            presenter.initData(reloadFlag)
        }
    }
}
