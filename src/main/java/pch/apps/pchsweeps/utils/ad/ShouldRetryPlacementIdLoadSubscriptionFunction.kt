/*
 * Logs any error raised while getting retry data, then maps it to MoPubRetryData(false, 0, 0), so
 * every Throwable yields that same default value.
 */
package pch.apps.pchsweeps.utils.ad

import io.reactivex.functions.Function

import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.RetryRewardedVideoUseCaseImpl

import timber.log.Timber

object ShouldRetryPlacementIdLoadSubscriptionFunction : Function<Throwable, RetryRewardedVideoUseCaseImpl.MoPubRetryData> {

    override fun apply(error: Throwable): RetryRewardedVideoUseCaseImpl.MoPubRetryData {
        Timber.e(error, "error trying to get MoPubRetry data")
        return RetryRewardedVideoUseCaseImpl.MoPubRetryData(false, 0, 0)
    }
}
