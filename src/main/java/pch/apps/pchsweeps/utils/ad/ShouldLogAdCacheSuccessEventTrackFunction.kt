/*
 * Maps a CentralBusinessLocationType to the result of logging a rewarded MoPub cache success for
 * one placement, using the helper's ad log service.
 */
package pch.apps.pchsweeps.utils.ad

import io.reactivex.functions.Function

import pch.apps.pchsweeps.mvp.domain.services.log.BaseLogService
import pch.apps.pchsweeps.mvp.domain.services.log.ad.AdLogService
import pch.apps.pchsweeps.mvp.domain.services.log.ad.AdLogServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.log.ad.model.AdBaseData

class ShouldLogAdCacheSuccessEventTrackFunction(private val helper: AdMoPubRewardedVideoHelperImpl,
                                                private val placementId: String): Function<BaseLogService.CentralBusinessLocationType, Any> {
    override fun apply(cbl: BaseLogService.CentralBusinessLocationType): Any {
        // The cast throws ClassCastException unless adLogService is an AdLogServiceImpl, and the
        // value logCacheSuccess returns is passed straight back.
        return (helper.adLogService as AdLogServiceImpl).logCacheSuccess(
                AdBaseData(AdLogService.AdType.REWARDED, AdLogService.AdProvider.MOPUB, placementId),
                cbl)
    }
}
