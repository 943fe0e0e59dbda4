/*
 * Handles the user's answer to a rewarded-video pop-up. Accepting counts a daily play, tracks the
 * accept and reports a shown event. Rejecting counts a decline, broadcasts a rejection on the
 * event bus, closes the pop-up and tracks the decline.
 */
package pch.apps.pchsweeps.utils.ad

import pch.apps.pchsweeps.eventbus.ads.AdEvent
import pch.apps.pchsweeps.eventbus.ads.AdHelperEventBus

class PreShowRewardedVideoOptionCallback(
        private val popUp: RewardedVideoPopUp,
        @JvmField val helper: AdMoPubRewardedVideoHelperImpl,
        private val placementId: String,
        private val onComplete: (@ParameterName(name = "event") AdEvent, @ParameterName(name = "placementId") String) -> Unit,
        @JvmField val adUnitId: String,
        private val attempt: Int): RewardedVideoPopUp.OptionCallback {

    fun onAccepted() {
        helper.runIncrementDailyPlayCounter()
        helper.trackModalAccept(placementId)
        // This sets the action type on the helper's shared builder. If that builder is null,
        // onComplete is never called. The second argument passed is adUnitId.
        helper.adEventBuilder?.run { onComplete(setActionType(AdEvent.AdActionType.AD_SHOWN).build(), adUnitId) }
    }

    fun onRejected() {
        helper.runIncrementDeclineCounter()
        helper.adEventBuilder?.run {
            setActionType(AdEvent.AdActionType.AD_REJECTED_BY_USER)
            // The rejected type is written into the same builder before build, so this event
            // carries AD_REJECTED_BY_USER.
            AdHelperEventBus.getInstance().dispatchEvent(this.build(), AdMoPubRewardedVideoHelperImpl.TAG)
        }
        popUp.dismiss()
        helper.trackModalDecline(placementId)
    }
}
