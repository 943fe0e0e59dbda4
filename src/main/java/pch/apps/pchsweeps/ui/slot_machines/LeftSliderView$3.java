/*
 * Reacts to the swipe layout's switch callbacks by moving the static LeftSliderView.menuState.
 * Method a grows the menu panel from STATE_0 to STATE_1 and sets widthAdjusted for
 * LeftSliderView$2; in STATE_1 it resets the round, and in STATE_2 it also runs the pending
 * swipeMenuCallback once. Method b returns a STATE_2 menu to STATE_0, or resets the width in
 * STATE_1 depending on smView.a(), and always clears the black mask.
 */
package pch.apps.pchsweeps.ui.slot_machines;

import android.view.ViewGroup;

import com.tubb.smrv.SwipeMenuLayout;
import com.tubb.smrv.listener.SwipeSwitchListener;

import pch.apps.libraries.ui.utils.Utility;

public class LeftSliderView$3 implements SwipeSwitchListener {
    public final LeftSliderView view;

    public LeftSliderView$3(LeftSliderView view) {
        this.view = view;
    }

    @Override
    public void a(SwipeMenuLayout smView) {
        if (LeftSliderView.menuState == LeftSliderView.OpenMenuStates.STATE_0.percent) {
            LeftSliderView.menuState = LeftSliderView.OpenMenuStates.STATE_1.percent;
            ViewGroup.LayoutParams params = this.view.smMenuViewLeft.getLayoutParams();
            params.width = (int) Utility.INSTANCE.getPercentOfScreenHeight(LeftSliderView.menuState, this.view.getContext());
            this.view.smMenuViewLeft.setLayoutParams(params);
            //only true when we extend the menu, 0 -> 1
            this.view.widthAdjusted = true;
        } else if (LeftSliderView.menuState == LeftSliderView.OpenMenuStates.STATE_1.percent) {
            this.view.gameInfo.resetRound();
        } else if (LeftSliderView.menuState == LeftSliderView.OpenMenuStates.STATE_2.percent) {
            this.view.gameInfo.resetRound();
            if (this.view.swipeMenuCallback != null) {
                this.view.swipeMenuCallback.onSwipeComplete();
                // Cleared so that the callback stored by showRoundResults or showSweepResults
                // fires at most once per open.
                this.view.swipeMenuCallback = null;
            }
        }
    }

    @Override
    public void b(SwipeMenuLayout smView) {
        if (LeftSliderView.menuState == LeftSliderView.OpenMenuStates.STATE_1.percent && !smView.a())
            this.view.resetMenuWidth();
        else if (LeftSliderView.menuState == LeftSliderView.OpenMenuStates.STATE_2.percent) {
            LeftSliderView.menuState = LeftSliderView.OpenMenuStates.STATE_0.percent;
            // Restores gutter plus menuBaseWidth and turns swiping back on after openMenu turned
            // it off.
            this.view.updateMenuWidth(LeftSliderView.menuState, true, false);
            this.view.setSwipeEnable(true);
        }
        this.view.eventListener.setBlackMaskAlpha(0f);
    }

    @Override
    public void c(SwipeMenuLayout smView) {

    }

    @Override
    public void d(SwipeMenuLayout smView) {

    }
}
