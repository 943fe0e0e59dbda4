package pch.apps.pchsweeps.mvp.domain.use_cases.track

import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.log.CBLUtil
import pch.apps.pchsweeps.mvp.domain.services.log.LogService
import pch.apps.pchsweeps.mvp.domain.services.log.navigation.NavigationLogService
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager

/**
 * Log the LogService call for clicking a tile
 * Also logs a [NavigationLogService] call if the tileName references one
 */
class TrackTileClickUseCaseImpl(
        val appDataService: AppDataService,
        val sessionService: SessionService,
        val logService: LogService,
        val navigationLogService: NavigationLogService
) : TrackTileClickUseCase, CBLUtil {

    /**
     * Resolve the screen name for the specified tile
     */
    fun resolveScreenName(appLoadData: AppLoadManager, tileName: String): String? {
        // A missing map or tile makes content null, and then the method returns null. With no
        // matching action, the last underscore part of _name is used, so "hub_tile_rewards" gives
        // "rewards".
        val content = appLoadData.mapContent?.get(tileName)
        content?._actions?.forEach {
            // Only SubscreenController actions name a screen, and the first usable one wins.
            if (it._actionController == "SubscreenController") {
                val actionNameSplit = it._actionName.split("-").toTypedArray()
                // "open-settings" gives "settings". "a-b-c" splits into three parts and is
                // skipped.
                if (actionNameSplit.size == 2) {
                    return actionNameSplit[1]
                }
            }
        }

        // Get the name from the appLoad content
        return content
                ?._name
                ?.split("_")
                ?.toTypedArray()
                ?.last()
    }

}
