package pch.apps.pchsweeps.ui.dashboard

import pch.apps.pchsweeps.utils.PCHAppProgressDialog
import pch.apps.pchsweeps.utils.PCHAppProgressDialogImpl

class RefreshCarouselRunnable(
    private val fragment: DashboardFragment,
    private val flagOne: Boolean,
    private val flagTwo: Boolean
) :
    Runnable {

    override fun run() {
        val progressDialog: PCHAppProgressDialog? = fragment.progressDialog
        // Without a progress dialog nothing happens. Otherwise the dialog shows before the pager
        // resets and data reloads.
        if (progressDialog != null) {
            (progressDialog as PCHAppProgressDialogImpl).show()
            fragment.resetPager(flagOne)
            fragment.dashboardPresenter.initData(flagTwo)
        }
    }
}
