package pch.apps.pchsweeps.mvp.domain.use_cases.mopub

import io.reactivex.Single

/**
 * Whether the rewarded-video placements in the config differ from the ones preloaded last, and so
 * must be preloaded again.
 */
interface RewardedAdsPreloadCheckUseCase {
    fun check(currentAdsPreloaded: List<String>, preloadCheckTime: Long): Single<RewardedAdsPreloadCheckUseCaseImpl.PreloadData>
}
