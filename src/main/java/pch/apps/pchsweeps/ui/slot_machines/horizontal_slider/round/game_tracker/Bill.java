/*
 * An image view that plays an entry animation: it reads a start and end rotation from XML
 * attributes, then builds one animator that slides the view from a given point back to its
 * laid-out position, turns it between the two rotations and fades it in and out. The rotation
 * fields must hold their final values before createEntryAnimator is called, because they are read
 * into the animator when it is built.
 */
package pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.round.game_tracker;

import android.animation.Animator;
import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.sdk.bridge.SdkCallBridge;

import pch.apps.pchsweeps.R;

public class Bill extends AppCompatImageView {
    /**
     * Both rotations are in degrees and stay 0 when the view is built with the one-argument
     * constructor, since that constructor never calls loadAttributes.
     */
    public int rotationEnd;
    public int rotationStart;

    public Bill(final Context context) {
        super(context);
    }

    public Bill(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        loadAttributes(attrs);
    }

    public Bill(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        loadAttributes(attrs);
    }

    /**
     * Resets both rotations to 0, then reads indices 0 and 1 of the Bill styleable array, keeping
     * 0 for any attribute that is not set; the typed array is recycled in finally even if a read
     * throws.
     */
    public void loadAttributes(final AttributeSet attrs) {
        rotationStart = 0;
        rotationEnd = 0;

        if (attrs != null) {
            final TypedArray attributes = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.Bill, 0, 0);
            try {
                rotationStart = attributes.getInt(0, rotationStart);
                rotationEnd = attributes.getInt(1, rotationEnd);
            } finally {
                attributes.recycle();
            }
        }
    }

    public Animator createEntryAnimator(long startTime, long duration, final Point startPoint) {
        final float ends = 1;
        float visibleStart = 0.2f;
        float visibleEnd = 0.85f;

        // Alpha over the animation fraction: hidden until 0.2, 0.2 at 0.25, fully shown from 0.3
        // to 0.85, then fading to 0 at the end; with a 1000 ms duration the view appears at 200
        // ms, is opaque by 300 ms and fades out from 850 ms.
        Keyframe kf0 = Keyframe.ofFloat(0, 0);
        Keyframe kf1 = Keyframe.ofFloat(visibleStart, 0);
        Keyframe kf2 = Keyframe.ofFloat(0.25f, 0.2f);
        Keyframe kf3 = Keyframe.ofFloat(0.3f, ends);
        Keyframe kf4 = Keyframe.ofFloat(visibleEnd, ends);
        Keyframe kf5 = Keyframe.ofFloat(ends, 0);

        PropertyValuesHolder pvhK = PropertyValuesHolder.ofKeyframe(View.ALPHA, kf0, kf1, kf2, kf3, kf4, kf5);

        // Translation offsets that move the view from the start point back to its own position
        int xStart;
        // Every branch works out to startPoint.x minus the truncated current x, so the translation
        // begins with the view at startPoint and runs to 0; e.g. x 100 and start 300 give 200,
        // while x -50 and start 120 take the second branch, 50 + 120 = 170.
        if ((startPoint.x > 0 && getX() >= 0) || (startPoint.x < 0 && getX() < 0)) {
            xStart = ((int) getX() - startPoint.x) * -1;
        } else if (getX() < 0) {
            xStart = (int) Math.abs(getX()) + Math.abs(startPoint.x);
        } else {
            xStart = ((int)Math.abs(getX()) + Math.abs(startPoint.x)) * -1;
        }
        int yStart;
        // Same derivation for y: each branch gives startPoint.y minus the truncated current y.
        if ((startPoint.y > 0 && getY() >= 0) || (startPoint.y < 0 && getY() < 0)) {
            yStart = ((int) getY() - startPoint.y) * -1;
        } else if (getY() < 0) {
            yStart = (int) Math.abs(getY()) + Math.abs(startPoint.y);
        } else {
            yStart = ((int)Math.abs(getY()) + Math.abs(startPoint.y)) * -1;
        }

        final Point animationStart = new Point(xStart, yStart);

        PropertyValuesHolder pvhYspeedUp = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, animationStart.y, 0);
        PropertyValuesHolder pvhXspeedUp = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, animationStart.x, 0);

        // Rotation runs from rotationStart to rotationEnd over the whole duration, unlike alpha,
        // which has its own keyframes.
        PropertyValuesHolder pvhRotation = PropertyValuesHolder.ofFloat(View.ROTATION, rotationStart, rotationEnd);

        // Returns whatever Animator SdkCallBridge.animateValues builds from these four holders,
        // the duration and startTime.
        return SdkCallBridge.animateValues(this,
                new PropertyValuesHolder[]{pvhYspeedUp, pvhXspeedUp, pvhRotation, pvhK}, duration, startTime);
    }
}
