/*
 * When run, hides the lock on the fragment's daily prize bar wrapper; requireView throws if the
 * fragment has no view.
 */
package pch.apps.pchsweeps.ui.dashboard

import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.ui.common.DailyPrizeBarWrapperView

internal class HideDailyPrizeLockIconRunnable(private val fragment: DashboardFragment) : Runnable {
	override fun run() {
		fragment.requireView().findViewById<DailyPrizeBarWrapperView>(R.id.barWrapper).hideLock()
	}
}
