/*
 * Implements ActionListener for the dashboard's screen tiles, holding the fragment it was built
 * with.
 */
package pch.apps.pchsweeps.ui.dashboard

import pch.apps.pchsweeps.ui.dashboard.binder.ActionListener

internal class ScreenTilesActionListener(val fragment: DashboardFragment) : ActionListener {
	override fun action(action: String) {
	}
}
