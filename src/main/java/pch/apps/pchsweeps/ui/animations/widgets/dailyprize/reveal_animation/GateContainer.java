/*
 * A layout holding a top and a bottom gate image that builds the animators that move them.
 * createOpenAnimator brings the top gate down from above and the bottom gate up from below to
 * rest, with a small rebound. createSlideAnimator pushes the gates sideways in opposite directions
 * and then hides the whole container. createRotateAnimator swings each gate a quarter turn, the
 * top about the center of its bottom edge and the bottom about the center of its top edge. Each
 * factory reads the gates' current sizes when called, so it must run after layout; with zero sizes
 * the moves cover no distance.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailyprize.reveal_animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleEndAnimatorListener;

public class GateContainer extends ConstraintLayout {

    public ImageView mTopGate;
    public ImageView mBottomGate;

    @Override
    public void setAlpha(float alpha) {
        super.setAlpha(alpha);
        mTopGate.setAlpha( alpha );
        mBottomGate.setAlpha( alpha );
    }

    public GateContainer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        inflate(getContext(), R.layout.gate_container_0053, this);
        bindViews(this, this);
    }

    public GateContainer(Context context) {
        super(context);
        inflate(getContext(), R.layout.gate_container_0053, this);
        bindViews(this, this);
    }

    public Animator createOpenAnimator( long startDelay, long duration ) {
        // Top gate track as fractions of the duration: for a 200 px gate it goes from -260 at the
        // start to 0 at 0.85, holds 0 until 0.875, rises to -10 at 0.93 and settles at 0.
        Keyframe topKeyframe1 = Keyframe.ofFloat(0.f, mTopGate.getHeight() * -1.3f );
        Keyframe topKeyframe2 = Keyframe.ofFloat(0.85f, 0 );
        Keyframe topKeyframe3 = Keyframe.ofFloat(0.875f, 0 );
        Keyframe topKeyframe4 = Keyframe.ofFloat(0.93f, mTopGate.getHeight() * -0.05f );
        Keyframe topKeyframe5 = Keyframe.ofFloat(1.f, 0 );
        PropertyValuesHolder pvhTR1 = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y,
                topKeyframe1, topKeyframe2, topKeyframe3, topKeyframe4, topKeyframe5 );
        // Alpha is held at 1 throughout, so a gate left transparent, as after the slide animator,
        // shows again once this animator starts.
        PropertyValuesHolder pvhAlpha1 = PropertyValuesHolder.ofFloat(View.ALPHA, 1, 1 );
        ObjectAnimator animatorT = ObjectAnimator.ofPropertyValuesHolder( mTopGate, pvhTR1, pvhAlpha1 );

        // Mirror of the top track on positive Y: +1.3 heights at the start and a rebound of +0.05
        // heights.
        Keyframe bottomKeyframe1 = Keyframe.ofFloat(0.f, mBottomGate.getHeight() * 1.3f );
        Keyframe bottomKeyframe2 = Keyframe.ofFloat(0.85f, 0 );
        Keyframe bottomKeyframe3 = Keyframe.ofFloat(0.875f, 0 );
        Keyframe bottomKeyframe4 = Keyframe.ofFloat(0.93f, mBottomGate.getHeight() * 0.05f );
        Keyframe bottomKeyframe5 = Keyframe.ofFloat(1.f, 0 );
        PropertyValuesHolder pvhTR2 = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_Y,
                bottomKeyframe1, bottomKeyframe2, bottomKeyframe3, bottomKeyframe4, bottomKeyframe5 );
        PropertyValuesHolder pvhAlpha2 = PropertyValuesHolder.ofFloat(View.ALPHA, 1, 1 );
        ObjectAnimator animatorB = ObjectAnimator.ofPropertyValuesHolder( mBottomGate, pvhTR2, pvhAlpha2 );
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(
                animatorT, animatorB
        );
        animatorSet.setStartDelay( startDelay );
        // The set's duration is applied to both child animators, so their keyframe fractions scale
        // with it.
        animatorSet.setDuration( duration );
        return  animatorSet;
    }

    public Animator createSlideAnimator(  long startDelay, long duration) {
        PropertyValuesHolder pvhTR1 = PropertyValuesHolder
                .ofFloat(View.TRANSLATION_X,0,mTopGate.getWidth() * -1.3f);
        ObjectAnimator animatorT = ObjectAnimator.ofPropertyValuesHolder( mTopGate, pvhTR1 );

        PropertyValuesHolder pvhTR2 = PropertyValuesHolder
                .ofFloat(View.TRANSLATION_X,0,mBottomGate.getWidth() * 1.3f);
        ObjectAnimator animatorB = ObjectAnimator.ofPropertyValuesHolder( mBottomGate, pvhTR2 );
        final AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether( animatorT, animatorB );
        animatorSet.addListener(new SimpleEndAnimatorListener() {
            @Override
            public void onAnimationDone(Animator animation) {
                // Hiding the container also sets both gates to zero alpha through the setAlpha
                // override.
                GateContainer.this.setAlpha( 0 );
            }
        });
        animatorSet.setStartDelay( startDelay );
        animatorSet.setDuration( duration );
        return  animatorSet;
    }

    public Animator createRotateAnimator(  long startDelay, long duration) {
        // Pivots are set right away, not when the animator starts; width / 2 is integer division,
        // so a 201 px gate pivots at 100.
        mTopGate.setPivotX(mTopGate.getWidth() / 2);
        mTopGate.setPivotY(mTopGate.getHeight());
        mBottomGate.setPivotX(mBottomGate.getWidth() / 2);
        mBottomGate.setPivotY(0);
        // Both gates rotate from 0 to -90 degrees, which is counterclockwise in Android's view
        // rotation.
        ObjectAnimator gateTopAnim = ObjectAnimator.ofFloat( mTopGate, View.ROTATION, 0 ,-90 );
        ObjectAnimator gateBottomAnim = ObjectAnimator.ofFloat( mBottomGate, View.ROTATION, 0 ,-90 );

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setStartDelay( startDelay );
        animatorSet.setDuration( duration );

        animatorSet.playTogether(gateTopAnim, gateBottomAnim);
        return animatorSet;
    }

    // Routes the ButterKnife call through SafeDK, which measures it or skips it when disabled.
    public static Unbinder bindViews(Object target, View source) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // Returns null without binding, so mTopGate and mBottomGate stay unset.
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        Unbinder unbinder = ButterKnife.bind(target, source);
        instance.stopMeasure("Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        return unbinder;
    }

}
