package pch.apps.pchsweeps.mvp.view

import pch.apps.pchsweeps.mvp.model.slot_machines.HomePageInfo
import pch.apps.pchsweeps.mvp.model.slot_machines.ScoreboardsInfo
import pch.apps.pchsweeps.mvp.model.slot_machines.life_feed.LifeFeedManager

/**
 * The slots home page: its header, the tournament's scoreboards with the life feed, and the
 * countdown to the tournament day's end.
 */
interface SlotsHomePageView : View {
    fun showHomePageInfo(homePageInfo: HomePageInfo)

    fun showScoreboards(scoreboardsInfo: ScoreboardsInfo, lifeFeedManager: LifeFeedManager)

    fun startTimer(tournamentDate: Long)
}
