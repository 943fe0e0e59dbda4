package pch.apps.pchsweeps.mvp.presenter.slot_machines

import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.view.SlotsHomePageView

/**
 * Loads the slots home page: the tournament's content and the player's standing in it.
 */
interface SlotsHomePagePresenter : Presenter<SlotsHomePageView> {
    fun loadSlotsHome(screenKey: String?)

    fun updateFullTournamentInfo(screenKey: String?, timerDuration: Int, refreshLifeFeed: Boolean, refreshSession: Boolean)
}
