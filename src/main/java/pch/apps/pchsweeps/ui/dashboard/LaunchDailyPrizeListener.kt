/*
 * Implements DailyPrizeDialog.Listener with no body, only exposing the fragment and two flags as
 * JVM fields.
 */
package pch.apps.pchsweeps.ui.dashboard

import pch.apps.pchsweeps.ui.animations.widgets.dailyprize.DailyPrizeDialog

class LaunchDailyPrizeListener(
    @JvmField val fragment: DashboardFragment,
    @JvmField val openArchAfterPrizeClaim: Boolean,
    @JvmField val updateResponse: Boolean
) :
    DailyPrizeDialog.Listener
