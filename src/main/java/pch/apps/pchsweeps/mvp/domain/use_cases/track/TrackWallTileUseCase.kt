/*
 * Declares one Completable call for wall tile events, where tileNumber, timestamp and duration may
 * be null.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.track

import io.reactivex.Completable

interface TrackWallTileUseCase {
    fun trackWallTileEvent(type: Type, contentPath: String, screenName: String, tileNumber: Int?, timestamp: Long?, duration: Long?): Completable

    enum class Type {
        TILE_START,
        TILE_START_DEEP_LINK,
        TILE_COMPLETE,
        WALL_FULL
    }

}
