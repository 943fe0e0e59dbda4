/*
 * Click handler for the OK button, which passes the callback's helper and ad unit to the helper
 * class and then calls onAccepted.
 */
package pch.apps.pchsweeps.utils.ad;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public class RewardedVideoPopUp_ViewBinding$3 extends DebouncingOnClickListener {
    public final RewardedVideoPopUp popUp;

    public RewardedVideoPopUp_ViewBinding$3(RewardedVideoPopUp_ViewBinding viewBinding, RewardedVideoPopUp target) {
        this.popUp = target;
    }

    @Override
    public void doClick(View inView) {
        if (popUp.optionCallback != null) {
            PreShowRewardedVideoOptionCallback callback =
                    (PreShowRewardedVideoOptionCallback) popUp.optionCallback;
            // Both helper calls and onAccepted run before dismiss, which would otherwise null
            // optionCallback; with no callback set, the click only dismisses.
            AdMoPubRewardedVideoHelperImpl.clearPopUp(callback.helper);
            AdMoPubRewardedVideoHelperImpl.setCurrentAdUnit(callback.helper, callback.adUnitId);
            callback.onAccepted();
        }
        popUp.dismiss();
    }
}
