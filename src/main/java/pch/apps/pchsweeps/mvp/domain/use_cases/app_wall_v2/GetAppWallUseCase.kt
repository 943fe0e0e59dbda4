/*
 * Declares how the app wall configuration is loaded, with a refresh flag and an optional content
 * path.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2

import io.reactivex.Single
import pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2.model.AppWallConfig

interface GetAppWallUseCase {
    fun get(refresh: Boolean, contentPath: String?): Single<AppWallConfig>
}
