package unnamed

import pch.apps.pchsweeps.ui.dashboard.DashboardFragment
import pch.apps.pchsweeps.ui.dashboard.`DashboardFragment$showCoachingLayerMissionOne$1`

class DashboardCoachingAction(
    val variant: Int,
    val target: Any
) : Function0<Unit> {
    override fun invoke() {
        // Variant picks which static call runs on the captured fragment: 0 the programmatic-scroll
        // call, 1 initDataStatic. Any other variant throws NullPointerException.
        when (variant) {
            0 -> {
                val outer = target as `DashboardFragment$showCoachingLayerMissionOne$1`
                DashboardFragment.isProgrammaticScroll(outer.fragment, false, 1)
            }
            1 -> {
                val outer2 = target as `DashboardFragment$showCoachingLayerMissionOne$1`
                DashboardFragment.initDataStatic(outer2.fragment, false, 1)
            }
            else -> throw NullPointerException()
        }
    }
}
