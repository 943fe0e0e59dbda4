/*
 * Maps a token id to the Single of its reward result from AdServeController, passing the timeout
 * as text. A null timeout is sent as the string "null".
 */
package pch.apps.pchsweeps.controllers

import pch.apps.pchsweeps.mvp.domain.services.game.TokenRewardResult
import rx.Single
import rx.functions.Func1

class TokenRewardSingleSource(@JvmField val callback: ExecuteNormalRewardedVideoAdCallback,
                              @JvmField val timeout: Int?) : Func1<String, Single<TokenRewardResult>> {
    override fun call(tokenId: String) = AdServeController.getTokenRewardSingle(callback.controller, tokenId, timeout.toString())
}
