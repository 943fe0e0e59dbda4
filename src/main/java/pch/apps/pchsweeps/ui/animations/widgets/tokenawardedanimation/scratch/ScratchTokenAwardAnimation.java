/*
 * Plays a timed award reveal for a scratch game: a coin slides in, zigzags over the token amount
 * as if scratching it, then flies, bounces, shrinks and bursts while the white box texts slide in
 * and pulse. onSoundsReady starts the first step, and each later step is built and started inside
 * the end listener of the one before it, so the order is fixed by that callback chain. Every
 * animator is added to the inherited animators list or to valueAnimators, and release cancels
 * them. All durations are fractions of the 8000 ms from getAnimationTime.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.scratch;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.os.Handler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import pch.apps.libraries.ui.utils.ResourceHandler;
import pch.apps.libraries.ui.widgets.sound.SoundPlayer;
import pch.apps.libraries.ui.widgets.sound.SoundPoolPlayerImpl;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.animations.widgets.common.AnchoredRadiationView;
import pch.apps.pchsweeps.ui.animations.widgets.common.Animation;
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleEndAnimatorListener;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseGlowingBackGround;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseStarkyBackGround;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseTokenAwardAnimation;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseTokenAwardCoin;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseWhiteBox;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseWhiteBoxContent;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.MultiplierData;
import pch.apps.pchsweeps.ui.common.StarBurstRemixView;

/**
 * Scratch token award animation
 */
public class ScratchTokenAwardAnimation extends BaseTokenAwardAnimation {

    /**
     * Coins handed to the base class through getBaseCoins; the scratch sequence itself drives only
     * scratchCoin.
     */
    public ScratchTokenAwardCoin[] coinList;

    public StarkyBackGround starkyBackGround;
    public BaseGlowingBackGround darkBackGround;
    public BaseGlowingBackGround lightRaysBackGround;
    public BaseGlowingBackGround lightRaysBackGroundZero;
    public WhiteBox whiteBox;
    public WhiteBoxContent whiteBoxContent;
    public ScratchTokenAwardCoin scratchCoin;
    public AnchoredRadiationView radiationBurst;
    public StarBurstRemixView starBurstView;

    /**
     * Handlers whose pending posts release clears; delayHandler is created when the slide-in ends,
     * to post the delayed scratch sound.
     */
    public Handler startHandler;
    public Handler secondHandler;
    public Handler delayHandler;

    /**
     * Value animators for the amount count and the zigzag; iteration must hold the list's own
     * lock, as release does, because the list is wrapped by Collections.synchronizedList.
     */
    public List<ValueAnimator> valueAnimators = Collections
            .synchronizedList(new ArrayList<ValueAnimator>());

    public ScratchTokenAwardAnimation(Context context, String amount, String label,
                                      SoundPlayer soundPlayer, MultiplierData baseMultiplierData, ResourceHandler resourceHandler,
                                      InitListener initListener) {
        super(context, amount, label, soundPlayer, baseMultiplierData, resourceHandler,
                initListener);
        // scratchCoin is read right after super returns, so it must already be assigned by then;
        // the coin gets the same multiplier data passed to the base class.
        this.scratchCoin.setMultiplierData(baseMultiplierData);
    }

    @Override
    public void addLayoutListeners() {
        super.addLayoutListeners();
    }

    @Override
    public BaseTokenAwardCoin[] getBaseCoins() {
        return coinList;
    }

    @Override
    public BaseStarkyBackGround getBaseStarkyBackGround() {
        return starkyBackGround;
    }

    @Override
    public BaseGlowingBackGround getGlowingLightRays() {
        return lightRaysBackGround;
    }

    @Override
    public BaseGlowingBackGround getNormalLightRays() {
        return lightRaysBackGroundZero;
    }

    @Override
    public int[] getSoundResourceIds() {
        // Keeps the base sounds and adds the scratch loop and the reveal sound, so both raw ids
        // can be played later through playSoundImmediately.
        return concatIntArrays(super.getSoundResourceIds(),
                new int[]{R.raw.hp_scratch, R.raw.hp_scratch_reveal});
    }

    @Override
    public BaseWhiteBox getWhiteBox() {
        return whiteBox;
    }

    @Override
    public BaseWhiteBoxContent getWhiteBoxContent() {
        return whiteBoxContent;
    }

    @Override
    public void release() {
        // Removing listeners before cancel matters because ValueAnimator.cancel also reports end
        // to its listeners, which here would build and start the next step of the chain. The list
        // is then nulled, so this block runs only once per list.
        super.release();
        if (valueAnimators != null) {
            synchronized (valueAnimators) {
                for (ValueAnimator v : valueAnimators) {
                    v.removeAllListeners();
                    v.cancel();
                }
                valueAnimators.clear();
            }
            valueAnimators = null;
        }
        // Cancels any view animation on each of the four views that hold one, then clears it so
        // the view is no longer bound to it.
        if (darkBackGround.getAnimation() != null) {
            darkBackGround.getAnimation().cancel();
        }
        darkBackGround.clearAnimation();
        if (scratchCoin.getAnimation() != null) {
            scratchCoin.getAnimation().cancel();
        }
        scratchCoin.clearAnimation();
        if (radiationBurst.getAnimation() != null) {
            radiationBurst.getAnimation().cancel();
        }
        radiationBurst.clearAnimation();
        if (starBurstView.getAnimation() != null) {
            starBurstView.getAnimation().cancel();
        }
        starBurstView.clearAnimation();
        // removeCallbacksAndMessages(null) drops every pending post, such as the scratch sound
        // still waiting on delayHandler, before the handler reference is nulled.
        if (startHandler != null) {
            startHandler.removeCallbacksAndMessages(null);
            startHandler = null;
        }
        if (secondHandler != null) {
            secondHandler.removeCallbacksAndMessages(null);
            secondHandler = null;
        }
        if (delayHandler != null) {
            delayHandler.removeCallbacksAndMessages(null);
            delayHandler = null;
        }
    }

    @Override
    public void onSoundsReady() {
        // Runs only while the inherited animators list exists. With 8000 ms the dark background
        // fades over 4800 ms and the coin slides in over round(328) = 328 ms with a 1600 ms delay,
        // toward the center that whiteBoxContent computes from this view's height.
        if (animators != null) {
            ObjectAnimator bgAlpha = darkBackGround
                    .createKeyframeAnimator((int) (getAnimationTime() * 0.6F));
            animators.add(bgAlpha);

            final Point center = whiteBoxContent.getCenteredPosition(getHeight());
            AnimatorSet move = scratchCoin.buildSlideInAnimation(
                    Math.round(getAnimationTime() * 0.041F),
                    1600L,
                    center, getScratchFadeInListener());
            animators.add(move);
            // startAnimation is called before the two animators start; the slide-in's end listener
            // continues the sequence.
            startAnimation();
            bgAlpha.start();
            move.start();
        }
    }

    /**
     * First link of the chain: when the slide-in ends, it pulses the box content over 648 ms,
     * schedules the scratch sound and starts the amount count and the zigzag together.
     */
    private Animator.AnimatorListener getScratchFadeInListener() {
        return new SimpleEndAnimatorListener() {
            @Override
            public void onAnimationDone(Animator animation) {

                AnimatorSet whiteBoxPulse = whiteBoxContent
                        .createGreetingAnimatorSet(
                                (int) (getAnimationTime() * .081F), 0L);
                animators.add(whiteBoxPulse);

                // Play scratch sound after a short delay
                delayHandler = new Handler();
                delayHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playSoundImmediately(R.raw.hp_scratch);
                    }
                }, (long) (getAnimationTime() * .0252F));

                // Token amount number animation
                ValueAnimator valueAnimator = whiteBoxContent
                        .animateTokensAmount(
                                (int) (whiteBoxContent
                                        .getInitialTokenValueView().getDigitSize() * .0341F * getAnimationTime()),
                                0L);
                valueAnimators.add(valueAnimator);

                // Token animation
                ValueAnimator tokenValueAnim = scratchCoin
                        .buildZigzagAnimation(
                                new Point((int) whiteBoxContent
                                        .getInitialTokenValueView().getX(),
                                        (int) whiteBoxContent
                                                .getInitialTokenValueView()
                                                .getY()),
                                whiteBoxContent.getInitialTokenValueView()
                                        .getWidth(),
                                whiteBoxContent.getInitialTokenValueView()
                                        .getHeight(),
                                whiteBoxContent.getInitialTokenValueView()
                                        .getDigitSize(),
                                (int) (whiteBoxContent
                                        .getInitialTokenValueView().getDigitSize() * .0325F * getAnimationTime()),
                                getEraseMovementListener());
                valueAnimators.add(tokenValueAnim);
                tokenValueAnim.start();
                valueAnimator.start();
                whiteBoxPulse.start();
            }

        };
    }

    @Override
    public long getAnimationTime() {
        // Base time for every duration in this class; all scaled values in this file are worked
        // from 8000 ms.
        return 8000L;
    }

    @Override
    public int getLayoutID() {
        return R.layout.widget_scratch_award_animation;
    }

    @Override
    public void applyScale(float scale, int index) {
        // Only the scratch coin is scaled; every index sets the same maximum scale.
        scratchCoin.setMaxScale(scale);
    }

    @Override
    public void hideInitially() {
        // Clears the content texts and makes the coin transparent, so the slide-in starts from an
        // empty, invisible state.
        super.hideInitially();
        whiteBoxContent.resetTexts();
        scratchCoin.setAlpha(0);
    }

    /**
     * Used by the bounce: once past half of its progress the coin shows its highlight, and past
     * 99% it swaps to the revealed image. Both calls repeat on every frame past their threshold.
     */
    public ValueAnimator.AnimatorUpdateListener getMoveScratchCoinToCenterUpdateListener() {
        return new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (animation.getAnimatedFraction() > .5) {
                    scratchCoin.showHighlight();
                }
                if (animation.getAnimatedFraction() > .99) {
                    scratchCoin.showRevealedImage();
                }
            }
        };
    }

    /**
     * Second link: when the zigzag ends it stops the looping scratch sound and switches the box
     * content to its second-phase layout before building the fly-in.
     */
    private Animator.AnimatorListener getEraseMovementListener() {
        return new SimpleEndAnimatorListener() {

            @Override
            public void onAnimationDone(Animator animation) {
                ((SoundPoolPlayerImpl) soundPlayer).stopSound(R.raw.hp_scratch);

                Point newPosition = whiteBox.getRightCorner();
                // The layout step and phase switch run first so that the animations built below
                // use the second-phase views.
                whiteBoxContent.setLayoutStep(whiteBox.getHeight());
                whiteBoxContent.switchToPhase2Views();

                AnimatorSet flyIn = new AnimatorSet();
                AnimatorSet flyInAnimation = scratchCoin
                        .buildFlyInAnimation(
                                Math.round(getAnimationTime() * .0496F), 0L,
                                newPosition);
                animators.add(flyInAnimation);

                // Height-to-width ratio passed to both text animations; a 1080 x 1920 portrait
                // view gives about 1.78.
                float ratio = getHeight() * 1F / getWidth();

                // The label fades over 780 ms after a 227 ms delay; the final amount expands over
                // 293 ms after 624 ms. Only the expand carries the next listener.
                AnimatorSet fadeAway = whiteBoxContent
                        .createTokensLabelAnimation(
                                Math.round(getAnimationTime() * .0975F),
                                Math.round(getAnimationTime() * .0284F), ratio);
                animators.add(fadeAway);

                AnimatorSet expand = whiteBoxContent.createFinalAmountAnimation(
                        Math.round(getAnimationTime() * .0366F),
                        Math.round(getAnimationTime() * .078F),
                        getFinishScratchCornerMovement(), ratio);
                animators.add(expand);

                // The coin flies to the box's right corner over 397 ms together with the two text
                // animations; the chain continues when the final amount expansion ends.
                flyIn.playTogether(flyInAnimation, expand, fadeAway);
                flyIn.start();
            }
        };
    }

    /**
     * Third link: the coin bounces toward the token label position while four text lines slide in
     * at the same time.
     */
    private Animator.AnimatorListener getFinishScratchCornerMovement() {
        return new SimpleEndAnimatorListener() {

            @Override
            public void onAnimationDone(Animator animation) {
                Point newPosition = whiteBoxContent.computeTokenLabelPosition(
                        whiteBox.getCenter(), whiteBox.getPosition());

                AnimatorSet dancing = new AnimatorSet();
                // The way-to-go and user-name lines each slide over 240 ms after 160 ms; the two
                // earned messages slide over 201 ms after 260 ms.
                Animator wayToGoAnimator = whiteBoxContent.slideInWayToGo(
                        Math.round(getAnimationTime() * .03F),
                        Math.round(getAnimationTime() * .02F));
                animators.add(wayToGoAnimator);

                Animator userNameAnimator = whiteBoxContent.slideInUserName(
                        Math.round(getAnimationTime() * .03F),
                        Math.round(getAnimationTime() * .02F));
                animators.add(userNameAnimator);

                Animator earnedMessageAnimator = whiteBoxContent
                        .slideInEarnedMessage(
                                Math.round(getAnimationTime() * .0252F),
                                Math.round(getAnimationTime() * .0325F));
                animators.add(earnedMessageAnimator);

                Animator earnedTokensAnimator = whiteBoxContent
                        .slideInEarnedTokensMessage(
                                Math.round(getAnimationTime() * .0252F),
                                Math.round(getAnimationTime() * .0325F));
                // The earned-tokens slide-in, not the bounce, carries the listener that starts the
                // reveal, so that step waits for this text.
                earnedTokensAnimator.addListener(getFinishTokenAwardLabelFadeIn());
                animators.add(earnedTokensAnimator);

                // Bounce over 400 ms to the label position; its update listener switches the coin
                // images and its end listener starts a 100 ms pulse.
                ObjectAnimator scratchMovement = scratchCoin
                        .buildBounceAnimation(
                                (int) (getAnimationTime() * .05F), 0L, newPosition, getMoveScratchCoinToCenterUpdateListener(), getFinishScratchMovementListener());
                animators.add(scratchMovement);

                dancing.playTogether(scratchMovement, wayToGoAnimator,
                        userNameAnimator, earnedMessageAnimator,
                        earnedTokensAnimator);
                dancing.start();
            }
        };
    }

    private Animator.AnimatorListener getFinishScratchMovementListener() {
        return new SimpleEndAnimatorListener() {

            @Override
            public void onAnimationDone(Animator animation) {
                // Runs once the bounce ends, in parallel with the reveal chain started by the
                // earned-tokens text.
                ObjectAnimator pulse = scratchCoin.buildPulseAnimation((long) (getAnimationTime() * .0125F), 0L);
                animators.add(pulse);
                pulse.start();
            }
        };
    }

    /**
     * Final link: after the coin shrinks into the box corner, it reads the coin's current position
     * and size, and every burst, breathe and pulse below starts together from that placement.
     */
    private Animator.AnimatorListener getAfterScaleDownAndPlacementOfScratchCoin() {
        return new SimpleEndAnimatorListener() {

            @Override
            public void onAnimationDone(Animator animation) {

                final Point position = new Point((int) scratchCoin.getX(),
                        (int) scratchCoin.getY());
                final Point size = new Point(scratchCoin.getWidth(), scratchCoin.getHeight());

                // Radiation runs over 300 ms from the coin's bounds; the star burst is set up for
                // 912 ms and then starts after a 29 ms delay.
                AnimatorSet radiationAnimation = radiationBurst.animateFromTo(
                        (long) (getAnimationTime() * .0375F), 0L, position,
                        size);
                animators.add(radiationAnimation);

                // setUpAnimation is called before getBurstAnimation so the returned set already
                // uses the 912 ms duration.
                starBurstView.setUpAnimation((long) (getAnimationTime() * .114F));
                AnimatorSet burstAnimation = starBurstView.getBurstAnimation();
                burstAnimation.setStartDelay((long) (getAnimationTime() * .0037f));
                animators.add(burstAnimation);

                Animator whiteBoxAnimator = whiteBox.buildBreatheAnimation(
                        (long) (getAnimationTime() * .0252F), 0L);
                animators.add(whiteBoxAnimator);

                // The coin scales over 100 ms to 1.1 times the earned-tokens message height.
                Animator earnedCoinAnim = scratchCoin
                        .buildScaleToHeightAnimation(
                                (long) (getAnimationTime() * .0125F),
                                whiteBoxContent.youEarnedTokensMessage.getHeight() * 1.1F, 0L);
                animators.add(earnedCoinAnim);

                // Each pulse lasts 201 ms. The final amount waits 100 ms, the label and way-to-go
                // 201 ms, and the user name 232 ms.
                Animator earnedTokensPulse = whiteBoxContent
                        .pulseYouEarnedMessage(
                                (long) (getAnimationTime() * .0252F), 0L);
                animators.add(earnedTokensPulse);

                Animator earnedCoinPulse = whiteBoxContent
                        .pulseYouEarnedTokensMessage(
                                (long) (getAnimationTime() * .0252F), 0L);
                animators.add(earnedCoinPulse);

                Animator earnedTokenFinalScale = whiteBoxContent
                        .pulseFinalTokenAmount(
                                (long) (getAnimationTime() * .0252F),
                                (long) (getAnimationTime() * .0125F));
                animators.add(earnedTokenFinalScale);

                Animator tokensLabelPulse = whiteBoxContent
                        .pulseTokensLabel(
                                (long) (getAnimationTime() * .0252F),
                                (long) (getAnimationTime() * .0252F));
                animators.add(tokensLabelPulse);

                Animator wayToGoPulse = whiteBoxContent.pulseWayToGo(
                        (long) (getAnimationTime() * .0252F),
                        (long) (getAnimationTime() * .0252F));
                animators.add(wayToGoPulse);

                Animator userNamePulse = whiteBoxContent.pulseUserName(
                        (long) (getAnimationTime() * .0252F),
                        (long) (getAnimationTime() * .029F));
                animators.add(userNamePulse);

                // startDelayed(0L) is called before the set starts, so this step goes through the
                // same base start path with no delay.
                startDelayed(0L);

                AnimatorSet whiteBoxSet = new AnimatorSet();
                whiteBoxSet.playTogether(whiteBoxAnimator, radiationAnimation,
                        burstAnimation, earnedCoinAnim, earnedTokenFinalScale,
                        tokensLabelPulse, earnedTokensPulse, earnedCoinPulse,
                        wayToGoPulse, userNamePulse);
                whiteBoxSet.start();
            }
        };
    }

    /**
     * Runs when the earned-tokens text finishes: plays the reveal sound and shrinks the coin over
     * 100 ms into the box's top-left corner, turned into an absolute position by whiteBoxContent.
     */
    private Animator.AnimatorListener getFinishTokenAwardLabelFadeIn() {
        return new SimpleEndAnimatorListener() {

            @Override
            public void onAnimationDone(Animator animation) {
                playSoundImmediately(R.raw.hp_scratch_reveal);

                final Point corner = whiteBoxContent.getAbsolutePosition(
                        whiteBox.getLeft(),
                        whiteBox.getTop());
                Animator shrinkAnimation = scratchCoin
                        .buildShrinkAnimation(
                                Math.round(getAnimationTime() * .0125F), 0L,
                                corner);
                shrinkAnimation
                        .addListener(getAfterScaleDownAndPlacementOfScratchCoin());
                animators.add(shrinkAnimation);

                shrinkAnimation.start();
            }
        };
    }

    /**
     * Builds the scratch variant from the builder's fields and wraps the multiplier in
     * ScratchGameMultiplierData with the resource handler.
     */
    public static class ScratchTokenAwardAnimationBuilder extends TokenAwardedAnimationBuilder {

        @Override
        public Animation createAnimation() {
            return new ScratchTokenAwardAnimation(context, amountText, labelText,
                    soundPlayer, new ScratchGameMultiplierData(multiplier, resourceHandler),
                    resourceHandler, initListener);
        }
    }

}
