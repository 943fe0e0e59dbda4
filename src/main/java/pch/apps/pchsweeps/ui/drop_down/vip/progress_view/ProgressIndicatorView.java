/*
 * Animates a marker view that sits on a circle and points along the radius. Angle 0 is straight up
 * from the center, angles grow clockwise, and the view is rotated by the same angle.
 * setPositionOnCircle must run first, after layout, so it can derive the circle's center and
 * radius from where the view currently sits. The animators then place the view relative to that
 * center, either by a percentage of a full turn or by a progress value out of maxProgress.
 */
package pch.apps.pchsweeps.ui.drop_down.vip.progress_view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.FloatEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import org.jetbrains.annotations.NotNull;

import app.sdk.bridge.SdkCallBridge;

import pch.apps.libraries.ui.common.SimpleStartAnimatorListener;

public class ProgressIndicatorView extends FrameLayout {
    /**
     * Denominator for createAngleAnimator's progress-to-angle mapping; if it is still 0 there, the
     * float division gives an infinite angle, or NaN when progress is also 0.
     */
    public int maxProgress;

    public int radius;

    /**
     * Circle center in the parent's coordinates (getX/getY space), set by setPositionOnCircle and
     * read on every position update.
     */
    public float centerX;
    public float centerY;

    public ProgressIndicatorView(@NonNull Context context) {
        this(context, null);
    }

    public ProgressIndicatorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressIndicatorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Lets child views draw outside this view's bounds.
        setClipChildren(false);
    }

    private void setIndicatorPositionAndRotation(float angle) {
        // Puts the view's center at (centerX + r·sin a, centerY − r·cos a). For example, a = 90
        // puts it radius pixels right of the center and a = 180 puts it radius pixels below, since
        // screen y grows downward.
        float dx = (float) (radius * Math.sin(angle * Math.PI / 180));
        float dy = (float) (-radius * Math.cos(angle * Math.PI / 180));

        setX(centerX - getWidth()/2 + dx);
        setY(centerY - getHeight()/2 + dy);
        setRotation(angle);
    }

    public void setPositionOnCircle(float angle, int radius) {
        this.radius = radius;
        // This is the inverse of setIndicatorPositionAndRotation: subtracting the same offset from
        // the current view center gives the circle's center, so a later call with this angle
        // leaves the view where it is. Width and height are halved in integer math.
        double angleRad = (float) (angle * 2.0F * Math.PI) / 360.0F;
        centerX = (float) (getX() + getWidth()/2 - Math.sin(angleRad) * radius);
        centerY = (float) (Math.cos(angleRad) * radius + (getY() + getHeight()/2));
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
    }

    /*
    Scales the indicator in (0 -> 1.5 -> 1); when the scaling starts, the indicator
    is moved to the given progress (in percent) on the circle.
     */
    public Animator createProgressAnimator(long duration, long startDelay, float progress) {
        AnimatorSet set = SdkCallBridge.createDelayedSet(startDelay);

        ObjectAnimator animator = ObjectAnimator.ofFloat(this, View.SCALE_X, 0f, 1.5f, 1f)
                .setDuration(duration);
        animator.addListener(new SimpleStartAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Progress here is a percentage, so 25 becomes 90 degrees; the view jumps there
                // just as its scale starts from 0.
                setIndicatorAngle(ProgressIndicatorView.this, (progress * 360f/100));
            }
        });
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(this, View.SCALE_Y, 0f, 1.5f, 1f)
                .setDuration(duration);

        // Neither animator depends on the other, so both start together once the set starts.
        set.playTogether(animator);
        set.playTogether(animator2);
        return set;
    }

    public Animator createFadeAnimator(long duration, long startDelay) {
        Animator animator = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0f);
        animator.setDuration(duration);
        animator.setStartDelay(startDelay);
        return animator;
    }

    public static int getMaxProgress(ProgressIndicatorView object) {
        return object.maxProgress;
    }

    public static void setIndicatorAngle(ProgressIndicatorView object, float angle) {
        object.setIndicatorPositionAndRotation(angle);
    }

    public Animator createAngleAnimator(long duration, long startDelay, int fromProgress, int progress) {
        // Progress here is in maxProgress units, not percent; with maxProgress 200, a value of 50
        // maps to 90 degrees. FloatEvaluator interpolates between the boxed ints and yields Float
        // values, which the listener unboxes.
        ValueAnimator animator = ValueAnimator.ofObject(new FloatEvaluator(), fromProgress, progress);
        animator.setDuration(duration);
        animator.setStartDelay(startDelay);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull@NotNull ValueAnimator valueAnimator) {
                float progress = (float) valueAnimator.getAnimatedValue();
                setIndicatorPositionAndRotation(360f * progress/getMaxProgress(ProgressIndicatorView.this));
            }
        });
        return animator;
    }
}
