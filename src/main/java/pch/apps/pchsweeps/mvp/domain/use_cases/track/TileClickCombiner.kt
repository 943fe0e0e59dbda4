/*
 * Joins an app load and the user's permissions into the logging for one tile tap.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.track

import app.sdk.bridge.AppCallBridge
import pch.apps.pchsweeps.mvp.domain.services.log.navigation.NavigationLogServiceImpl
import hu.akarnokd.rxjava.interop.RxJavaInterop

import io.reactivex.Completable
import io.reactivex.functions.BiFunction

import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission
import pch.apps.pchsweeps.mvp.domain.services.log.navigation.NavigationLogService
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager

class TileClickCombiner(
        val useCaseImpl: TrackTileClickUseCaseImpl,
        val tileName: String,
        val position: Int
) : BiFunction<AppLoadManager, UserTypePermission, Completable> {

    override fun apply(appLoadManager: AppLoadManager, userTypePermissions: UserTypePermission): Completable {
        // For example, a tile named hub_games with no SubscreenController action gives games.
        val screenName = useCaseImpl.resolveScreenName(appLoadManager, tileName)

        // The tile position is always logged first; it is turned from an RxJava 1 call into RxJava
        // 2.
        var result: Completable = RxJavaInterop.toV2Completable(useCaseImpl.logService.logHubTileTapPosition(tileName, position))

        // When fromCode finds no matching option, only the position log is returned.
        NavigationLogService.NavigationTileOption.fromCode(screenName)
                ?.let {
                    // With andThen, this tap log runs only after the position log completes, and
                    // not if it fails.
                    result = result.andThen((useCaseImpl.navigationLogService as NavigationLogServiceImpl).logTileTap(it, AppCallBridge.centralBusinessLocationWithDefaults(useCaseImpl, userTypePermissions)))
                }

        return result

    }

}
