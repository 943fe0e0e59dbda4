/*
 * Draws a pair of laser beams, left and right, each made of a top and a bottom child view inflated
 * from a layout, and builds the animation that flashes them. The constructors all run initViews,
 * which looks up the four beams, stretches the bottom beams vertically and prepares the width
 * keyframes that every beam animator shares. createLaserAnimation then builds one timed set per
 * side and joins them into a single set that it returns without starting, so the caller must start
 * it.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.shipblast;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import pch.apps.libraries.ui.common.SimpleStartAnimatorListener;
import pch.apps.pchsweeps.R;

public class LaserView extends FrameLayout {
    public View leftBeamBottom;
    public View leftBeamTop;
    /**
     * Shared by all four beam animators: X scale grows from 0 to 1 over the first 11% of the run,
     * holds until 89%, then shrinks back to 0.
     */
    public PropertyValuesHolder scaleXValues;
    public View rightBeamBottom;
    public View rightBeamTop;

    public LaserView(Context context) {
        super(context);
        initViews();
    }

    public LaserView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LaserView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Must run before createLaserAnimation, because that method reads the beam fields and
     * scaleXValues set here.
     */
    public final void initViews() {
        inflate(getContext(), R.layout.view_shipblast_laser, this);
        leftBeamTop = findViewById(R.id.left_beam_top);
        leftBeamBottom = findViewById(R.id.left_beam_bottom);
        rightBeamTop = findViewById(R.id.right_beam_top);
        rightBeamBottom = findViewById(R.id.right_beam_bottom);
        int screenHeight = getContext().getResources().getDisplayMetrics().heightPixels;
        // Scaling Y by the negative screen height mirrors each bottom beam vertically and
        // stretches it. On a 2000-pixel-tall display the factor is -2000.
        leftBeamBottom.setScaleY(-screenHeight);
        rightBeamBottom.setScaleY(-screenHeight);
        Keyframe kf0 = Keyframe.ofFloat(0f, 0f);
        Keyframe kf1 = Keyframe.ofFloat(0.11f, 1f);
        Keyframe kf2 = Keyframe.ofFloat(0.89f, 1f);
        Keyframe kf3 = Keyframe.ofFloat(1f, 0f);
        scaleXValues = PropertyValuesHolder.ofKeyframe(View.SCALE_X, kf0, kf1, kf2, kf3);
    }

    /**
     * Both sides get the same duration and start delay, so they begin together; only their fades
     * differ.
     */
    public AnimatorSet createLaserAnimation(long laserDuration, long delay) {
        AnimatorSet animatorSet = new AnimatorSet();
        AnimatorSet leftAnimatorSet = new AnimatorSet();
        // The pivot comes from getWidth(), the width from the last layout pass, so the bottom
        // beam's width change is centred on half of that width.
        measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        leftBeamBottom.setPivotX(getWidth() / 2);

        // Left beams stay fully transparent for the first half of the run and reach full opacity
        // at three quarters.
        Keyframe kf0Alpha = Keyframe.ofFloat(0f, 0f);
        Keyframe kf1Alpha = Keyframe.ofFloat(0.5f, 0f);
        Keyframe kf2Alpha = Keyframe.ofFloat(0.75f, 1f);
        PropertyValuesHolder alphaValues = PropertyValuesHolder.ofKeyframe(View.ALPHA, kf0Alpha, kf1Alpha, kf2Alpha);

        ObjectAnimator beamBottomAnimator = ObjectAnimator.ofPropertyValuesHolder(leftBeamBottom, scaleXValues, alphaValues);

        ObjectAnimator beamTopAnimator = ObjectAnimator.ofPropertyValuesHolder(leftBeamTop, scaleXValues, alphaValues);

        // Beams are switched to VISIBLE only when the top animator actually starts, after the
        // start delay, so nothing is shown while the delay runs.
        beamTopAnimator.addListener(new SimpleStartAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                leftBeamBottom.setVisibility(VISIBLE);
                leftBeamTop.setVisibility(VISIBLE);
            }
        });

        leftAnimatorSet.setDuration(laserDuration);
        leftAnimatorSet.setStartDelay(delay);
        leftAnimatorSet.playTogether(beamTopAnimator, beamBottomAnimator);

        AnimatorSet rightAnimatorSet = new AnimatorSet();
        measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        rightBeamBottom.setPivotX(getWidth() / 2);

        // Right beams use a different fade: fully opaque at the midpoint, fading to transparent by
        // the end.
        Keyframe kf2Alpha0 = Keyframe.ofFloat(0.5f, 1f);
        Keyframe kf2Alpha1 = Keyframe.ofFloat(1f, 0f);
        PropertyValuesHolder alphaValues2 = PropertyValuesHolder.ofKeyframe(View.ALPHA, kf2Alpha0, kf2Alpha1);

        ObjectAnimator beamBottomAnimator1 = ObjectAnimator.ofPropertyValuesHolder(rightBeamBottom, scaleXValues, alphaValues2);
        ObjectAnimator beamTopAnimator1 = ObjectAnimator.ofPropertyValuesHolder(rightBeamTop, scaleXValues, alphaValues2);
        beamTopAnimator1.addListener(new SimpleStartAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                rightBeamBottom.setVisibility(VISIBLE);
                rightBeamTop.setVisibility(VISIBLE);
            }
        });

        rightAnimatorSet.setDuration(laserDuration);
        rightAnimatorSet.setStartDelay(delay);
        rightAnimatorSet.playTogether(beamTopAnimator1, beamBottomAnimator1);

        // The returned set has no duration of its own; timing comes from the two inner sets.
        animatorSet.playTogether(leftAnimatorSet, rightAnimatorSet);
        return animatorSet;
    }
}
