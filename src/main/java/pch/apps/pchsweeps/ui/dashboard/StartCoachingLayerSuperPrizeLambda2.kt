/*
 * Invoking it only calls initializeData on the given dashboard fragment.
 */
package pch.apps.pchsweeps.ui.dashboard

import androidx.fragment.app.FragmentActivity

class StartCoachingLayerSuperPrizeLambda2(activity1: FragmentActivity, private val fragment: DashboardFragment, flag: Boolean) : ()->Unit {
    override fun invoke() {
        fragment.initializeData()
    }

}
