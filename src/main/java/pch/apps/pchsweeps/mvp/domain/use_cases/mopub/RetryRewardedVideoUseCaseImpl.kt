/*
 * Decides whether a rewarded placement may load again: the limit comes from the loaded config, the
 * plain credentials supply a gmt value, and the DAO counts that placement against it; the retry is
 * allowed while the count stays at or under the limit.
 */
package pch.apps.pchsweeps.mvp.domain.use_cases.mopub

import hu.akarnokd.rxjava.interop.RxJavaInterop
import io.reactivex.Single
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataServiceImpl
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService
import pch.apps.pchsweeps.persistence.rewarded_videos.RewardedVideoDAO
import pch.apps.pchsweeps.persistence.rewarded_videos.RewardedVideoDAOImpl

/**
 * Counts the loads of each placement today for the signed-in user, and allows a retry while the
 * count stays within the config's CacheRetryLimit (none without a limit).
 */
class RetryRewardedVideoUseCaseImpl(
        private val appDataService: AppDataService,
        private val sessionService: SessionService,
        private val rewardedVideoDAO: RewardedVideoDAO
) : RetryRewardedVideoUseCase {

    data class MoPubRetryData(val shouldRetry: Boolean, val retryCount: Int, val retryLimit: Int)

    fun retryData(placementId: String): Single<MoPubRetryData> {
        /**
         * Taken when retryData is called, not when the Single runs; a missing manager, config or
         * limit gives 0, so only a count of 0 or less passes.
         */
        val retryLimit = (appDataService as AppDataServiceImpl).appLoadManager?.v26Config?.rewardedAds?.cacheRetryLimit ?: 0
        /**
         * With a limit of 2, counts 0, 1 and 2 give true and 3 gives false.
         */
        return RxJavaInterop.toV2Single(sessionService.getCredentials(SessionService.CredentialsType.PLAIN))
                .flatMap { (rewardedVideoDAO as RewardedVideoDAOImpl).countRewardedVideo(it.gmt, placementId) }
                .map { count -> MoPubRetryData(count <= retryLimit, count, retryLimit) }
    }

    override fun shouldRetry(placementId: String): Single<Boolean> = retryData(placementId).map { it.shouldRetry }
}
