package pch.apps.pchsweeps.mvp.domain.use_cases.mopub

import io.reactivex.Completable

/**
 * Logs that a rewarded video was not offered, and why.
 */
interface LogRewardedVideoNotOfferedUseCase {
    fun track(contentPath: String, reason: String): Completable
}
