/*
 * Saves three DashboardFragment fields into the state Bundle through Icepick and restores them
 * from it, on top of what the BaseFragment bundler handles: the pending deep-link data set index,
 * the daily prize flag and the last carousel position. Save writes the base state before these
 * fields, while restore reads these fields before the base state.
 */
package pch.apps.pchsweeps.ui.dashboard

import android.os.Bundle
import icepick.Bundler
import icepick.Injector
import pch.apps.pchsweeps.ui.base.`BaseFragment$$Icepick`
import java.util.HashMap

class `DashboardFragment$$Icepick`<T : DashboardFragment> : `BaseFragment$$Icepick`<T>() {

	companion object {
		@JvmField
		val BUNDLERS: MutableMap<String, Bundler<*>> = HashMap()

		@JvmField
		val H = Injector.Helper("pch.apps.pchsweeps.ui.dashboard.DashboardFragment\$\$Icepick.", BUNDLERS)
	}

	override fun restore(target: T, state: Bundle?) {
		// A null Bundle means nothing was saved, so the fields keep their current values.
		if (state == null) {
			return
		}
		target.pendingDeepLinkDataSetIndex = H.getInt(state, "pendingDeepLinkDataSetIndex")
		target.mIsDailyPrizeEnabled = H.getBoolean(state, "mIsDailyPrizeEnabled")
		target.lastCarouselPosition = H.getInt(state, "lastCarouselPosition")

		super.restore(target, state)
	}

	override fun save(target: T, state: Bundle?) {
		super.save(target, state)
		H.putInt(state, "pendingDeepLinkDataSetIndex", target.pendingDeepLinkDataSetIndex)
		H.putBoolean(state, "mIsDailyPrizeEnabled", target.mIsDailyPrizeEnabled)
		H.putInt(state, "lastCarouselPosition", target.lastCarouselPosition)
	}
}
