/*
 * White panel for the scratch award scene with a scale breathing animator and helpers that turn
 * its on-screen position into Points.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.scratch;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseWhiteBox;

public class WhiteBox extends BaseWhiteBox{

    public WhiteBox(Context context) {
        super(context);
    }

    public WhiteBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WhiteBox(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ObjectAnimator buildBreatheAnimation(long duration, long fade) {
        // The first keyframe sits at 0.1, so the scale reaches 1 there. It dips to 0.95 at the
        // half-way point and returns to 1 at the end.
        Keyframe scale1 = Keyframe.ofFloat(0.1f, 1);

        // Shrink a bit then back to full size
        Keyframe scale2 = Keyframe.ofFloat(0.5f, .95f);
        Keyframe scale3 = Keyframe.ofFloat(1, 1);

        return ObjectAnimator.ofPropertyValuesHolder(
                this,
                PropertyValuesHolder.ofKeyframe(View.SCALE_X, scale1, scale2, scale3),
                PropertyValuesHolder.ofKeyframe(View.SCALE_Y, scale1, scale2, scale3)).setDuration(duration);
    }

    /**
     * Uses the unscaled layout size, so the result ignores any current scale. Integer division
     * rounds half-sizes down.
     */
    public Point getCenter() {
        int x = (int) (this.getX() + this.getWidth() / 2);
        int y = (int) (this.getY() + this.getHeight() / 2);
        return new Point(x, y);
    }

    /**
     * Returns the bottom-right point: X plus width and Y plus height, truncated to int.
     */
    public Point getRightCorner() {
        int x = (int) (this.getX() + this.getWidth());
        int y = (int) (this.getY() + this.getHeight());
        return new Point(x, y);
    }

    public Point getPosition() {
        // Truncates the float position toward zero.
        return new Point((int) this.getX(), (int) this.getY());
    }
}
