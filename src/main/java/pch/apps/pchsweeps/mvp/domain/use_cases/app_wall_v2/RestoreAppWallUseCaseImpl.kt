/*
 * Restores the app wall by loading the scoreboard and offers with advertising-id fetching switched
 * on, then passing the result to RestoreAppWallStep to build the screen config. sessionService and
 * appDataService are public because that step reads them from this instance.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2

import app.sdk.bridge.AppCallBridge
import io.reactivex.Single
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.app_wall_v2.NewAppWallService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2.model.AppWallConfig
import pch.apps.pchsweeps.utils.ActionPathHelper
import pch.apps.pchsweeps.utils.AdvertisingIdClientHelper

/**
 * Responsible for restoring the App Wall screen with a previous state.
 */
class RestoreAppWallUseCaseImpl(
    private val newAppWallService: NewAppWallService,
    val sessionService: SessionService,
    private val advertisingIdClientHelper: AdvertisingIdClientHelper,
    val appDataService: AppDataService
) : RestoreAppWallUseCase, GetAppsAndScoreBoard {

    /**
     * Repeats the interface default's delegation, with this implementation as the receiver.
     */
    override fun getAuthTicket(sessionService: SessionService): Single<UserCredentials> {
        return AppCallBridge.getBoardAuthTicket(this, sessionService)
    }

    /**
     * Passing true means offers are always requested. The action path arguments are used only
     * after the wall has loaded successfully.
     */
    override fun restore(actionPathHelper: ActionPathHelper, actionName: String, actionSource: String): Single<AppWallConfig> =
        loadAppWall(newAppWallService, sessionService, advertisingIdClientHelper, true)
            .flatMap(RestoreAppWallStep(this, actionPathHelper, actionName, actionSource))

}
