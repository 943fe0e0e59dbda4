/*
 * A ViewPager whose height wraps its tallest child instead of filling the space it is offered.
 * onMeasure measures each child at the given width with an unconstrained height, takes the maximum
 * and hands that exact height to the normal ViewPager measure pass; with no children, or children
 * all of height 0, the incoming height spec is used unchanged.
 */
package pch.apps.pchsweeps.ui.tiles_subscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class HeightWrapContentViewPager extends ViewPager {
    public HeightWrapContentViewPager(Context context) {
        super(context);
    }

    public HeightWrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override // androidx.viewpager.widget.ViewPager, android.view.View
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int hMeasureSpec;
        int maxHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // UNSPECIFIED lets each child report its natural height rather than being capped by
            // the pager's own limit.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int h = child.getMeasuredHeight();
            if (h > maxHeight) {
                maxHeight = h;
            }
        }
        // For example, children measuring 120 and 300 pixels give an EXACTLY spec of 300; a
        // maxHeight of 0 falls back to the parent's spec.
        if (maxHeight != 0) {
            hMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.EXACTLY);
        } else {
            hMeasureSpec = heightMeasureSpec;
        }
        // The pager measures its decor views and pages itself with the chosen height
        super.onMeasure(widthMeasureSpec, hMeasureSpec);
    }
}
