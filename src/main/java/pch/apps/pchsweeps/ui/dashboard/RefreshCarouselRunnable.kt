/*
 * When the fragment has a progress dialog, it shows it, resets the pager with the icon animation
 * flag and asks the dashboard presenter to reload data with forceFlag. With no dialog it does
 * nothing.
 */
package pch.apps.pchsweeps.ui.dashboard

import pch.apps.pchsweeps.utils.PCHAppProgressDialog
import pch.apps.pchsweeps.utils.PCHAppProgressDialogImpl

class RefreshCarouselRunnable(
    private val fragment: DashboardFragment,
    private val animateIconsOut: Boolean,
    private val forceFlag: Boolean
) :
    Runnable {

    override fun run() {
        val progressDialog: PCHAppProgressDialog? = fragment.progressDialog
        if (progressDialog != null) {
            (progressDialog as PCHAppProgressDialogImpl).show()
            fragment.resetPager(animateIconsOut)
            fragment.dashboardPresenter.initData(forceFlag)
        }
    }
}
