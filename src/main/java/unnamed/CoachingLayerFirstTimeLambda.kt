package unnamed

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda
import pch.apps.pchsweeps.ui.dashboard.DashboardFragment
import pch.apps.pchsweeps.ui.dashboard.DashboardFragmentShowCoachingLayerFirstTime1

/**
 * Kind 0 calls isProgrammaticScroll and kind 1 calls initDataStatic, both on the owner's fragment
 * with false and 1. Any other kind throws NullPointerException.
 */
class CoachingLayerFirstTimeLambda constructor(val `$kind`: Int, val `$owner`: Any) : Lambda<Any>(0), Function0<Any> {

    override fun invoke(): Any {
        when (`$kind`) {
            0 -> {
                DashboardFragment.isProgrammaticScroll((`$owner` as DashboardFragmentShowCoachingLayerFirstTime1).fragment, false, 1)
                return Unit
            }
            1 -> {
                DashboardFragment.initDataStatic((`$owner` as DashboardFragmentShowCoachingLayerFirstTime1).fragment, false, 1)
                return Unit
            }
            else -> throw NullPointerException()
        }
    }
}
