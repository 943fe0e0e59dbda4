package pch.apps.pchsweeps.mvp.domain.use_cases.mopub

import io.reactivex.Completable

/**
 * Starts the rewarded-video decline and play counters again for a new day of the app.
 */
interface ReStartDeclineCounterUseCase {
    fun restartDeclineCounterIfNeeded(isOnSweepsChain: Boolean): Completable
}
