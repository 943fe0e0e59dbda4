/*
 * Plays a staged token-award animation whose central piece is a multiplier seal that enters and
 * falls over a white box. While it falls, an update listener compares the seal's Y with the
 * original Y of each row of the box content and starts each row's animation once. When the
 * entrance set ends, a second phase runs a scale animator on the seal, which moves it toward
 * targetPoint while draining its colour, and starts the follow-up message, coin-rain and counter
 * animators. targetPoint comes from a global layout listener on the box content, so layout has to
 * run before that phase reads it. Every animator is added to the shared animators list, playback
 * waits for onSoundsReady, and release cancels view animations and pending handler posts.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.original;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Handler;
import android.view.ViewTreeObserver;

import pch.apps.libraries.ui.common.SimpleStartAnimatorListener;
import pch.apps.libraries.ui.utils.ResourceHandler;
import pch.apps.libraries.ui.widgets.sound.SoundPlayer;
import pch.apps.pchsweeps.R;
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

public class OriginalTokenAwardAnimation extends BaseTokenAwardAnimation {

    /**
     * Created lazily on the first addLayoutListeners call and reused by later calls, so the
     * content view gets the same listener instance each time.
     */
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    public BaseGlowingBackGround darkBackGround,
            lightRaysBackGround,
            lightRaysBackGroundZero;

    public MultiplierSeal multiplierSeal;

    public TokenAwardCoin[] coinList;

    public StarkyBackGround starkyBackGround;

    public StarBurstRemixView flashyStarBurstView;

    public WhiteBoxContent whiteBoxContent;
    public WhiteBox whiteBox;

    public Handler startHandler;
    public Handler endHandler;

    /**
     * Set by the global layout listener and read on every frame of the seal's scale animation.
     */
    public PointF targetPoint = null;

    public OriginalTokenAwardAnimation(Context context,
                                       String amountText,
                                       String labelText,
                                       SoundPlayer player,
                                       MultiplierData data,
                                       ResourceHandler resourceHandler,
                                       InitListener initListener) {
        super(context, amountText, labelText, player, data, resourceHandler, initListener);

        //set the texts of the Seal Text ImageView to the appropriate image drawables
        OriginalMultiplierData multiplierData = (OriginalMultiplierData) data;
        // The seal is read right after super, so it has to be assigned during the super
        // constructor call. A null multiplier data skips setting the seal image and leaves the
        // layout's own drawable.
        if (multiplierData != null) {
            multiplierSeal.setImageResource(multiplierData.textResourceId);
        }
    }

    @Override
    public void addLayoutListeners() {

        super.addLayoutListeners();

        if (globalLayoutListener == null) {

            globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {

                    PointF translationOffset = multiplierSeal.getTranslationOffset();

                    // Recomputed on every global layout pass. Subtracting the seal's translation
                    // offset from the box's left and top places the target point in the same frame
                    // as the seal's untranslated position, which getTwoXListener measures from.
                    targetPoint = whiteBoxContent
                            .computeTokensMessagePosition(whiteBox.getLeft() - translationOffset.x,
                                    whiteBox.getTop() - translationOffset.y);

                }
            };

        }

        whiteBoxContent.setOnGlobalLayoutListener(globalLayoutListener);

    }

    @Override
    public void prepareCoins() {
        super.prepareCoins();

        // Called after the base preparation so the seal's starting position and size are recorded
        // before any animator moves or scales it.
        multiplierSeal.captureOriginalPosition();
        multiplierSeal.captureOriginalWidthAndHeight();

    }

    @Override
    public BaseTokenAwardCoin[] getBaseCoins() {
        return coinList;
    }

    @Override
    public BaseStarkyBackGround getBaseStarkyBackGround() {
        return starkyBackGround;
    }

    // starts each content animation once the falling seal reaches the matching row
    public ValueAnimator.AnimatorUpdateListener getDropOffListener() {
        return new ValueAnimator.AnimatorUpdateListener() {
            // Computed once, when the listener is built. With a seal 200 px tall the offset is
            // 120, so a row triggers once the seal's Y is within 120 px above that row's original
            // Y.
            int offset = (int) (multiplierSeal.getObjectHeight() * 0.6);

            @Override
            public void onAnimationUpdate(ValueAnimator animator) {

                // Skips frames while the seal still sits at its starting Y, so no row triggers
                // before the fall begins.
                if (multiplierSeal.getY() != multiplierSeal.getOriginalPosition().y) {

                    if (multiplierSeal.getY() + offset >= whiteBoxContent.vGreeting.getOriginalPosition().y
                            && !whiteBoxContent.isGreatJobMsgAnimated()) {

                        // The flag is set before the animator starts. The update listener fires on
                        // every frame, and the flag makes each row start only once per run.
                        whiteBoxContent.setGreatJobMsgAnimatedFlag(true);

                        // 5500 / 35 gives 157 ms in integer division.
                        ObjectAnimator greetingAnimator = whiteBoxContent.createGreetingAnimation(getAnimationTime() / 35);
                        animators.add(greetingAnimator);
                        greetingAnimator.start();

                    }

                    if (multiplierSeal.getY() + offset >= whiteBoxContent.cvTokensAmount.getOriginalPosition().y
                            && !whiteBoxContent.isNumbersAnimated()) {

                        whiteBoxContent.setNumbersAnimatedFlag(true);

                        // With the 5500 ms base, this is about 687 ms. The animation runs from
                        // the view's center.
                        AnimatorSet animatorSet = whiteBoxContent.createTokensAmountAnimation(getAnimationTime() / 8, center);
                        animators.add(animatorSet);
                        animatorSet.start();

                    }

                    if (multiplierSeal.getY() + offset >= whiteBoxContent.cvTokensLabel.getOriginalPosition().y
                            && !whiteBoxContent.isTokenWordAnimated()) {

                        whiteBoxContent.setTokenWordAnimatedFlag(true);

                        AnimatorSet animatorSet = whiteBoxContent.createTokensLabelAnimation(getAnimationTime() / 8, center);
                        animators.add(animatorSet);

                        // The burst shares the 687 ms duration of the label animation and starts
                        // in the same frame.
                        flashyStarBurstView.setUpAnimation((int) getAnimationTime() / 8);
                        AnimatorSet burstAnimatorSet = flashyStarBurstView.getBurstAnimation();
                        animators.add(burstAnimatorSet);
                        animatorSet.start();
                        burstAnimatorSet.start();
                    }

                    // Uses 1.6 times the offset, so this last row triggers while the seal is still
                    // higher above it. With an offset of 120, the seal only needs to be within 192
                    // px above the message's original Y.
                    if (multiplierSeal.getY() + 1.6 * offset >= whiteBoxContent.vMessage.getOriginalPosition().y
                            && !whiteBoxContent.isAwardedMsgAnimated()) {

                        whiteBoxContent.setAwardedMsgAnimatedFlag(true);

                        AnimatorSet awardedMsgAnimatorSet = whiteBoxContent.createAwardedMsgAnimation(getAnimationTime() / 35);
                        animators.add(awardedMsgAnimatorSet);

                        // The bounce, coin and star animators share the same pair of values: 5500
                        // / 25 = 220 and 5500 / 40 = 137, so they run in step with the
                        // awarded-message animation.
                        AnimatorSet bounceAnimatorSet = whiteBox.createBounceAnimator(getAnimationTime() / 25, getAnimationTime() / 40);
                        animators.add(bounceAnimatorSet);

                        AnimatorSet coinsAnimatorSet = TokenAwardCoin.createCoinsAnimator(getAnimationTime() / 25,
                                getAnimationTime() / 40,
                                center,
                                coinList);
                        animators.add(coinsAnimatorSet);

                        AnimatorSet starAnimatorSet = starkyBackGround.buildStarAnimator(getAnimationTime() / 25, getAnimationTime() / 40);
                        animators.add(starAnimatorSet);

                        awardedMsgAnimatorSet.start();
                        bounceAnimatorSet.start();
                        coinsAnimatorSet.start();
                        starAnimatorSet.start();

                    }

                }

            }
        };
    }

    public Animator.AnimatorListener getDropOffOnFinishListener() {
        return new SimpleEndAnimatorListener() {
            @Override
            public void onAnimationDone(Animator animation) {

                // The box size is read when the drop ends, after layout, and is passed to every
                // animator in this phase.
                Point boxSize = new Point(whiteBox.getWidth(), whiteBox.getHeight());

                whiteBoxContent.resetVisibility();

                // 5500 / 7 gives a 785 ms scale animation. Its update listener moves the seal
                // toward targetPoint and fades its colour.
                long firstAnimationTime = getAnimationTime() / 7;
                ObjectAnimator scaleAnimator = multiplierSeal.createScaleAnimator(firstAnimationTime, getTwoXListener());
                animators.add(scaleAnimator);

                // delay and duration are both 5500 / 15 = 366 ms. startDelayed receives 1098, and
                // the second arguments below step through 0, 366, 732, 1098 and round(841.8) =
                // 842, which staggers the second-phase pieces.
                long delay = getAnimationTime() / 15;
                long duration = delay;

                startDelayed(3 * delay);

                AnimatorSet wayToGoAnimatorSet = whiteBoxContent.createWayToGoAnimation(duration, 0, boxSize);
                animators.add(wayToGoAnimatorSet);

                AnimatorSet doubleAwardedAnimatorSet = whiteBoxContent.createDoubleAwardAnimation(duration, duration, boxSize);
                animators.add(doubleAwardedAnimatorSet);

                ObjectAnimator coinRainAnimator = whiteBoxContent.createCoinRainAnimation(duration, 2 * duration, boxSize);

                // Ties the coin drop sound to the start callback of the coin-rain animator, not to
                // the moment it is started below.
                coinRainAnimator.addListener(new SimpleStartAnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        playSoundImmediately(R.raw.coin_drop);
                    }
                });

                animators.add(coinRainAnimator);

                AnimatorSet finalTokenAnimatorSet = whiteBoxContent.createFinalTokenAnimation(duration,
                        delay * 3, boxSize);
                animators.add(finalTokenAnimatorSet);

                ObjectAnimator coinCounterAnimator = whiteBoxContent.createCoinCounterAnimation(duration,
                        Math.round(duration * 2.3), boxSize);
                animators.add(coinCounterAnimator);

                scaleAnimator.start();
                wayToGoAnimatorSet.start();
                doubleAwardedAnimatorSet.start();
                coinRainAnimator.start();
                finalTokenAnimatorSet.start();
                coinCounterAnimator.start();

            }
        };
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

        int[] soundResourceMultiplierIds = new int[]

                {
                        R.raw.start_lux_flash,
                        R.raw.coin_drop

                };

        // Adds this animation's two sounds to the base list, since both are played from this
        // class: the flash from the start handler and the coin drop from the coin-rain start.
        return concatIntArrays(super.getSoundResourceIds(), soundResourceMultiplierIds);

    }

    public ValueAnimator.AnimatorUpdateListener getTwoXListener() {
        return new ValueAnimator.AnimatorUpdateListener() {

            // One matrix is reused on every frame. A new filter is built from it each frame and
            // set on the seal's drawable.
            final ColorMatrix colorMatrix = new ColorMatrix();

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                float animatedFraction = animation.getAnimatedFraction();
                float saturation = 1 - animation.getAnimatedFraction();

                // Linear in the animated fraction. At 0.5 the seal has covered half the distance
                // from its left and top to targetPoint, and its saturation is 0.5. At 1 it reaches
                // the point fully greyscale.
                multiplierSeal.setTranslationX(animatedFraction * (targetPoint.x - multiplierSeal.getLeft()));
                multiplierSeal.setTranslationY(animatedFraction * (targetPoint.y - multiplierSeal.getTop()));

                colorMatrix.setSaturation(saturation);

                ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);

                multiplierSeal.getDrawable().setColorFilter(colorFilter);
            }

        };
    }

    @Override
    public void applyScale(float additionalScale, int longerSideSize) {
        // Scaling for this animation is applied through the seal's maximum scale.
        multiplierSeal.setMaxScale(additionalScale);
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
    public int getLayoutID() {
        return R.layout.original_token_award_animation;
    }

    @Override
    public void reset() {
        // Releases first so running animations and handler posts stop before the listener list is
        // dropped. A second call finds listeners null and skips the clear.
        release();

        if ((listeners != null)) {

            listeners.clear();
            listeners = null;
        }
    }

    @Override
    public void onSoundsReady() {

        // Nothing starts unless the animators list exists.
        if (animators != null) {

            // Saturation 1 restores the seal's full colour, which the previous run's scale
            // animation had driven down to 0.
            final ColorMatrix colorMatrix = new ColorMatrix();
            colorMatrix.setSaturation(1);
            ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(colorMatrix);
            multiplierSeal.getDrawable().setColorFilter(colorFilter);

            // 5500 / 8 = 687 ms for the entrance and 5500 / 4 = 1375 for its offset. The flash
            // sound is posted with the same 1375 ms delay.
            long firstAnimationTime = getAnimationTime() / 8, firstAnimationOffset = getAnimationTime() / 4;

            // The drop-off listener starts each row's animation as the seal passes it, and the
            // finish listener starts the second phase once the entrance set ends.
            AnimatorSet set = multiplierSeal.createEntranceAnimatorSet(firstAnimationTime,
                    firstAnimationOffset,
                    getDropOffListener(),
                    getDropOffOnFinishListener());

            animators.add(set);
            // Runs the base class start before the seal's entrance set is started.
            startAnimation();
            set.start();

            // Kept in a field so release can remove the delayed sound post when the animation is
            // torn down before it fires.
            startHandler = new Handler();
            startHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    playSoundImmediately(R.raw.start_lux_flash);
                }
            }, (getAnimationTime() / 4));
        }
    }

    @Override
    public void hideInitially() {

        super.hideInitially();

        // The seal starts fully transparent, and its entrance animator makes it appear.
        multiplierSeal.setAlpha(0);

        whiteBoxContent.hideContent();
    }

    @Override
    public long getAnimationTime() {
        // This is the base for every duration and delay in the class. All of them are integer
        // fractions of this value.
        return 5500;
    }

    @Override
    public void release() {

        super.release();

        // Cancels any view animation on the background, seal and burst view, then clears it from
        // each view.
        if (darkBackGround.getAnimation() != null) {
            darkBackGround.getAnimation().cancel();
        }

        darkBackGround.clearAnimation();

        if (multiplierSeal.getAnimation() != null) {
            multiplierSeal.getAnimation().cancel();
        }

        multiplierSeal.clearAnimation();

        if (flashyStarBurstView.getAnimation() != null) {
            flashyStarBurstView.getAnimation().cancel();
        }

        flashyStarBurstView.clearAnimation();

        // Removes pending posts, such as the delayed flash sound, and nulls both handlers so a
        // later release skips them.
        if (startHandler != null) {
            startHandler.removeCallbacksAndMessages(null);
            startHandler = null;
        }

        if (endHandler != null) {
            endHandler.removeCallbacksAndMessages(null);
            endHandler = null;
        }
    }

    public static class OriginalTokenAwardAnimationBuilder extends TokenAwardedAnimationBuilder {

        @Override
        public Animation createAnimation() {

            // Wraps the builder's multiplier and resource handler in the data type the constructor
            // casts to for the seal image.
            return new OriginalTokenAwardAnimation(context,
                    amountText,
                    labelText,
                    soundPlayer,
                    new OriginalMultiplierData(multiplier, resourceHandler),
                    resourceHandler,
                    initListener);
        }
    }
}
