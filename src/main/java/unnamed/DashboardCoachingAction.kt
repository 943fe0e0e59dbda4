package unnamed

import pch.apps.pchsweeps.ui.dashboard.ShowCoachingLayerMissionOneRunnable

class DashboardCoachingAction(
    val variant: Int,
    val target: Any
) : Function0<Unit> {
    override fun invoke() {
        // Variant picks which static call runs on the captured fragment: 0 resets the coaching touch
        // listeners, 1 restores them. Any other variant throws NullPointerException.
        when (variant) {
            0 -> {
                val outer = target as ShowCoachingLayerMissionOneRunnable
                outer.fragment.resetCoachingTouchListeners()
            }
            1 -> {
                val outer2 = target as ShowCoachingLayerMissionOneRunnable
                outer2.fragment.restoreTouchListeners()
            }
            else -> throw NullPointerException()
        }
    }
}
