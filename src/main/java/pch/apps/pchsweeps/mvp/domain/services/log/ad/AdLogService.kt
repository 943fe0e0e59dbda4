/*
 * Declares the ad type and provider enums whose displayName strings become the Provider and Type
 * values in ad analytics events.
 */
package pch.apps.pchsweeps.mvp.domain.services.log.ad

/**
 * Logs ad related events.
 */
interface AdLogService {

    enum class AdType(val displayName: String) {
        INTERSTITIAL(displayName = "Interstitial"),
        REWARDED(displayName = "Rewarded")
    }

    enum class AdProvider(val displayName: String) {
        MOPUB(displayName = "Mopub"),
        APP_NEXUS(displayName = "Appnexus")
    }
}
