package unnamed

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import pch.apps.pchsweeps.ui.dashboard.ShowCoachingLayerMissionTwoRunnable

/**
 * Kind 0 calls resetCoachingTouchListeners and kind 1 restoreTouchListeners, both on the owner's
 * fragment with their default arguments. Any other kind throws NullPointerException.
 */
class CoachingLayerMissionTwoLambda constructor(val `$kind`: Int, val `$owner`: Any) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        when (`$kind`) {
            0 -> {
                (`$owner` as ShowCoachingLayerMissionTwoRunnable).fragment.resetCoachingTouchListeners()
                return Unit
            }
            1 -> {
                (`$owner` as ShowCoachingLayerMissionTwoRunnable).fragment.restoreTouchListeners()
                return Unit
            }
            else -> throw NullPointerException()
        }
    }
}
