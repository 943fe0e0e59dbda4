/*
 * Draws one balloon image, optionally tinted from an XML attribute, and builds the animator that
 * makes it rise, fade in and out, sway and tilt. The view stays invisible until its rise starts.
 * createRiseAnimator reads the current width and height, so it needs a laid-out view. Its progress
 * animator drives applyProgress through setBalloonProgress.
 */
package pch.apps.pchsweeps.ui.animations.widgets.common;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import pch.apps.libraries.ui.common.SimpleStartAnimatorListener;
import pch.apps.pchsweeps.R;

public class BalloonView extends AppCompatImageView {

    public int tintColor;

    public float horizontalOffset;

    public BalloonView(Context context) {
        this(context, null);
    }

    public BalloonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BalloonView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Without attrs tintColor stays 0, which is not WHITE, so the tint branch runs with color
        // 0.
        if (attrs != null) {
            final TypedArray attributes = getContext().getTheme()
                .obtainStyledAttributes(attrs, R.styleable.BalloonView, 0, 0);
            try {
                tintColor = attributes.getColor(R.styleable.BalloonView_balloonTint, Color.WHITE);
            } finally {
                attributes.recycle();
            }
        }

        // White means no tint, so the drawable resource is used as is.
        if (tintColor == Color.WHITE) {
            setImageResource(R.drawable.balloon_view_00d7);
        } else {

            // Tint only the balloon layer of a copy of the drawable
            final Drawable drawable =
                ContextCompat.getDrawable(getContext(), R.drawable.balloon_view_00d7).mutate()
                    .getConstantState().newDrawable();
            ((LayerDrawable)drawable).getDrawable(0)
                .setColorFilter(tintColor, PorterDuff.Mode.SRC_ATOP);

            setImageDrawable(drawable);
        }

        // Half alpha keeps it visible in the layout editor; at run time it stays hidden until the
        // rise starts.
        if (isInEditMode()) {
            setAlpha(0.5F);
        } else {
            setVisibility(INVISIBLE);
        }

    }

    // Sways the balloon sideways and tilts it along a sine curve
    public final void applyProgress(final float progress) {
        // c lies in -0.5..0.5: progress -0.5 gives -0.5, 0 and ±1 give 0, and 0.5 gives 0.5, so
        // the sway reaches half of horizontalOffset and the tilt 10 degrees.
        final double c = Math.sin(progress * Math.PI) / 2F;

        setTranslationX((float)(horizontalOffset * c));
        setRotation((float)(c * 20D));
    }

    public Animator createRiseAnimator(final long duration, final long delay,
                                       final float horizontalOffsetFactor, final float to,
                                       final float from) {
        // The pivot sits at mid-width, 35% down, so the tilt turns around the upper part of the
        // balloon.
        setPivotY(getHeight() * 0.35F);
        setPivotX(getWidth() * 0.5F);

        final AnimatorSet done = new AnimatorSet();

        final PropertyValuesHolder translateY =
            PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, from, to);

        // Alpha fades in over the first 20% of the run, holds at 1 until 85%, then fades to 0.
        final Keyframe k1 = Keyframe.ofFloat(0F, 0F);
        final Keyframe k2 = Keyframe.ofFloat(0.2F, 1F);
        final Keyframe k3 = Keyframe.ofFloat(0.85F, 1F);
        final Keyframe k4 = Keyframe.ofFloat(1F, 0F);

        final PropertyValuesHolder alpha =
            PropertyValuesHolder.ofKeyframe(View.ALPHA, k1, k2, k3, k4);

        final ObjectAnimator rise =
            ObjectAnimator.ofPropertyValuesHolder(this, translateY, alpha);
        rise.setInterpolator(new DecelerateInterpolator());
        rise.addListener(new SimpleStartAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

                setVisibility(VISIBLE);
            }
        });

        // Example: factor 0.35 and width 200 give horizontalOffset 70, so the balloon sways up to
        // 35 px either side.
        horizontalOffset = horizontalOffsetFactor * getWidth();
        // Running -1 to 1 covers a full sine period, so the balloon swings one way, back, the
        // other way and back.
        final ValueAnimator progress = ValueAnimator.ofFloat(-1F, 1F);

        progress.setStartDelay(0L);
        progress
            .addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    BalloonView.setBalloonProgress(BalloonView.this,
                        (Float)animation.getAnimatedValue());
                }
            });
        // Removing the update listeners once done stops them from calling into this view
        // afterwards.
        progress.addListener(new SimpleEndAnimatorListener() {
            @Override
            public void onAnimationDone(final Animator animation) {
                if (animation instanceof ValueAnimator) {
                    ((ValueAnimator)animation).removeAllUpdateListeners();
                }
            }
        });

        // AnimatorSet.setDuration applies to both children, so rise and sway each last exactly
        // duration after delay.
        done.setDuration(duration);
        done.setStartDelay(delay);
        done.playTogether(rise, progress);

        return done;
    }

    public static void setBalloonProgress(BalloonView view, float progress) {
        view.applyProgress(progress);
    }
}
