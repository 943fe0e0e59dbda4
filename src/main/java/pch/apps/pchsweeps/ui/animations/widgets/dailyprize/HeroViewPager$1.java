/*
 * Forwards the pager's scroll callbacks to its Listener, if one is set, and turns each
 * scroll-state change into a flag. Page selection itself is ignored.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailyprize;

import androidx.viewpager.widget.ViewPager;

public class HeroViewPager$1 implements ViewPager.OnPageChangeListener {
    public final HeroViewPager pager;

    public HeroViewPager$1(HeroViewPager pager) {
        this.pager=pager;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Dragging or settling reports false and idle reports true, so the flag is true only once
        // a scroll has come to rest.
        if (pager.listener != null) pager.listener.onPageSelected(state == ViewPager.SCROLL_STATE_IDLE);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pager.listener != null) pager.listener.onPageScrolled(positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {

    }
}
