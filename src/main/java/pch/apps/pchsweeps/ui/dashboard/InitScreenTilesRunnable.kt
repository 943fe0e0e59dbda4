/*
 * Attaches the given grid layout manager and the fragment's screen-tiles adapter to the
 * gridScreenTiles list, marks it expanded and turns off its nested scrolling.
 */
package pch.apps.pchsweeps.ui.dashboard

import androidx.recyclerview.widget.GridLayoutManager
import pch.apps.pchsweeps.R

internal class InitScreenTilesRunnable(private val fragment: DashboardFragment, private val manager: GridLayoutManager) : Runnable {
	override fun run() {
		// If the view is absent, run changes nothing.
		val screenTilesView = fragment.getFragmentViewById(R.id.gridScreenTiles) as ExpandableHeightRV?

		if (screenTilesView != null) {
			screenTilesView.layoutManager = manager
			screenTilesView.adapter = fragment.gridScreenTilesAdapter
			screenTilesView.isExpanded = true
			screenTilesView.isNestedScrollingEnabled = false
		}
	}
}
