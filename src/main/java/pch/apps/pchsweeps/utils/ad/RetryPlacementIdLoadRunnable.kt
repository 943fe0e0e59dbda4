/*
 * Runs on the helper's handler once the delay ends and reloads the consumer's placement id;
 * retryCount only appears in the log.
 */
package pch.apps.pchsweeps.utils.ad

import timber.log.Timber

internal class RetryPlacementIdLoadRunnable(val subscription: RetryPlacementIdLoadConsumer, val retryCount: Int) : Runnable {
    override fun run() {
        Timber.d("Rewarded video placement id: ${subscription.placementId}, retrying ($retryCount)")
        subscription.helper.loadRewardedVideo(subscription.placementId)
    }
}
