/*
 * Extends RadiationView with a full-size glow ImageView whose alpha pulses alongside the parent's
 * radiation pulse. The glow drawable and the two multiply tints come from layout attributes or
 * from the four-argument constructor. setColors stores the tints and re-applies them to the glow
 * image and to the parent's radiation image. createRadiationAnimator returns the parent's pulse
 * animator with a start listener that launches a separate alpha animator on the glow, timed as
 * fractions of the same duration.
 */
package pch.apps.pchsweeps.ui.animations.widgets.slotswinanimation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import pch.apps.pchsweeps.R;

import pch.apps.libraries.ui.common.RadiationView;
import pch.apps.pchsweeps.R;

public class GlowingRadiationView extends RadiationView {

    // default glow drawable
    public int glowResId = R.drawable.glowing_radiation_view_0401;
    public ImageView glowImage;

    // Multiply colors for the radiation and glow images
    public int radiationColor = ContextCompat.getColor(getContext(), R.color.white);
    /**
     * Java runs these field initializers after the RadiationView constructor returns, so
     * getContext() is already available here; the constructor body then overwrites them from XML
     * attributes when attrs is given.
     */
    public int glowColor = ContextCompat.getColor(getContext(), R.color.white);

    public GlowingRadiationView(Context context) {
        this(context, null);
    }

    public GlowingRadiationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GlowingRadiationView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if (attrs != null) {
            final TypedArray a = getContext().getTheme().obtainStyledAttributes(
                    attrs, R.styleable.GlowingRadiationView, 0, 0);

            // The finally block returns the TypedArray to its pool even if a read throws; a
            // missing attribute keeps the current field value, which is passed as the fallback.
            try {
                // Indices follow the order of R.styleable.GlowingRadiationView: 0 is the glow
                // image, 1 the glow color, 2 the radiation color.
                glowResId = a.getResourceId(0, glowResId);
                radiationColor = a.getColor(2, radiationColor);
                glowColor = a.getColor(1, glowColor);
            } finally {
                a.recycle();
            }
        }

        // The glow image must exist before applyColorFilters runs, because that method
        // dereferences it.
        initGlowImage();
        applyColorFilters();
    }

    /**
     * Constructor to use for dynamic generation of GlowingRadiationView
     */
    public GlowingRadiationView(Context context, int glowResId, int radiationColor, int glowColor) {
        this(context, null, 0);

        this.glowResId = glowResId;

        initGlowImage();

        setColors(radiationColor, glowColor);
    }

    public final void initGlowImage() {
        final FrameLayout.LayoutParams params =
                new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                );

        glowImage = new ImageView(getContext());
        glowImage.setImageResource(glowResId);
        glowImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // MATCH_PARENT sizes the glow to this view, and CENTER_CROP scales the drawable uniformly
        // to cover it, cropping whatever overflows.
        glowImage.setLayoutParams(params);
        // hidden until the pulse animation fades it in; left visible in the layout editor
        if (!isInEditMode()) {
            glowImage.setAlpha(0.f);
        }

        if (glowImage != null) {
            addView(glowImage);
        }
    }

    public void setColors(int radiationColor, int glowColor) {
        this.radiationColor = radiationColor;
        this.glowColor = glowColor;
        applyColorFilters();
    }

    public void applyColorFilters() {
        // MULTIPLY scales each channel of the image by the filter color's channel, so pure white
        // leaves the image unchanged, while pure red, for example, keeps only its red channel.
        glowImage.setColorFilter(glowColor, PorterDuff.Mode.MULTIPLY);
        getRadiationImageView().setColorFilter(radiationColor, PorterDuff.Mode.MULTIPLY);
    }

    @Override
    public ObjectAnimator createRadiationAnimator(long duration, long startDelay) {
        // glow animation part
        final long glowStartDelay = Math.round(duration * 0.15);
        // For a duration of 500, the glow waits 75 ms and lasts 350 ms, so it has faded out by 425
        // ms, within the radiation pulse.
        final long glowPulseDuration = Math.round(duration * 0.70);

        // radiation part
        final ObjectAnimator radiationPulseAnimation = createPulseAnimator(duration, startDelay, 4.0F);

        radiationPulseAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The seven alpha keyframes are evenly spaced, a sixth of the glow duration apart:
                // a quick rise to full opacity, then a gradual fade back to invisible.
                final ObjectAnimator glowPulse = ObjectAnimator.ofFloat(glowImage, ImageView.ALPHA,
                        0.f, 1.f, 0.95f, 0.85f, 0.50f, 0.25f, 0.f);

                glowPulse.setStartDelay(glowStartDelay);
                glowPulse.setDuration(glowPulseDuration);
                glowPulse.start();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Clearing the listeners on end or cancel means that starting this animator again
                // does not relaunch the glow pulse.
                animation.removeAllListeners();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                animation.removeAllListeners();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        return radiationPulseAnimation;
    }
}
