/*
 * Click listener that pages the viewPager inside a BottomSliderContainerLayout. Variant 0 moves to
 * the previous page and variant 1 to the next, so one class serves both the back and forward
 * controls.
 */
package unnamed;

import android.view.View;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.slot_machines.home_page.bottom_slider.BottomSliderContainerLayout;
import pch.apps.pchsweeps.ui.slot_machines.home_page.bottom_slider.BottomSliderViewPager;

public final class BottomSliderClickHandler implements View.OnClickListener {
    public final int variant;
    public final Object target;

    public BottomSliderClickHandler(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The pager is looked up by id on every click, so at click time the target must still
        // contain a BottomSliderViewPager with that id. A variant outside 0 and 1 throws
        // NullPointerException.
        int i = this.variant;
        if (i != 0) {
            if (i == 1) {
                ((BottomSliderViewPager) ((BottomSliderContainerLayout) this.target).findViewById(R.id.viewPager)).showNextPage();
                return;
            }
            throw null;
        }
        ((BottomSliderViewPager) ((BottomSliderContainerLayout) this.target).findViewById(R.id.viewPager)).showPreviousPage();
    }
}
