/*
 * Builds a balloon that inflates, stretches to reveal a multiplier label such as "3X", then
 * bursts, all as one AnimatorSet that the caller starts. The constructors inflate the balloon
 * layout into this frame and then bind mBalloon, mMultiplier and mRadiation through
 * bindWithSafeDk, which hands off to ButterKnife and so to the view binding class;
 * createBurstAnimator needs those fields to be set. The returned set runs three phases in order:
 * inflate, expand and show the multiplier, then burst with the radiation effect. It reports each
 * phase start and the final end to an optional BalloonAnimationListener.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.ballonburst;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.sdk.bridge.SdkCallBridge;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.libraries.ui.common.RadiationView;
import pch.apps.pchsweeps.R;

public class BalloonView extends FrameLayout {

    /**
     * Balloon sprite that all three phases scale; the binding class sets it from R.id.balloon.
     */
    public View mBalloon;

    /**
     * Label holding the text from setMultiplier; it is hidden during inflation, faded in while the
     * balloon expands and faded out with the burst.
     */
    public TextView mMultiplier;

    /**
     * Radiation effect whose own animator runs alongside the burst fade-out.
     */
    public RadiationView mRadiation;

    public BalloonView(Context context) {
        this(context, null);
    }

    public BalloonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BalloonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The burst scales children up to 8 times their size, so clipping is turned off to let
        // them draw past this frame's bounds.
        setClipChildren(false);
        LayoutInflater.from(getContext()).inflate(R.layout.view_balloon, this);
        // Binding must follow inflation because it looks views up by id among the inflated
        // children; the returned Unbinder is not kept.
        bindWithSafeDk(this, this);
    }

    /**
     * Phase lengths are fractions of duration, 0.45 to inflate, 0.32 to expand and 0.11 to burst,
     * played one after another. With duration 1000 ms the phases take 450, 320 and 110 ms, so the
     * whole set runs 880 ms after delay. listener may be null; each callback fires when its phase
     * starts, and onAnimationsEnded fires when the whole set ends.
     */
    public AnimatorSet createBurstAnimator(long duration, long delay, final BalloonAnimationListener listener) {
        // The outer set comes from SdkCallBridge with the start delay, and the three phases are
        // added to it at the end.
        AnimatorSet result = SdkCallBridge.createDelayedSet(delay);

        // Balloon inflation animator
        AnimatorSet inflateAnimator = new AnimatorSet();
        inflateAnimator.setDuration((long) (.45f * duration));
        // Scale grows from 0.5 to 1.6 over the first 85% of this phase, about 382 ms at duration
        // 1000, and then holds at 1.6; both axes follow the same curve.
        Keyframe property0 = Keyframe.ofFloat(0f, .5f);
        Keyframe property1 = Keyframe.ofFloat(.85f, 1.6f);
        Keyframe property2 = Keyframe.ofFloat(1f, 1.6f);
        PropertyValuesHolder scaleXValuesHolder = PropertyValuesHolder.ofKeyframe(View.SCALE_X, property0, property1, property2);
        PropertyValuesHolder scaleYValuesHolder = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, property0, property1, property2);
        inflateAnimator.play(ObjectAnimator.ofPropertyValuesHolder(mBalloon, scaleXValuesHolder, scaleYValuesHolder));
        // The whole view becomes visible when inflation actually starts rather than when the set
        // is built, so a delayed balloon keeps its prior visibility until then. The multiplier is
        // hidden here and only made visible when the next phase starts.
        inflateAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Show balloon at the start
                setVisibility(VISIBLE);

                // Hide multiplier at the start
                mMultiplier.setVisibility(View.INVISIBLE);

                if (listener != null) {
                    listener.onBalloonShown();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // Multiplier show animator
        property0 = Keyframe.ofFloat(0f, 1.6f);
        // Reassigning these keyframe variables does not touch the inflate holders, which already
        // hold the earlier keyframes.
        property1 = Keyframe.ofFloat(.32f, 2.02f);
        property2 = Keyframe.ofFloat(.45f, 3.2800002f);
        Keyframe property3 = Keyframe.ofFloat(.5f, 3f);
        Keyframe property4 = Keyframe.ofFloat(1f, 3f);
        AnimatorSet multiplierShowAnimator = new AnimatorSet();
        // This phase starts the balloon from the 1.6 scale that inflation ended on, so there is no
        // jump between phases.
        multiplierShowAnimator.setDuration((long) (.32f * duration));
        multiplierShowAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        // Expand balloon
        PropertyValuesHolder scaleXBalloon = PropertyValuesHolder.ofKeyframe(
                View.SCALE_X,
                property0,
                property1,
                property2,
                property3,
                property4
        );

        // Width leads height: scale X climbs to 2.02 by 32% of the phase while scale Y stays at
        // 1.6. Then both reach 3.28 at 45% and settle at 3 from 50%, a horizontal stretch before
        // the pop.
        PropertyValuesHolder scaleYBalloon = PropertyValuesHolder.ofKeyframe(
                View.SCALE_Y,
                Keyframe.ofFloat(0f, 1.6f),
                Keyframe.ofFloat(.32f, 1.6f),
                Keyframe.ofFloat(.45f, 3.2800002f),
                Keyframe.ofFloat(.5f, 3f),
                Keyframe.ofFloat(1f, 3f)
        );

        ObjectAnimator expandBalloonAnimator = ObjectAnimator.ofPropertyValuesHolder(mBalloon, scaleXBalloon, scaleYBalloon);

        // Show multiplier
        PropertyValuesHolder multiplierAlpha = PropertyValuesHolder.ofKeyframe(
                View.ALPHA,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(.4f, 0f),
                Keyframe.ofFloat(.41f, .5f),
                Keyframe.ofFloat(.45f, 1f)
        );

        // The alpha holder above keeps the label transparent for the first 40% of the phase (128
        // ms at duration 1000) and brings it to full opacity by 45%. These scale keyframes trail
        // the balloon's by two points (2.02 at 34%, 3.28 at 47%, 3 at 52%), so the text swells
        // just after the balloon.
        property0 = Keyframe.ofFloat(0f, 1.6f);
        property1 = Keyframe.ofFloat(.34f, 2.02f);
        property2 = Keyframe.ofFloat(.47f, 3.2800002f);
        property3 = Keyframe.ofFloat(.52f, 3f);
        property4 = Keyframe.ofFloat(1f, 3f);

        // Multiplier scale
        PropertyValuesHolder multiplierScaleX = PropertyValuesHolder.ofKeyframe(
                View.SCALE_X,
                property0,
                property1,
                property2,
                property3,
                property4
        );

        // The same keyframe objects serve both axes, so the label scales uniformly.
        PropertyValuesHolder multiplierScaleY = PropertyValuesHolder.ofKeyframe(
                View.SCALE_Y,
                property0,
                property1,
                property2,
                property3,
                property4
        );

        ObjectAnimator multiplierShowObjectAnimator = ObjectAnimator.ofPropertyValuesHolder(mMultiplier, multiplierAlpha, multiplierScaleX, multiplierScaleY);
        // Both animators take their 0.32 share of duration from this set, which also applies the
        // accelerate-decelerate interpolator to each of them.
        multiplierShowAnimator.playTogether(expandBalloonAnimator, multiplierShowObjectAnimator);
        // Showing the label at this phase start undoes the hide from the inflate phase; its alpha
        // keyframes still keep it invisible until 40% in.
        multiplierShowAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Show multiplier at the start
                mMultiplier.setVisibility(View.VISIBLE);

                if (listener != null) {
                    listener.onMultiplierShown();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // Burst animator
        long burstDuration = (long) (.11f * duration);
        // The burst runs the fade-out and the radiation animator together for the same 0.11 share,
        // which is 110 ms at duration 1000.
        AnimatorSet burstAnimator = new AnimatorSet();

        // Fade out balloon animator
        AnimatorSet fadeOut = new AnimatorSet();
        fadeOut.setDuration(burstDuration);

        // Balloon fade out
        Keyframe fadePropertyA = Keyframe.ofFloat(0f, 3f);
        // Scale X reaches 5.5 at half the burst, while scale Y reaches 5.5 only at 80%; both end
        // at 8, so the pop widens before it heightens.
        Keyframe fadePropertyB = Keyframe.ofFloat(.5f, 5.5f);
        Keyframe fadePropertyC = Keyframe.ofFloat(1f, 8f);

        Keyframe fadePropertyD = Keyframe.ofFloat(0f, 3f);
        Keyframe fadePropertyE = Keyframe.ofFloat(.8f, 5.5f);
        Keyframe fadePropertyF = Keyframe.ofFloat(1f, 8f);

        // The balloon starts the burst at 0.7 alpha, dims to 0.6 by 80% and vanishes over the last
        // 20%.
        PropertyValuesHolder balloonAlpha = PropertyValuesHolder.ofKeyframe(
                View.ALPHA,
                Keyframe.ofFloat(0f, .7f),
                Keyframe.ofFloat(.8f, .6f),
                Keyframe.ofFloat(1f, 0f)
        );

        PropertyValuesHolder balloonScaleX = PropertyValuesHolder.ofKeyframe(
                View.SCALE_X,
                fadePropertyA,
                fadePropertyB,
                fadePropertyC
        );

        PropertyValuesHolder balloonScaleY = PropertyValuesHolder.ofKeyframe(
                View.SCALE_Y,
                fadePropertyD,
                fadePropertyE,
                fadePropertyF
        );

        ObjectAnimator fadeBaloonSprite1 = ObjectAnimator.ofPropertyValuesHolder(mBalloon, balloonAlpha, balloonScaleX, balloonScaleY);

        // Multiplier fade out
        PropertyValuesHolder multiplierFadeAlpha = PropertyValuesHolder.ofKeyframe(
                View.ALPHA,
                Keyframe.ofFloat(0f, .7f),
                Keyframe.ofFloat(.8f, .6f),
                Keyframe.ofFloat(.9f, 0f)
        );

        // The label's alpha reaches zero at 90%, ahead of the balloon, and its scale reuses the
        // balloon's keyframes so both expand together.
        PropertyValuesHolder multiplierScaleX2 = PropertyValuesHolder.ofKeyframe(
                View.SCALE_X,
                fadePropertyA,
                fadePropertyB,
                fadePropertyC
        );

        PropertyValuesHolder multiplierScaleY2 = PropertyValuesHolder.ofKeyframe(
                View.SCALE_Y,
                fadePropertyD,
                fadePropertyE,
                fadePropertyF
        );

        ObjectAnimator fadeMultiplierSprite1 = ObjectAnimator.ofPropertyValuesHolder(mMultiplier, multiplierFadeAlpha, multiplierScaleX2, multiplierScaleY2);
        fadeOut.playTogether(fadeBaloonSprite1, fadeMultiplierSprite1);
        // onMultiplierFadeStarted fires when the fade-out set starts, which is also when the
        // radiation animator starts.
        fadeOut.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                if (listener != null) {
                    listener.onMultiplierFadeStarted();
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // The radiation animator is given no delay of its own, so it starts with the fade-out; the
        // set then becomes the last of the three sequential phases.
        burstAnimator.playTogether(fadeOut, mRadiation.createRadiationAnimator(burstDuration, 0));

        // Full animation set
        result.playSequentially(inflateAnimator, multiplierShowAnimator, burstAnimator);

        // Notify animation listener
        result.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            // Android ends a cancelled animator as well, so onAnimationsEnded is also reached
            // after a cancel, not only after a full run.
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onAnimationsEnded();
                }

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // Nothing here starts the set; the caller must start it.
        return result;
    }

    public void setMultiplier(int multiplier) {
        // Appends X to the number, so 3 shows as 3X.
        mMultiplier.setText(multiplier + "X");
    }

    // Binds the views through SafeDK's measured call; returns null when the SDK is disabled
    public static Unbinder bindWithSafeDk(Object target, View source) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        // When this check fails ButterKnife is never called, so the three view fields keep their
        // null defaults.
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        // The bind call is bracketed by start and stop measurements tagged with the same
        // descriptor string, so the time spent binding is recorded.
        instance.startMeasure("butterknife",
                "Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        // ButterKnife finds BalloonView_ViewBinding by its class name, and that class's
        // constructor fills the fields.
        Unbinder unbinder = ButterKnife.bind(target, source);
        instance.stopMeasure("Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        return unbinder;
    }

    /**
     * The callbacks arrive in declaration order: one for each phase start, then one for the final
     * end.
     */
    public interface BalloonAnimationListener {
        void onBalloonShown();
        void onMultiplierShown();
        void onMultiplierFadeStarted();
        void onAnimationsEnded();
    }
}
