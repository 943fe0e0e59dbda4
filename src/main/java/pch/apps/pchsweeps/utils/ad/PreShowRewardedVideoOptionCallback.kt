package pch.apps.pchsweeps.utils.ad

import pch.apps.pchsweeps.eventbus.ads.AdEvent
import pch.apps.pchsweeps.eventbus.ads.AdHelperEventBus

class PreShowRewardedVideoOptionCallback(
        private val popUp: RewardedVideoPopUp,
        private val helper: AdMoPubRewardedVideoHelperImpl,
        private val placementId: String,
        private val onComplete: (@ParameterName(name = "event") AdEvent, @ParameterName(name = "placementId") String) -> Unit,
        private val adUnitId: String,
        private val attempt: Int): RewardedVideoPopUp.OptionCallback {

    override fun onRejected() {
        helper.runIncrementDeclineCounter()
        helper.adEventBuilder?.run {
            setActionType(AdEvent.AdActionType.AD_REJECTED_BY_USER)
            AdHelperEventBus.getInstance().post(this.build(), AdMoPubRewardedVideoHelperImpl.TAG)
        }
        popUp.dismiss()
        helper.trackModalDecline(placementId)
    }
}
