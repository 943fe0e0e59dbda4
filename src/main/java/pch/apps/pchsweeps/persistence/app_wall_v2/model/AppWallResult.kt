/*
 * Pairs a scoreboard with its app offers, which default to empty.
 */
package pch.apps.pchsweeps.persistence.app_wall_v2.model

import pch.apps.pchsweeps.mvp.domain.services.app_wall_v2.model.AppOffer

data class AppWallResult(
    val scoreBoard: AppWallScoreboard,
    val offers:List<AppOffer> = emptyList()
)
