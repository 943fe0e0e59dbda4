/*
 * Records analytics for wall tiles: a tile starting, a tile completing and a whole wall
 * completing. Each public log method returns a Completable that, once subscribed, builds a
 * parameter map through buildEventParams and passes it to the inherited logEvent. The tile start
 * and tile complete methods then also add 1.0 to a per-user counter through
 * incrementPeopleProperty. buildEventParams has no side effects, so calling it directly only
 * returns the map.
 */
package pch.apps.pchsweeps.mvp.domain.services.log.tile

import io.reactivex.Completable
import pch.apps.pchsweeps.mvp.domain.services.analytics.AnalyticsManagerEngine
import pch.apps.pchsweeps.mvp.domain.services.log.BaseLogService
import pch.apps.pchsweeps.mvp.domain.services.log.model.EventTrackable
import pch.apps.pchsweeps.mvp.domain.services.log.tile.model.WallTileEventProperties
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager
import pch.apps.pchsweeps.utils.MyTrueTime

class WallTileLogServiceImpl(
    appLoadManager: AppLoadManager,
    analyticsManagerEngine: AnalyticsManagerEngine,
    myTrueTime: MyTrueTime
) : WallTileLogService, BaseLogService(
    appLoadManager = appLoadManager,
    analyticsManager = analyticsManagerEngine,
    trueTime = myTrueTime
) {

    // Log Functions

    fun logWallFullComplete(
        wallTileEventProperties: WallTileEventProperties,
        cbl: CentralBusinessLocationType
    ): Completable {
        // The full-wall event is only logged; unlike the tile events, it bumps no people property.
        return Completable.fromAction {
            val eventParams = buildEventParams(
                wallTileEventProperties = wallTileEventProperties,
                cbl = cbl
            )
            logEvent(
                eventTrackable = EventTypes.WALL_FULL_COMPLETE,
                params = eventParams
            )
        }
    }

    fun logWallTileComplete(
        wallTileEventProperties: WallTileEventProperties,
        cbl: CentralBusinessLocationType
    ): Completable {
        return Completable.fromAction {
            val eventParams = buildEventParams(
                wallTileEventProperties = wallTileEventProperties,
                cbl = cbl
            )
            logEvent(
                eventTrackable = EventTypes.WALL_TILE_COMPLETE,
                params = eventParams
            )
            // This runs after logEvent in the same action, so if logEvent throws, the counter is
            // not incremented and the error goes to the subscriber.
            incrementPeopleProperty(
                property = "WallTilesCompleted",
                change = 1.0
            )
        }
    }

    fun logWallTileStart(
        wallTileEventProperties: WallTileEventProperties,
        cbl: CentralBusinessLocationType
    ): Completable {
        return Completable.fromAction {
            val eventParams = buildEventParams(
                wallTileEventProperties = wallTileEventProperties,
                cbl = cbl
            )
            logEvent(
                eventTrackable = EventTypes.WALL_TILE_START,
                params = eventParams
            )
            // This counts starts separately from WallTilesCompleted, so each tile adds 1.0 here on
            // start and 1.0 there on completion.
            incrementPeopleProperty(
                property = "WallTilesStarted",
                change = 1.0
            )
        }
    }

    // Build Event Params

    fun buildEventParams(
        wallTileEventProperties: WallTileEventProperties,
        cbl: CentralBusinessLocationType
    ): HashMap<String, Any> {
        // A new map is built on each call. Location, CBL and Name are always set. Location is
        // matched case-sensitively, so "SC" and "SCLITE" both give "Scratch Wall", while "sc" or
        // any unlisted name gives "Undefined".
        val eventParams = HashMap<String, Any>()
        // Location
        eventParams["Location"] = when (wallTileEventProperties.screenName) {
            "SC" -> "Scratch Wall"
            "SCLITE" -> "Scratch Wall"
            "SBG" -> "Games Wall"
            "SWEEPS" -> "Sweeps Wall"
            "VIP" -> "VIP Wall"
            "VIP_ELITE" -> "VIP Elite Wall"
            "APPWALL" -> "Bonus Entry Wall"
            else -> "Undefined"
        }
        // CBL
        eventParams["CBL"] = cbl.code
        // Name
        eventParams["Name"] = wallTileEventProperties.contentPath
        // Type
        wallTileEventProperties.type?.let {
            // Type, Tokens and Score are added only when non-null, so a null score omits the key
            // instead of storing null, which the HashMap<String, Any> type would not accept.
            eventParams["Type"] = it
        }
        // Tokens
        wallTileEventProperties.tokens?.let {
            eventParams["Tokens"] = it
        }
        // Score
        wallTileEventProperties.score?.let {
            eventParams["Score"] = it
        }
        return eventParams
    }

    // Private Models

    private enum class EventTypes(override val eventName: String) : EventTrackable {
        /**
         * These names are private to this class and are reached only through the log methods
         * above.
         */
        WALL_TILE_START(eventName = "Wall_Tile_Start"),
        WALL_TILE_COMPLETE(eventName = "Wall_Tile_Complete"),
        WALL_FULL_COMPLETE(eventName = "Wall_Full_Complete")
    }

}
