package pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar

import rx.Observable

/**
 * Logs a tap on the level icon and emits the user's level details.
 */
interface LevelIconClickUseCase {
    fun fetchLevelIconClicks(): Observable<NavBarLevelDetails>
}
