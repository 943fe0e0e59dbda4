/*
 * Declares the tiles subscreen presenter calls: loading a screen, reporting wall tile changes and
 * action path results, running a tile's action path and resuming.
 */
package pch.apps.pchsweeps.mvp.presenter

import pch.apps.pchsweeps.mvp.domain.use_cases.track.TrackWallTileUseCase

import pch.apps.pchsweeps.mvp.presenter.base.Presenter
import pch.apps.pchsweeps.mvp.view.TilesSubscreenView

interface TilesSubscreenPresenter : Presenter<TilesSubscreenView> {
    fun loadScreen(screenName: String, forceRefresh: Boolean, headerVisible: Boolean, ignoreActionsStatus: Boolean)
    /**
     * The last three parameters default to null, so callers can leave out currency, game time and
     * sweeps count.
     */
    fun onWallTileChange(type: TrackWallTileUseCase.Type, contentPath: String, screenName: String, lastExclusiveSweep: Boolean, currencyType: Int? = null, sweepsGameTimeMillis: Long? = null, sweepsCount: Long? = null)
    fun onActionPathCompleted(actionPath: String, animate: Boolean)
    /**
     * Takes the action path together with the screen name, unlike onActionPathCompleted.
     */
    fun onActionResult(actionPath: String, screenName: String, animate: Boolean)
    fun executeTileActionPath(actionPathName: String?)
    fun onResume()
}
