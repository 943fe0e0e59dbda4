/*
 * Forwards each click on the action button to the bar view's onActionButtonClick, with repeated
 * clicks first filtered by ButterKnife's DebouncingOnClickListener base class.
 */
package pch.apps.pchsweeps.ui.bottom_bar.dailyprize;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public class DailyPrizeBarView_ViewBinding$1 extends DebouncingOnClickListener {
    public final DailyPrizeBarView barView;

    public DailyPrizeBarView_ViewBinding$1(DailyPrizeBarView_ViewBinding binding, DailyPrizeBarView barView) {
        this.barView = barView;
    }

    @Override
    public void doClick(View p0) {
        this.barView.onActionButtonClick(p0);
    }
}
