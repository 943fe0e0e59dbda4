/*
 * Sets the token multiplier shown on the tracker1 and tracker2 views from the fragment's current
 * carousel missions. Guests and mini-reg users get the treasure-chest multiplier for their user
 * type. Every other permission gets each mission's getTokenMultiplier. The primary flag only
 * affects mission 1, where it picks the initial multiplier rather than the final one.
 */
package pch.apps.pchsweeps.ui.dashboard

import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.MissionInfoImpl
import pch.apps.pchsweeps.ui.dashboard.tracker.DashboardTrackerView

internal class ConfigTrackerEntryMultiplierRunnable(private val fragment: DashboardFragment, private val permission: UserTypePermission, private val primary: Boolean) : Runnable {
	override fun run() {
		val carouselMissionsTmp = fragment.carouselMissions
		// With no carousel missions yet, run does nothing. Both mission infos must be
		// MissionInfoImpl, or the casts throw ClassCastException.
		if (carouselMissionsTmp != null) {
			val mission1Info = carouselMissionsTmp.mission1Info as MissionInfoImpl
			val mission2Info = carouselMissionsTmp.mission2Info as MissionInfoImpl

			when (permission) {
				UserTypePermission.GUEST -> {
					val multiplier1 = if (primary) {
						mission1Info.treasureChestTokenMultiplierGuestInitial
					} else {
						mission1Info.treasureChestTokenMultiplierGuestFinal
					}
					// The nullable cast skips the update when the view is missing, but a view of
					// another type still throws.
					val trackerView1 = fragment.getFragmentViewById(R.id.tracker1) as DashboardTrackerView?
					trackerView1?.setTokenMultiplier(multiplier1)

					// Mission 2 uses the final multiplier here and in the mini-reg branch,
					// whatever primary is.
					val multiplier2 = mission2Info.treasureChestTokenMultiplierGuestFinal
					val trackerView2 = fragment.getFragmentViewById(R.id.tracker2) as DashboardTrackerView?
					trackerView2?.setTokenMultiplier(multiplier2)
				}
				UserTypePermission.MINI_REG, UserTypePermission.MINI_REG_PLUS -> {
					val multiplier1 = if (primary) {
						mission1Info.treasureChestTokenMultiplierMiniRegInitial
					} else {
						mission1Info.treasureChestTokenMultiplierMiniRegFinal
					}
					val trackerView1 = fragment.getFragmentViewById(R.id.tracker1) as DashboardTrackerView?
					trackerView1?.setTokenMultiplier(multiplier1)

					val multiplier2 = mission2Info.treasureChestTokenMultiplierMiniRegFinal
					val trackerView2 = fragment.getFragmentViewById(R.id.tracker2) as DashboardTrackerView?
					trackerView2?.setTokenMultiplier(multiplier2)
				}
				else -> {
					val multiplier1 = mission1Info.getTokenMultiplier()
					val trackerView1 = fragment.getFragmentViewById(R.id.tracker1) as DashboardTrackerView?
					trackerView1?.setTokenMultiplier(multiplier1)

					val multiplier2 = mission2Info.getTokenMultiplier()
					val trackerView2 = fragment.getFragmentViewById(R.id.tracker2) as DashboardTrackerView?
					trackerView2?.setTokenMultiplier(multiplier2)
				}
			}
		}
	}
}
