package pch.apps.pchsweeps.mvp.domain.use_cases.nav_bar

import rx.Completable

/**
 * Logs a tap on the rewards icon.
 */
interface RewardsIconClickUseCase {
    fun getClickAction(): Completable
}
