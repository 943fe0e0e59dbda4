package pch.apps.pchsweeps.mvp.domain.use_cases.mopub

import io.reactivex.Completable

/**
 * Logs an ad that failed over to the next ad server.
 */
interface LogAdFailOverEventUseCase {
    fun track(placementId: String, contentPath: String, eventDetail: String): Completable
}
