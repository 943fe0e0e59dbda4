package pch.apps.pchsweeps.mvp.domain.use_cases.mopub

/**
 * Marker interface with no members for the interstitial dismissed log.
 */
interface LogAppNexusInterstitialDismissedUseCase
