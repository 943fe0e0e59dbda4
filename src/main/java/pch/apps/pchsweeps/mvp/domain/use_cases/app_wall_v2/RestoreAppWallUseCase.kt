package pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2

import io.reactivex.Single
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2.model.AppWallConfig
import pch.apps.pchsweeps.utils.ActionPathHelper

/**
 * Contract for the use case:
 * Restore the App Wall and its ScoreBoard.
 */
interface RestoreAppWallUseCase {
    fun restore(actionPathHelper: ActionPathHelper, actionName: String, actionSource: String): Single<AppWallConfig>
}
