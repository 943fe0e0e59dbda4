/*
 * Opens the sweepstakes when the header's sweeps name is tapped. The bundle carries the sweeps
 * path and id -1.
 */
package pch.apps.pchsweeps.ui

import android.os.Bundle
import pch.apps.pchsweeps.utils.cons.Constants

class MainActivitySweepsListener(val activity: MainActivity) : HeaderView.SweepsListener {
    override fun onClick() {
        val bundle = Bundle().also {
            it.putString(MainActivity.SWEEPS_PATH, Constants.Paths.PATH_SWEEPSTAKES)
            it.putInt(MainActivity.SWEEPS_ID, -1)
        }

        with(activity) {
            // During password recovery the presenter toggles the path. Otherwise the nav bar
            // button is marked active first, and the presenter then navigates with the header goal
            // type for analytics.
            if (currentState == MainActivityI.DashBoardStates.RECOVER_PASSWORD) {
                (getPresenter() as MainActivityActions).togglePath(Constants.Paths.PATH_SWEEPSTAKES, bundle)
            } else {
                setNavBarButtonActive(Constants.Paths.PATH_SWEEPSTAKES)
                (getPresenter() as MainActivityActions).navigateTo(Constants.Paths.PATH_SWEEPSTAKES, AnalyticsHelper.Companion.GoalTypes.HEADER_SWEEPSTAKES_NAME_BUTTON, bundle)
            }
        }
    }
}
