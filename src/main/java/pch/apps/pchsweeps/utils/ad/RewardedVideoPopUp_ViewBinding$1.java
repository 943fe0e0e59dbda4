/*
 * Click handler for the no-thanks button: it reports a rejection when a callback is set, then
 * dismisses, in that order, because dismiss nulls optionCallback.
 */
package pch.apps.pchsweeps.utils.ad;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public class RewardedVideoPopUp_ViewBinding$1 extends DebouncingOnClickListener {
    public final RewardedVideoPopUp popUp;

    public RewardedVideoPopUp_ViewBinding$1(RewardedVideoPopUp_ViewBinding viewBinding, RewardedVideoPopUp target) {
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
