/*
 * Inflates a ship made of an image, two beams, a blaster and a trace, and builds two independent
 * animations for it. createPathAnimation moves the whole view along a list of points, centred on
 * each one, turning it to face each segment and optionally flickering the trace below it.
 * createShipAnimation fades the ship image in and out while the beams and blaster play. Sizes are
 * read when a set is built, and the optional ShipListener is told when the path and the fade
 * begin.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.shipblast;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.sdk.bridge.SdkCallBridge;

import java.util.List;

import pch.apps.libraries.ui.common.SimpleStartAnimatorListener;
import pch.apps.pchsweeps.R;

public class ShipView extends FrameLayout {
    public ImageView shipImage;
    public BeamView leftBeam;
    public BeamView rightBeam;
    public BlasterView blaster;
    public ShipTraceView traceView;

    public ShipView(@NonNull Context context) {
        super(context);
        initViews();
    }

    public ShipView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public ShipView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    public final void initViews() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.v_boosted_game_puzzle_ship, this);
        shipImage = findViewById(R.id.ship);
        leftBeam = findViewById(R.id.left_beam);
        rightBeam = findViewById(R.id.right_beam);
        blaster = findViewById(R.id.blaster);
        traceView = findViewById(R.id.trace);
        // Runs once: the listener removes itself after the first layout, so later size changes
        // leave the trace offset as it was.
        addOnLayoutChangeListener(new OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                // keep the trace just below the ship once its size is known
                ShipView.this.traceView.setTranslationY(ShipView.this.getHeight());
                ShipView.this.removeOnLayoutChangeListener(this);
            }
        });
    }

    /**
     * Each entry is an x, y pair in the parent's coordinates. A single point yields no movement
     * legs, and the path needs at least one point for the first heading.
     */
    public AnimatorSet createPathAnimation(List<int[]> path, long duration, long startDelay, final ShipListener listener, boolean showTrace) {
        int n = path.size();
        float[] xs = new float[n];
        float[] ys = new float[n];
        for (int i = 0; i < n; ++i) {
            // Subtracting half the size makes the view's centre, not its corner, land on each
            // point.
            xs[i] = path.get(i)[0] - getWidth() / 2;
            ys[i] = path.get(i)[1] - getHeight() / 2;
        }
        // heading of each segment, 0 pointing up
        float[] angles = new float[path.size()];
        // The first heading is the current rotation, so the ship turns from wherever it already
        // points.
        angles[0] = getRotation();
        for (int i = 0, ii = 1; i < path.size() - 1; ++i, ++ii) {
            float dx = path.get(ii)[0] - path.get(i)[0];
            float dy = path.get(ii)[1] - path.get(i)[1];
            float angle;
            // Headings are clockwise from up, matching View rotation: dx 10, dy -10 gives atan(1)
            // = 45, and dx 10, dy 10 gives 180 + atan(-1) = 135. A zero dy takes its own branch to
            // avoid dividing by zero, and a repeated point gets 90.
            if (dy == 0) {
                angle = dx >= 0 ? 90 : -90;
            } else {
                angle = (dy < 0 ? 0 : 180) + (float) ((float) Math.atan(-dx / dy) * 180 / Math.PI);
            }
            // angles[ii] holds the heading of the segment that ends at point ii, so leg i rotates
            // from the previous heading to its own.
            angles[ii] = angle;
        }
        n = xs.length - 1;
        AnimatorSet[] animatorSets = new AnimatorSet[n];
        for (int i = 0; i < n; ++i) {
            ObjectAnimator x = ObjectAnimator.ofFloat(this, X, xs[i], xs[i + 1]);
            // Each leg gets duration divided by the number of points, not legs: 5 points and 1000
            // ms give four 200 ms legs, 800 ms in all.
            x.setDuration(duration / xs.length);
            ObjectAnimator y = ObjectAnimator.ofFloat(this, Y, ys[i], ys[i + 1]);
            y.setDuration(duration / xs.length);
            ObjectAnimator rotate = ObjectAnimator.ofFloat(this, ROTATION, angles[i], angles[i + 1]);
            // The turn finishes in the first half of each leg.
            rotate.setDuration((long) (0.5f * duration / xs.length));

            AnimatorSet set = new AnimatorSet();
            set.playTogether(x, y, rotate);
            // Linear timing keeps the speed constant across legs instead of easing in and out at
            // every point.
            set.setInterpolator(new LinearInterpolator());
            // onPathStart fires once, when the first leg starts.
            if (i == 0) {
                set.addListener(new SimpleStartAnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (listener != null) {
                            listener.onPathStart();
                        }
                    }
                });
            }

            animatorSets[i] = set;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playSequentially(animatorSets);
        // The trace set is built on every call and spans the full duration with no delay of its
        // own, but it joins the group only when showTrace is set.
        AnimatorSet trace = traceView.createTraceAnimation(duration, 0);

        AnimatorSet group = new AnimatorSet();
        group.playTogether(animatorSet);
        if (showTrace)
            group.playTogether(trace);
        // The delay applies to the whole group, so path and trace start together after it.
        group.setStartDelay(startDelay);
        return group;
    }

    public AnimatorSet createShipAnimation(long duration, long startDelay, final ShipListener listener) {
        AnimatorSet animatorSet = new AnimatorSet();
        // With 1000 ms the image is fully visible from 180 ms to 820 ms and is gone again at 1000
        // ms.
        PropertyValuesHolder alpha = PropertyValuesHolder.ofKeyframe(ALPHA,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(0.18f, 1f),
                Keyframe.ofFloat(0.82f, 1f),
                Keyframe.ofFloat(1f, 0f)
        );
        ObjectAnimator fadeAnimation = SdkCallBridge.animateValues(shipImage,
                new PropertyValuesHolder[]{alpha},
                (long) (1f * duration),
                (long) (0 * duration));
        // onFadeStart fires when the fade starts; the fade has no delay of its own, so that is
        // right after the set's start delay.
        fadeAnimation.addListener(new SimpleStartAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null)
                    listener.onFadeStart();
            }
        });
        // The beams start at 33% and run for 59% of the duration, ending at 92% before the fade
        // completes; the blaster runs from the start for 79%.
        AnimatorSet leftBeamAnimation = leftBeam.buildAnimation((long) (0.59f * duration), (long) (0.33f * duration));
        AnimatorSet rightBeamAnimation = rightBeam.buildAnimation((long) (0.59f * duration), (long) (0.33f * duration));
        AnimatorSet blasterAnimation = blaster.buildAnimation((long) (0.79f * duration), (long) (0 * duration));

        animatorSet.playTogether(fadeAnimation,
                leftBeamAnimation,
                rightBeamAnimation,
                blasterAnimation);
        animatorSet.setStartDelay(startDelay);
        return animatorSet;
    }

    /**
     * Either callback is skipped when the listener passed in is null.
     */
    public interface ShipListener {
        void onPathStart();
        void onFadeStart();
    }
}
