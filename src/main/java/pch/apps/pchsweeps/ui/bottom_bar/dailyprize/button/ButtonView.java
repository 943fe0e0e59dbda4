/*
 * Builds the daily prize button from an inflated layout and produces the animators that drive it:
 * a two-layer sunburst glow, a swinging arrow, and a crossfade between a prize trio and a doubler
 * trio, each trio made of a background, an arrow and a label. setDoublerActive and
 * createFadeAnimator leave one trio at alpha exactly 1 and the other at 0. The arrow methods then
 * pick whichever arrow sits at alpha 1, so they depend on that state. Callers get unstarted
 * animators back, and the glow animators reset their views' visibility, alpha and scale when they
 * end.
 */
package pch.apps.pchsweeps.ui.bottom_bar.dailyprize.button;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.FloatEvaluator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.sdk.bridge.SdkCallBridge;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.libraries.ui.common.SimpleStartAnimatorListener;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleEndAnimatorListener;

public class ButtonView extends ConstraintLayout {
    public ImageView mSunburst1;

    public ImageView mSunburst2;

    public ImageView dailyPrizeBackground;

    public ImageView dailyPrizeArrow;

    public ImageView dailyPrizeLabel;

    public ImageView dailyDoublerBackground;

    public ImageView dailyDoublerArrow;

    public ImageView dailyDoublerLabel;

    /**
     * Fired once per glow run, when the scale-up starts and right after the glow view is made
     * visible at alpha 0.6.
     */
    public interface GlowingAnimListener {
        void onGlowStart();
    }

    /**
     * Each constructor inflates the layout into this view before binding, because binding looks
     * the eight ImageViews up among the inflated children. If binding is skipped, the fields stay
     * null.
     */
    public ButtonView(Context context) {
        super(context, null, 0);
        ViewGroup.inflate(getContext(), R.layout.daily_prize_button_layout, this);
        bindWithSdkCheck(this, this);
    }

    public ButtonView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        ViewGroup.inflate(getContext(), R.layout.daily_prize_button_layout, this);
        bindWithSdkCheck(this, this);
    }

    public ButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewGroup.inflate(getContext(), R.layout.daily_prize_button_layout, this);
        bindWithSdkCheck(this, this);
    }

    /**
     * The first trio is hidden and the second shown. So true shows the doubler views and false
     * shows the prize views. Alphas are set to exactly 0 and 1
     * because the arrow lookups test alpha == 1.
     */
    public void setDoublerActive(boolean doublerActive) {
        View hiddenBackground;
        View hiddenArrow;
        View hiddenLabel;
        View shownBackground;
        View shownArrow;
        View shownLabel;
        if (doublerActive) {
            hiddenBackground = dailyPrizeBackground;
            hiddenArrow = dailyPrizeArrow;
            hiddenLabel = dailyPrizeLabel;
            shownBackground = dailyDoublerBackground;
            shownArrow = dailyDoublerArrow;
            shownLabel = dailyDoublerLabel;
        } else {
            hiddenBackground = dailyDoublerBackground;
            hiddenArrow = dailyDoublerArrow;
            hiddenLabel = dailyDoublerLabel;
            shownBackground = dailyPrizeBackground;
            shownArrow = dailyPrizeArrow;
            shownLabel = dailyPrizeLabel;
        }

        hiddenBackground.setAlpha(0);
        hiddenArrow.setAlpha(0);
        hiddenLabel.setAlpha(0);

        shownBackground.setAlpha(1);
        shownArrow.setAlpha(1);
        shownLabel.setAlpha(1);
    }

    /**
     * Both glows take the same speed and start together inside the returned set. Only the first
     * reports its start to glowingAnimListener, and only the second adds the wobble rotation, so
     * the two layers do not move identically.
     */
    public Animator createSunburstAnimator(long speed, long delay, final GlowingAnimListener glowingAnimListener) {
        AnimatorSet set = SdkCallBridge.createDelayedSet(delay);
        set.playTogether(createGlowAnimator(speed, 0, mSunburst1, false, glowingAnimListener));
        set.playTogether(createGlowAnimator(speed, 0, mSunburst2, true, null));
        return set;
    }

    public final Animator createGlowAnimator(long speed, long delay, final View glowView, boolean reverseRotate, final GlowingAnimListener glowingAnimListener) {
        AnimatorSet set = SdkCallBridge.createDelayedSet(delay);

        // The scale-up takes the first 20% of speed, truncated to whole milliseconds. For example,
        // speed 1000 gives 200 ms growing from half size to 2.5 times size.
        long scaleDuration = (long) (speed * 0.2f);
        ObjectAnimator scaleAnimX = ObjectAnimator.ofFloat(glowView, View.SCALE_X, 0.5f, 2.5f);
        scaleAnimX.setDuration(scaleDuration);
        set.playTogether(scaleAnimX);

        ObjectAnimator scaleAnimY = ObjectAnimator.ofFloat(glowView, View.SCALE_Y, 0.5f, 2.5f);
        scaleAnimY.setDuration(scaleDuration);
        set.playTogether(scaleAnimY);
        // The listener is attached to the Y scale only, so the view is shown and the callback
        // fires once per run, not twice.
        scaleAnimY.addListener(new SimpleStartAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                glowView.setVisibility(VISIBLE);
                glowView.setAlpha(0.6f);
                if (glowingAnimListener != null) {
                    glowingAnimListener.onGlowStart();
                }
            }
        });

        // Keyframe fractions are of the alpha animator's own duration: 0.6, down to 0 at 30%, back
        // to 0.6, a dip to 0.3, up to 0.6, then 0 at the end, so the glow flickers and finishes
        // fully transparent.
        Keyframe kf0 = Keyframe.ofFloat(0f, 0.6f);
        Keyframe kf1 = Keyframe.ofFloat(.3f, 0);
        Keyframe kf2 = Keyframe.ofFloat(.5f, 0.6f);
        Keyframe kf3 = Keyframe.ofFloat(.7f, 0.3f);
        Keyframe kf4 = Keyframe.ofFloat(.9f, 0.6f);
        Keyframe kf5 = Keyframe.ofFloat(1f, 0);
        PropertyValuesHolder pvhColor1 = PropertyValuesHolder.ofKeyframe(View.ALPHA, kf0, kf1, kf2, kf3, kf4, kf5);
        ObjectAnimator alphaAnim = ObjectAnimator.ofPropertyValuesHolder(glowView, pvhColor1);
        alphaAnim.setDuration((long) (speed * (float) .8));
        // Delaying by the scale time makes scale plus flicker end at about speed: for speed 1000
        // that is 200 + 800 = 1000 ms.
        alphaAnim.setStartDelay(scaleDuration);
        set.playTogether(alphaAnim);

        // The rotation goes 0, 10, -10, 0 degrees at a constant rate over the last 60% of speed,
        // starting at 40%. For speed 1000 it runs from 400 to 1000 ms and ends with the flicker.
        if(reverseRotate) {
            ObjectAnimator rotateAnim = ObjectAnimator.ofFloat(glowView, View.ROTATION, 0, 10f, -10f, 0);
            rotateAnim.setDuration((long) (speed * (float) .6));
            rotateAnim.setStartDelay((long) (speed * (float) .4));
            rotateAnim.setInterpolator(new LinearInterpolator());
            set.playTogether(rotateAnim);
        }

        // After the set ends, the view is hidden with scale 1 and alpha 0.6, so a later run starts
        // from the same state.
        set.addListener(new SimpleEndAnimatorListener() {
            @Override
            public void onAnimationDone(Animator animator) {
                glowView.setVisibility(INVISIBLE);
                glowView.setAlpha(0.6f);
                glowView.setScaleX(1f);
                glowView.setScaleY(1f);
            }
        });
        return set;
    }

    /**
     * Rotates the visible arrow from start to end degrees over speed ms. The arrow is chosen when
     * this method is called, not when the animator runs, so a setDoublerActive or fade in between
     * leaves it turning the previously visible arrow.
     */
    public ValueAnimator createArrowRotationAnimator(float start, float end, long speed) {
        final FloatEvaluator evaluator = new FloatEvaluator();
        ValueAnimator delayAnimator = ValueAnimator.ofObject(evaluator, start, end);
        delayAnimator.setDuration(speed);

        View arrow;
        // Only an alpha of exactly 1 counts. Mid-fade, when both arrows are fractional, the
        // doubler arrow is picked.
        if (dailyPrizeArrow.getAlpha() == 1) {
            arrow = dailyPrizeArrow;
        } else {
            arrow = dailyDoublerArrow;
        }

        // Pivot below the arrow so it swings around a point under the button
        arrow.setPivotY(arrow.getHeight() * 1.2f);
        final View rotatingArrow = arrow;
        delayAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                rotatingArrow.setRotation(value);
            }
        });
        return delayAnimator;
    }

    /**
     * Value runs 1 to 0. The first trio fades out while the second fades in, so each pair always
     * sums to 1. doublerActive true ends with the doubler views shown, matching setDoublerActive(true).
     * The end values are exactly 0 and 1, so the alpha == 1 arrow checks hold afterwards.
     */
    public ValueAnimator createFadeAnimator(boolean doublerActive, long speed) {
        final FloatEvaluator evaluator = new FloatEvaluator();
        ValueAnimator fadeAnimator = ValueAnimator.ofObject(evaluator, 1f, 0f);
        fadeAnimator.setDuration(speed);

        final View hiddenBackground;
        final View hiddenArrow;
        final View hiddenLabel;
        final View shownBackground;
        final View shownArrow;
        final View shownLabel;

        if (doublerActive) {
            hiddenBackground = dailyPrizeBackground;
            hiddenArrow = dailyPrizeArrow;
            hiddenLabel = dailyPrizeLabel;
            shownBackground = dailyDoublerBackground;
            shownArrow = dailyDoublerArrow;
            shownLabel = dailyDoublerLabel;
        } else {
            hiddenBackground = dailyDoublerBackground;
            hiddenArrow = dailyDoublerArrow;
            hiddenLabel = dailyDoublerLabel;
            shownBackground = dailyPrizeBackground;
            shownArrow = dailyPrizeArrow;
            shownLabel = dailyPrizeLabel;
        }

        fadeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // At value 0.25, for example, the outgoing trio is at 0.25 and the incoming trio
                // at 0.75.
                float value = (float) animation.getAnimatedValue();
                hiddenBackground.setAlpha(value);
                hiddenArrow.setAlpha(value);
                hiddenLabel.setAlpha(value);
                shownBackground.setAlpha(1 - value);
                shownArrow.setAlpha(1 - value);
                shownLabel.setAlpha(1 - value);
            }
        });
        return fadeAnimator;
    }

    /**
     * Applies an angle immediately, using the same alpha-based arrow choice and pivot as
     * createArrowRotationAnimator. If a rotation animator is running on the same arrow, its next
     * frame overwrites this value.
     */
    public void setArrowRotation(float rotation) {
        View arrow;
        if (dailyPrizeArrow.getAlpha() == 1) {
            arrow = dailyPrizeArrow;
        } else {
            arrow = dailyDoublerArrow;
        }

        arrow.setPivotY(arrow.getHeight() * 1.2f);
        arrow.setRotation(rotation);
    }

    // ButterKnife binding routed through SafeDK's logging and timing; skipped when the SDK is disabled
    public static Unbinder bindWithSdkCheck(Object target, View source) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("butterknife",
                "Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        Unbinder unbinder = ButterKnife.bind(target, source);
        stats.stopMeasure("Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        return unbinder;
    }
}
