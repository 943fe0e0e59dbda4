/*
 * Click listener for the daily doubler action button: ButterKnife's debouncing base calls doClick,
 * which hands the clicked view to the captured animation's onActionButtonClick.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailydoubler;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public class DailyDoublerAnimation_ViewBinding$1 extends DebouncingOnClickListener {
    public final DailyDoublerAnimation val$target;

    public DailyDoublerAnimation_ViewBinding$1(DailyDoublerAnimation_ViewBinding binding,
            DailyDoublerAnimation finalTarget) {
        this.val$target = finalTarget;
    }

    @Override // butterknife.internal.DebouncingOnClickListener
    public void doClick(View view) {
        this.val$target.onActionButtonClick(view);
    }
}
