/*
 * Builds and animates a two-phase token-award box, a view laid out from
 * R.layout.sdk_discover_whiteboxcontent with the base class. Phase 1 shows a greeting, a message
 * and a token amount. Phase 2 shows the user name, earned messages and a final amount.
 * positionContent stores contentScale, which the final-amount and tokens-label animators read
 * later, so it must run before they are built. The factory methods only create animators from
 * current view sizes and positions and return them unstarted, so the caller composes and starts
 * them after layout, when widths and heights are non-zero.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.scratch;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import app.sdk.bridge.SdkCallBridge;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseGlowingBreakeableAnimatedTextView;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseGlowingTextView;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseRepositionableTextView;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseWhiteBoxContent;

public class WhiteBoxContent extends BaseWhiteBoxContent {

    public RelativeLayout scaleContainer;
    public View rlPhase1Container, rlPhase2Container, rlTokensContainer;
    public ScratchGlowingBreakeableAnimatedTextView cvTokensAmount;
    public BaseGlowingBreakeableAnimatedTextView cvTokensLabel;
    public BaseGlowingTextView finalTokenAmount;
    public BaseRepositionableTextView userName, vGreeting, vMessage, vWayToGo, youEarnedMessage, youEarnedTokensMessage;

    /**
     * Holds a tenth of the value given to setLayoutStep; only computeTokenLabelPosition reads it.
     */
    public int layoutStep;
    /**
     * The last scale passed to positionContent; it stays 0 until positionContent runs.
     */
    public float contentScale;

    /**
     * Integer division drops the remainder, for example 57 becomes 5 and 9 becomes 0.
     */
    public void setLayoutStep(int layoutStep) {
        this.layoutStep = layoutStep / 10;
    }

    public WhiteBoxContent(Context context) {
        super(context, null, 0);
    }

    public WhiteBoxContent(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public WhiteBoxContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Lets the base class compute how many tokens to collect, then shows the user name and the
     * product of that count and the per-token value. For example, 3 tokens at 50 format as 150.
     * Returns the base count unchanged.
     */
    @Override
    public int setInitialTokenValue(String greeting, String userName, int currentTokenValue){
        int tokensToCollect = super.setInitialTokenValue(greeting, userName, currentTokenValue);

        this.userName.setText(userName);
        this.finalTokenAmount.setText(formatTokenValue(tokensToCollect * currentTokenValue));
        return tokensToCollect;
    }

    /**
     * Applies the same scale to the three containers on both axes. It also shares one drawing
     * rectangle with the final amount and the tokens label. The layoutStep argument is not stored
     * here.
     */
    @Override
    public void positionContent(float scale, int layoutStep, Rect drawingRange){
        this.contentScale = scale;
        rlPhase1Container.setScaleX(scale);
        rlPhase1Container.setScaleY(scale);

        rlPhase2Container.setScaleX(scale);
        rlPhase2Container.setScaleY(scale);
        rlTokensContainer.setScaleX(scale);
        rlTokensContainer.setScaleY(scale);

        finalTokenAmount.setDrawingRange(drawingRange);
        cvTokensLabel.setDrawingRange(drawingRange);

    }

    @Override
    public View getCoinRainAnchorView() {
        return finalTokenAmount;
    }

    /**
     * measure(0, 0) passes UNSPECIFIED specs, so the width is the size the container asks for with
     * no parent limit, in pixels before the view's own scale.
     */
    @Override
    public float getContentWidth() {
        scaleContainer.measure(0, 0);
        return scaleContainer.getMeasuredWidth();
    }

    /**
     * Same unconstrained measurement as getContentWidth, returning the height instead.
     */
    @Override
    public float getContentHeight() {
        scaleContainer.measure(0,0);
        return scaleContainer.getMeasuredHeight();
    }

    @Override
    public int getLayoutID() {
        return R.layout.sdk_discover_whiteboxcontent;
    }

    @Override
    public BaseGlowingBreakeableAnimatedTextView getTokensLabel() {
        return cvTokensLabel;
    }

    /**
     * Runs the base inflation first, then records the current position of the four phase-2 text
     * views that later slide in.
     */
    @Override
    public void inflateLayout() {
        super.inflateLayout();
        userName.savePosition();
        vWayToGo.savePosition();
        youEarnedMessage.savePosition();
        youEarnedTokensMessage.savePosition();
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
    public BaseGlowingBreakeableAnimatedTextView getInitialTokenValueView() {
        return cvTokensAmount;
    }

    /**
     * x is this view's x plus the phase-1 container's x inside it. y centres this view's measured
     * height in totalHeight. Integer division happens before rounding, so totalHeight 1001 and
     * height 600 give y = 200.
     */
    public Point getCenteredPosition(int totalHeight) {
        measure(0,0);
        float whiteBoxScaledX = rlPhase1Container.getX();
        int x = Math.round(getX() + whiteBoxScaledX);
        int y = Math.round((totalHeight - getMeasuredHeight())/2);
        return new Point(x,y);
    }

    /**
     * Cancels any running view Animation before the base clear, so it ends rather than only being
     * detached.
     */
    @Override
    public void clearAnimation(){
        if (getAnimation() != null)
            getAnimation().cancel();
        super.clearAnimation();
    }

    /**
     * Hides the phase-2 views through alpha rather than visibility, so they can be made visible
     * and then faded in by the slide-in animators. Call it before switchToPhase2Views to keep them
     * from appearing at full opacity.
     */
    public void resetPhase2Alpha() {
        vWayToGo.setAlpha(0f);
        userName.setAlpha(0f);
        youEarnedMessage.setAlpha(0f);
        youEarnedTokensMessage.setAlpha(0f);
        finalTokenAmount.setAlpha(0f);
    }

    /**
     * finalTokenAmount is not touched here; its visibility stays as it was, and only
     * resetPhase2Alpha changes its alpha.
     */
    public void switchToPhase2Views() {
        vWayToGo.setVisibility(View.VISIBLE);
        userName.setVisibility(View.VISIBLE);
        youEarnedMessage.setVisibility(View.VISIBLE);
        youEarnedTokensMessage.setVisibility(View.VISIBLE);
        vGreeting.setVisibility(View.INVISIBLE);
        vMessage.setVisibility(View.INVISIBLE);
        cvTokensAmount.setVisibility(View.INVISIBLE);
    }

    /**
     * Moves the greeting up and the message down by five times this view's height while both fade
     * out. For example, a height of 300 gives ±1500 px. If the view has not been laid out, the
     * height is 0 and they only fade.
     */
    public AnimatorSet createGreetingFlyOutAnimation(long duration, long offSet) {
        AnimatorSet flyUpAndFlyOut = new AnimatorSet();
        PropertyValuesHolder flyUp = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f, -5 * getHeight());

        PropertyValuesHolder holder = PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f);

        ObjectAnimator flyUpAnimation = ObjectAnimator.ofPropertyValuesHolder(vGreeting, flyUp, holder);

        PropertyValuesHolder holder2 = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0f, 5 * getHeight());

        PropertyValuesHolder holder3 = PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f);

        ObjectAnimator flyDownAnimation = ObjectAnimator.ofPropertyValuesHolder(vMessage, holder2, holder3);

        flyUpAndFlyOut.playTogether(flyUpAnimation, flyDownAnimation);
        flyUpAndFlyOut.setDuration(duration);
        flyUpAndFlyOut.setStartDelay(offSet);

        return flyUpAndFlyOut;
    }
    public ObjectAnimator pulseFinalTokenAmount(long duration, long delay) {
        return createPulseAnimator(duration, delay, 1.4f, finalTokenAmount);
    }

    public ObjectAnimator pulseYouEarnedTokensMessage(long duration, long delay) {
        return createPulseAnimator(duration, delay, 1.3f, youEarnedTokensMessage);

    }

    public ObjectAnimator pulseTokensLabel(long duration, long delay) {
        return createPulseAnimator(duration, delay, 1.4f, cvTokensLabel);
    }

    /**
     * Slides in from the right by 3.5 times the tokens label width, truncated to int; a width of
     * 120 gives 420 px. The fade starts at 0.1, not 0.
     */
    public Animator slideInEarnedTokensMessage(long duration, long delay) {
        PropertyValuesHolder slideIn = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, (int)(3.5*cvTokensLabel.getWidth()), 0f);
        PropertyValuesHolder fadeIn = PropertyValuesHolder.ofFloat(ALPHA, 0.1f, 1f);

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(youEarnedTokensMessage, slideIn, fadeIn);
        animator.setStartDelay(delay);
        animator.setDuration(duration);
        return animator;


    }

    public ObjectAnimator pulseUserName(long duration, long delay) {
        return createPulseAnimator(duration, delay, 1.4f, userName);
    }

    /**
     * Same distance as slideInEarnedTokensMessage but negative, so the name enters from the left.
     */
    public Animator slideInUserName(long duration, long delay) {
        PropertyValuesHolder slideIn = PropertyValuesHolder.ofFloat(View.TRANSLATION_X,  -(int) (3.5*cvTokensLabel.getWidth()), 0f);
        PropertyValuesHolder fadeIn = PropertyValuesHolder.ofFloat(ALPHA, 0.1f, 1f);

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(userName, slideIn, fadeIn);
        animator.setStartDelay(delay);
        animator.setDuration(duration);
        return animator;

    }

    public ObjectAnimator pulseWayToGo(long duration, long delay) {
        return createPulseAnimator(duration, delay, 1.4f, vWayToGo);
    }

    /**
     * Enters from the left over the same 3.5-label-width distance as the user name.
     */
    public Animator slideInWayToGo(long duration, long delay) {
        PropertyValuesHolder slideIn = PropertyValuesHolder.ofFloat(View.TRANSLATION_X,  -(int)(3.5*cvTokensLabel.getWidth()), 0f);
        PropertyValuesHolder fadeIn = PropertyValuesHolder.ofFloat(ALPHA, 0.1f, 1f);

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(vWayToGo, slideIn, fadeIn);
        animator.setStartDelay(delay);
        animator.setDuration(duration);
        return animator;
    }

    public ObjectAnimator pulseYouEarnedMessage(long duration, long delay) {
        return createPulseAnimator(duration, delay, 1.3f, youEarnedMessage);
    }


    /**
     * Turns x and y inside youEarnedMessage into outer coordinates by adding the left offsets of
     * this view and three nested views, and the top offsets of this view and two of them. For
     * example, lefts 10, 20, 30, 40 with x = 5 give 105.
     */
    public Point getAbsolutePosition(int x, int y) {
        int totalX = getLeft() + x;

        totalX += scaleContainer.getLeft();
        totalX += rlPhase2Container.getLeft();
        totalX += youEarnedMessage.getLeft();

        int totalY = getTop() + y;

        totalY += rlPhase2Container.getTop();
        totalY += youEarnedMessage.getTop();

        return new Point(totalX, totalY);
    }

    /**
     * Uses a shorter run of 2.45 label widths, so a width of 120 gives 294 px, starting from the
     * right.
     */
    public Animator slideInEarnedMessage(long duration, long delay) {
        PropertyValuesHolder showAndSlideIn = PropertyValuesHolder.ofFloat(View.TRANSLATION_X, (int)(2.45*cvTokensLabel.getWidth()), 0f);
        PropertyValuesHolder fadeIn = PropertyValuesHolder.ofFloat(View.ALPHA, 0.1f, 1f);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(youEarnedMessage, showAndSlideIn, fadeIn);
        animator.setStartDelay(delay);
        animator.setDuration(duration);
        return animator;
    }

    /**
     * Delegates to the amount view's erase animator with a fixed first argument of 4.
     */
    public ValueAnimator animateTokensAmount(long duration, long delay) {
        return cvTokensAmount.createEraseAnimator(4f, duration, delay);
    }

    /**
     * Plays two steps in order. The first takes 70% of the duration after the delay and grows from
     * 0.38 to 1.2 while fading in from 0.4. The second takes the remaining 30%, settling back to
     * scale 1 at -titleTopMargin. With height 100 and contentScale 0.8, scaledSize is 80, so y
     * runs from -M-24 to -M+40 and then to -M. The layoutStep argument is not read.
     */
    public AnimatorSet createFinalAmountAnimation(long duration, long delay, Animator.AnimatorListener listener, float layoutStep) {
        AnimatorSet finalValueAnimation = new AnimatorSet();
        float scaledSize = finalTokenAmount.getHeight() * contentScale;
        float finalValueFinalY =  - getResources().getDimensionPixelSize(R.dimen.titleTopMargin);
        finalValueFinalY += (0.5f * scaledSize);

        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(View.ALPHA, 0.4f, 1f);
        float initialScale = 0.38f;

        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X,initialScale, 1.2f);

        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y,initialScale, 1.2f);

        PropertyValuesHolder traslateY = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y,
                -getResources().getDimensionPixelSize(R.dimen.titleTopMargin) - 0.3f*scaledSize,
                finalValueFinalY );

        ObjectAnimator fadeAndScaleIn = ObjectAnimator.ofPropertyValuesHolder(finalTokenAmount, traslateY, alpha, scaleX, scaleY);
        fadeAndScaleIn.setStartDelay(delay);
        // Truncating casts mean 1000 ms splits into 700 and 300.
        fadeAndScaleIn.setDuration((int)(duration * 0.7));

        PropertyValuesHolder scaleXBack = PropertyValuesHolder.ofFloat(View.SCALE_X,1.2f,  1f);

        PropertyValuesHolder scaleYBack = PropertyValuesHolder.ofFloat(View.SCALE_Y,1.2f,  1f);


        PropertyValuesHolder traslateYDown = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y,
                finalValueFinalY,
                -getResources().getDimensionPixelSize(R.dimen.titleTopMargin));

        ObjectAnimator scaleDownFine = ObjectAnimator.ofPropertyValuesHolder(finalTokenAmount, scaleXBack, scaleYBack, traslateYDown);
        scaleDownFine.setDuration((int) (duration * 0.3));

        finalValueAnimation.playSequentially(fadeAndScaleIn, scaleDownFine);
        finalValueAnimation.addListener(listener);

        return finalValueAnimation;
    }

    /**
     * Despite the animator names, both steps only translate the label. A 20% step moves it up by
     * 30% of its scaled height, then an 80% step moves it down by the scaled combined height of
     * the label and final amount. For example, a label of 50, an amount of 100 and a scale of 0.8
     * give -12 and then 120. The start delay is set on the first step.
     */
    public AnimatorSet createTokensLabelAnimation(long duration, long delay, float layoutStep) {
        int [] tokensLabelOri = new int[2];
        rlTokensContainer.getLocationOnScreen(tokensLabelOri);


        int[] whaToGoOri = new int[2];
        rlPhase1Container.getLocationOnScreen(whaToGoOri);

        int travelHeigh = finalTokenAmount.getHeight() + cvTokensLabel.getHeight();

        // Small lift first, then travel down past the final amount
        float travelStart = 0f - (cvTokensLabel.getHeight() * contentScale) * 0.3f;
        float finalPosY = travelHeigh * contentScale;

        PropertyValuesHolder traslateYDown = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0, travelStart);

        ObjectAnimator scaleDown = ObjectAnimator.ofPropertyValuesHolder(cvTokensLabel, traslateYDown);
        scaleDown.setStartDelay(delay);

        scaleDown.setDuration((int) (duration * 0.2));


        PropertyValuesHolder traslateYUp = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, travelStart, finalPosY);

        ObjectAnimator positionUp = ObjectAnimator.ofPropertyValuesHolder(cvTokensLabel, traslateYUp);

        positionUp.setDuration((int) (duration * 0.8));

        AnimatorSet sequence = new AnimatorSet();
        sequence.playSequentially(scaleDown, positionUp);
        return sequence;
    }

    /**
     * x places the label 0.95 of its width left of the amount origin. y adds six layout steps to
     * the greeting's y. For example, an origin x of 500, a width of 200 and a layoutStep of 4 give
     * x = 310 and y = greeting + 24.
     */
    public Point computeTokenLabelPosition(Point amountOrigin,Point greetingOrigin) {
        int initialX = Math.round(amountOrigin.x - cvTokensLabel.getWidth() * 0.95f);
        int initialY = Math.round(greetingOrigin.y + 6 * layoutStep);
        return new Point(initialX, initialY);
    }



    // Scales the view up to maxSize at the midpoint and back to its normal size
    public final ObjectAnimator createPulseAnimator(long duration, long delay, float maxSize, View view) {
        // One keyframe array feeds both axes, so X and Y scale together: 1 at the start and end,
        // maxSize at the halfway fraction.
        Keyframe[] keyframes = {
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(0.5f, maxSize),
                Keyframe.ofFloat(1f, 1f)
        };
        PropertyValuesHolder holderX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                keyframes);
        PropertyValuesHolder holderY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                keyframes);

        // The two holders, duration and delay are passed to SdkCallBridge.animateValues, and its
        // animator is returned as is.
        return  SdkCallBridge.animateValues(view,
                new PropertyValuesHolder[]{holderX, holderY},
                duration, delay);
    }

}
