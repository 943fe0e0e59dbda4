package pch.apps.pchsweeps.ui

import android.os.Bundle

/**
 * What MainActivity's header, nav bar and dismiss handlers ask of its presenter.
 */
interface MainActivityActions {
    fun navigateTo(path: String, goal: AnalyticsHelper.Companion.GoalTypes, bundle: Bundle)
    fun togglePath(path: String, bundle: Bundle)
    fun invokePath(tab: String, contextBundle: Bundle)
    fun getTabBundle(path: String): Bundle?
    fun addBonusWheelTimerThreadAction(delayMillis: Long, runNow: Boolean)
}
