/*
 * Plays a big-win slots celebration. It inflates a layout holding a background, balloons, a burst,
 * a sign, a star shower and four corner starbursts. Once the sounds are ready, it collects their
 * timed animators into one AnimatorSet, starts it, and calls finishAnimation when the set ends.
 * Each getter returns its animator and also appends it to the inherited animators list. All
 * timings are fixed millisecond values: the sign enters at 800 ms and leaves from 1800 ms, and the
 * background fades out from 3200 to 4000 ms.
 */
package pch.apps.pchsweeps.ui.animations.widgets.slotswinanimation.big;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.libraries.ui.common.SimpleStartAnimatorListener;
import pch.apps.libraries.ui.widgets.sound.SoundPlayer;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.animations.widgets.common.Animation;
import pch.apps.pchsweeps.ui.animations.widgets.common.AnimationBuilder;
import pch.apps.pchsweeps.ui.animations.widgets.common.BalloonShowView;
import pch.apps.pchsweeps.ui.animations.widgets.common.BurstView;
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleEndAnimatorListener;
import pch.apps.pchsweeps.ui.animations.widgets.common.StarShower;
import pch.apps.pchsweeps.ui.common.StarBurstRemixView;

public class BigSlotsWinAnimation extends pch.apps.pchsweeps.ui.animations.widgets.common.Animation {
    /**
     * Passes the builder's context and soundPlayer through with no attributes and default style.
     */
    public static class Builder extends AnimationBuilder {
        @Override
        public Animation createAnimation() {
            return new BigSlotsWinAnimation(context, null, 0, soundPlayer);
        }
    }

    public BalloonShowView mBalloons;
    public BurstView mBurst;
    public BigSignView mSign;
    public StarShower mStarShower;
    public View mBackground;

    public StarBurstRemixView mBottomLeftStarburst;
    public StarBurstRemixView mBottomRightStarburst;
    public StarBurstRemixView mTopLeftStarburst;
    public StarBurstRemixView mTopRightStarburst;

    /**
     * Fades the background in over 380 ms with no delay. It is made visible on start because the
     * constructor hid it.
     */
    private Animator getBackgroundInAnimation() {
        ObjectAnimator backgroundIn = ObjectAnimator.ofFloat(mBackground, View.ALPHA, 0, 1);
        backgroundIn.setDuration(Math.round(380.0f));
        backgroundIn.addListener(new SimpleStartAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mBackground.setVisibility(VISIBLE);
            }
        });
        animators.add(backgroundIn);
        return backgroundIn;
    }

    private Animator getBackgroundOutAnimation() {
        // Despite the variable name, this fades alpha from 1 to 0 over 800 ms after a 3200 ms
        // delay, ending at 4000 ms.
        ObjectAnimator backgroundIn = ObjectAnimator.ofFloat(mBackground, View.ALPHA, 1, 0);
        backgroundIn.setDuration(Math.round(800.0f));
        backgroundIn.setStartDelay(Math.round(3200.0f));
        animators.add(backgroundIn);
        return backgroundIn;
    }

    private Animator getBalloonAnimation() {
        AnimatorSet animatorSet = mBalloons.createDefaultBalloonAnimator(Math.round(2080.0f),
                Math.round(1180.0f),
                null);

        animators.add(animatorSet);
        return animatorSet;
    }

    private Animator getBurstAnimation() {
        AnimatorSet animatorSet = this.mBurst.createAnimatorSet(Math.round(420.0f),
                Math.round(800.0f));
        animators.add(animatorSet);
        return animatorSet;
    }

    private Animator getSignIntroAnimation() {
        // Intro of 760 ms after 800 ms; inside BigSignView each letter then moves for 275 ms.
        AnimatorSet animatorSet = mSign.createIntroAnimation(Math.round(760.0f),
                Math.round(800.0f));

        animators.add(animatorSet);
        return animatorSet;
    }

    private Animator getSignOutroAnimation() {
        // Outro of 1360 ms after 1800 ms; each letter then rises for round(1360*0.5)=680 ms plus
        // its own delay.
        AnimatorSet animatorSet = mSign.createOutroAnimation(Math.round(1360.0f),
                Math.round(1800.0f));

        animators.add(animatorSet);
        return animatorSet;
    }

    private Animator getStarShowerAnimation() {
        Animator animator = mStarShower.createShowerAnimator(Math.round(2680.0f),
                Math.round(660.0f));

        animators.add(animator);
        return animator;
    }

    /**
     * Plays both starbursts together after startDelay; their duration comes from setUpAnimation in
     * the constructor.
     */
    public final Animator createStarBurstPairAnimation(StarBurstRemixView left, StarBurstRemixView right, long startDelay) {
        AnimatorSet animatorSet = new AnimatorSet();
        Animator animatorLeft = left.getBurstAnimation();
        Animator animatorRight = right.getBurstAnimation();

        animatorSet.playTogether(animatorLeft, animatorRight);
        animatorSet.setStartDelay(startDelay);
        animators.add(animatorSet);
        return animatorSet;
    }

    @Override
    public int[] getSoundResourceIds() {
        // The two raw sounds that onSoundsReady plays.
        return new int[]{R.raw.big_slots_win_animation_0003, R.raw.big_slots_win_animation_0004};
    }

    @Override
    public void onSoundsReady() {
        // Each animator is added with play() alone and no ordering, so all start together and
        // their own start delays set the timeline.
        AnimatorSet animatorSet = new AnimatorSet();

        animatorSet.play(getBackgroundInAnimation());
        animatorSet.play(getStarShowerAnimation());
        animatorSet.play(getSignIntroAnimation());
        animatorSet.play(getBurstAnimation());
        animatorSet.play(getBalloonAnimation());
        animatorSet.play(createStarBurstPairAnimation(mBottomLeftStarburst, mBottomRightStarburst, Math.round(800.0f)));
        animatorSet.play(createStarBurstPairAnimation(mTopLeftStarburst, mTopRightStarburst, Math.round(1080.0f)));
        animatorSet.play(getSignOutroAnimation());
        animatorSet.play(getBackgroundOutAnimation());

        // Both sounds start at 800 ms, the same moment as the sign intro and the bottom
        // starbursts.
        playSoundDelayed(R.raw.big_slots_win_animation_0003, Math.round(800.0f));
        playSoundDelayed(R.raw.big_slots_win_animation_0004, Math.round(800.0f));

        // The set ends once its longest child ends, and only then is the animation finished.
        animatorSet.addListener(new SimpleEndAnimatorListener() {
            @Override
            public void onAnimationDone(Animator animation) {
                finishAnimation();
            }
        });

        animators.add(animatorSet);

        animatorSet.start();
    }

    public BigSlotsWinAnimation(Context context, AttributeSet attrs, int defStyleAttr, SoundPlayer soundPlayer) {
        super(context, attrs, defStyleAttr, soundPlayer);
        // The layout must be inflated before safeBind, and the lines below use the fields that
        // binding fills.
        LayoutInflater.from(getContext()).inflate(R.layout.big_slots_win_animation_011b, this);
        safeBind(this, this);

        mBackground.setVisibility(INVISIBLE);

        // All four starbursts use 760 ms, the same length as the sign intro.
        long starbstAnimationDuration = Math.round(760.0f);
        mBottomLeftStarburst.setUpAnimation(starbstAnimationDuration);
        mBottomRightStarburst.setUpAnimation(starbstAnimationDuration);
        mTopLeftStarburst.setUpAnimation(starbstAnimationDuration);
        mTopRightStarburst.setUpAnimation(starbstAnimationDuration);
    }

    // Binds the views only while SafeDK keeps the ButterKnife SDK enabled.
    public static Unbinder safeBind(Object target, View source) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        Unbinder unbinder = ButterKnife.bind(target, source);
        instance.stopMeasure("Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        return unbinder;
    }
}
