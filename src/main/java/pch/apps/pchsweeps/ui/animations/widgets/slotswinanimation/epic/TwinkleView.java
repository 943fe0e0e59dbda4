/*
 * A small image that stays invisible at runtime until its animation flashes it in and out while it
 * grows. createTwinkleAnimation builds alpha and scale holders and hands them, with the duration
 * and delay, to SdkCallBridge.animateValues, returning the animator it gives back.
 */
package pch.apps.pchsweeps.ui.animations.widgets.slotswinanimation.epic;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import app.sdk.bridge.SdkCallBridge;
import pch.apps.pchsweeps.R;

public class TwinkleView extends AppCompatImageView {

    public TwinkleView(Context context) {
        super(context, null, 0);

        // Keeps the drawable's aspect ratio when the parent fixes only the width.
        setAdjustViewBounds(true);
        setImageResource(R.drawable.twinkle_view_03b7);
        // Fully transparent at runtime, so nothing shows before the animation; opaque in the
        // layout preview.
        setAlpha(isInEditMode() ? 1f : 0f);

        if (isInEditMode()) {
            setBackgroundResource(R.drawable.firework_view_0324);
        }
    }

    public ObjectAnimator createTwinkleAnimation(long duration, long delay) {
        Keyframe ANIM_TRANSPARENT = Keyframe.ofFloat(0, 0);
        // Alpha peaks at 20% of the run: with duration 500 it is fully opaque at 100 ms, then
        // fades back to 0 by 500.
        Keyframe ANIM_OPAQUE = Keyframe.ofFloat(0.2f, 1);
        Keyframe ANIM_TRANSPARENT_2 = Keyframe.ofFloat(1, 0);

        PropertyValuesHolder animAlpha = PropertyValuesHolder.ofKeyframe(
                View.ALPHA, ANIM_TRANSPARENT, ANIM_OPAQUE, ANIM_TRANSPARENT_2);

        // Scale grows from 0.35 to 1.2 over the whole run while alpha rises and falls.
        PropertyValuesHolder animScaleUpX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.35f, 1.2f);
        PropertyValuesHolder animScaleUpY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.35f, 1.2f);

        return SdkCallBridge.animateValues(this, new PropertyValuesHolder[]{ animAlpha, animScaleUpX, animScaleUpY }, duration, delay);
    }
}
