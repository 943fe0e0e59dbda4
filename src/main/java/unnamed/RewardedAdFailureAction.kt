/*
 * Builds an ad event when the rewarded-ad token request fails and dispatches it. It takes the ad
 * type, action name, tokens and fail-over setting from the callback, and the path name from the
 * callback's presenter. It sends the event on the AdHelperEventBus singleton, tagged with
 * AdServeController.myTag(). Both kinds do exactly the same work.
 */
package unnamed

import pch.apps.pchsweeps.controllers.AdServeController
import pch.apps.pchsweeps.controllers.ExecuteNormalRewardedVideoAdCallback
import pch.apps.pchsweeps.eventbus.ads.AdEvent
import pch.apps.pchsweeps.eventbus.ads.AdHelperEventBus

import rx.functions.Action1

/**
 * Error handler where both kinds dispatch the same AD_REWARD_FAILED event. `$callback` must be an
 * ExecuteNormalRewardedVideoAdCallback and `$adUnitId` a String.
 */
class RewardedAdFailureAction<T>(val `$kind`: Int, val `$callback`: Any, val `$adUnitId`: Any) : Action1<Any> {

    override fun call(t: Any?) {
        when (`$kind`) {
            0 -> {
                val it = t as Throwable
                val builder = AdEvent.Builder()
                val callbackRef = `$callback` as ExecuteNormalRewardedVideoAdCallback
                // getPathName() must not return null, or the !! throws NullPointerException before
                // any event is dispatched.
                builder.setAdInfo(false, callbackRef.adType, "MoPub", `$adUnitId` as String, callbackRef.actionName, callbackRef.presenter.getPathName()!!)
                builder.setTokens(callbackRef.tokens)
                // A null failOverToInterstitialIfNoCache also throws here, so no event is sent.
                builder.failOverToInterstitial = callbackRef.rewardedAds.failOverToInterstitialIfNoCache!!
                builder.setActionType(AdEvent.AdActionType.AD_REWARD_FAILED)
                builder.setMessage("Rewarded ad tokens failed")
                // build() runs after every setter, so the dispatched event carries the ad info,
                // tokens, fail-over flag, action type and fixed message set above.
                AdHelperEventBus.getInstance().dispatchEvent(builder.build(), AdServeController.myTag())
                return
            }
            1 -> {
                val it = t as Throwable
                val builder = AdEvent.Builder()
                val callbackRef = `$callback` as ExecuteNormalRewardedVideoAdCallback
                builder.setAdInfo(false, callbackRef.adType, "MoPub", `$adUnitId` as String, callbackRef.actionName, callbackRef.presenter.getPathName()!!)
                builder.setTokens(callbackRef.tokens)
                builder.failOverToInterstitial = callbackRef.rewardedAds.failOverToInterstitialIfNoCache!!
                builder.setActionType(AdEvent.AdActionType.AD_REWARD_FAILED)
                builder.setMessage("Rewarded ad tokens failed")
                AdHelperEventBus.getInstance().dispatchEvent(builder.build(), AdServeController.myTag())
                return
            }
            else -> throw NullPointerException()
        }
    }
}
