package pch.apps.pchsweeps.mvp.domain.use_cases.mopub

import io.reactivex.Completable

/**
 * Logs an AppNexus interstitial that failed.
 */
interface LogAppNexusInterstitialErrorUseCase {
    fun track(adId: String, contentPath: String, sourceId: String): Completable
}
