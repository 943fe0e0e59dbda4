/*
 * Image view that hands each touch event to a FlashyHelper wrapped around itself, so the helper
 * can react to touches on this view.
 */
package pch.apps.pchsweeps.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import pch.apps.pchsweeps.utils.FlashyHelper;

public class FlashyImageView extends AppCompatImageView {

    public FlashyHelper flashHelper = new FlashyHelper(this);

    public FlashyImageView(Context context) {
        super(context);
    }

    public FlashyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlashyImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // The helper runs first, but the return value still comes from the superclass, so normal
        // touch and click handling is unchanged.
        flashHelper.handleTouch(this, motionEvent);
        return super.onTouchEvent(motionEvent);
    }
}
