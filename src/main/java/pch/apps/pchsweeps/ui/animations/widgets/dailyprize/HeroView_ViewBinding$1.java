/*
 * Click listener that calls HeroView.onButtonClick with the clicked view;
 * DebouncingOnClickListener filters out rapid repeat clicks before doClick runs.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailyprize;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public class HeroView_ViewBinding$1 extends DebouncingOnClickListener {
    public final HeroView target;

    public HeroView_ViewBinding$1(HeroView_ViewBinding heroView_ViewBinding, HeroView heroView) {
        target=heroView;
    }

    @Override
    public void doClick(View view) {
        target.onButtonClick(view);
    }
}
