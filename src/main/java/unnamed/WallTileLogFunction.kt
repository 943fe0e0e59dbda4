/*
 * Maps a central business location type to the wall-tile logging Completable picked by variant: 0
 * logs a tile start, 1 logs a tile completion, and 2 logs a full-wall completion. The service and
 * the event properties are cast from the captured use case and properties on every call, before
 * the variant is checked.
 */
package unnamed

import io.reactivex.functions.Function
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.log.BaseLogService
import pch.apps.pchsweeps.mvp.domain.services.log.tile.WallTileLogServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.log.tile.model.WallTileEventProperties
import io.reactivex.Completable
import pch.apps.pchsweeps.mvp.domain.use_cases.track.TrackWallTileUseCaseImpl

class WallTileLogFunction(
    val variant: Int,
    val trackCallback: Any,
    val properties: Any
) : Function<BaseLogService.CentralBusinessLocationType, Completable> {
    override fun apply(centralBusinessLocationType: BaseLogService.CentralBusinessLocationType): Completable {
        val callback = trackCallback as TrackWallTileUseCaseImpl
        val eventProperties = properties as WallTileEventProperties
        val wallTileLogService = callback.wallTileLogService as WallTileLogServiceImpl
        return when (variant) {
            0 -> wallTileLogService.logWallTileStart(eventProperties, centralBusinessLocationType)
            // clearContentPath is called now to build its Completable, but andThen subscribes to
            // it only after the completion log succeeds.
            1 -> wallTileLogService.logWallTileComplete(eventProperties, centralBusinessLocationType)
                .andThen(
                    callback.clearContentPath(
                        AppDataService.ContentPathProperties.PROMO_ORIGIN,
                        eventProperties.contentPath
                    )
                )
            2 -> wallTileLogService.logWallFullComplete(eventProperties, centralBusinessLocationType)
            else -> throw NullPointerException()
        }
    }
}
