package pch.apps.pchsweeps.mvp.domain.use_cases.mopub

import io.reactivex.Completable

/**
 * Logs the dismissal of an AppNexus interstitial and how long it was shown.
 */
interface LogAppNexusInterstitialDismissedUseCase {
    fun track(adId: String, contentPath: String, sourceId: String, displayDuration: Float): Completable
}
