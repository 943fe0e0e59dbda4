/*
 * Receives the fetched keywords and sets them on the helper's interstitial. It then shows the ad
 * if it is already ready, or has the helper load it with retryDelay as the timeout in seconds.
 */
package pch.apps.pchsweeps.utils.ad

import io.reactivex.functions.Consumer

internal class InterstitialLoadConsumer(
    private val adHelper: AdMoPubInterstitialHelperImpl,
    private val retryDelay: Int
) : Consumer<String> {
    // Setup keywords on ad and load
    @Throws(Exception::class)
    override fun accept(
        keywords: String
    ) {
        adHelper.interstitial?.let {
            adHelper.interstitial!!.setUserDataKeywords(
                keywords
            )
        }
        if (adHelper.interstitial != null && adHelper.interstitial!!.isReady
        ) adHelper.interstitial?.show() else
            adHelper.requestInterstitial(retryDelay)
    }
}
