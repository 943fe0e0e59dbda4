/*
 * When a tile animation ends, marks the fragment's tiles as not loaded and reports the finished
 * action path to its presenter, if one exists.
 */
package pch.apps.pchsweeps.ui.tiles_subscreen

import timber.log.Timber

class ScreenTilesAnimationListener(val fragment: TilesSubscreenFragment) :
    TilesSubscreenRVAdapter.TileAnimationListener {
    override fun onTileAnimationEnd(actionPath: String) {
        Timber.d("Updating path status from subscreen!")
        fragment.dataLoaded = false
        if (fragment.presenter != null) fragment.presenter!!.onActionPathCompleted(actionPath, false)
    }
}
