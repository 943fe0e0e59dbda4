/*
 * Routes ad events to presenter actions according to their action type, after casting each
 * incoming value to AdEvent. A dismissed rewarded ad whose extra flag is false shows a dialog with
 * the user's first name, tokens and all-time tokens. Other dismissals and user rejections run
 * action path 3. Load failures from "AppNexus" are tracked as failover, and any other provider
 * schedules the next ad type. Reward limit and reward failure each show an error-code dialog with
 * an "Ok" button.
 */
package pch.apps.pchsweeps.mvp.presenter

import pch.apps.pchsweeps.eventbus.ads.AdEvent
import pch.apps.pchsweeps.utils.cons.ERRORS
import timber.log.Timber
import unnamed.MainActivityAdHelperLambda

class AdEventHandler(val mainActivityPresenterImpl: MainActivityPresenterImpl): rx.functions.Action1<Any> {
    override fun call(p1: Any) {
        // The cast throws ClassCastException for any value that is not an AdEvent, so this handler
        // must only receive AdEvent streams.
        p1 as pch.apps.pchsweeps.eventbus.ads.AdEvent
        // Action types not matched below fall into the empty else branch and are ignored.
        when (p1.adActionType) {
            AdEvent.AdActionType.AD_DISMISSED -> {
                    if (p1.adType.isRewarded && !p1.extraFlag){
                        Timber.d(
                            "showing token rewarded after video..." +
                                    " userName: ${mainActivityPresenterImpl.appPref.getUserFirstName()}, " +
                                    "tokens: ${p1.tokens}, " +
                                    "allTimeTokens: ${p1.extra}"
                        )
                        // Null token counts fall back to "0", so missing values show as zero.
                        mainActivityPresenterImpl.view?.showErrorDialog(
                            mainActivityPresenterImpl.appPref.getUserFirstName(),
                            p1.tokens ?: "0",
                            p1.extra ?: "0"
                        )
                    } else {
                        Timber.d("NOT showing token rewarded after animation")
                        mainActivityPresenterImpl.executeActionPathById(3)
                    }
            }

            AdEvent.AdActionType.AD_REJECTED_BY_USER ->{
                mainActivityPresenterImpl.executeActionPathById(3)
            }

            AdEvent.AdActionType.AD_LOAD_FAILED -> {

                // The provider check is an exact, case-sensitive match; any other value, including
                // null, goes to scheduleNextAdType.
                if(p1.provider == "AppNexus") {
                    mainActivityPresenterImpl.trackAdFailover(
                        action = p1.action,
                        network = p1.adUnit,
                        adType = p1.adType,
                        failOverToInterstitial = p1.failOverToInterstitial
                    )
                }else
                mainActivityPresenterImpl.scheduleNextAdType(p1.adType, p1.failOverToInterstitial)
            }
            AdEvent.AdActionType.AD_REWARD_LIMIT_EXCEEDED ->
                mainActivityPresenterImpl.view?.showDialog(
                    ERRORS.REWARDED_LIMIT_EXCEEDED.code, "Ok", MainActivityAdHelperLambda(0, this)
                )

            AdEvent.AdActionType.AD_REWARD_FAILED ->
                  mainActivityPresenterImpl.view?.showDialog(
                      ERRORS.NETWORK_ERROR.code, "Ok", MainActivityAdHelperLambda(1, this)
                )


            else -> {
            }
        }
    }

}
