/*
 * Plays a balloon-themed token-award animation: the base class supplies the shared sequence, and
 * this subclass fills in its own views, sounds and timed animator sets. Every duration and delay
 * is a fraction of getAnimationTime(), which is 6000 ms. onSoundsReady starts the base animation
 * and schedules the balloon burst. The onMultiplierShown, onMultiplierFadeStarted and
 * onAnimationsEnded hooks each build and start an AnimatorSet and play one sound. The constructor
 * reads a seal image from BalloonMultiplierData, so any other MultiplierData subtype fails its
 * cast. burstEndRunnable links the final burst to the coin rain, and release removes it again.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.ballonburst;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.animation.DecelerateInterpolator;

import pch.apps.libraries.ui.utils.ResourceHandler;
import pch.apps.libraries.ui.widgets.sound.SoundPlayer;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.animations.widgets.common.Animation;
import pch.apps.pchsweeps.ui.animations.widgets.common.BurstView;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseGlowingBackGround;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseStarkyBackGround;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseTokenAwardAnimation;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseTokenAwardCoin;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseWhiteBox;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseWhiteBoxContent;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.MultiplierData;
import pch.apps.pchsweeps.ui.common.StarBurstRemixView;

/**
 * Implements BalloonView.BalloonAnimationListener so that the balloon's own animator, started in
 * onSoundsReady with this as listener, can call back into onBalloonShown.
 */
public class BalloonBurstTokenAwardAnimation extends BaseTokenAwardAnimation implements BalloonView.BalloonAnimationListener {

    public BaseWhiteBox whiteBox;
    public BalloonWhiteBoxContent whiteBoxContent;
    public BaseGlowingBackGround lightRaysBackGroundZero;
    public StarkyBackGround starkyBackGround;
    public StarBurstRemixView flashyStarBurstView;
    public BalloonView balloon;
    public BurstView burst;
    /**
     * Coin views filled by the view binding after null entries are filtered out, so the length can
     * be below the ten ids it looks up; returned to the base class through getBaseCoins.
     */
    public BaseTokenAwardCoin[] coinList;

    /**
     * Wraps the raw multiplier in a BalloonMultiplierData, which the constructor needs for its
     * cast to BalloonMultiplierData.
     */
    public static class BalloonBurstTokenAwardAnimationBuilder extends TokenAwardedAnimationBuilder {
        @Override public Animation createAnimation() {
            return new BalloonBurstTokenAwardAnimation(context, amountText, labelText, soundPlayer, new BalloonMultiplierData(multiplier, resourceHandler), resourceHandler, initListener);
        }
    }

    /**
     * Held in a field so that the same Runnable instance posted in onAnimationsEnded can be passed
     * to removeCallbacks in release.
     */
    public Runnable burstEndRunnable;

    public BalloonBurstTokenAwardAnimation(Context context, String amountText, String labelText, SoundPlayer soundPlayer, MultiplierData multiplierData, ResourceHandler resourceHandler, InitListener initListener) {
        super(context, amountText, labelText, soundPlayer, multiplierData, resourceHandler, initListener);
        // balloon and whiteBoxContent are used right after super returns, so both must already be
        // set by then or this throws a NullPointerException.
        balloon.setMultiplier(multiplierData.multiplier);
        BalloonMultiplierData balloonData = (BalloonMultiplierData) multiplierData;
        whiteBoxContent.setSealImageResource(balloonData.sealImageResId);
        // Created once here rather than per post, because removeCallbacks matches on the exact
        // instance.
        burstEndRunnable = this::startCoinRain;
    }

    @Override public void addLayoutListeners() {
        super.addLayoutListeners();
    }

    /**
     * The step argument is ignored; only the balloon is scaled, equally on both axes.
     */
    @Override public void applyScale(float scale, int step) { balloon.setScaleX(scale); balloon.setScaleY(scale); }

    @Override public void onMultiplierShown() {

        // With the 6000 ms base time, the token label and initial token animations each get 420
        // ms.
        long tokenLabelDlt = (long) (getAnimationTime() * 0.07F);

        // TOKENS LABEL
        AnimatorSet tokensLabelScaleAnimation = whiteBoxContent.playTokensLabelAnimation(tokenLabelDlt, center);
        // INITIAL
        AnimatorSet initialContentAnimatorSet = whiteBoxContent.playInitialTokenAnimation(tokenLabelDlt, center);

        // Greeting transitions last 240 ms (6000 × 0.04) and wait 360 ms (6000 × 0.06), so they
        // start while the 420 ms label animation is still running.
        long duration = (long) (getAnimationTime()* 0.04F);
        long delay = (long) (getAnimationTime()* 0.06F);

        // FADE OUT/SLIDE UP animation
        ObjectAnimator fadeOut = whiteBoxContent.createGreetingFadeOut(duration);
        ObjectAnimator slideUp = whiteBoxContent.createGreetingSlideOut(duration);

        // The greeting's fade-out and slide-up share the 360 ms start delay, so the text leaves in
        // one motion.
        AnimatorSet dialogTextAnimatorSet = new AnimatorSet();
        dialogTextAnimatorSet.playTogether(fadeOut, slideUp);
        dialogTextAnimatorSet.setStartDelay(delay);

        // The awarded message's exit and slide-in share the same 360 ms delay and 240 ms duration
        // as the greeting, so the two texts swap at the same moment.
        AnimatorSet fadeOutGreeting = whiteBoxContent.createAwardedMsgExitAnimator(duration);
        ObjectAnimator slideUpIts = whiteBoxContent.createAwardedMsgSlideIn(duration);

        AnimatorSet greetingAnimationSet = new AnimatorSet();
        greetingAnimationSet.playTogether(fadeOutGreeting, slideUpIts);
        greetingAnimationSet.setStartDelay(delay);

        // All four sets start together; any staggering comes only from their own start delays.
        AnimatorSet finalSet = new AnimatorSet();
        finalSet.playTogether(tokensLabelScaleAnimation, initialContentAnimatorSet, dialogTextAnimatorSet, greetingAnimationSet);

        // Added to the inherited animators list before starting, alongside the other sets this
        // class starts.
        animators.add(finalSet);
        finalSet.start();

        playSoundImmediately(R.raw.balloon_burst_token_award_animation_0045);
    }

    @Override public void onAnimationsEnded() {
        // 6000 × 0.22 gives 1320 ms; the burst's delay is a fifth of that, 264 ms, and 0L goes as
        // the second argument to createAnimatorSet.
        long duration = (long) (getAnimationTime() * 0.22F);
        long delay = duration/5L;
        AnimatorSet burstAnimation = burst.createAnimatorSet(delay, 0L);
        burstAnimation.start();
        // The coin rain is posted 13 ms later (1320 × 0.01 = 13.2, truncated), so it begins before
        // the burst's 264 ms delay has passed.
        postDelayed(burstEndRunnable, (long) (duration * 0.01));
    }

    @Override public BaseTokenAwardCoin[] getBaseCoins() { return coinList; }

    @Override public BaseStarkyBackGround getBaseStarkyBackGround() { return starkyBackGround; }

    @Override public BaseGlowingBackGround getGlowingLightRays() { return lightRaysBackGroundZero; }

    /**
     * The glowing and normal light-ray getters return the same view, so there is one light-ray
     * background for both states.
     */
    @Override public BaseGlowingBackGround getNormalLightRays() { return lightRaysBackGroundZero; }

    @Override public int getLayoutID() { return R.layout.balloon_burst_token_award_animation_012b; }

    /**
     * Combines the base class ids with the three clips this class plays itself: one in
     * onBalloonShown, one in onMultiplierShown and one in onMultiplierFadeStarted.
     */
    @Override public int[] getSoundResourceIds() {
        int[] baseSounds = super.getSoundResourceIds();
        int[] newSounds = {
                R.raw.balloon_burst_token_award_animation_0044,
                R.raw.balloon_burst_token_award_animation_0045,
                R.raw.balloon_burst_token_award_animation_0047
        };
        return concatIntArrays(baseSounds, newSounds);
    }

    @Override public BaseWhiteBox getWhiteBox() { return whiteBox; }

    @Override public BaseWhiteBoxContent getWhiteBoxContent() { return whiteBoxContent; }

    @Override public void onBalloonShown() { playSoundImmediately(R.raw.balloon_burst_token_award_animation_0044); }

    /**
     * Base time for every fraction in this class; changing it rescales all the delays and
     * durations here together.
     */
    @Override public long getAnimationTime() {
        return 6000L;
    }

    @Override public void onMultiplierFadeStarted() {
        // The star burst view is raised after the balloon, so it ends up drawn above the balloon.
        balloon.bringToFront();
        flashyStarBurstView.bringToFront();

        // The star burst runs 1080 ms (6000 × 0.18) after a 78 ms delay (6000 × 0.013), and the
        // DecelerateInterpolator slows it toward the end.
        long animationTime = (long)(getAnimationTime() * 0.18F);
        long delayTime = (long)(getAnimationTime() * 0.013F);

        flashyStarBurstView.setUpAnimation(animationTime);

        AnimatorSet burstAnimation = flashyStarBurstView.getBurstAnimation();
        burstAnimation.setStartDelay(delayTime);
        burstAnimation.setInterpolator(new DecelerateInterpolator());

        // The phase-3 content animation gets a 420 ms delay and 180 ms duration and runs in
        // parallel with the star burst.
        long delay = (long) (getAnimationTime() * 0.07F);
        long duration = (long) (getAnimationTime() * 0.03F);

        AnimatorSet phase3Animator = whiteBoxContent.createPhase3Animator(delay, duration);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(burstAnimation, phase3Animator);

        animators.add(animatorSet);
        animatorSet.start();

        playSoundImmediately(R.raw.balloon_burst_token_award_animation_0047);
    }

    @Override public void release() {
        super.release();
        // Removes a coin-rain post that is still pending, so startCoinRain cannot run after
        // release.
        removeCallbacks(burstEndRunnable);
    }

    @Override public void onSoundsReady() {
        // Skipped when animators is null; nothing is started or scheduled then.
        if(animators != null) {
            startAnimation();
            // The balloon pop waits 3420 ms (6000 × 0.57) and runs 1320 ms (6000 × 0.22), so it
            // ends at 4740 ms of the 6000 ms timeline.
            long duration = (long) (getAnimationTime() * 0.22F);
            long delay = (long) (getAnimationTime() * 0.57F);
            AnimatorSet popAnim = balloon.createBurstAnimator(delay, duration, this);
            animators.add(popAnim);
            popAnim.start();
        }
    }
}
