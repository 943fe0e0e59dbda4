package pch.apps.pchsweeps.mvp.domain.use_cases.app_wall_v2

import pch.apps.pchsweeps.mvp.domain.services.authenticate.GetASAuthTicket

/**
 * Contract for the use case:
 * Gets App Offers and a Scoreboard.
 */
interface GetAppsAndScoreBoard : GetASAuthTicket
