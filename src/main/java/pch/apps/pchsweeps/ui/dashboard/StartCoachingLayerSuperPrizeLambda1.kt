/*
 * Invoking it only calls notifyMainActivityReady on the given dashboard fragment.
 */
package pch.apps.pchsweeps.ui.dashboard

import androidx.fragment.app.FragmentActivity

internal class StartCoachingLayerSuperPrizeLambda1(activity1: FragmentActivity, private val fragment: DashboardFragment, flag: Boolean) : ()->Unit {
    override fun invoke() {
        fragment.notifyMainActivityReady()
    }

}
