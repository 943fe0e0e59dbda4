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
                (target as ShowCoachingLayerMissionOneRunnable).fragment.resetCoachingTouchListeners()
            }
            1 -> {
                (target as ShowCoachingLayerMissionOneRunnable).fragment.restoreTouchListeners()
            }
            else -> throw NullPointerException()
        }
    }
}
