/*
 * Holds which ad format, which provider and which placement an ad event refers to, with a
 * constructor that maps raw flag and provider-name inputs onto the enums.
 */
package pch.apps.pchsweeps.mvp.domain.services.log.ad.model

import pch.apps.pchsweeps.mvp.domain.services.log.ad.AdLogService

data class AdBaseData constructor(
    val adType: AdLogService.AdType,
    val adProvider: AdLogService.AdProvider,
    val placementId: String
){
    /**
     * Only the exact, case-sensitive "MoPub" becomes MOPUB; any other string, including an empty
     * one, becomes APP_NEXUS. A false flag always means REWARDED.
     */
    constructor(isInterstitial: Boolean, adProvider: String, placementId: String) : this(
        adType = if (isInterstitial) AdLogService.AdType.INTERSTITIAL else AdLogService.AdType.REWARDED,
        adProvider = if (adProvider=="MoPub") AdLogService.AdProvider.MOPUB else AdLogService.AdProvider.APP_NEXUS,
        placementId = placementId
    )
}
