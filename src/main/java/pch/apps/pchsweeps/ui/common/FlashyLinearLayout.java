/*
 * Linear layout that forwards its touch events to a FlashyHelper wrapped around a separately
 * supplied image view, so touching the layout makes that image flash.
 */
package pch.apps.pchsweeps.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import androidx.appcompat.widget.LinearLayoutCompat;

import pch.apps.pchsweeps.utils.FlashyHelper;

/**
 * A linear layout that makes an image view 'flash' when it is touched.
 */
public class FlashyLinearLayout extends LinearLayoutCompat {
    public boolean flashEnabled = true;

    public FlashyHelper flashHelper;

    public FlashyLinearLayout(Context context) {
        super(context);
    }

    public FlashyLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FlashyLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Until this is called the helper is null and touches do not reach it. Calling it again
     * replaces the helper with one for the new image view.
     */
    public void setFlashyImageView(ImageView imageView) {
        flashHelper = new FlashyHelper(imageView);
    }

    public void setFlashEnabled(boolean flashEnabled) {
        this.flashEnabled = flashEnabled;
    }

    public boolean isFlashEnabled() {
        return flashEnabled;
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // If not initialized or not enabled, do nothing
        if (flashHelper != null && isFlashEnabled()) {
            // Passes the layout as the touched view, while the helper acts on the image view given
            // to setFlashyImageView.
            flashHelper.handleTouch(this, motionEvent);
        }
        // The superclass result is returned whether or not the helper ran.
        return super.onTouchEvent(motionEvent);
    }
}
