package pch.apps.pchsweeps.mvp.domain.use_cases.mopub

import io.reactivex.Single

/**
 * Whether a rewarded-video placement that failed to load may be loaded again.
 */
interface RetryRewardedVideoUseCase {
    fun shouldRetry(placementId: String): Single<Boolean>
}
