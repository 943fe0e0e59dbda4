/*
 * Holds the content shown inside the ship-blast white box and builds its entrance, token-count and
 * exit animations. Its view fields are filled by the generated binding class. setInitialTokenValue
 * fills in the texts, and positionContent scales the two phase containers and caches the coin-rain
 * anchor before any animation is built. The builders return AnimatorSets without starting them.
 * Each slide-in step reveals the phase-3 container and its own target view when it starts.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.shipblast;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import app.sdk.bridge.SdkCallBridge;

import pch.apps.libraries.ui.common.SimpleStartAnimatorListener;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseGlowingBreakeableAnimatedTextView;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseGlowingTextView;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseRepositionableTextView;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseWhiteBoxContent;

public class ShipBlastWhiteBoxContent extends BaseWhiteBoxContent {
    public ImageView mMultiplierSeal;

    public ShipGlowingBreakeableAnimatedTextView cvTokensAmount;

    public ShipGlowingBreakeableAnimatedTextView cvTokensLabel;

    public View mDoubleAwardMessage;

    public BaseGlowingTextView mTokensAmountAfter;

    public View mPhase1and2Container;

    public View mPhase3Container;

    public View scaleContainer;

    public View mTokensMessage;

    public BaseGlowingTextView mTokensWordLabel;

    public BaseRepositionableTextView mUserName;

    public View mWayToGo;

    public BaseRepositionableTextView vGreeting;

    public BaseRepositionableTextView vMessage;

    public int multiplierValue;
    /**
     * Cached by positionContent. getCoinRainAnchorPosition returns this field, so it is null until
     * positionContent has run.
     */
    public PointF coinRainAnchorPosition;

    /**
     * Lets a caller react to the moment the first entrance step starts, after its delay.
     */
    public interface WhiteBoxContentListener {
        void onWayToGoStarted();
    }

    public ShipBlastWhiteBoxContent(Context context) {
        super(context);
    }

    public ShipBlastWhiteBoxContent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShipBlastWhiteBoxContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The parent works out the multiplier; the amount shown afterwards is the count times that
     * multiplier, so 50 tokens at multiplier 2 shows formatted 100.
     */
    @Override
    public int setInitialTokenValue(String tokenLabelWord, String firstName, int tokenCount) {
        int multiplier = super.setInitialTokenValue(tokenLabelWord, firstName, tokenCount);
        mUserName.setText(firstName);
        mTokensAmountAfter.setText(formatTokenValue(tokenCount * multiplier));
        return multiplier;
    }

    @Override
    public int getLayoutID() {
        return R.layout.view_shipblast_white_box;
    }

    /**
     * Both phase containers get the same uniform scale. The value passed as initialTokenValue is
     * stored in multiplierValue, which createExitAnimation later uses as a Y offset.
     */
    @Override
    public void positionContent(float scale, int initialTokenValue, Rect drawingRange) {
        mPhase1and2Container.setScaleX(scale);
        mPhase1and2Container.setScaleY(scale);
        mPhase3Container.setScaleX(scale);
        mPhase3Container.setScaleY(scale);
        mTokensAmountAfter.setDrawingRange(drawingRange);
        mTokensWordLabel.setDrawingRange(drawingRange);
        multiplierValue = initialTokenValue;
        // Calls the parent's version directly because this class overrides
        // getCoinRainAnchorPosition to return the cached field.
        coinRainAnchorPosition = super.getCoinRainAnchorPosition();
    }

    @Override
    public float getContentWidth() {
        // A measure spec of 0 means UNSPECIFIED with size 0, so the result is the container's
        // natural width; the height below is measured the same way from the phase-3 container.
        scaleContainer.measure(0, 0);
        return scaleContainer.getMeasuredWidth();
    }

    @Override
    public float getContentHeight() {
        mPhase3Container.measure(0, 0);
        return mPhase3Container.getMeasuredHeight();
    }

    public AnimatorSet createExitAnimation(long duration, long delay) {
        float tokenLabelHeight = getResources().getDimension(R.dimen.shipblast_token_text_height);
        // Target Y for the bounce, relative to the token views. With the amount view at Y 400,
        // this view at Y 200, a label height of 60 and multiplierValue 40, the result is -400 -
        // 200 + 60 - 20 = -560.
        float finalYTokenLabel = -cvTokensAmount.getY() - getY() + tokenLabelHeight - multiplierValue * 0.5f;
        AnimatorSet animatorSet = new AnimatorSet();
        // Each playTogether call adds animators with no ordering between them, so all four run at
        // the same time. The greeting and the message fade in half the time the labels take to
        // bounce.
        animatorSet.playTogether(createFadeOutAnimator(this.vGreeting, duration / 2, delay));
        animatorSet.playTogether(createFadeOutAnimator(this.vMessage, duration / 2, delay));
        animatorSet.playTogether(this.cvTokensAmount.createBounceAnimation(finalYTokenLabel, duration, delay));
        animatorSet.playTogether(this.cvTokensLabel.createBounceAnimation(finalYTokenLabel, duration, delay));
        return animatorSet;
    }

    public AnimatorSet createTokenCountAnimation(long duration, long delay) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(this.cvTokensAmount.createFlyOutAnimation(duration, delay));
        animatorSet.playTogether(this.cvTokensLabel.createFlyOutAnimation(duration, delay));
        return animatorSet;
    }

    /**
     * Fades the view out while stretching it 1.5 times vertically and moving it down by this
     * view's height. translationY has one value, so it animates from wherever the view currently
     * is.
     */
    public final ObjectAnimator createFadeOutAnimator(View target, long duration, long delay) {
        return SdkCallBridge.animateValues(target, new PropertyValuesHolder[]{PropertyValuesHolder.ofFloat(View.ALPHA, 1.0f, 0.0f), PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 1.5f), PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, (float) getHeight())}, duration, delay);
    }

    public AnimatorSet createEntranceAnimation(long duration, long delay, WhiteBoxContentListener listener) {
        AnimatorSet mainAnimatorSet = new AnimatorSet();
        // Entrance is staggered in steps of a fifth of the duration, and each step runs for half
        // of it. With duration 1000 and delay 0: way-to-go and user name at 0, tokens message and
        // double-award message at 200, amount and word label at 400, and the seal from 600 to
        // 1100.
        long entranceAnimationEntry = duration / 5;
        long smallEntryDuration = duration / 2;
        ObjectAnimator wayToGoAnimator = createSlideInAnimator(this.mWayToGo, smallEntryDuration, delay);
        wayToGoAnimator.addListener(new SimpleStartAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The listener is optional; null is accepted and simply not notified.
                if (listener != null) {
                    listener.onWayToGoStarted();
                }
            }
        });
        mainAnimatorSet.playTogether(wayToGoAnimator);
        mainAnimatorSet.playTogether(createSlideInAnimator(this.mUserName, smallEntryDuration, delay));
        mainAnimatorSet.playTogether(createSlideInAnimator(this.mTokensMessage, smallEntryDuration, entranceAnimationEntry + delay));
        mainAnimatorSet.playTogether(createSlideInAnimator(this.mDoubleAwardMessage, smallEntryDuration, entranceAnimationEntry + delay));
        mainAnimatorSet.playTogether(createSlideInAnimator(this.mTokensAmountAfter, smallEntryDuration, (entranceAnimationEntry * 2) + delay));
        mainAnimatorSet.playTogether(createSlideInAnimator(this.mTokensWordLabel, smallEntryDuration, (entranceAnimationEntry * 2) + delay));
        mainAnimatorSet.playTogether(createSlideInAnimator(this.mMultiplierSeal, smallEntryDuration, (entranceAnimationEntry * 3) + delay));
        return mainAnimatorSet;
    }

    /**
     * Fades the target in from 0 to full alpha while it moves along Y. It starts 300 pixels below,
     * overshoots to 70 above at 80% of the run, then settles at 0.
     */
    public final ObjectAnimator createSlideInAnimator(final View targetView, long duration, long delay) {
        PropertyValuesHolder alphaValues = PropertyValuesHolder.ofFloat(ALPHA, 0.0f, 1.0f);
        Keyframe kfStart = Keyframe.ofFloat(0.0f, 300.0f);
        Keyframe kfBounce = Keyframe.ofFloat(0.8f, -70.0f);
        Keyframe kfEnd = Keyframe.ofFloat(1.0f, 0.0f);
        PropertyValuesHolder values = PropertyValuesHolder.ofKeyframe(TRANSLATION_Y, kfStart, kfBounce, kfEnd);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(targetView, new PropertyValuesHolder[]{alphaValues, values});
        animator.addListener(new SimpleStartAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // Every slide-in shares this check, so the first one to start reveals the phase-3
                // container and the later ones leave it alone.
                if (mPhase3Container.getVisibility() != VISIBLE) {
                    mPhase3Container.setVisibility(VISIBLE);
                }
                targetView.setVisibility(VISIBLE);
            }
        });
        animator.setDuration(duration);
        animator.setStartDelay(delay);
        return animator;
    }

    @Override
    public View getCoinRainAnchorView() {
        return this.mTokensAmountAfter;
    }

    @Override
    public PointF getCoinRainAnchorPosition() {
        return coinRainAnchorPosition;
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
    public BaseRepositionableTextView getAwardedMsg() {
        return vMessage;
    }

    public void setSealImageResource(int drawableRes) {
        mMultiplierSeal.setImageResource(drawableRes);
    }

    @Override
    public BaseRepositionableTextView getGreetingMessageView() {
        return vGreeting;
    }
}
