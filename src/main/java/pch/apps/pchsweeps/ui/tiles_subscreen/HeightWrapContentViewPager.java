package pch.apps.pchsweeps.ui.tiles_subscreen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose height wraps its tallest child instead of filling the parent.
 */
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
            // Mode UNSPECIFIED (0) lets each child report its natural height. Every child is
            // measured here, including GONE ones. Example: children of 120 and 300 px give an
            // exact height of 300.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, 0));
            int h = child.getMeasuredHeight();
            if (h > maxHeight) {
                maxHeight = h;
            }
        }
        // With no children, or with every child measuring 0, the parent's height spec is used
        // unchanged.
        if (maxHeight != 0) {
            hMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, 1073741824);
        } else {
            hMeasureSpec = heightMeasureSpec;
        }
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, hMeasureSpec));
        // From here on the pager's own measuring of decor views and pages is repeated
        int measuredWidth = getMeasuredWidth();
        this.E = Math.min(measuredWidth / 10, this.D);
        int childWidthSize = (measuredWidth - getPaddingLeft()) - getPaddingRight();
        int childHeightSize = (getMeasuredHeight() - getPaddingTop()) - getPaddingBottom();
        int size = getChildCount();
        for (int i2 = 0; i2 < size; i2++) {
            View child2 = getChildAt(i2);
            // 8 is View.GONE, and gone children are skipped from here on.
            if (child2.getVisibility() != 8) {
                ViewPager.LayoutParams lp = (ViewPager.LayoutParams) child2.getLayoutParams();
                if (lp != null && lp.a) {
                    // Masks 7 and 112 select horizontal and vertical gravity. 48 and 80 are TOP
                    // and BOTTOM, and 3 and 5 are LEFT and RIGHT.
                    int hgrav = lp.b & 7;
                    int vgrav = lp.b & 112;
                    boolean consumeVertical = vgrav == 48 || vgrav == 80;
                    boolean consumeHorizontal = hgrav == 3 || hgrav == 5;
                    int widthMode = Integer.MIN_VALUE;
                    int heightMode = Integer.MIN_VALUE;
                    // A top or bottom child takes the full width exactly, and its height is
                    // subtracted from what remains for pages; a left or right child works the
                    // other way round. Example: 300 px of content with a 48 px top child leaves
                    // 252 px for pages.
                    if (consumeVertical) {
                        widthMode = 1073741824;
                    } else if (consumeHorizontal) {
                        heightMode = 1073741824;
                    }
                    int width = childWidthSize;
                    // -2 is WRAP_CONTENT and keeps AT_MOST. -1 is MATCH_PARENT and uses the
                    // remaining size. Any other value is an exact size.
                    if (lp.width != -2) {
                        if (lp.width != -1) {
                            width = lp.width;
                        }
                        widthMode = 1073741824;
                    }
                    int height = childHeightSize;
                    if (lp.height != -2) {
                        if (lp.height != -1) {
                            height = lp.height;
                        }
                        heightMode = 1073741824;
                    }
                    child2.measure(MeasureSpec.makeMeasureSpec(width, widthMode), MeasureSpec.makeMeasureSpec(height, heightMode));
                    if (consumeVertical) {
                        childHeightSize -= child2.getMeasuredHeight();
                    } else if (consumeHorizontal) {
                        childWidthSize -= child2.getMeasuredWidth();
                    }
                }
            }
        }
        MeasureSpec.makeMeasureSpec(childWidthSize, 1073741824);
        this.w = MeasureSpec.makeMeasureSpec(childHeightSize, 1073741824);
        this.x = true;
        g();
        this.x = false;
        int childCount = getChildCount();
        for (int i3 = 0; i3 < childCount; i3++) {
            View child3 = getChildAt(i3);
            if (child3.getVisibility() != 8) {
                ViewPager.LayoutParams lp = (ViewPager.LayoutParams) child3.getLayoutParams();
                if (lp == null || !lp.a) {
                    // Pages get an exact width equal to the remaining width scaled by lp.c, and
                    // the exact remaining-height spec stored in w.
                    child3.measure(MeasureSpec.makeMeasureSpec((int) (childWidthSize * lp.c), 1073741824), this.w);
                }
            }
        }
    }
}
