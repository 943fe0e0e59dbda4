/*
 * When the daily prize target animation starts, applies the pending entries on the fragment's bar
 * wrapper view; the end, cancel and repeat callbacks take no action.
 */
package pch.apps.pchsweeps.ui.dashboard

import android.animation.Animator
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.ui.common.DailyPrizeBarWrapperView

internal class DailyPrizeTargetAnimatorListener(private val fragment: DashboardFragment) : Animator.AnimatorListener {

	override fun onAnimationStart(animation: Animator) {
		fragment.requireView().findViewById<DailyPrizeBarWrapperView>(R.id.barWrapper).applyPendingEntries()
	}

	override fun onAnimationEnd(animation: Animator) {

	}

	override fun onAnimationCancel(animation: Animator) {

	}

	override fun onAnimationRepeat(animation: Animator) {

	}
}
