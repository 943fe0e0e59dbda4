/*
 * Builds the win celebration shown when a tournament ends: a layer that inflates its own layout,
 * binds six child views and combines a label reveal, a seal pop, a radiation burst, balloons and a
 * star shower into one AnimatorSet. A caller fills the winner text and seal image with
 * setSecondLabelAndSeal, then gets the set from createCompleteAnimation. Every child timing in
 * that set is a fraction of a single overall duration. One of the sounds listed by
 * getSoundResourceIds is played from the seal animator's start callback. View binding goes through
 * bindViews, which binds nothing when DexBridge reports butterknife disabled.
 */
package pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.round;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Point;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.sdk.bridge.SdkCallBridge;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.libraries.ui.common.SimpleStartAnimatorListener;
import pch.apps.libraries.ui.utils.StringUtils;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.animations.widgets.common.AnchoredRadiationView;
import pch.apps.pchsweeps.ui.animations.widgets.common.Animation;
import pch.apps.pchsweeps.ui.animations.widgets.common.BalloonShowView;
import pch.apps.pchsweeps.ui.animations.widgets.common.StarShower;

public class TournamentCompleteLayer extends Animation {
    /**
     * Filled in by TournamentCompleteLayer_ViewBinding from the inflated layout. They stay null if
     * bindViews skips binding, and they are null again after unbind. setSecondLabelAndSeal and
     * createCompleteAnimation both read them.
     */
    public AnchoredRadiationView mRadiation;
    public ImageView mSeal;
    public TextView mFirstLabel;
    public TextView mSecondLabel;
    public BalloonShowView mBalloons;
    public StarShower mStarShower;

    /**
     * Delegates with no attributes, so all three constructors reach the same inflate-then-bind
     * path.
     */
    public TournamentCompleteLayer(Context context) {
        this(context, null);
    }

    public TournamentCompleteLayer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TournamentCompleteLayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, null);

        // Inflates with this layer as the parent, so the layout's children attach directly to it.
        // This must come before bindViews, which looks those children up by id under this view.
        LayoutInflater
                .from(getContext())
                .inflate(R.layout.slot_horizontal_cascade_tournament_complete_layer, this);

        // The layer is both the binding target and the view source. The returned Unbinder is not
        // kept.
        bindViews(this, this);
    }

    /**
     * Nothing to do when sounds finish loading; the only sound played here is started from the
     * seal animator's start callback.
     */
    @Override
    public void onSoundsReady() {
    }

    /**
     * Substitutes amount into an HTML string resource for the winner line and sets the seal
     * drawable. Call it after binding and before the animation reveals these views.
     */
    public void setSecondLabelAndSeal(String amount, int sealResId) {
        Spanned formattedString = StringUtils.getFormattedHtml(getContext(), R.string.slot_horizontal_cascade_tournament_completed_winner_amount, amount);
        mSecondLabel.setText(formattedString);
        mSeal.setImageResource(sealResId);
    }

    /**
     * The seal animation's start sound is the third entry of this list.
     */
    @Override
    public int[] getSoundResourceIds() {
        int[] ids = new int[3];
        ids[0] = R.raw.slot_horizontal_cascade_end_round;
        ids[1] = R.raw.slot_horizontal_cascade_lucky_falling;
        ids[2] = R.raw.baseslot_button_sound;
        return ids;
    }

    /**
     * Timings for overallDuration 5000 ms: label 0–800 ms, radiation 450–1400, seal 750–1150,
     * balloons and stars 1500–5000. The set is also added to the inherited animators list.
     */
    public Animator createCompleteAnimation(long overallDuration, long delay) {
        AnimatorSet animatorSet = SdkCallBridge.createDelayedSet(delay);

        // 16% of the total, for example 800 ms of 5000.
        long firstPartDuration = (long) (overallDuration * 0.16f);
        long firstPartDelay = 0;
        // Sizes and positions are read when the set is built, not when it runs. Before layout
        // getHeight returns 0, so the label would fade and scale without sliding.
        final float labelHeight = mFirstLabel.getHeight();

        // The three values are spaced evenly over the duration: over 800 ms the label reaches 0.6
        // alpha at 400 ms and 1 at 800 ms.
        PropertyValuesHolder thisAlpha = PropertyValuesHolder.ofFloat(ALPHA, 0, 0.6f, 1.f);

        PropertyValuesHolder thisScaleX = PropertyValuesHolder.ofFloat(SCALE_X, 0.6f, 1.f);
        PropertyValuesHolder thisScaleY = PropertyValuesHolder.ofFloat(SCALE_Y, 0.6f, 1.f);
        // The label starts one label height below its laid-out place and slides up into it.
        PropertyValuesHolder thisTranslationY = PropertyValuesHolder.ofFloat(TRANSLATION_Y, labelHeight, 0f);
        ObjectAnimator firstPartAnimation = ObjectAnimator
                .ofPropertyValuesHolder(mFirstLabel, thisAlpha, thisScaleX, thisScaleY, thisTranslationY);
        firstPartAnimation.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                mFirstLabel.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // The second label appears only when the first has finished its entrance. Android
                // also reports end after a cancel, so cancelling still reveals it.
                mSecondLabel.setVisibility(VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        firstPartAnimation.setStartDelay(firstPartDelay);
        firstPartAnimation.setDuration(firstPartDuration);
        // Each playTogether call adds one child with no dependency on the others. Every child
        // starts with the set, offset only by its own start delay.
        animatorSet.playTogether(firstPartAnimation);

        //second part
        long secondPartDuration = (long) (overallDuration * 0.08f);
        // Starts at 15% of the total, just before the label's 16% entrance ends: for 5000 ms, at
        // 750 ms, lasting 400 ms.
        long secondPartDelay = (long) (0.15f * overallDuration);

        // The seal overshoots, then settles. Over a 400 ms part its scale is 0 at the start, 0.1
        // by 4 ms, 1.4 at 320 ms and 1 at 400 ms.
        Keyframe k0 = Keyframe.ofFloat(0f, 0);
        Keyframe k1 = Keyframe.ofFloat(0.01f, 0.1f);
        Keyframe k2 = Keyframe.ofFloat(0.8f, 1.4f);
        Keyframe k3 = Keyframe.ofFloat(1.f, 1.f);

        PropertyValuesHolder thisSealScaleX = PropertyValuesHolder.ofKeyframe(SCALE_X, k0, k1, k2, k3);
        PropertyValuesHolder  thisSealScaleY = PropertyValuesHolder.ofKeyframe(SCALE_Y, k0, k1, k2, k3);
        ObjectAnimator secondPartAnimation = ObjectAnimator
                .ofPropertyValuesHolder(mSeal, thisSealScaleX, thisSealScaleY);
        secondPartAnimation.setDuration(secondPartDuration);
        secondPartAnimation.setStartDelay(secondPartDelay);
        secondPartAnimation.addListener(new SimpleStartAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // The seal is made visible only as its pop begins.
                mSeal.setVisibility(VISIBLE);

                // Same id as the third entry of getSoundResourceIds; keep the two in step when
                // changing the sound.
                playSoundImmediately(R.raw.baseslot_button_sound);
            }
        });
        animatorSet.playTogether(secondPartAnimation);

        long radiationStartDelay = (long) (0.09f * overallDuration);
        long radiationDuration = (long) (0.19f * overallDuration);
        // The seal's current position, truncated to whole pixels, and its current size anchor the
        // radiation. Both are captured now, like the label height.
        Point anchorPoint = new Point((int) (mSeal.getX()), (int) (mSeal.getY()));
        Point size = new Point(mSeal.getWidth(), mSeal.getHeight());

        // Hands the radiation view a reference back to this layer.
        AnchoredRadiationView.RadiationAnimatorListener radiationAnimatorListener = new RadiationListener(this);
        Animator radiationAnimator = mRadiation.animateFromToWithListener(radiationStartDelay, radiationDuration, anchorPoint, size, radiationAnimatorListener);
        animatorSet.playTogether(radiationAnimator);

        // Balloons start at 30% and run for 70%, so they end exactly at overallDuration: 1500 +
        // 3500 = 5000 ms for 5000.
        long balloonsDuration = (long) (0.7f * overallDuration);
        long balloonsDelay = (long) (0.3f * overallDuration);
        BalloonShowView.BalloonsAnimatorListener balloonsAnimatorListener = new AnimationListener(this);
        Animator valueAnimator = mBalloons.createDefaultBalloonAnimator(balloonsDuration, balloonsDelay, balloonsAnimatorListener);
        animatorSet.playTogether(valueAnimator);

        // The star shower reuses the balloon timing, so both fill the same window.
        Animator starsAnimator = mStarShower.createShowerAnimator(balloonsDuration, balloonsDelay);
        animatorSet.playTogether(starsAnimator);

        animators.add(animatorSet);
        return animatorSet;
    }

    /**
     * The radiation's listener: AnchoredRadiationView shows this layer's radiation and plays its
     * sound when the burst starts.
     */
    public static class RadiationListener implements AnchoredRadiationView.RadiationAnimatorListener {
        /**
         * The layer this listener was created for, set once in the constructor.
         */
        public final TournamentCompleteLayer layer;

        public RadiationListener(TournamentCompleteLayer layer) {
            this.layer = layer;
        }
    }

    /**
     * The balloons' listener: BalloonShowView reveals this layer's balloons and plays their sound
     * when the first balloon starts.
     */
    public static class AnimationListener implements BalloonShowView.BalloonsAnimatorListener {
        /**
         * Fixed reference to the layer whose balloons this listener serves.
         */
        public final TournamentCompleteLayer layer;

        public AnimationListener(TournamentCompleteLayer layer) {
            this.layer = layer;
        }
    }

    // Binds the views through ButterKnife only while the SDK is enabled, timing the call.
    public static Unbinder bindViews(Object target, View source) {
        // Each bind attempt is logged before the enabled check, so the log appears even when
        // binding is skipped.
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        // Disabled path: returns null and assigns no view fields.
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        // Only the ButterKnife.bind call falls between startMeasure and stopMeasure.
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        // ButterKnife finds the generated TournamentCompleteLayer_ViewBinding for the target and
        // runs its constructor, which assigns the fields.
        Unbinder unbinder = ButterKnife.bind(target, source);
        instance.stopMeasure("Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        return unbinder;
    }
}
