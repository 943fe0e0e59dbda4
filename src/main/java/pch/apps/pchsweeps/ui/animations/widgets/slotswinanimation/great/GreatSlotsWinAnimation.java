/*
 * Builds and plays a celebration over a win: a background fade, sun-burst rays that spin and grow,
 * a radiation glow, two delayed star bursts, and letters and two thumbs views that pop in from the
 * centre and later drift up and fade. The constructor inflates the layout into this view and then
 * fills the public view fields through bindViews, and onSoundsReady reads every one of those
 * fields. onSoundsReady nests each element's animators in AnimatorSets under one main set, adds
 * them to the inherited animators list, and starts the set together with the one sound from
 * getSoundResourceIds. When the main set ends it calls finishAnimation, and Builder creates
 * instances from the builder's context and sound player.
 */
package pch.apps.pchsweeps.ui.animations.widgets.slotswinanimation.great;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.sdk.bridge.SdkCallBridge;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.libraries.ui.common.SimpleStartAnimatorListener;
import pch.apps.libraries.ui.widgets.sound.SoundPlayer;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.animations.widgets.common.Animation;
import pch.apps.pchsweeps.ui.animations.widgets.common.AnimationBuilder;
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleEndAnimatorListener;
import pch.apps.pchsweeps.ui.animations.widgets.common.SunBurstRaysView;
import pch.apps.pchsweeps.ui.animations.widgets.slotswinanimation.GlowingRadiationView;
import pch.apps.pchsweeps.ui.common.StarBurstRemixView;

public class GreatSlotsWinAnimation extends Animation {

    public View mBackground;
    public SunBurstRaysView mSunBurstRays;
    public GlowingRadiationView mRadiation;
    public StarBurstRemixView mStarBurstCentre;
    public StarBurstRemixView mStarBurstLeft;
    public ImageView mLetters;
    public View mLeftThumbs;
    public View mRightThumbs;

    /**
     * The layout has to be inflated before bindViews, because binding looks up children by id
     * inside this view. If bindViews finds ButterKnife disabled it returns null without binding,
     * and the view fields stay unset.
     */
    public GreatSlotsWinAnimation(Context context, AttributeSet attrs, int defStyleAttr, SoundPlayer soundPlayer) {
        super(context, attrs, defStyleAttr, soundPlayer);

        inflate(getContext(), R.layout.great_slots_win_animation_011d, this);
        bindViews(this, this);
    }

    // Pops the view in from the horizontal centre while it bounces up and back down.
    public final ObjectAnimator animateIn(final View view, long duration, long startDelay) {
        // Positions are read when the animator is built, so the view must already be laid out. X
        // starts where the view would be centred horizontally in this parent and ends at its own
        // X. For example, a parent 1000 wide and a view 200 wide start at 400. Y goes out and
        // back: a view at y 300 that is 100 high moves 300, then 250, then 300.
        float height = view.getHeight();
        float width = view.getWidth();
        float parentWidth = this.getWidth();
        float parentViewStartX = parentWidth / 2 - width / 2;
        float viewX = view.getX();
        float startX = parentViewStartX;
        float viewY = view.getY();
        float startY = viewY - height / 2;
        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(View.ALPHA, 0, 1);
        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0, 1);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0, 1);
        PropertyValuesHolder posY = PropertyValuesHolder.ofFloat(View.Y,
                new float[] { viewY, startY, viewY });
        PropertyValuesHolder posX = PropertyValuesHolder.ofFloat(View.X,
                new float[] { startX, viewX });
        PropertyValuesHolder[] propertyValuesHolders = { alpha, scaleX, scaleY, posX, posY };
        ObjectAnimator anim = SdkCallBridge.animateValues(view, propertyValuesHolders, duration, startDelay);

        // The view is made visible only when the animator actually starts, so it stays hidden for
        // the whole start delay.
        anim.addListener(new SimpleStartAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setVisibility(VISIBLE);
            }
        });

        // Added to the inherited animators list, which also receives the background, sun-burst and
        // main sets.
        animators.add(anim);
        return anim;
    }

    // Fades the view out while it moves up by half its height.
    public final ObjectAnimator animateOut(final View view, long duration, long startDelay) {
        // Y is read when the animator is built. animateIn returns the view to this same Y, so the
        // two animations meet cleanly. The half height uses integer division: a height of 101
        // gives a 50 pixel rise.
        float viewY = view.getY();

        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(View.ALPHA, 1, 0);
        PropertyValuesHolder posYOut = PropertyValuesHolder.ofFloat(View.Y,
                new float[] { viewY, viewY - view.getHeight() / 2 });
        PropertyValuesHolder[] propertyValuesHolders = { alpha, posYOut };

        return SdkCallBridge.animateValues(view, propertyValuesHolders, duration, startDelay);
    }

    @Override
    public int[] getSoundResourceIds() {
        // This is the same raw resource that onSoundsReady plays right after starting the main
        // set.
        return new int[]{ R.raw.awesome_slots_win_animation_0040 };
    }

    @Override
    public void onSoundsReady() {

        final AnimatorSet mainSet = new AnimatorSet();

        // A 500 ms fade from transparent to opaque. The listener makes the background visible only
        // once the fade starts.
        ObjectAnimator bgAnimator = ObjectAnimator.ofFloat(mBackground, ALPHA, 0, 1);
        bgAnimator.setDuration(500);
        bgAnimator.addListener(new SimpleStartAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mBackground.setVisibility(VISIBLE);
            }
        });
        animators.add(bgAnimator);
        mainSet.playTogether(bgAnimator);

        // The rays rotate for 2500 ms and scale up from nothing over 750 ms. Both start together
        // inside sunBurstScene, which makes the rays visible when it starts.
        Animator sunBurstRotate = mSunBurstRays.createRotationAnimator(2500, 0);
        PropertyValuesHolder sunBurstScaleXIn = PropertyValuesHolder.ofFloat(View.SCALE_X, 0, 1);
        PropertyValuesHolder sunBurstScaleYIn = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0, 1);
        ObjectAnimator sunBurstScaleAnim = ObjectAnimator.ofPropertyValuesHolder(
                mSunBurstRays, sunBurstScaleXIn, sunBurstScaleYIn);
        sunBurstScaleAnim.setDuration(750);

        AnimatorSet sunBurstScene = new AnimatorSet();
        sunBurstScene.addListener(new SimpleStartAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mSunBurstRays.setVisibility(VISIBLE);
            }
        });
        sunBurstScene.playTogether(sunBurstRotate);
        sunBurstScene.playTogether(sunBurstScaleAnim);

        animators.add(sunBurstScene);
        mainSet.playTogether(sunBurstScene);

        Animator radiationAnim = mRadiation.createRadiationAnimator(500, 0);
        mainSet.playTogether(radiationAnim);

        AnimatorSet starBursts = new AnimatorSet();
        // setUpAnimation(1150) is called before getBurstAnimation so the returned set is
        // configured. The left burst starts 120 ms after the centre one, at 720 ms against 600 ms.
        mStarBurstCentre.setUpAnimation(1150);
        AnimatorSet starBurstAnimCentre = mStarBurstCentre.getBurstAnimation();
        starBurstAnimCentre.setStartDelay(600);

        mStarBurstLeft.setUpAnimation(1150);
        AnimatorSet starBurstAnimLeft = mStarBurstLeft.getBurstAnimation();
        starBurstAnimLeft.setStartDelay(720);

        starBursts.playTogether(starBurstAnimCentre);
        starBursts.playTogether(starBurstAnimLeft);
        mainSet.playTogether(starBursts);

        AnimatorSet lettersSet = new AnimatorSet();
        // The letters pop in from 0 to 650 ms. They fade out from 1700 ms to 2500 ms, which
        // matches the end of the 2500 ms sun-burst rotation.
        ObjectAnimator lettersAnimIn = animateIn(mLetters, 650, 0);
        ObjectAnimator lettersAnimOut = animateOut(mLetters, 800, 1700);
        lettersSet.playTogether(lettersAnimIn);
        lettersSet.playTogether(lettersAnimOut);
        mainSet.playTogether(lettersSet);

        AnimatorSet thumbsSet = new AnimatorSet();
        // Both thumbs pop in together from 250 to 750 ms and fade out together from 1750 to 2500
        // ms.
        ObjectAnimator leftThumbAnimIn = animateIn(mLeftThumbs, 500, 250);
        ObjectAnimator rightThumbAnimIn = animateIn(mRightThumbs, 500, 250);
        ObjectAnimator leftThumbAnimOut = animateOut(mLeftThumbs, 750, 1750);
        ObjectAnimator rightThumbAnimOut = animateOut(mRightThumbs, 750, 1750);
        thumbsSet.playTogether(leftThumbAnimIn);
        thumbsSet.playTogether(rightThumbAnimIn);
        thumbsSet.playTogether(leftThumbAnimOut);
        thumbsSet.playTogether(rightThumbAnimOut);
        mainSet.playTogether(thumbsSet);

        // The main set ends after its longest child, so finishAnimation runs only once every
        // element has finished.
        mainSet.addListener(new SimpleEndAnimatorListener() {
            @Override
            public void onAnimationDone(Animator animation) {
                finishAnimation();
            }
        });
        animators.add(mainSet);

        // The sound is started straight after the animation, so the two begin together.
        mainSet.start();
        playSoundImmediately(R.raw.awesome_slots_win_animation_0040);
    }

    // Binds the views through SafeDK, which may disable ButterKnife and measures the call.
    public static Unbinder bindViews(Object target, View source) {
        // The log line and the measure calls use the same descriptor string as the key for this
        // one call.
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        // When ButterKnife is disabled this returns null and no fields are bound.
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
     * context and soundPlayer come from AnimationBuilder. The animation is built with no
     * attributes and a default style of 0.
     */
    public static class Builder extends AnimationBuilder {

        @Override
        public Animation createAnimation() {
            return new GreatSlotsWinAnimation(context, null, 0, soundPlayer);
        }
    }
}
