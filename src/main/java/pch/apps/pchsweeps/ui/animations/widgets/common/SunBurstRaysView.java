/*
 * Inflates a rays image, tints it from an optional hex color attribute, and builds animators that
 * turn it at a fixed rate. Constructors with attributes read the color before initView applies the
 * tint, while the context-only constructor leaves the image untinted.
 */
package pch.apps.pchsweeps.ui.animations.widgets.common;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import pch.apps.pchsweeps.R;

public class SunBurstRaysView extends FrameLayout {

    public ImageView sunImage;
    public String colorHex = null;

    public SunBurstRaysView(Context context) {
        super(context);
        initView();
    }

    public SunBurstRaysView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
        initView();
    }

    public SunBurstRaysView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
        initView();
    }

    public final void initView() {
        inflate(getContext(), R.layout.sun_rays, this);
        setClipChildren(false);
        sunImage = findViewById(R.id.sun_image);
        if (colorHex != null) {
            // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
            int color = Color.parseColor(colorHex);
            sunImage.setColorFilter(color);
        }
    }

    public void readAttributes(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.SunBurstRaysView, 0, 0);
        try {
            colorHex = a.getString(R.styleable.SunBurstRaysView_raysColor);
        } finally {
            a.recycle();
        }
    }

    public Animator createRotationAnimator(long duration, long delay) {
        // One full turn per 10 s, so a duration of 2500 gives 90 degrees. The long arithmetic
        // truncates, so durations under 28 ms give no turn.
        float rotationByD = 360L * duration / 10000L;
        ObjectAnimator anim = ObjectAnimator.ofFloat(sunImage, ROTATION, 0, rotationByD);
        anim.setDuration(duration);
        anim.setStartDelay(delay);
        return anim;
    }
}
