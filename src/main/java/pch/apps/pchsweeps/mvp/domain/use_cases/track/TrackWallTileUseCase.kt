package pch.apps.pchsweeps.mvp.domain.use_cases.track

interface TrackWallTileUseCase {

    /**
     * Kinds of wall tile events to track; a deep-link start is kept apart from a normal start.
     */
    enum class Type {
        TILE_START,
        TILE_START_DEEP_LINK,
        TILE_COMPLETE,
        WALL_FULL
    }

}
