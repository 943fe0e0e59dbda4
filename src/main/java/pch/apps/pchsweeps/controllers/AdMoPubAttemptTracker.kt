/*
 * When the user's token balance arrives, records a MoPub ad attempt for the callback's action and
 * the presenter's path name, then shows the MoPub rewarded video for this ad unit with the
 * balance's all-time earned tokens. A null path name throws, and so does a helper that is not
 * AdMoPubRewardedVideoHelperImpl.
 */
package pch.apps.pchsweeps.controllers

import pch.apps.pchsweeps.mvp.model.token_balance.TokenBalance
import pch.apps.pchsweeps.utils.ad.AdMoPubRewardedVideoHelperImpl
import rx.functions.Action1

class AdMoPubAttemptTracker(@JvmField val callback: ExecuteNormalRewardedVideoAdCallback, @JvmField val adUnitId: String) : Action1<TokenBalance> {
    override fun call(balance: TokenBalance) {
        AdServeController.trackAdAttemptFor(callback.controller, "MoPub", adUnitId, callback.actionName, callback.presenter.getPathName()!!, false)
        (AdServeController.getRewardedVideoHelper(callback.controller) as AdMoPubRewardedVideoHelperImpl).showRewardedVideoWithTokens(adUnitId, balance.earned_alltime)
    }
}
