/*
 * Extends ViewPager with a switch for touch paging. While swipeEnabled is false, both touch hooks
 * return false without running the ViewPager code, so drags are not taken from children and do not
 * move pages.
 */
package pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.round.round_end.swipepanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class SwipeViewPager extends ViewPager {
    /**
     * Starts as true, so the pager acts as a plain ViewPager until setSwipeEnabled(false) is
     * called.
     */
    public boolean swipeEnabled = true;

    public SwipeViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (this.swipeEnabled) {
            return super.onInterceptTouchEvent(ev);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (this.swipeEnabled) {
            return super.onTouchEvent(ev);
        }
        return false;
    }

    public void setSwipeEnabled(boolean enabled) {
        this.swipeEnabled = enabled;
    }
}
