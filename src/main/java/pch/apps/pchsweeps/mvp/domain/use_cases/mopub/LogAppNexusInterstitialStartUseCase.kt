package pch.apps.pchsweeps.mvp.domain.use_cases.mopub

import io.reactivex.Completable

/**
 * Logs the start of an AppNexus interstitial.
 */
interface LogAppNexusInterstitialStartUseCase {
    fun track(adUnitId: String, contentPath: String, eventId: String, durationSeconds: Float): Completable
}
