/*
 * A preload is required when the config's placement list or delay differs from the caller's; the
 * result also hands back the config values to preload with.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.mopub

import io.reactivex.Single
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.utils.ad.MoPubUtils

/**
 * Compares the config's rewarded cache list and retry delay with the ones preloaded last, with the
 * user's MoPub keywords for the ad requests.
 */
class RewardedAdsPreloadCheckUseCaseImpl(
        private val appDataService: AppDataService,
        private val sessionService: SessionService
) : RewardedAdsPreloadCheckUseCase {

    class PreloadData(val isPreloadRequired: Boolean, val placementIdList: List<String>, val preloadDelay: Long, val keyWords: String)

    override fun check(currentAdsPreloaded: List<String>, preloadCheckTime: Long): Single<PreloadData> {
        val rewardedAds = (appDataService as AppDataServiceImpl).appLoadManager?.v26Config?.rewardedAds
        /**
         * A missing config gives an empty list and the caller's own delay, so then only a nonempty
         * current list forces a preload; lists compare in order, so [a, b] against [b, a] also
         * does.
         */
        val placements = rewardedAds?.cacheList ?: emptyList()
        val delay = rewardedAds?.cacheRetryDelay ?: preloadCheckTime
        return MoPubUtils.getKeywords(sessionService)
                .map { keywords -> PreloadData(placements != currentAdsPreloaded || delay != preloadCheckTime, placements, delay, keywords) }
    }
}
