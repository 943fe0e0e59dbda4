/*
 * Frame layout that inflates the coin layout, gets its two CoinGroup image views bound, sets its
 * margins from a scale factor, and loads the ground coin image into the lower group. The expected
 * order is construction, then applyScale once the view has RelativeLayout params, then hideGroups,
 * then the two animator factories, which drop each group into place while fading it from alpha 0
 * to 1. Each Picasso and ButterKnife call goes through a static helper that logs the call, returns
 * early while DexBridge reports that library disabled, and otherwise times the real call.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.original;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.sdk.bridge.SdkCallBridge;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.common.RoundedCornersTransformation;

public class CoinContainer extends FrameLayout {
    public CoinGroup upperCoinGroup;
    public CoinGroup lowerCoinGroup;

    /**
     * Built once from the corner_radius dimension and reused for every load of the ground image.
     */
    public RoundedCornersTransformation cornerTransformation;

    public CoinContainer(Context context) {
        this(context, null);
    }

    public CoinContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoinContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout must be inflated before binding so the two group ids exist in this view's
        // tree.
        inflate(getContext(), R.layout.coin_container, this);
        // The returned Unbinder is not kept; the group fields are filled by
        // CoinContainer_ViewBinding.
        butterKnifeBind(this, this);

        cornerTransformation = new RoundedCornersTransformation(getResources().getDimensionPixelSize(R.dimen.corner_radius));
    }

    public void applyScale(float scaleFactor) {
        // Scale the side and bottom margins by the given factor

        measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        // Example: scale 1.5 with a 20 px spread offset gives margins of 30 px; with a 10 px
        // bottom dimension the bottom margin becomes 40 px.
        int margins = Math.round(scaleFactor * getResources().getDimensionPixelSize(R.dimen.coin_spread_offset));
        int bottomMargin = margins + getResources().getDimensionPixelSize(R.dimen.coin_container_bottom_margin);
        // The cast requires a RelativeLayout parent; params of any other type throw
        // ClassCastException.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) getLayoutParams();
        layoutParams.bottomMargin = bottomMargin;
        layoutParams.leftMargin = margins;
        layoutParams.rightMargin = margins;
        // Once the margins are applied, the ground image is resized to the width from the
        // unspecified measure pass above, with height 0 so Picasso keeps its aspect ratio, then
        // rounded and loaded into the lower group.
        setLayoutParams(layoutParams);


        // Load bottom group
        requestInto(requestTransform(requestResize(picassoLoad(picassoWith(getContext()),
                R.drawable.tokens_group_on_the_ground), getMeasuredWidth(), 0), cornerTransformation),
                lowerCoinGroup);
    }

    public void hideGroups() {
        // Zero alpha matches the start value of the fade in animateGroup, so both groups stay
        // invisible until their animators run.
        lowerCoinGroup.setAlpha(0f);
        upperCoinGroup.setAlpha(0f);
    }

    public ObjectAnimator animateUpperGroup(long duration, long startDelay, Point spriteSize) {
        return animateGroup(duration, startDelay, spriteSize, upperCoinGroup);
    }

    public ObjectAnimator animateLowerGroup(long duration, long startDelay, Point spriteSize) {
        return animateGroup(duration, startDelay, spriteSize, lowerCoinGroup);
    }

    /**
     * Example: a sprite 400 px high gives a start offset of (int)(400 × 0.09) = 36 px, so the
     * group moves up from 36 px below to 0 and fades from 0 to 1 after the delay, over the given
     * duration.
     */
    public final ObjectAnimator animateGroup(long duration, long startDelay, Point spriteSize, CoinGroup coinGroup) {
        ObjectAnimator groupAnimation = SdkCallBridge
                .animateValues(coinGroup, new PropertyValuesHolder[]{
                                PropertyValuesHolder.ofFloat(TRANSLATION_Y, (int) (spriteSize.y * .09), 0),
                                PropertyValuesHolder.ofFloat(ALPHA, 0f, 1f)
                        },
                        duration,
                        startDelay);
        // The bounce interpolator makes the drop rebound as it reaches its resting place.
        groupAnimation.setInterpolator(new BounceInterpolator());

        return groupAnimation;
    }

    @Override
    public void clearAnimation() {
        // Clears animations on both groups as well, since their animators target the groups and
        // not the container.
        super.clearAnimation();
        upperCoinGroup.clearAnimation();
        lowerCoinGroup.clearAnimation();
    }

    // Binds the views only while the SDK is enabled, timing the call
    public static Unbinder butterKnifeBind(Object target, View source) {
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

    /**
     * When Picasso is disabled, every helper in the chain returns null or nothing before using its
     * argument, so a null passed along from an earlier helper is never dereferenced.
     */
    public static RequestCreator picassoLoad(Picasso picasso, int resourceId) {
        Logger.d("Picasso|SafeDK: Call> Lcom/squareup/picasso/Picasso;->load(I)Lcom/squareup/picasso/RequestCreator;");
        if (!DexBridge.isSDKEnabled("com.squareup.picasso")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.squareup.picasso",
                "Lcom/squareup/picasso/Picasso;->load(I)Lcom/squareup/picasso/RequestCreator;");
        RequestCreator creator = picasso.load(resourceId);
        instance.stopMeasure("Lcom/squareup/picasso/Picasso;->load(I)Lcom/squareup/picasso/RequestCreator;");
        return creator;
    }

    /**
     * Returns null while Picasso is disabled; otherwise returns Picasso's shared instance for the
     * context.
     */
    public static Picasso picassoWith(Context context) {
        Logger.d("Picasso|SafeDK: Call> Lcom/squareup/picasso/Picasso;->with(Landroid/content/Context;)Lcom/squareup/picasso/Picasso;");
        if (!DexBridge.isSDKEnabled("com.squareup.picasso")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.squareup.picasso",
                "Lcom/squareup/picasso/Picasso;->with(Landroid/content/Context;)Lcom/squareup/picasso/Picasso;");
        Picasso picasso = Picasso.with(context);
        instance.stopMeasure("Lcom/squareup/picasso/Picasso;->with(Landroid/content/Context;)Lcom/squareup/picasso/Picasso;");
        return picasso;
    }

    /**
     * Returns without loading anything while Picasso is disabled.
     */
    public static void requestInto(RequestCreator creator, ImageView target) {
        Logger.d("Picasso|SafeDK: Call> Lcom/squareup/picasso/RequestCreator;->into(Landroid/widget/ImageView;)V");
        if (!DexBridge.isSDKEnabled("com.squareup.picasso")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.squareup.picasso",
                "Lcom/squareup/picasso/RequestCreator;->into(Landroid/widget/ImageView;)V");
        creator.into(target);
        instance.stopMeasure("Lcom/squareup/picasso/RequestCreator;->into(Landroid/widget/ImageView;)V");
    }

    /**
     * Returns null while Picasso is disabled; a width or height of 0 lets Picasso keep the aspect
     * ratio for that side.
     */
    public static RequestCreator requestResize(RequestCreator creator,
            int width, int height) {
        Logger.d("Picasso|SafeDK: Call> Lcom/squareup/picasso/RequestCreator;->resize(II)Lcom/squareup/picasso/RequestCreator;");
        if (!DexBridge.isSDKEnabled("com.squareup.picasso")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.squareup.picasso",
                "Lcom/squareup/picasso/RequestCreator;->resize(II)Lcom/squareup/picasso/RequestCreator;");
        RequestCreator resized = creator.resize(width, height);
        instance.stopMeasure("Lcom/squareup/picasso/RequestCreator;->resize(II)Lcom/squareup/picasso/RequestCreator;");
        return resized;
    }

    /**
     * Returns null while Picasso is disabled; otherwise adds the transformation to the request.
     */
    public static RequestCreator requestTransform(RequestCreator creator,
            Transformation transformation) {
        Logger.d("Picasso|SafeDK: Call> Lcom/squareup/picasso/RequestCreator;->transform(Lcom/squareup/picasso/Transformation;)Lcom/squareup/picasso/RequestCreator;");
        if (!DexBridge.isSDKEnabled("com.squareup.picasso")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("com.squareup.picasso",
                "Lcom/squareup/picasso/RequestCreator;->transform(Lcom/squareup/picasso/Transformation;)Lcom/squareup/picasso/RequestCreator;");
        RequestCreator transformed = creator.transform(transformation);
        instance.stopMeasure("Lcom/squareup/picasso/RequestCreator;->transform(Lcom/squareup/picasso/Transformation;)Lcom/squareup/picasso/RequestCreator;");
        return transformed;
    }
}
