/*
 * Handles the retry decision after a placement load fails. When shouldRetry is true it posts a
 * RetryPlacementIdLoadRunnable to the helper's handler, and that runnable calls loadRewardedVideo
 * again after preloadCheckTime milliseconds.
 */
package pch.apps.pchsweeps.utils.ad

import io.reactivex.functions.Consumer
import pch.apps.pchsweeps.mvp.domain.use_cases.mopub.RetryRewardedVideoUseCaseImpl
import timber.log.Timber

internal class RetryPlacementIdLoadConsumer(val helper: AdMoPubRewardedVideoHelperImpl, val placementId: String) : Consumer<RetryRewardedVideoUseCaseImpl.MoPubRetryData>{
    @Throws(Exception::class)
    override fun accept(consumer: RetryRewardedVideoUseCaseImpl.MoPubRetryData){
        // Destructures the first three components of MoPubRetryData in declaration order.
        // retryLimit is used only in the log message.
        val (shouldRetry, retryCount, retryLimit) = consumer
        if (shouldRetry) {
            Timber.d("Rewarded video placement id: $placementId failed, retrying in  ${helper.preloadCheckTime} milliseconds")
            helper.handler.postDelayed(RetryPlacementIdLoadRunnable(this, retryCount), helper.preloadCheckTime)
        } else {
            Timber.d("Rewarded video placement id: $placementId failed and reached maximum retryLimit ($retryLimit)")
        }
    }
}
