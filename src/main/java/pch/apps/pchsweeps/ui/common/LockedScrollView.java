/*
 * A ScrollView that the user cannot scroll: it hides both scroll bars and declines every touch, so
 * only code such as scrollTo moves it.
 */
package pch.apps.pchsweeps.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

public class LockedScrollView extends ScrollView {

    /**
     * Each constructor hides both scroll bars and uses the outside-overlay style; the one- and
     * two-argument forms pass 0 as the default style attribute.
     */
    public LockedScrollView(Context context) {
        super(context, null, 0);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    }

    public LockedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    }

    public LockedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Never intercept touches, so dragging does not scroll this view.
        return false;
    }

    @Override
	public boolean onTouchEvent(MotionEvent motionEvent) {
		// Returning false declines the touch stream, so the view never drags or flings, and the
		// events go back to its parent.
		return false;
    }
}
