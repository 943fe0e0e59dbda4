/*
 * Draws three trails in a row and flickers them in turn: in each 400 ms cycle the first, second
 * and third trail grow from zero width to full width and collapse again, one after another. The
 * pivot jumps from one end to the other at full width, so each trail sweeps across its own space.
 * The orientation attribute chooses the sweep direction and reorders the trails to match. The view
 * shows itself when the first trail starts and hides when the whole set ends.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.shipblast;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import pch.apps.libraries.ui.common.SimpleStartAnimatorListener;
import pch.apps.pchsweeps.R;

public class TraceView extends FrameLayout {

    /**
     * True when traceOrientation resolves to 0, its default; then the layout order is kept and
     * each trail grows from its left edge.
     */
    public boolean reversed = false;
    public View trailFirst, trailSecond, trailThird;

    public TraceView(@NonNull Context context) {
        super(context);
        setupViews(null);
    }

    /**
     * Called from every constructor after super, so the trails exist before any flicker is built.
     */
    public final void setupViews(@Nullable AttributeSet attrs) {
        FrameLayout.inflate(getContext(), R.layout.v_boosted_game_puzzle_ship_trace_item, this);
        LinearLayout container = findViewById(R.id.container);
        trailFirst = findViewById(R.id.trail1);
        trailSecond = findViewById(R.id.trail2);
        trailThird = findViewById(R.id.trail3);

        TypedArray attributes = getContext().getTheme().obtainStyledAttributes(
                attrs,
                R.styleable.TraceView,
                0, 0);
        // Read before the reorder below, which depends on it; recycle releases the TypedArray once
        // the value is taken.
        reversed = attributes.getInt(R.styleable.TraceView_traceOrientation, 0) == 0;
        attributes.recycle();

        // otherwise lay the trails out in the opposite order
        if (!reversed) {
            // Trails are re-added as third, second, first, so in this orientation the
            // right-to-left sweep also passes the trails from right to left.
            container.removeAllViews();
            if (trailThird != null)
                container.addView(trailThird);
            if (trailSecond != null)
                container.addView(trailSecond);
            if (trailFirst != null)
                container.addView(trailFirst);
        }
    }

    public TraceView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setupViews(attrs);
    }

    public TraceView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupViews(attrs);
    }

    public AnimatorSet createFlickerAnimation(long duration, long delay) {
        // Number of extra 400 ms cycles after the first: 700 ms gives 1, so the trails run 800 ms,
        // and any duration under 400 still plays one cycle.
        int repeat = (int) (duration / 400);
        PropertyValuesHolder scaleXHolder, startHolder;
        ObjectAnimator animator;
        AnimatorSet animatorSet = new AnimatorSet();

        // measure(0, 0) measures with an unspecified spec, so the pivot has a width even before
        // the trail is laid out.
        trailFirst.measure(0, 0);
        // The first trail grows from 0 to 60 ms, collapses by 120 ms and stays hidden for the rest
        // of the cycle.
        scaleXHolder = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(0.15f, 1f),
                Keyframe.ofFloat(0.3f, 0f),
                Keyframe.ofFloat(1f, 0f));

        // The two keyframes at 0.15 switch the pivot at once while scale is 1, where the pivot has
        // no visible effect, so the trail grows from one edge and shrinks toward the other without
        // jumping.
        startHolder = PropertyValuesHolder.ofKeyframe("pivotX",
                Keyframe.ofFloat(0f, reversed ? 0 : trailFirst.getMeasuredWidth()),
                Keyframe.ofFloat(0.15f, reversed ? 0 : trailFirst.getMeasuredWidth()),
                Keyframe.ofFloat(0.15f, reversed ? trailFirst.getMeasuredWidth() : 0),
                Keyframe.ofFloat(1f, reversed ? trailFirst.getMeasuredWidth() : 0));
        animator = ObjectAnimator.ofPropertyValuesHolder(trailFirst, scaleXHolder, startHolder);
        animator.setDuration(400);
        animator.setRepeatCount(repeat);
        // The start callback fires once rather than on each repeat, so visibility is set when the
        // set begins after its delay.
        animator.addListener(new SimpleStartAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                TraceView.this.setVisibility(View.VISIBLE);
            }
        });
        animatorSet.playTogether(animator);

        trailSecond.measure(0, 0);
        // The second trail takes the 120 to 240 ms slot, right after the first is gone.
        scaleXHolder = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(0.3f, 0f),
                Keyframe.ofFloat(0.45f, 1f),
                Keyframe.ofFloat(0.60f, 0f),
                Keyframe.ofFloat(1f, 0f));

        // The same pivot switch, here at 0.45, where this trail reaches full width.
        startHolder = PropertyValuesHolder.ofKeyframe("pivotX",
                Keyframe.ofFloat(0f, reversed ? 0 : trailSecond.getMeasuredWidth()),
                Keyframe.ofFloat(0.30f, reversed ? 0 : trailSecond.getMeasuredWidth()),
                Keyframe.ofFloat(0.45f, reversed ? 0 : trailSecond.getMeasuredWidth()),
                Keyframe.ofFloat(0.45f, reversed ? trailSecond.getMeasuredWidth() : 0),
                Keyframe.ofFloat(1f, reversed ? trailSecond.getMeasuredWidth() : 0));
        animator = ObjectAnimator.ofPropertyValuesHolder(trailSecond, scaleXHolder, startHolder);
        animator.setDuration(400);
        animator.setRepeatCount(repeat);
        // All three animators share the 400 ms length and the repeat count, so they stay in phase
        // through every cycle.
        animatorSet.playTogether(animator);

        trailThird.measure(0, 0);
        // The third trail takes 240 to 360 ms, leaving the last 40 ms of each cycle empty.
        scaleXHolder = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(0.6f, 0f),
                Keyframe.ofFloat(0.75f, 1f),
                Keyframe.ofFloat(0.90f, 0f),
                Keyframe.ofFloat(1f, 0f));

        // Switches at 0.75, this trail's peak.
        startHolder = PropertyValuesHolder.ofKeyframe("pivotX",
                Keyframe.ofFloat(0f, reversed ? 0 : trailThird.getMeasuredWidth()),
                Keyframe.ofFloat(0.75f, reversed ? 0 : trailThird.getMeasuredWidth()),
                Keyframe.ofFloat(0.75f, reversed ? trailThird.getMeasuredWidth() : 0),
                Keyframe.ofFloat(0.9f, reversed ? trailThird.getMeasuredWidth() : 0),
                Keyframe.ofFloat(1f, reversed ? trailThird.getMeasuredWidth() : 0));
        animator = ObjectAnimator.ofPropertyValuesHolder(trailThird, scaleXHolder, startHolder);
        animator.setDuration(400);
        animator.setRepeatCount(repeat);
        animatorSet.playTogether(animator);

        // The delay is on the set, so it applies once and not before each repeat.
        animatorSet.setStartDelay(delay);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Hides the view once every repeat of all three trails has finished; the first
                // trail's start listener shows it again on the next run.
                TraceView.this.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        return animatorSet;
    }


}
