/*
 * Opens the tournaments screen when the header's tournament name is tapped. It passes the
 * sub-screen name and this listener's title as the default title.
 */
package pch.apps.pchsweeps.ui

import android.os.Bundle
import pch.apps.pchsweeps.utils.cons.Constants

class MainActivityTournamentListener(val activity: MainActivity,
                                     private val title: String,
                                     val tournamentRulesUrl: String? = null) : HeaderView.TournamentListener {

    override fun onClick(isTournamentsToShow: Boolean) {
        // When the header reports no tournaments to show, the tap does nothing.
        if (isTournamentsToShow) {
            val bundle = Bundle().also {
                it.putString(SubScreenApiCallBundle.ARG_SUB_SCREEN_NAME, Constants.TournamentPaths.TOURNAMENTS)
                it.putString(SubScreenApiCallBundle.ARG_DEFAULT_TITLE, title)
            }

            activity.navigateTo(Constants.TournamentPaths.TOURNAMENTS, AnalyticsHelper.Companion.GoalTypes.HEADER_TOURNAMENT_NAME_BUTTON, bundle)
        }
    }
}
