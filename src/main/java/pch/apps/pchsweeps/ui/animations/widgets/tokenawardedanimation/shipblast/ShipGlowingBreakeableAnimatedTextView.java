/*
 * Animates the digits of a breakable text view. A bounce moves each digit down by an offset, and
 * digits farther from the horizontal centre reach their hold level later. A fly-out rotates, fades
 * and flings each digit up and outward by amounts that shrink toward the edges. Each builder makes
 * one animator per digit and collects them in one AnimatorSet whose children all start together.
 * The digit list and count come from the base class, and width and positions are read when a set
 * is built.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.shipblast;

import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.sdk.bridge.SdkCallBridge;

import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseGlowingBreakeableAnimatedTextView;

public class ShipGlowingBreakeableAnimatedTextView extends BaseGlowingBreakeableAnimatedTextView {
    public ShipGlowingBreakeableAnimatedTextView(Context context) {
        super(context);
    }

    public ShipGlowingBreakeableAnimatedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShipGlowingBreakeableAnimatedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AnimatorSet createBounceAnimation(float offset, long duration, long startDelay) {
        AnimatorSet digitsSet = new AnimatorSet();
        // digits farther from the center peak later, one step per eighth of the width
        int delta = getWidth() / 8;
        for (int i = 0, n = getDigitSize(); i < n; ++i) {
            View digit = digits.get(i);
            float start = digit.getY();
            float end = start + offset;
            // The cast and integer division floor the distance to whole steps: with width 400,
            // delta is 50, so a digit centred 120 px from the middle gets mid 2 and peakTime 0.4,
            // while a centred digit gets 0.2.
            float mid = ((int) getAbsoluteOffset(digit)) / delta;
            float peakTime = 0.2f + 0.1f * mid;
            float dropTime = 0.6f;
            // The keyframes move the digit from its current Y to 0.8 times the final Y by
            // peakTime, hold there until 0.6 of the duration, then finish at start plus offset;
            // 0.8 scales the absolute Y, not the offset.
            ObjectAnimator animator = SdkCallBridge.animateValues(digit,
                    new PropertyValuesHolder[]{PropertyValuesHolder.ofKeyframe(Y,
                            Keyframe.ofFloat(0f, start),
                            Keyframe.ofFloat(peakTime, 0.8f * end),
                            Keyframe.ofFloat(dropTime, 0.8f * end),
                            Keyframe.ofFloat(1f, end))},
                    duration,
                    startDelay);
            // Each call adds one more independent child, so all digits begin together when the set
            // starts.
            digitsSet.playTogether(animator);
        }
        return digitsSet;
    }

    public AnimatorSet createFlyOutAnimation(long duration, long startDelay) {
        AnimatorSet digitsSet = new AnimatorSet();
        float horizontalOffset, factor, absoluteOffset, dy, by;
        int angle;
        PropertyValuesHolder pivotX, pivotY, rotate, fade, moveY, moveX;
        for (int i = 0, n = getDigitSize(); i < n; ++i) {
            View digit = digits.get(i);
            horizontalOffset = getHorizontalOffset(digit);
            absoluteOffset = getAbsoluteOffset(digit);
            // digits near the center tilt the most, away from the center
            angle = (int) ((getWidth() - 2 * absoluteOffset) * 90 / getWidth());
            // With width 400, a digit 100 px from the middle gets (400 - 200) * 90 / 400 = 45
            // degrees, a centred one 90 and one at an edge 0; digits right of or at the centre
            // take the negative angle.
            if (horizontalOffset >= 0)
                angle = -angle;
            // Rotation turns around the digit's top centre; each single-value holder animates from
            // the digit's current value.
            pivotX = PropertyValuesHolder.ofFloat("pivotX", digit.getMeasuredWidth() / 2);
            pivotY = PropertyValuesHolder.ofFloat("pivotY", 0f);
            rotate = PropertyValuesHolder.ofFloat(View.ROTATION, 0f, angle);
            fade = PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f);
            // factor runs from 1 at the centre to 0 at an edge: with width 400 and absoluteOffset
            // 100 it is (200 - 100) / 200 = 0.5, giving dy = 150.
            factor = (getWidth() / 2 - absoluteOffset) / (getWidth() / 2);
            by = -getY();
            dy = 300 * factor;
            // This view's own Y is subtracted because the digit's Y is relative to this view, so
            // the target lies dy px above the parent's top; a digit exactly at the centre has
            // signum 0 and keeps its horizontal place.
            moveY = PropertyValuesHolder.ofFloat(View.Y, by - dy);
            // the offset supplies only the sign, pushing left digits left and right digits
            // right by dy + 100, which is 250 px for the example above.
            moveX = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, ((dy + 100) * Math.signum(horizontalOffset)));
            ObjectAnimator animator = SdkCallBridge.animateValues(digit,
                    new PropertyValuesHolder[]{pivotX,
                            pivotY,
                            rotate,
                            fade,
                            moveY,
                            moveX},
                    duration,
                    startDelay);
            digitsSet.playTogether(animator);
        }
        return digitsSet;
    }

    /**
     * Positive to the right of the middle: width 400 and a 40 px digit at x 250 give 250 + 20 -
     * 200 = 70. Both halves use integer division before the float sum.
     */
    public final float getHorizontalOffset(View digit) {
        float horizontalOffset;
        int width = getWidth();
        float half = width / 2;
        horizontalOffset = digit.getX() + digit.getWidth() / 2 - half;
        return horizontalOffset;
    }

    /**
     * Distance of the digit's centre from the middle on either side, which scales timing, angle
     * and travel above.
     */
    public final float getAbsoluteOffset(View digit) {
        return Math.abs(getHorizontalOffset(digit));
    }
}
