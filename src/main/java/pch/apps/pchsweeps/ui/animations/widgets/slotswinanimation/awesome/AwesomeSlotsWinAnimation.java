/*
 * Plays the awesome slot-win effect inside a view inflated from its layout, starting once its
 * sound is ready. onSoundsReady assembles one AnimatorSet that runs, in parallel, a background
 * fade, the sun-burst rays, the radiation pulse, a delayed star burst and a two-stage letters
 * animation. It starts that set together with the single sound and calls finishAnimation when the
 * set ends. Several of the animators are also recorded in the inherited animators list. The nested
 * Builder creates the view from the context and sound player given to its init.
 */
package pch.apps.pchsweeps.ui.animations.widgets.slotswinanimation.awesome;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import app.sdk.bridge.SdkCallBridge;

import butterknife.ButterKnife;

import pch.apps.libraries.ui.common.SimpleStartAnimatorListener;
import pch.apps.libraries.ui.widgets.sound.SoundPlayer;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.animations.widgets.common.Animation;
import pch.apps.pchsweeps.ui.animations.widgets.common.AnimationBuilder;
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleEndAnimatorListener;
import pch.apps.pchsweeps.ui.animations.widgets.common.SunBurstRaysView;
import pch.apps.pchsweeps.ui.animations.widgets.slotswinanimation.GlowingRadiationView;
import pch.apps.pchsweeps.ui.common.StarBurstRemixView;

public class AwesomeSlotsWinAnimation extends Animation {

    public ImageView mLetters;
    public StarBurstRemixView mStarBurstCentre;
    public SunBurstRaysView mSunBurstRays;
    public View mBackground;
    public GlowingRadiationView mRadiation;

    public AwesomeSlotsWinAnimation(Context ctx, AttributeSet attrs, int defStyleAttr, SoundPlayer soundsPlayer) {
        super(ctx, attrs, defStyleAttr, soundsPlayer);
        inflate(getContext(), R.layout.awesome_slots_win_animation_011a, this);
        // Binding runs after inflation so the layout's views exist when ButterKnife looks them up.
        ButterKnife.bind(this, this);
    }

    @Override
    public int[] getSoundResourceIds() {
        return new int[]{
                R.raw.awesome_slots_win_animation_0040
        };
    }

    @Override
    public void onSoundsReady() {
        final AnimatorSet animation = new AnimatorSet();

        // animate background

        ObjectAnimator backgroundAlpha = ObjectAnimator.ofFloat(mBackground, View.ALPHA, 0f, 1f);
        backgroundAlpha.setDuration(500);
        // Each view is made visible only when its own animator starts, so it does not show before
        // its animation begins.
        backgroundAlpha.addListener(new SimpleStartAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mBackground.setVisibility(VISIBLE);
            }
        });
        animators.add(backgroundAlpha);
        animation.playTogether(backgroundAlpha);

        final long driveEnd = 2500;

        // animate sun burst rays

        Animator burstRotation = mSunBurstRays.createRotationAnimator(driveEnd, 0L);

        PropertyValuesHolder scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1f);
        PropertyValuesHolder scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1f);

        ObjectAnimator scale = ObjectAnimator.ofPropertyValuesHolder(mSunBurstRays, scaleX, scaleY);
        scale.setDuration(750);

        AnimatorSet burstAnimators = new AnimatorSet();
        burstAnimators.addListener(new SimpleStartAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mSunBurstRays.setVisibility(VISIBLE);
            }
        });
        // Both calls add to the same set, so the rotation and the 750 ms scale up from zero start
        // together.
        burstAnimators.playTogether(burstRotation);
        burstAnimators.playTogether(scale);

        animators.add(burstAnimators);
        animation.playTogether(burstAnimators);

        // With 500 ms, the radiation's glow pulse runs from 75 ms to 425 ms, following
        // GlowingRadiationView's split of the duration.
        animation.playTogether(mRadiation.createRadiationAnimator(500L, 0L));

        // star burst animation

        final long burstDuration = 1150;

        mStarBurstCentre.setUpAnimation(burstDuration);

        // prepare animation
        AnimatorSet animSet = mStarBurstCentre.getBurstAnimation();
        // The 600 ms delay starts the star burst just after the 500 ms background fade has
        // completed.
        animSet.setStartDelay(600);

        // play according to previously set values
        AnimatorSet centreOutAnimation = new AnimatorSet();
        centreOutAnimation.playTogether(animSet);

        animation.playTogether(centreOutAnimation);

        // animate texts

        final long centreOutAnimationDuration = 650;

        AnimatorSet lettersAnimatorSet = new AnimatorSet();

        PropertyValuesHolder alpha = PropertyValuesHolder.ofFloat(View.ALPHA, 0.3f, 1f);
        PropertyValuesHolder scaleXFrom = PropertyValuesHolder.ofFloat(View.SCALE_X, 0.5f, 1f);
        PropertyValuesHolder scaleYFrom = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0.5f, 1f);
        final View from = mLetters;
        // Size and position are read from the letters view's current layout, so this code relies
        // on layout having happened; before layout, all of these values are zero.
        final float imgHeight = from.getHeight();
        final float imgWidth = from.getWidth();
        final float deviceWidth = getWidth(); // getting parent's center in x axis
        // Example: a Y of 400 and a height of 200 give Y keyframes of 450, 350 and 400, so the
        // letters dip, rise past their spot, then settle back.
        PropertyValuesHolder moveUpAndBack = PropertyValuesHolder.ofFloat(View.Y, from.getY() + imgHeight / 4f, from.getY() - imgHeight / 4f, from.getY());
        // Example: a parent width of 1080 and a letters width of 600 give a start X of 240, which
        // centres the letters horizontally; from there they slide to their laid-out X.
        PropertyValuesHolder startX = PropertyValuesHolder.ofFloat(View.X, deviceWidth/2f-imgWidth/2f, from.getX());

        final ObjectAnimator centreOutAnimator = SdkCallBridge.animateValues(from,
                new PropertyValuesHolder[]{alpha, scaleXFrom, scaleYFrom, startX, moveUpAndBack},
                centreOutAnimationDuration, 0L);
        centreOutAnimator.addListener(new SimpleStartAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mLetters.setVisibility(View.VISIBLE);
            }
        });

        animators.add(centreOutAnimator);

        lettersAnimatorSet.playTogether(centreOutAnimator);

        // Starting 1700 ms in and lasting 800 ms, the zoom-out ends at 2500 ms, matching driveEnd.
        // It fades out, grows to 1.4 and lifts by half the view's height, computed with integer
        // division.
        ObjectAnimator zoomOutAnimator = SdkCallBridge.animateValues(from,
                new PropertyValuesHolder[]{
                        PropertyValuesHolder.ofFloat(View.ALPHA, 1f, 0f),
                        PropertyValuesHolder.ofFloat(View.Y, from.getY(), from.getY()-from.getHeight()/2),
                        PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.4f),
                        PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.4f)
                }, 800L, 1700L);
        lettersAnimatorSet.playTogether(zoomOutAnimator);

        animation.playTogether(lettersAnimatorSet);
        // An AnimatorSet ends when its longest child ends, so finishAnimation runs once every part
        // above is over.
        animation.addListener(new SimpleEndAnimatorListener() {
            @Override
            public void onAnimationDone(Animator animation) {
                finishAnimation();
            }
        });

        animators.add(animation);

        animation.start();

        // The sound starts right after the animators, with no wait for any of their start delays.
        playSoundImmediately(R.raw.awesome_slots_win_animation_0040);
    }

    public static class Builder extends AnimationBuilder {

        @Override
        public Animation createAnimation() {
            // context and soundPlayer come from AnimationBuilder.init, which the dialog calls
            // before build.
            return new AwesomeSlotsWinAnimation(context, null, 0, soundPlayer);
        }

    }
}
