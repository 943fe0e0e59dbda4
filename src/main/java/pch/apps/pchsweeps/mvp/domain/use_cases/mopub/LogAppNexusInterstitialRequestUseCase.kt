package pch.apps.pchsweeps.mvp.domain.use_cases.mopub

import io.reactivex.Completable

/**
 * Logs the request of an AppNexus interstitial.
 */
interface LogAppNexusInterstitialRequestUseCase {
    fun track(adUnitId: String, contentPath: String, eventId: String): Completable
}
