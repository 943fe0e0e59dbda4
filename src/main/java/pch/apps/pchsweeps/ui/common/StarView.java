/*
 * Shows one star image in a FrameLayout inflated from layout_star; the constructor binds mStar
 * through a SafeDK-wrapped ButterKnife call and then resets it to the default star drawable at
 * full alpha. setColor, setImageResource and setLayerDrawable all change that single ImageView,
 * while createSpinAnimator builds a tumbling spin of the whole view.
 */
package pch.apps.pchsweeps.ui.common;

import android.animation.Animator;
import android.animation.Keyframe;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.sdk.bridge.SdkCallBridge;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.Random;

import pch.apps.pchsweeps.R;

public class StarView extends FrameLayout {
    /**
     * Set through StarView_ViewBinding when bindViewsWithSafeDk runs in the constructor.
     */
    public ImageView mStar;

    public StarView(Context context) {
        this(context, null, 0);
    }

    public StarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StarView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        FrameLayout.inflate(getContext(), R.layout.layout_star, this);
        // Must follow the inflate, because the star ImageView is looked up among the children it
        // just added.
        bindViewsWithSafeDk(this, this);
        mStar.setImageResource(R.drawable.star);
        mStar.setAlpha(1.0f);
    }

    public void setColor(int color) {
        // SRC_ATOP keeps the star's alpha and replaces only its color, so transparent pixels stay
        // transparent.
        mStar.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

    public void setImageResource(int resId) {
        mStar.setImageResource(resId);
    }
    public void setLayerDrawable(LayerDrawable ld){
        mStar.setImageDrawable(ld);
    }


    /**
     * Each axis gets a random start of 0 to 359 degrees and turns 180 degrees by half progress and
     * 360 by 90%; a start of 100 gives 100, 280 and 460.
     */
    public Animator createSpinAnimator(long duration, long delay) {
        Random random = new Random();

        float firstRotationX = (float) random.nextInt(360);
        // xSpin drives ROTATION_Y and ySpin below drives ROTATION_X.
        PropertyValuesHolder xSpin = PropertyValuesHolder.ofKeyframe(ROTATION_Y,
                Keyframe.ofFloat(0f, firstRotationX),
                Keyframe.ofFloat(.50f, 180f + firstRotationX),
                Keyframe.ofFloat(.90f, 360f + firstRotationX)
        );

        float firstRotationY = (float) random.nextInt(360);
        PropertyValuesHolder ySpin = PropertyValuesHolder.ofKeyframe(ROTATION_X,
                Keyframe.ofFloat(0f, firstRotationY),
                Keyframe.ofFloat(.50f, 180f + firstRotationY),
                Keyframe.ofFloat(.90f, 360f + firstRotationY)
        );
        // Both holders, the duration and the delay go to SdkCallBridge.animateValues with this
        // view as target.
        return SdkCallBridge.animateValues(this, new PropertyValuesHolder[]{ySpin, xSpin}, duration, delay);
    }

    // ButterKnife binding wrapped with SafeDK logging and timing; skipped when the SDK is disabled.
    public static Unbinder bindViewsWithSafeDk(Object target, View source) {
        // Logged before the SDK check, so it appears even when binding is skipped.
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        // When the butterknife SDK is disabled, no binding happens and null is returned; the
        // StarView constructor ignores the return value.
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        // The measurement brackets only the ButterKnife.bind call.
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        Unbinder unbinder = ButterKnife.bind(target, source);
        instance.stopMeasure("Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        return unbinder;
    }
}
