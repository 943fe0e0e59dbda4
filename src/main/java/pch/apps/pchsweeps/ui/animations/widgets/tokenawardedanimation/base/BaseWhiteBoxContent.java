/*
 * Base for the content shown inside the white box. A subclass names a layout, which the
 * constructor inflates into this frame and binds with ButterKnife, and it exposes the greeting,
 * awarded message, token value and tokens label views. The shared methods reset those views, fill
 * in the token count, and build scale-pop animators for the greeting pair, the token pair and the
 * whole content. They also locate the point where a coin rain should start. clearAnimation is
 * overridden so stopping this view also stops the animations of each child text view.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base;

import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.sdk.bridge.SdkCallBridge;

import butterknife.ButterKnife;

import pch.apps.pchsweeps.R;

import pch.apps.libraries.ui.utils.StringUtils;

import timber.log.Timber;

public abstract class BaseWhiteBoxContent extends FrameLayout {

    public BaseWhiteBoxContent(Context context) {
        super(context, null, 0);
        inflateLayout();
    }

    public BaseWhiteBoxContent(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        inflateLayout();
    }

    public BaseWhiteBoxContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    /**
     * Every constructor calls this from inside the constructor chain, before a subclass's own
     * fields are assigned, so the returned id must not depend on them.
     */
    public abstract int getLayoutID();

    public abstract BaseRepositionableTextView getGreetingMessageView();

    public abstract BaseRepositionableTextView getAwardedMsg();

    public abstract BaseGlowingBreakeableAnimatedTextView getInitialTokenValueView();

    public abstract BaseGlowingBreakeableAnimatedTextView getTokensLabel();

    public abstract float getContentWidth();

    public abstract float getContentHeight();

    public abstract void positionContent(float scale, int width, Rect whiteBoxRect);

    abstract public View getCoinRainAnchorView();

    /**
     * The greeting and awarded message keep their current position through savePosition, while the
     * two glowing text views are reset.
     */
    public void resetTexts() {
        getGreetingMessageView().savePosition();
        getInitialTokenValueView().reset();
        getTokensLabel().reset();
        getAwardedMsg().savePosition();
    }

    public int setInitialTokenValue(String tokenValueStr, String tokenValueStrPrev, int prize) {
        // A null or non-numeric string throws NumberFormatException before the view is touched;
        // e.g. "2500" shows the formatted 2500 and returns 2500.
        int tokenValue = Integer.parseInt(tokenValueStr);
        getInitialTokenValueView().setText(formatTokenValue(tokenValue));
        return tokenValue;
    }

    public String formatTokenValue(int tokenValue) {
        // Zero or negative counts show the R.string.no resource instead of a number, so "0"
        // displays that string while setInitialTokenValue still returns 0.
        return tokenValue > 0 ? StringUtils.formatNumber(tokenValue) : getResources().getString(R.string.no);
    }

    public void clearAnimations() {
        getGreetingMessageView().clearAnimation();
        getAwardedMsg().clearAnimation();
        getTokensLabel().clearAnimation();
        getInitialTokenValueView().clearAnimation();
    }

    /**
     * Pops the whole content: scale is 0.1 at 10%, 1.0 at 45%, peaks at 1.5 at 65% and ends
     * enlarged at 1.15; the holders, duration and delay go to SdkCallBridge.animateValues with
     * this view as the target.
     */
    public ObjectAnimator createScaleAnimator(long duration, long delay) {
        PropertyValuesHolder pvhScaleX;
        PropertyValuesHolder pvhScaleY;
        Keyframe scaleFrame1 = Keyframe.ofFloat(0.1f, 0.1f);
        Keyframe scaleFrame2 = Keyframe.ofFloat(0.45f, 1.0f);
        Keyframe scaleFrame3 = Keyframe.ofFloat(0.65f, 1.50f);
        Keyframe scaleFrame4 = Keyframe.ofFloat(1f, 1.15f);

        pvhScaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, scaleFrame1, scaleFrame2, scaleFrame3, scaleFrame4);
        pvhScaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, scaleFrame1, scaleFrame2, scaleFrame3, scaleFrame4);
        return SdkCallBridge.animateValues(this, new PropertyValuesHolder[]{
                pvhScaleX,
                pvhScaleY
        }, duration, delay);
    }

    public AnimatorSet createGreetingAnimatorSet(long duration, long delay) {
        PropertyValuesHolder pvhScaleX;
        PropertyValuesHolder pvhScaleY;
        // Greeting curve: scale is 0.1 at 10%, reaches 1.0 at 45%, dips to 0.8 at 65% and ends
        // slightly large at 1.07.
        Keyframe scaleFrame1 = Keyframe.ofFloat(0.1f, 0.1f);
        Keyframe scaleFrame2 = Keyframe.ofFloat(0.45f, 1.0f);
        Keyframe scaleFrame3 = Keyframe.ofFloat(0.65f, 0.8f);
        Keyframe scaleFrame4 = Keyframe.ofFloat(1f, 1.07f);

        pvhScaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, scaleFrame1, scaleFrame2, scaleFrame3, scaleFrame4);
        pvhScaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, scaleFrame1, scaleFrame2, scaleFrame3, scaleFrame4);

        ObjectAnimator greetingAnimator = ObjectAnimator.ofPropertyValuesHolder(getGreetingMessageView(), pvhScaleX, pvhScaleY);
        greetingAnimator.setDuration(duration);

        // New holders are built for the awarded message, so each ObjectAnimator gets its own
        // holders while both share the same keyframes and curve.
        pvhScaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, scaleFrame1, scaleFrame2, scaleFrame3, scaleFrame4);
        pvhScaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, scaleFrame1, scaleFrame2, scaleFrame3, scaleFrame4);

        ObjectAnimator animatorGreetingRest = ObjectAnimator.ofPropertyValuesHolder(getAwardedMsg(), pvhScaleX, pvhScaleY);
        animatorGreetingRest.setDuration(duration);

        AnimatorSet animatorSetGreeting = new AnimatorSet();
        animatorSetGreeting.playTogether(greetingAnimator, animatorGreetingRest);
        // The duration on the set is also applied to both children; the delay holds both until the
        // set starts playing.
        animatorSetGreeting.setDuration(duration);
        animatorSetGreeting.setStartDelay(delay);

        return animatorSetGreeting;
    }

    public AnimatorSet createTokenAnimatorSet(long duration, long delay) {
        AnimatorSet animatorSetTokens;
        ObjectAnimator animatorTokensLabel;
        ObjectAnimator animatorInitialValue;

        // Each label builds its own scale animator with the given duration; the set gets no
        // duration of its own, so those child durations stand and only the start delay is shared.
        animatorTokensLabel = getTokensLabel().createScaleAnimator(duration);
        animatorInitialValue = getInitialTokenValueView().createScaleAnimator(duration);

        animatorSetTokens = new AnimatorSet();
        animatorSetTokens.playTogether(animatorTokensLabel, animatorInitialValue);
        animatorSetTokens.setStartDelay(delay);

        return animatorSetTokens;
    }

    public void inflateLayout() {
        // Inflates with this view as the parent, so the layout's root views are attached here;
        // binding must follow inflation so the annotated fields find their views.
        LayoutInflater.from(getContext()).inflate(getLayoutID(), this);
        ButterKnife.bind(this, this);
    }

    public PointF getCoinRainAnchorPosition() {
        int[] location = new int[2];
        getCoinRainAnchorView().getLocationOnScreen(location);
        Timber.d("SCREEN POSITION, x: %s and y: %s", new Object[]{location[0], location[1]});
        // Returns the anchor's left edge and a y half its height above its top edge, in screen
        // coordinates; e.g. location (120, 800) with height 60 gives (120, 770).
        return new PointF(location[0], location[1] - getCoinRainAnchorView().getHeight() * 0.5f);
    }

    @Override
    public void clearAnimation() {
        // Child animations are cleared first, then any view Animation on this frame is cancelled
        // before the platform clear runs.
        clearAnimations();
        if (getAnimation() != null) {
            getAnimation().cancel();
        }
        super.clearAnimation();
    }

}
