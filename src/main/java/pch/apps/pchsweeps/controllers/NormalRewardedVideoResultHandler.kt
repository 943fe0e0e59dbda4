/*
 * Passes each token reward result to AdServeController.handleRewardResultFor, together with the
 * callback's controller, server type, action, placement id, the presenter's path name and the
 * fail-over-to-interstitial flag. A null path name or null flag throws first.
 */
package pch.apps.pchsweeps.controllers

import pch.apps.pchsweeps.mvp.domain.services.game.TokenRewardResult
import pch.apps.pchsweeps.mvp.presenter.base.PresenterImpl
import rx.functions.Action1

class NormalRewardedVideoResultHandler(@JvmField val callback: ExecuteNormalRewardedVideoAdCallback) : Action1<TokenRewardResult> {
    override fun call(result: TokenRewardResult) {
        AdServeController.handleRewardResultFor(callback.controller, callback.serverType, callback.action, result, callback.presenter.getPathName()!!,
                callback.rewardedAds.failOverToInterstitialIfNoCache!!, callback.placementId)
    }
}
