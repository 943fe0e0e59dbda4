/*
 * Supplies the balloon version of the white-box reward card to BaseWhiteBoxContent. It names the
 * layout, hands the base its greeting, message, token value and label views through getters, and
 * builds the animators for the card's stages. The greeting and awarded message move and fade
 * through the slide and fade builders. The initial token value and label burst through
 * GlowingBreakeableAnimatedTextView. Phase 3 reveals the multiplied total alongside the seal, user
 * name and messages, each popping in via createPopInAnimator. setInitialTokenValue takes the
 * multiplier returned by the base and writes the multiplied total into finalTokenAmount, which
 * phase 3 then shows.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.ballonburst;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;

import pch.apps.libraries.ui.common.SimpleStartAnimatorListener;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseGlowingBreakeableAnimatedTextView;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseGlowingTextView;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseRepositionableTextView;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseWhiteBoxContent;

public class BalloonWhiteBoxContent extends BaseWhiteBoxContent {
    public BaseRepositionableTextView vGreeting;
    public BaseRepositionableTextView vWayToGo;

    public BaseRepositionableTextView double_award_message;
    public BaseRepositionableTextView user_name;
    public BaseRepositionableTextView tokens_message;

    public BaseGlowingTextView tokensWordLabel;
    public BaseGlowingTextView finalTokenAmount;
    public BaseRepositionableTextView vMessage;

    public ImageView multiplierSeal;

    /**
     * Each phase container is scaled as a unit by positionContent; phase 3 is made visible by
     * createPhase3Animator.
     */
    public View mPhase1and2Container;
    public View mPhase3Container;

    /**
     * These are returned to the base as the initial token value and label views, and the burst
     * methods cast them to GlowingBreakeableAnimatedTextView.
     */
    public BaseGlowingBreakeableAnimatedTextView cvTokensAmount;
    public BaseGlowingBreakeableAnimatedTextView cvTokensLabel;

    public BalloonWhiteBoxContent(Context context) {
        this(context, null, 0);
    }

    public BalloonWhiteBoxContent(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BalloonWhiteBoxContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutID() {
        return R.layout.qui_view_balloon_white_box;
    }

    @Override
    public void positionContent(float scale, int width, Rect stencilBounds) {
        // Scaling the containers rather than each child keeps the children's positions relative to
        // one another.
        mPhase1and2Container.setScaleX(scale);
        mPhase1and2Container.setScaleY(scale);
        mPhase3Container.setScaleX(scale);
        mPhase3Container.setScaleY(scale);

        finalTokenAmount.setDrawingRange(stencilBounds);
        tokensWordLabel.setDrawingRange(stencilBounds);
    }

    @Override
    public BaseRepositionableTextView getGreetingMessageView() {
        return vGreeting;
    }

    @Override
    public BaseRepositionableTextView getAwardedMsg() {
        return vMessage;
    }

    @Override
    public float getContentWidth() {
        // Passing the raw UNSPECIFIED constant gives a spec with size 0 and no limit, so the
        // result is the content's natural size. Width and height each re-measure the whole view.
        measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        return getMeasuredWidth();
    }

    @Override
    public float getContentHeight() {
        measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        return getMeasuredHeight();
    }

    @Override
    public BaseGlowingBreakeableAnimatedTextView getInitialTokenValueView() {
        return cvTokensAmount;
    }

    @Override
    public BaseGlowingBreakeableAnimatedTextView getTokensLabel() {
        return cvTokensLabel;
    }

    @Override
    public View getCoinRainAnchorView() {
        // Coin rain is anchored on the multiplied total shown in phase 3.
        return finalTokenAmount;
    }

    public void setSealImageResource(int resID) {
        multiplierSeal.setImageResource(resID);
    }

    @Override
    public int setInitialTokenValue(String awardedMsg ,String userName, int tokenValue) {
        // The base sets up the shared views and returns the multiplier. For example, tokenValue
        // 500 with multiplier 2 puts formatTokenValue(1000) in finalTokenAmount; the product is
        // int arithmetic, so it wraps past Integer.MAX_VALUE.
        int multiplier = super.setInitialTokenValue(awardedMsg, userName, tokenValue);

        user_name.setText(userName);
        finalTokenAmount.setText(formatTokenValue(tokenValue * multiplier));

        return multiplier;
    }

    public AnimatorSet playTokensLabelAnimation(long duration, Point root) {
        // The bound label must be a GlowingBreakeableAnimatedTextView, or this cast throws
        // ClassCastException; root is passed straight to its burst animator.
        return ((GlowingBreakeableAnimatedTextView) cvTokensLabel).createBurstAnimator(duration, root);
    }

    public AnimatorSet playInitialTokenAnimation(long duration, Point root) {
        return ((GlowingBreakeableAnimatedTextView) cvTokensAmount).createBurstAnimator(duration, root);
    }

    public ObjectAnimator createGreetingFadeOut(long duration) {
        // Scale Y shrinks to 0.01 over the whole run, while alpha holds 1 from 10% to 95% of the
        // interpolated progress and drops to 0 in the last 5%.
        PropertyValuesHolder greetingYScalePropertyValues = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1, 0.01f);
        Keyframe greetingFrame1 = Keyframe.ofFloat(.1f, 1f);
        Keyframe greetingFrame2 = Keyframe.ofFloat(.95f, 1f);
        Keyframe greetingFrame3 = Keyframe.ofFloat(1f, 0f);
        PropertyValuesHolder greetingAlphaPropertyValues = PropertyValuesHolder.ofKeyframe(View.ALPHA, greetingFrame1, greetingFrame2, greetingFrame3);
        ObjectAnimator greetingFadeOutAnimator = ObjectAnimator.ofPropertyValuesHolder(vGreeting, greetingYScalePropertyValues, greetingAlphaPropertyValues);
        greetingFadeOutAnimator.setDuration(duration);
        greetingFadeOutAnimator.setInterpolator(new DecelerateInterpolator());

        return greetingFadeOutAnimator;
    }

    public AnimatorSet createAwardedMsgExitAnimator(long duration) {
        // Slide out animator
        ObjectAnimator awardedSlideOutAnimator = ObjectAnimator.ofFloat(vMessage, View.TRANSLATION_Y, 0, (int) (vMessage.getHeight() * .7d));
        // Slide and fade split duration 20 to 80 and run one after the other, so 1000 ms gives a
        // 200 ms slide and then an 800 ms fade, together matching duration.
        awardedSlideOutAnimator.setDuration((int) (duration * .2d));

        // Fade out
        ObjectAnimator awardedFadeOutAnimator;
        PropertyValuesHolder fadeYScalePropertyValues = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1, 0.01f);
        Keyframe fadeFrame1 = Keyframe.ofFloat(.1f, 1f);
        Keyframe fadeFrame2 = Keyframe.ofFloat(.95f, 1f);
        Keyframe fadeFrame3 = Keyframe.ofFloat(1f, 0f);
        PropertyValuesHolder fadeHolderProperty = PropertyValuesHolder.ofKeyframe(View.ALPHA, fadeFrame1, fadeFrame2, fadeFrame3);
        awardedFadeOutAnimator = ObjectAnimator.ofPropertyValuesHolder(vMessage, fadeYScalePropertyValues, fadeHolderProperty);
        awardedFadeOutAnimator.setDuration((int) (duration * .8d));

        AnimatorSet slideOutAnimatorSet = new AnimatorSet();
        // after() makes the fade start only when the slide ends, and the set's interpolator
        // replaces each child's.
        slideOutAnimatorSet.play(awardedFadeOutAnimator).after(awardedSlideOutAnimator);
        slideOutAnimatorSet.setInterpolator(new DecelerateInterpolator());

        return slideOutAnimatorSet;
    }

    public ObjectAnimator createGreetingSlideOut(long duration) {
        ObjectAnimator greeting_slide_out;
        // Slide out just translates the whole view.
        greeting_slide_out = ObjectAnimator.ofFloat(vGreeting, View.TRANSLATION_Y, -500);
        // With one value the animator starts from the greeting's current translation, so it always
        // ends 500 px above its laid-out position.
        greeting_slide_out.setDuration(duration);
        greeting_slide_out.setInterpolator(new DecelerateInterpolator());

        return greeting_slide_out;
    }

    public ObjectAnimator createAwardedMsgSlideIn(long duration) {
        ObjectAnimator awarded_slide_in;
        // With one value this moves vMessage from its current translation to 500 px below its
        // laid-out position.
        awarded_slide_in = ObjectAnimator.ofFloat(vMessage, View.TRANSLATION_Y, 500);
        awarded_slide_in.setDuration(duration);
        awarded_slide_in.setInterpolator(new DecelerateInterpolator());

        return awarded_slide_in;
    }

    @Override
    public void clearAnimation() {
        // clearAnimation stops only legacy view Animations; the Animator objects built in this
        // class are unaffected and are cancelled through the sets returned to callers.
        vWayToGo.clearAnimation();
        user_name.clearAnimation();

        double_award_message.clearAnimation();
        tokens_message.clearAnimation();

        finalTokenAmount.clearAnimation();
        tokensWordLabel.clearAnimation();

        // The card's own Animation is cancelled before super.clearAnimation detaches it.
        if (getAnimation() != null) {
            getAnimation().cancel();
        }

        super.clearAnimation();
    }

    public AnimatorSet createDoubleAwardAnimator(long duration, long delay) {
        AnimatorSet animatorSet = new AnimatorSet();

        // Both children start together with no delay of their own; the set's setDuration overrides
        // theirs, and its start delay postpones the pair.
        ObjectAnimator doubleAwardMessageAnimator1 = createPopInAnimator(double_award_message, duration, 0);
        ObjectAnimator doubleAwardMessageAnimator2 = createPopInAnimator(tokens_message, duration, 0);

        animatorSet.playTogether(doubleAwardMessageAnimator1, doubleAwardMessageAnimator2);
        animatorSet.setDuration(duration);
        animatorSet.setStartDelay(delay);
        animatorSet.setInterpolator(new DecelerateInterpolator());

        return animatorSet;
    }

    public AnimatorSet createTokenAmountAnimator(long duration, long delay) {
        AnimatorSet animatorSet = new AnimatorSet();

        // delay is given both to the children and to the set, so the two delays add;
        // createPhase3Animator passes 0.
        ObjectAnimator tokenLabelAnimator = createPopInAnimator(tokensWordLabel, duration, delay);
        ObjectAnimator tokenAmountAnimator = createPopInAnimator(finalTokenAmount, duration, delay);

        animatorSet.playTogether(tokenLabelAnimator, tokenAmountAnimator);
        animatorSet.setDuration(duration);
        animatorSet.setStartDelay(delay);
        animatorSet.setInterpolator(new DecelerateInterpolator());

        return animatorSet;
    }

    public AnimatorSet createWayToGoAnimator(long duration, long delay) {
        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator wayToGoAnimator = createPopInAnimator(vWayToGo, duration, 0);
        ObjectAnimator userNameAnimator = createPopInAnimator(user_name, duration, 0);

        animatorSet.playTogether(wayToGoAnimator, userNameAnimator);
        animatorSet.setDuration(duration);
        animatorSet.setStartDelay(delay);
        animatorSet.setInterpolator(new DecelerateInterpolator());

        return animatorSet;
    }

    public AnimatorSet createPhase3Animator(long duration, long delay) {
        // The container becomes visible when this animator is built, not when it starts.
        mPhase3Container.setVisibility(VISIBLE);
        // For example, duration 1000 gives 600 ms pops and a 400 ms stagger: the token total and
        // label pop from 0 to 600 ms, the double-award pair from 200 to 800, and way-to-go and the
        // seal from 400 to 1000, all after delay.
        long popDuration = (long) (duration * .6f);
        long tokenLabelAnimatorDelay = (long) (duration * .4f);

        // Multiplier seal
        multiplierSeal.setRotation(-50);

        AnimatorSet multiplierSealAnimatorSet = new AnimatorSet();
        // The seal is preset to -50 degrees, the rotation's start value, and turns to -25 over the
        // full duration starting at the stagger. At duration 1000 it keeps turning until 1400 ms,
        // well after its pop ends.
        ObjectAnimator multiplierSealRotationAnimator = ObjectAnimator.ofFloat(multiplierSeal, View.ROTATION, -50, -25);
        multiplierSealRotationAnimator.setDuration(duration);
        multiplierSealRotationAnimator.setStartDelay(tokenLabelAnimatorDelay);

        multiplierSealAnimatorSet.playTogether(
                createPopInAnimator(multiplierSeal, popDuration, tokenLabelAnimatorDelay),
                multiplierSealRotationAnimator
        );

        AnimatorSet tokenAmountAnimatorSet = createTokenAmountAnimator(popDuration, 0);
        AnimatorSet doubleAwardAnimatorSet = createDoubleAwardAnimator(popDuration, tokenLabelAnimatorDelay / 2);
        AnimatorSet wayToGoAnimatorSet = createWayToGoAnimator(popDuration, tokenLabelAnimatorDelay);

        AnimatorSet result = new AnimatorSet();
        result.setStartDelay(delay);
        // No duration is set on this set, so each child keeps its own timing and delays.
        result.playTogether(doubleAwardAnimatorSet, tokenAmountAnimatorSet, multiplierSealAnimatorSet, wayToGoAnimatorSet);

        return result;
    }

    /**
     * Alpha goes from 0 to 1 while scale passes 0, 1, 1.2 and 1 at evenly spaced interpolated
     * fractions, overshooting at two thirds before settling. The view is made visible on start, so
     * it can stay hidden through its delay. Sets that call setDuration or setInterpolator replace
     * this animator's own values.
     */
    public final ObjectAnimator createPopInAnimator(final View v, long duration, long delay) {
        ObjectAnimator popAnimator;

        PropertyValuesHolder property1 = PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f);
        PropertyValuesHolder property2 = PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1f, 1.2f, 1f);
        PropertyValuesHolder property3 = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1f, 1.2f, 1f);

        popAnimator = ObjectAnimator.ofPropertyValuesHolder(v, property1, property2, property3);

        popAnimator.addListener(new SimpleStartAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                v.setVisibility(VISIBLE);
            }
        });

        popAnimator.setDuration(duration);
        popAnimator.setStartDelay(delay);
        popAnimator.setInterpolator(new DecelerateInterpolator());

        return popAnimator;
    }
}
