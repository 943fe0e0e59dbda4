package pch.apps.pchsweeps.mvp.domain.use_cases.mopub

import io.reactivex.Completable
import pch.apps.pchsweeps.mvp.domain.services.log.ad.model.AdBaseData

/**
 * Logs an attempt to show an ad.
 */
interface LogAdAttemptEventUseCase {
    fun track(adData: AdBaseData, eventDetail: String, contentPath: String): Completable
}
