/*
 * Holds the views of a token-award box and builds the animators that move them between phases.
 * positionContent scales the phase containers and coin container to the screen, and hideContent
 * and resetVisibility set up which views can appear. The create methods return unstarted
 * ObjectAnimator or AnimatorSet instances for the greeting, awarded message, slide-ins, final
 * amount and coins, and the caller composes and starts them. The view fields must be assigned
 * before any method here runs, since each one dereferences them without a null check.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.original;

import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.RelativeLayout;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseGlowingBreakeableAnimatedTextView;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseGlowingTextView;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseRepositionableTextView;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseWhiteBoxContent;

public class WhiteBoxContent extends BaseWhiteBoxContent {
	
	//Views shown and hidden during the animation.
	public BaseRepositionableTextView cvTokensMessage;
	public BaseRepositionableTextView vGreeting;
	public BaseRepositionableTextView vMessage;
	public BaseRepositionableTextView vWayToGo;
	public BaseRepositionableTextView cvUserName;
	public BaseRepositionableTextView cvDoubleAwardMessage;
	public BaseGlowingBreakeableAnimatedTextView cvTokensAmount;
	public BaseGlowingTextView tokensWordLabel;
	public BaseGlowingTextView finalTokenAmount;
	public BaseGlowingBreakeableAnimatedTextView cvTokensLabel;
	
	/**
	 * Owns the upper and lower coin groups; the coin animations and hideContent act on them
	 * through this container.
	 */
	public CoinContainer coinParent;
	/**
	 * Measured for the content size, and its layout offset is the outermost term in
	 * computeTokensMessagePosition.
	 */
	public RelativeLayout scaleContainer;
	public View rlPhase3Container;
	public View rlPhase1And2Container;
	
	/**
	 * Progress flags start false; this class only stores them through its setters and reports them
	 * through its getters.
	 */
	public boolean numbersAnimated = false;
	public boolean tokenWordAnimated=false;
	public boolean awardedMsgAnimated = false;
	public boolean greatJobMsgAnimated = false;
	
	/**
	 * Registered on cvTokensMessage's ViewTreeObserver when that view attaches, so it must be set
	 * before then to take effect.
	 */
	public ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener;
	
	
	public WhiteBoxContent(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
	
	public WhiteBoxContent(Context context, AttributeSet attrs) {
		super(context, attrs, 0);
	}
	
	public WhiteBoxContent(Context context) {
		super(context, null, 0);
	}
	
	
	/**Position content appropriately according to the screen size.
	 */
	@Override
	public void positionContent(float scale, int density, Rect upperBound){
		
		// Gives each glowing text view the same bounding rectangle to draw within.
		cvTokensLabel.setDrawingRange(upperBound);
		cvTokensAmount.setDrawingRange(upperBound);
		finalTokenAmount.setDrawingRange(upperBound);
		tokensWordLabel.setDrawingRange(upperBound);
		
		coinParent.applyScale(scale);
		
		// Both phase containers get the same factor on both axes, so content keeps its aspect
		// ratio; with scale 0.8 each is drawn at 80% around its pivot, which is the view centre by
		// default.
		rlPhase1And2Container.setScaleX(scale);
		rlPhase1And2Container.setScaleY(scale);
		rlPhase3Container.setScaleX(scale);
		rlPhase3Container.setScaleY(scale);
		
	}
	
	/**Resets any properties set in xml or when measuring and must be cleared.
	 */
	@Override
	public void resetTexts(){
		// The base reset runs first; afterwards the current positions of the final amount, token
		// word and tokens message are saved.
		super.resetTexts();
		finalTokenAmount.savePosition();
		tokensWordLabel.savePosition();
		cvTokensMessage.savePosition();
	}
	
	

	
	
	@Override
	public BaseGlowingBreakeableAnimatedTextView getInitialTokenValueView(){
		return cvTokensAmount;
	}

	
	@Override
	public int getLayoutID() {
		return R.layout.white_box_content_0131;
	}
	
	@Override
	public float getContentWidth() {
		// A measure spec of 0 means UNSPECIFIED with size 0, so the container reports its natural
		// width with no parent limit. It is re-measured on every call, so the value reflects the
		// current texts.
		scaleContainer.measure(0, 0);
		return scaleContainer.getMeasuredWidth();
	}
	
	@Override
	public float getContentHeight() {
		scaleContainer.measure(0, 0);
		return scaleContainer.getMeasuredHeight();
	}
	
	
	
	/**
	 * The upper coin group is animated here and the lower group in createCoinRainAnimation; both
	 * return the container's animator unstarted.
	 */
	public ObjectAnimator createCoinCounterAnimation(long pDurationMs, long pStartDelayMs, Point windowSize){
		ObjectAnimator coinRainAnim = coinParent.animateUpperGroup(pDurationMs, pStartDelayMs, windowSize);
		
		return coinRainAnim;
	}
	
	public ObjectAnimator createCoinRainAnimation(long duration, long startDelay, Point windowSize){
		return coinParent.animateLowerGroup(duration, startDelay, windowSize);
	}
	

	public boolean isNumbersAnimated() {
		return  numbersAnimated;
	}
	
	public boolean isTokenWordAnimated() {
		return tokenWordAnimated;
	}
	
	
	
	/**
	 * Collapses the greeting vertically from full height to 1% while it fades, slowing down toward
	 * the end.
	 */
	public ObjectAnimator createGreetingAnimation(long duration){
		//Create a custom animation of two relative properties
        PropertyValuesHolder scaleAnim = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 0.01f);
        //Holder for fade out animation
        Keyframe fadeKey1 = Keyframe.ofFloat(0.1f, 1.0f);
        // Alpha stays at 1.0 between 10% and 95% of the animated fraction and falls to 0 only in
        // the last 5%. At 95% the linear scale is already 1 − 0.99 × 0.95 ≈ 0.06, so the view is
        // nearly flat before it vanishes.
        Keyframe fadeKey2 = Keyframe.ofFloat(0.95f, 1.0f);
        Keyframe fadeKey3 = Keyframe.ofFloat(1.0f, 0.0f);
        PropertyValuesHolder fadeAnim = PropertyValuesHolder.ofKeyframe(View.ALPHA, fadeKey1, fadeKey2, fadeKey3);
        //Apply both animated properties together
        ObjectAnimator forwardFade = ObjectAnimator.ofPropertyValuesHolder(vGreeting, scaleAnim, fadeAnim);
        forwardFade.setDuration(duration);
        forwardFade.setInterpolator(new DecelerateInterpolator()); 
        
        return forwardFade;
	}
	
	/**Create animation for awarded message. Used in original animation.
	 */
	public AnimatorSet createAwardedMsgAnimation(long duration){
		//Create translate down animation.
        ObjectAnimator animDown = ObjectAnimator.ofFloat(vMessage, View.TRANSLATION_Y, 0, (int)(vMessage.getHeight()*0.7));
        // The duration is split 20/80 between the drop and the collapse. For 1000 ms the message
        // moves down for 200 ms by 70% of its height (a 100 px view moves 70 px), then collapses
        // and fades for 800 ms.
        animDown.setDuration((int)(duration*.2));
        

        //Create fading animation.
        PropertyValuesHolder scaleAnim = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 0.01f);
        //Holder for fade out animation
        Keyframe fadeKey1 =Keyframe.ofFloat(0.1f, 1.0f);
        Keyframe fadeKey2 = Keyframe.ofFloat(0.95f,1.0f);
        Keyframe fadeKey3 = Keyframe.ofFloat(1.0f,0.0f);
        PropertyValuesHolder fadeAnim = PropertyValuesHolder.ofKeyframe(View.ALPHA, fadeKey1, fadeKey2, fadeKey3);
        
        ObjectAnimator forwardFade = ObjectAnimator.ofPropertyValuesHolder(vMessage, scaleAnim, fadeAnim);

        forwardFade.setDuration((int)(duration*.8));
        
        AnimatorSet doubleGroupAnim = new AnimatorSet();
        // after() makes the collapse start only once the drop has finished, so the two never
        // overlap.
        doubleGroupAnim.play(forwardFade).after(animDown);
        // An interpolator set on an AnimatorSet is applied to every child animator.
        doubleGroupAnim.setInterpolator(new DecelerateInterpolator());
        
        return doubleGroupAnim;
	}
	
	
	
	
	
	public AnimatorSet createWayToGoAnimation(long pDurationMs, long pStartDelayMs, Point windowSize){
		
		// Both views start above their layout position by 30% of the window height and fade in
		// from 0. For a height of 1920 the start offset is −576 px.
		PropertyValuesHolder transformHolder = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, -(int)(windowSize.y*0.3), 0);
        PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat(View.ALPHA, 0, 1f);
        ObjectAnimator animDown = ObjectAnimator.ofPropertyValuesHolder(vWayToGo, transformHolder, alphaHolder);
        
        // Each animator gets its own holder instances, because a PropertyValuesHolder keeps the
        // value it computes during a run.
        transformHolder = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, -(int)(windowSize.y*0.3), 0);
        alphaHolder = PropertyValuesHolder.ofFloat(View.ALPHA, 0, 1f);
        ObjectAnimator slideIn = ObjectAnimator.ofPropertyValuesHolder(cvUserName, transformHolder, alphaHolder);
        

        AnimatorSet doubleGroupAnim = new AnimatorSet();
        doubleGroupAnim.playTogether(animDown, slideIn);

        // The set's duration and start delay override those of its children, so both views move in
        // step.
        doubleGroupAnim.setDuration(pDurationMs);

        doubleGroupAnim.setStartDelay(pStartDelayMs);
        doubleGroupAnim.setInterpolator(new DecelerateInterpolator());
        
        return doubleGroupAnim;
	}
	
	
	/**
	 * cvTokensLabel must actually be a GlowingBreakeableAnimatedTextView, or the cast throws
	 * ClassCastException.
	 */
	public AnimatorSet createTokensLabelAnimation(long duration, Point windowSize){
		return ((GlowingBreakeableAnimatedTextView)cvTokensLabel).animateSpread(duration, windowSize);
	}
	
	/**
	 * Same cast precondition as createTokensLabelAnimation, applied to cvTokensAmount.
	 */
	public AnimatorSet createTokensAmountAnimation(long duration, Point windowSize){
		return ((GlowingBreakeableAnimatedTextView)cvTokensAmount).animateSpread(duration, windowSize);
	}
	

	/**
	 * Stops view-level Animation objects only. The ObjectAnimator and AnimatorSet instances
	 * returned by this class are not stopped by this call.
	 */
	@Override
	public void clearAnimation() {
		vWayToGo.clearAnimation();
		cvUserName.clearAnimation();
		cvDoubleAwardMessage.clearAnimation();

		
		cvTokensMessage.clearAnimation();
		
		coinParent.clearAnimation();

	
		finalTokenAmount.clearAnimation();
		
		
		tokensWordLabel.clearAnimation();
		

		
		// An animation attached to this view itself is cancelled before the base clear runs.
		if (getAnimation()!=null) {
			getAnimation().cancel();
		}
		super.clearAnimation();
	   }
	
	
	/**
	 * Only alpha is set to 0, so the views stay laid out. The slide-in animators that fade ALPHA
	 * from 0 to 1 can then reveal them.
	 */
	public void hideContent(){
		vWayToGo.setAlpha(0);
		cvUserName.setAlpha(0);
		cvDoubleAwardMessage.setAlpha(0);
		cvTokensMessage.setAlpha(0);
		
		finalTokenAmount.setAlpha(0);
		
		
		tokensWordLabel.setAlpha(0);
		coinParent.hideGroups();
	}
	
	public void setNumbersAnimatedFlag(boolean flag){
		numbersAnimated = flag;
	}
	
	
	/**
	 * Adds the left and top offsets of scaleContainer, rlPhase3Container and cvTokensMessage,
	 * treated as nested, to the given corner. With cornerX 10 and lefts of 20, 5 and 30, finalX is
	 * 65. These are layout offsets, so translation and scale set on the views are not included.
	 */
	public PointF computeTokensMessagePosition(float cornerX, float cornerY){
		float finalX = cornerX + scaleContainer.getLeft() + rlPhase3Container.getLeft() + cvTokensMessage.getLeft();
		float finalY = cornerY + scaleContainer.getTop() + rlPhase3Container.getTop() + cvTokensMessage.getTop();
		int[] location = new int[2];
		cvTokensMessage.getLocationOnScreen(location);
		return new PointF(finalX, finalY);
	}
	
	public void setTokenWordAnimatedFlag(boolean flag){ tokenWordAnimated = flag;}
	
	
	@Override
	public BaseRepositionableTextView getAwardedMsg(){
		return vMessage;
	}
	
	@Override
	public BaseRepositionableTextView getGreetingMessageView(){return vGreeting;}
	
	@Override
	public BaseGlowingBreakeableAnimatedTextView getTokensLabel(){return cvTokensLabel;}
	
	
	
	public boolean isAwardedMsgAnimated() {
		return awardedMsgAnimated;
	}

	public void setAwardedMsgAnimatedFlag(boolean awardedMsgAnimated) {
		this.awardedMsgAnimated = awardedMsgAnimated;
	}

	public boolean isGreatJobMsgAnimated() {
		return greatJobMsgAnimated;
	}

	public void setGreatJobMsgAnimatedFlag(boolean greatJobMsgAnimated) {
		this.greatJobMsgAnimated = greatJobMsgAnimated;
	}
	
	public AnimatorSet createFinalTokenAnimation(long pDurationMs, long pStartDelayMs, Point windowSize){
		
		// Both views start 9% of the window height below their place and fade in. For a height of
		// 1920 that is 172.8 px, kept as a float.
		PropertyValuesHolder transformHolder = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, windowSize.y * 0.09f, 0);
        PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat(View.ALPHA, 0, 1f);
        ObjectAnimator slideIn = ObjectAnimator.ofPropertyValuesHolder(finalTokenAmount, transformHolder, alphaHolder);
        
        transformHolder = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, windowSize.y * 0.09f, 0);
        alphaHolder = PropertyValuesHolder.ofFloat(View.ALPHA, 0, 1f);
        ObjectAnimator slideIn2 = ObjectAnimator.ofPropertyValuesHolder(tokensWordLabel, transformHolder, alphaHolder);
        

        AnimatorSet doubleGroupAnim = new AnimatorSet();
        doubleGroupAnim.playTogether(slideIn, slideIn2);

        doubleGroupAnim.setDuration(pDurationMs);

        doubleGroupAnim.setStartDelay(pStartDelayMs);
        // The bounce interpolator makes the numbers overshoot-settle at their resting position
        // rather than decelerate smoothly.
        doubleGroupAnim.setInterpolator(new BounceInterpolator());
        
        return doubleGroupAnim;
	}
	
	public AnimatorSet createDoubleAwardAnimation(long pDurationMs, long pStartDelayMs, Point windowSize){
		
		// Same pattern as createWayToGoAnimation: each view drops in from 30% of the window height
		// above its place while fading in, with its own holder instances.
		PropertyValuesHolder transformHolder = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, -(int)(windowSize.y*0.3), 0);
        PropertyValuesHolder alphaHolder = PropertyValuesHolder.ofFloat(View.ALPHA, 0, 1f);
        ObjectAnimator slideIn = ObjectAnimator.ofPropertyValuesHolder(cvDoubleAwardMessage, transformHolder, alphaHolder);
        
        transformHolder = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, -(int)(windowSize.y*0.3), 0);
        alphaHolder = PropertyValuesHolder.ofFloat(View.ALPHA, 0, 1f);
        ObjectAnimator slideIn2 = ObjectAnimator.ofPropertyValuesHolder(cvTokensMessage, transformHolder, alphaHolder);
        

        AnimatorSet doubleGroupAnim = new AnimatorSet();
        doubleGroupAnim.playTogether(slideIn, slideIn2);

        doubleGroupAnim.setDuration(pDurationMs);

        doubleGroupAnim.setStartDelay(pStartDelayMs);
        doubleGroupAnim.setInterpolator(new DecelerateInterpolator());
        
        return doubleGroupAnim;
	}
	
	public void setOnGlobalLayoutListener(ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener){
		this.onGlobalLayoutListener = onGlobalLayoutListener;
	}
	
	/**
	 * The final amount view is returned as the reference point for the coin rain.
	 */
	@Override
	public View getCoinRainAnchorView(){
		return  finalTokenAmount;
	}
	
	/**Set initial token value and user name, and show the final amount
	 * (initial value times the multiplier).
	 * @return the numeric initial token value
	 */
	@Override
	public int setInitialTokenValue(String originalTokenValue, String userName, int multiplier){
		// The base call parses and applies the initial value and returns its number. The final
		// amount shown is that number times the multiplier, so "250" with multiplier 2 displays
		// the formatted 500. The product is int arithmetic and wraps past Integer.MAX_VALUE.
		int numericTokenAmout = super.setInitialTokenValue(originalTokenValue, userName, multiplier);
		
		cvUserName.setText(userName);
		
		int finalAmount = numericTokenAmout *multiplier;
		finalTokenAmount.setText(formatTokenValue(finalAmount));
		
		return numericTokenAmout;
	}
	

    @Override
    public void onMeasure(int wMSpec, int hMSpec){
		super.onMeasure(wMSpec, hMSpec);
	}
	
	//***************************************************************************************************************************
	//Overriding methods
	//***************************************************************************************************************************
	@Override
	public void inflateLayout() {
		super.inflateLayout();
		// cvTokensMessage must be non-null once the base inflation returns, since the attach
		// listener is added to it at once.
		cvTokensMessage.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {

			
			@Override
			public void onViewDetachedFromWindow(View v) {
				// On detach the global layout listener is removed, and this attach listener then
				// unregisters itself. A later re-attach therefore no longer adds the global layout
				// listener.
				if (onGlobalLayoutListener!=null)
					cvTokensMessage.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
				cvTokensMessage.removeOnAttachStateChangeListener(this);
			}
			
			@Override
			public void onViewAttachedToWindow(View v) {
				// Adding the listener on attach uses the view tree the view has joined. A null
				// listener is skipped in both callbacks.
				if (onGlobalLayoutListener!=null)
					cvTokensMessage.getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
			}
		});
	}
	
	/**Shows the final-phase views and hides the initial ones.
	 */
	public void resetVisibility(){
		// INVISIBLE, unlike GONE, keeps the hidden first-phase views in layout, so the positions
		// of the other views do not shift.
		vWayToGo.setVisibility(View.VISIBLE);
		cvUserName.setVisibility(View.VISIBLE);
		cvDoubleAwardMessage.setVisibility(View.VISIBLE);
		cvTokensMessage.setVisibility(View.VISIBLE);
		
		finalTokenAmount.setVisibility(View.VISIBLE);

		tokensWordLabel.setVisibility(View.VISIBLE);
		
		
		vGreeting.setVisibility(View.INVISIBLE);
		vMessage.setVisibility(View.INVISIBLE);
		
		coinParent.setVisibility(View.VISIBLE);
		cvTokensAmount.setVisibility(View.INVISIBLE);
		cvTokensLabel.setVisibility(View.INVISIBLE);
		
	}
	
}
