package pch.apps.pchsweeps.ui.dashboard

import pch.apps.pchsweeps.ui.animations.widgets.dailyprize.DailyPrizeDialog

/**
 * Holds the fragment and two flags for the daily prize dialog's callbacks.
 */
class LaunchDailyPrizeListener(
    private val fragment: DashboardFragment,
    private val openArchAfterPrizeClaim: Boolean,
    private val updateResponse: Boolean
) :
    DailyPrizeDialog.Listener
