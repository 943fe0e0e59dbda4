/*
 * A relative layout that can remember its position and build an intro animator for itself.
 * storePosition captures the current x and y, which include any translation, truncated to whole
 * pixels. getInitialLayoutScale returns a fade-in with an overshooting pop, and the caller sets
 * its duration and starts it.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

public class BaseWhiteBox extends RelativeLayout {

    public Point originalPosition;

    public BaseWhiteBox(Context context) {
        super(context);
    }

    public BaseWhiteBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseWhiteBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void storePosition() {
        originalPosition = new Point((int) getX(), (int) getY());
    }

    public ObjectAnimator getInitialLayoutScale() {
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(ALPHA, 0, 1);

        Keyframe scaleFrame1 = Keyframe.ofFloat(0.1f, 0.1f);
        // Scale is 0.1 at 10% of the run, overshoots to 1.3 at half, settles to 1.15 at 75% and
        // ends at 1.0, while alpha rises linearly from 0 to 1.
        Keyframe scaleFrame2 = Keyframe.ofFloat(0.5f, 1.3f);
        Keyframe scaleFrame3 = Keyframe.ofFloat(0.75f, 1.15f);
        Keyframe scaleFrame4 = Keyframe.ofFloat(1f, 1.0f);

        PropertyValuesHolder pvhScaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, scaleFrame1, scaleFrame2, scaleFrame3, scaleFrame4);
        PropertyValuesHolder pvhScaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, scaleFrame1, scaleFrame2, scaleFrame3, scaleFrame4);

        return ObjectAnimator.ofPropertyValuesHolder(this, pvhScaleX, pvhScaleY, alpha);
    }

    public Point getOriginalPosition() {
        return originalPosition;
    }
}
