/*
 * Immutable value holding a scoreboard, a nullable list of offers and three URL strings.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2.model

import pch.apps.pchsweeps.mvp.domain.services.app_wall_v2.model.AppOffer

data class AppWallConfig(
        val scoreboard: Scoreboard,
        val offers: List<AppOffer>?,
        val factsURL: String,
        val rulesURL: String,
        val badgeURL: String
)
