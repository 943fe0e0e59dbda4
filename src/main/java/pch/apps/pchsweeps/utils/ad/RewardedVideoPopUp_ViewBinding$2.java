/*
 * Click handler for the close view that acts like the no-thanks handler: it reports a rejection if
 * a callback is set, then dismisses, which clears the callback.
 */
package pch.apps.pchsweeps.utils.ad;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public class RewardedVideoPopUp_ViewBinding$2 extends DebouncingOnClickListener {
    public final RewardedVideoPopUp popUp;

    public RewardedVideoPopUp_ViewBinding$2(RewardedVideoPopUp_ViewBinding viewBinding, RewardedVideoPopUp target) {
        this.popUp = target;
    }

    @Override
    public void doClick(View inView) {
        if (popUp.optionCallback != null) {
            ((PreShowRewardedVideoOptionCallback) popUp.optionCallback).onRejected();
        }
        popUp.dismiss();
    }
}
