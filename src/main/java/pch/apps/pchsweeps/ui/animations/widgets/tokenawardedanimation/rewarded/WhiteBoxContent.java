/*
 * Supplies the rewarded variant's content for a white-box token-award animation. It fills in the
 * token amount and a message naming the awarded game, and builds two scale-pulse animator sets
 * over its message views. It reports size and anchor data taken from rlPhase3Container,
 * re-measuring that container without limits on each size query. The height adds spriteOffset, so
 * setSpriteOffset must run before getContentHeight for the offset to count. A layout listener
 * assigned before attach is added to cvTokensMessage's view tree on attach and removed on detach.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.rewarded;

import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseGlowingBreakeableAnimatedTextView;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseRepositionableTextView;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseWhiteBoxContent;

import timber.log.Timber;

public class WhiteBoxContent extends BaseWhiteBoxContent {
    /**
     * The four text views are read and animated here but not assigned in this class, so they must
     * be set before any method below uses them.
     */
    public BaseRepositionableTextView vWayToGo;
    public BaseRepositionableTextView cvDoubleAwardMessage;
    public BaseRepositionableTextView cvTokensMessage;
    public BaseRepositionableTextView finalTokenAmount;

    /**
     * The container scaled by positionContent, measured for content size and used as the coin-rain
     * anchor.
     */
    public View rlPhase3Container;

    /**
     * Read by the attach listener at attach and detach time; one assigned after the view attaches
     * is not registered by this class.
     */
    public ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;

    /**
     * Extra pixels added to the measured content height; stays 0 unless setSpriteOffset is called.
     */
    public int spriteOffset;

    public WhiteBoxContent(Context context) {
        super(context, null, 0);
    }

    public WhiteBoxContent(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public WhiteBoxContent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    public int setInitialTokenValue(String awardedAmount, final String awardedGame, int sprites) {
        // Integer.parseInt throws NumberFormatException for a null, empty or non-numeric amount
        // before any text is set; for "1500" the view shows formatTokenValue(1500) and 1500 is
        // returned.
        int initialTokens = Integer.parseInt(awardedAmount);
        finalTokenAmount.setText(formatTokenValue(initialTokens));


        // awardedGame is the format argument of the phase 3 string resource, and the formatted
        // result goes to vWayToGo.
        String text = getResources().getString(R.string.wbg_message_phase_3, awardedGame);
        vWayToGo.setText(text);

        return initialTokens;
    }

    @Override
    public void inflateLayout() {
        // cvTokensMessage must be non-null once the base inflation returns, since the next
        // statement calls a method on it.
        super.inflateLayout();

        // Keep the layout listener registered only while the view is attached
        cvTokensMessage.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                if (globalLayoutListener != null) {
                    cvTokensMessage.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                if (globalLayoutListener != null) {
                    cvTokensMessage.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
                }
                // The attach listener removes itself on the first detach, so a later re-attach of
                // the same view no longer re-adds the layout listener.
                cvTokensMessage.removeOnAttachStateChangeListener(this);
            }
        });
    }

    @Override
    public AnimatorSet createGreetingAnimatorSet(long duration, long delay) {
        // Scale is 0.1 at fraction 0.1, rises to 1 at 0.45, dips to 0.8 at 0.65 and ends at 1.07,
        // so the views finish slightly above natural size; fractions are of the animator's
        // interpolated progress.
        Keyframe kf0 = Keyframe.ofFloat(0.1f, 0.1f);
        Keyframe kf1 = Keyframe.ofFloat(0.45f, 1f);
        Keyframe kf2 = Keyframe.ofFloat(0.65f, 0.8f);
        Keyframe kf3 = Keyframe.ofFloat(1.00f, 1.07f);
        PropertyValuesHolder pvScaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, kf0, kf1, kf2, kf3);
        PropertyValuesHolder pvScaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, kf0, kf1, kf2, kf3);

        ObjectAnimator objectAnimator1 = ObjectAnimator.ofPropertyValuesHolder(finalTokenAmount, pvScaleX, pvScaleY);
        objectAnimator1.setDuration(duration);

        // The second view gets its own holders, built from the same keyframes.
        PropertyValuesHolder pvScaleX_ = PropertyValuesHolder.ofKeyframe(View.SCALE_X, kf0, kf1, kf2, kf3);
        PropertyValuesHolder pvScaleY_ = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, kf0, kf1, kf2, kf3);

        ObjectAnimator objectAnimator2 = ObjectAnimator.ofPropertyValuesHolder(cvTokensMessage, pvScaleX_, pvScaleY_);
        objectAnimator2.setDuration(duration);

        AnimatorSet greetingAnimatorSet = new AnimatorSet();
        // The amount and the tokens message pulse in step.
        greetingAnimatorSet.playTogether(objectAnimator1, objectAnimator2);
        // AnimatorSet.setDuration applies to every child, overriding the per-animator durations
        // above; here both carry the same value.
        greetingAnimatorSet.setDuration(duration);
        // The delay holds off the whole set after start; the children have no delay of their own.
        greetingAnimatorSet.setStartDelay(delay);

        return greetingAnimatorSet;
    }


    @Override
    public AnimatorSet createTokenAnimatorSet(long duration, long delay) {
        Keyframe kf0 = Keyframe.ofFloat(0.1f, 0.1f);
        Keyframe kf1 = Keyframe.ofFloat(0.45f, 1f);
        Keyframe kf2 = Keyframe.ofFloat(0.65f, 0.8f);
        Keyframe kf3 = Keyframe.ofFloat(1.00f, 1.07f);
        PropertyValuesHolder pvScaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X, kf0, kf1, kf2, kf3);
        PropertyValuesHolder pvScaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, kf0, kf1, kf2, kf3);

        ObjectAnimator objectAnimator1 = ObjectAnimator.ofPropertyValuesHolder(vWayToGo, pvScaleX, pvScaleY);
        objectAnimator1.setDuration(duration);

        PropertyValuesHolder pvScaleX_ = PropertyValuesHolder.ofKeyframe(View.SCALE_X, kf0, kf1, kf2, kf3);
        PropertyValuesHolder pvScaleY_ = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, kf0, kf1, kf2, kf3);

        ObjectAnimator objectAnimator2 = ObjectAnimator.ofPropertyValuesHolder(vWayToGo, pvScaleX_, pvScaleY_);
        objectAnimator2.setDuration(duration);

        PropertyValuesHolder pvScaleX_d = PropertyValuesHolder.ofKeyframe(View.SCALE_X, kf0, kf1, kf2, kf3);
        PropertyValuesHolder pvScaleY_d = PropertyValuesHolder.ofKeyframe(View.SCALE_Y, kf0, kf1, kf2, kf3);

        // cvDoubleAwardMessage runs the same pulse curve alongside vWayToGo.
        ObjectAnimator objectAnimator2_d = ObjectAnimator.ofPropertyValuesHolder(cvDoubleAwardMessage, pvScaleX_d, pvScaleY_d);
        objectAnimator2_d.setDuration(duration);

        AnimatorSet tokenAnimatorSet = new AnimatorSet();
        tokenAnimatorSet.playTogether(objectAnimator1, objectAnimator2, objectAnimator2_d);
        tokenAnimatorSet.setDuration(duration);
        // As in the greeting set, duration and delay are set on the set, so callers control timing
        // only through the two arguments.
        tokenAnimatorSet.setStartDelay(delay);

        return tokenAnimatorSet;
    }



    @Override
    public void clearAnimations() {
        // Clears each of the four message views in turn; rlPhase3Container is not touched here.
        vWayToGo.clearAnimation();
        cvDoubleAwardMessage.clearAnimation();
        cvTokensMessage.clearAnimation();
        finalTokenAmount.clearAnimation();
    }

    @Override
    public void clearAnimation() {
        super.clearAnimation();
    }


    @Override
    public void resetTexts() {
        // Only finalTokenAmount is affected; the other text views keep their state.
        finalTokenAmount.savePosition();
    }

    @Override
    public void positionContent(final float scale, int blueHorizonY, final Rect bgbDarkPlatform) {
        // Only scale is applied, equally on both axes around the container's pivot, which is its
        // centre by default; at 0.5 it renders at half size.
        final View viewToScale = rlPhase3Container;

        viewToScale.setScaleX(scale);
        viewToScale.setScaleY(scale);
    }


    @Override
    public float getContentWidth() {
        // MeasureSpec.UNSPECIFIED used as a raw spec equals a zero-size unspecified spec, so the
        // container reports its preferred width with no parent limit; this replaces its stored
        // measured size until the next layout pass.
        rlPhase3Container.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        return rlPhase3Container.getMeasuredWidth();
    }


    @Override
    public float getContentHeight() {
        rlPhase3Container.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);

        float contentHeight = rlPhase3Container.getMeasuredHeight();

        // A measured height of 300 with a spriteOffset of 24 returns 324; the width gets no such
        // offset.
        return contentHeight + spriteOffset;
    }

    @Override
    public View getCoinRainAnchorView() {
        return rlPhase3Container;
    }

    @Override
    public PointF getCoinRainAnchorPosition() {
        View anchorView = getCoinRainAnchorView();
        int[] location = new int[2];
        // getLocationOnScreen fills x then y of the view's top-left corner in screen pixels.
        anchorView.getLocationOnScreen(location);
        // The log wrapper checks the same timber flag as the tree getter, so when that flag is off
        // it returns before touching the null tree.
        safedkTimberTreeLog(safedkGetTimberTree(), "SCREEN POSITION, x: %s and y: %s",
                new Object[]{location[0], location[1]});
        // The anchor is the container's bottom-left corner: a top-left at (40, 600) with height
        // 200 gives (40, 800); getHeight is the laid-out height, so before layout this is the top
        // edge.
        return new PointF(location[0], location[1] + anchorView.getHeight());
    }


    @Override
    public int getLayoutID() {
        // The layout resource that defines this variant's content.
        return (R.layout.ct_rewarded_white_box_content);
    }

    @Override
    public BaseRepositionableTextView getGreetingMessageView() {
        // Returns null, so any caller must check before use; the same holds for the three getters
        // below.
        return null;
    }

    @Override
    public BaseRepositionableTextView getAwardedMsg() {
        return null;
    }

    @Override
    public BaseGlowingBreakeableAnimatedTextView getTokensLabel() {
        return null;
    }

    @Override
    public BaseGlowingBreakeableAnimatedTextView getInitialTokenValueView() {
        return null;
    }

    public void setSpriteOffset(int x) {
        // The offset is read only by getContentHeight, so setting it changes the next height
        // query, not the current layout.
        spriteOffset = x;
    }

    // SafeDK wrapper around the Timber tree log call; skipped when the SDK is disabled
    public static void safedkTimberTreeLog(Timber.Tree tree, String message, Object[] args) {
        // The call label is logged through the SafeDK Logger even when the library is disabled.
        Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("timber.log", "Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
        // tree.d formats message with args as a debug entry; with the tree from Timber.asTree it
        // goes to every planted tree.
        tree.d(message, args);
        stats.stopMeasure("Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
    }

    // SafeDK wrapper around reading Timber's static tree; null when the SDK is disabled
    public static Timber.Tree safedkGetTimberTree() {
        Logger.d("Timber|SafeDK: SField> Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("timber.log", "Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        // Timber.asTree returns the tree that forwards to all planted trees; the timing covers
        // only this read.
        Timber.Tree tree = Timber.asTree();
        stats.stopMeasure("Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        return tree;
    }
}
