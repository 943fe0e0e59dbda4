/*
 * Builds and runs a timed VIP reveal. A gold circle and a logo drop in, two door images slide in
 * from the sides and turn a quarter turn, then the doors slide back out while the logo and circle
 * grow and fade, and a final pause ends the view. The constructor inflates the layout, binds the
 * views, and picks the VIP or VIP-plus artwork and logo scales. onSoundsReady then builds each
 * stage through the helper methods and chains them in one AnimatorSet. Start listeners show or
 * hide views as stages begin, most helpers record their animator in the inherited animators list,
 * and the last stage calls finishAnimation.
 */
package pch.apps.pchsweeps.ui.animations.widgets.vipanimation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import pch.apps.libraries.ui.common.SimpleStartAnimatorListener;
import pch.apps.libraries.ui.widgets.sound.SoundPlayer;
import pch.apps.libraries.ui.widgets.sound.SoundPoolPlayerImpl;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.mvp.model.vip.VipSubScreenType;
import pch.apps.pchsweeps.ui.animations.widgets.common.Animation;
import pch.apps.pchsweeps.ui.animations.widgets.common.AnimationBuilder;
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleEndAnimatorListener;
import pch.apps.pchsweeps.ui.common.CircleOverlayView;
import pch.apps.pchsweeps.ui.common.StarBurstRemixView;

public class VipAnimation extends Animation {
    @BindView(R.id.vip_left_door)
    public ImageView leftDoor;
    @BindView(R.id.vip_right_door)
    public ImageView rightDoor;
    @BindView(R.id.vip_doors)
    public RelativeLayout vipDoors;
    @BindView(R.id.vip_gold_circle)
    public ImageView goldCircle;
    @BindView(R.id.vip_logo)
    public ImageView vipLogo;
    @BindView(R.id.vip_overlay_black_bg)
    public ImageView blackBg;
    @BindView(R.id.vip_circle_view)
    public CircleOverlayView circleView;
    @BindView(R.id.vip_star_burst)
    public StarBurstRemixView starBurst;

    /**
     * Logo scale factors chosen per sub-screen type. The drop goes from the end scale down to the
     * start scale, and the raise goes back from start to end.
     */
    public float logoStartScale;
    public float logoEndScale;
    /**
     * Bounce target after the logo lands. VIP runs 1 → 1.1 → 1, and VIP plus runs 1.35 → 1.25 →
     * 1.35.
     */
    public float logoOvershootScale;

    /**
     * subScreenType must be non-null because equals is called on it. Any value other than VIP
     * selects the VIP-plus door images, logo and scales.
     */
    public VipAnimation(Context context, AttributeSet attributeSet, int defStyleAttr, SoundPlayer soundPlayer, VipSubScreenType subScreenType) {
        super(context, attributeSet, defStyleAttr, soundPlayer);

        LayoutInflater.from(getContext()).inflate(R.layout.view_vip_animation, this);
        // Binding must follow inflation, since the annotated view fields are set only from the
        // inflated layout and every setImageDrawable below depends on them.
        ButterKnife.bind(this, this);
        Drawable closedDoorsDrawable = ContextCompat.getDrawable(getContext(), subScreenType.equals(VipSubScreenType.VIP) ? R.drawable.vip_closed_doors_1 : R.drawable.vipplus_closed_doors_1);
        leftDoor.setImageDrawable(closedDoorsDrawable);
        Drawable opendDoorsDrawable = ContextCompat.getDrawable(getContext(), subScreenType.equals(VipSubScreenType.VIP) ? R.drawable.vip_closed_doors_2 : R.drawable.vipplus_closed_doors_2);
        rightDoor.setImageDrawable(opendDoorsDrawable);
        Drawable logoDrawable = ContextCompat.getDrawable(getContext(), subScreenType.equals(VipSubScreenType.VIP) ? R.drawable.vipmain_logo_short : R.drawable.vipplus_default_logo_words);
        vipLogo.setImageDrawable(logoDrawable);
        logoStartScale = subScreenType.equals(VipSubScreenType.VIP) ? 1F : 1.35F;
        logoEndScale = subScreenType.equals(VipSubScreenType.VIP) ? 2F : 2.35F;
        logoOvershootScale = subScreenType.equals(VipSubScreenType.VIP) ? 1.1F : 1.25F;
    }

    /**
     * Plays the given sound right away through the inherited helper. Its only caller is the right
     * door's start listener.
     */
    public static void playLeftDoorAnimator(VipAnimation vipAnimation, int soundResourcesId) {
        vipAnimation.playSoundImmediately(soundResourcesId);
    }

    /**
     * Turns the door group from 0 to -90 degrees over 300 ms, speeding up as it goes.
     */
    private ObjectAnimator getRotatingDoorsAnimator() {
        ObjectAnimator rotatingDoorsAnimator;
        rotatingDoorsAnimator = ObjectAnimator.ofFloat(vipDoors, View.ROTATION, 0f, -90f);
        rotatingDoorsAnimator.setInterpolator(new AccelerateInterpolator());
        rotatingDoorsAnimator.setDuration(300);
        animators.add(rotatingDoorsAnimator);
        return rotatingDoorsAnimator;
    }

    /**
     * Slides the left door in from translate pixels to its left back to the X it has when this is
     * called, so layout must already have placed it. Example: a door at X 200 with translate 50
     * animates from 150 to 200 in 100 ms.
     */
    public Animator createLeftDoorAnimator(float translate) {
        Animator leftDoorEntrance;
        float doorInitialX1 = leftDoor.getX();

        PropertyValuesHolder leftDoorAnimHolder = PropertyValuesHolder.ofFloat(View.X, leftDoor.getX() - translate, doorInitialX1);

        leftDoorEntrance = ObjectAnimator.ofPropertyValuesHolder(leftDoor, leftDoorAnimHolder);
        leftDoorEntrance.setDuration(100);
        leftDoorEntrance.setInterpolator(new AccelerateInterpolator(0.2f));
        return leftDoorEntrance;
    }

    /**
     * Mirrors the left entrance but starts translate pixels to the right. Its start listener also
     * reveals the door group and plays the bonus sound, so the left door, which runs in parallel,
     * needs no listener of its own.
     */
    public Animator createRightDoorAnimator(float translate) {
        Animator rightDoorEntrance;
        float doorInitialX2 = rightDoor.getX();
        PropertyValuesHolder rightDoorAnimHodler = PropertyValuesHolder.ofFloat(View.X, rightDoor.getX() + translate, doorInitialX2);

        rightDoorEntrance = ObjectAnimator.ofPropertyValuesHolder(rightDoor, rightDoorAnimHodler);
        rightDoorEntrance.setDuration(100);
        rightDoorEntrance.setInterpolator(new AccelerateInterpolator(0.2f));
        rightDoorEntrance.addListener(new SimpleStartAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                vipDoors.setVisibility(View.VISIBLE);
                playLeftDoorAnimator(VipAnimation.this, R.raw.bonus);
            }
        });
        animators.add(rightDoorEntrance);
        return rightDoorEntrance;
    }

    /**
     * Fades the circle overlay from opaque to clear in 100 ms.
     */
    public ObjectAnimator getBackgroundFadeOutAnimator() {
        ObjectAnimator backgroundFadeOutAnimator = ObjectAnimator.ofFloat(circleView, View.ALPHA, 1f, 0f);
        backgroundFadeOutAnimator.setDuration(100);
        animators.add(backgroundFadeOutAnimator);
        return backgroundFadeOutAnimator;
    }

    /**
     * Scales the gold circle through the keyframes 1.4 → 1 → 1.1 → 1 over 300 ms, so it shrinks
     * in, bounces to 1.1 and settles at 1. The circle is made visible only when this starts.
     */
    public Animator getDropCircleAnimator() {
        PropertyValuesHolder circleDropScaleAnimHolderX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1.4f, 1f, 1.1f, 1f);
        PropertyValuesHolder circleDropScaleAnimHodlerY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.4f, 1f, 1.1f, 1f);

        Animator circleDrop = ObjectAnimator.ofPropertyValuesHolder(goldCircle, circleDropScaleAnimHolderX, circleDropScaleAnimHodlerY);
        circleDrop.setInterpolator(new AccelerateDecelerateInterpolator());
        circleDrop.setDuration(300);
        circleDrop.addListener(new SimpleStartAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                goldCircle.setVisibility(View.VISIBLE);
            }
        });
        animators.add(circleDrop);
        return circleDrop;
    }

    /**
     * Logo keyframes run end → start → overshoot → start, which for VIP is 2 → 1 → 1.1 → 1 over
     * 300 ms. On start the black backdrop is removed, and the star burst fires 100 ms later
     * through the view's message queue.
     */
    public Animator getDropLogoAnimator() {
        PropertyValuesHolder vipLogoScaleAnimHolderX = PropertyValuesHolder.ofFloat(View.SCALE_X, logoEndScale, logoStartScale, logoOvershootScale, logoStartScale);
        PropertyValuesHolder vipLogolScaleAnimHolderY = PropertyValuesHolder.ofFloat(View.SCALE_Y, logoEndScale, logoStartScale, logoOvershootScale, logoStartScale);

        Animator vipLogoDrop = ObjectAnimator.ofPropertyValuesHolder(vipLogo, vipLogoScaleAnimHolderX, vipLogolScaleAnimHolderY);
        vipLogoDrop.setDuration(300);

        vipLogoDrop.addListener(new SimpleStartAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                blackBg.setVisibility(View.GONE);

                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        starBurst.startBurst();
                    }
                }, 100);
            }
        });

        animators.add(vipLogoDrop);
        return vipLogoDrop;
    }

    /**
     * Rotating the overlay from 0 to 0 changes nothing visible. The animator only serves as an 800
     * ms timer whose done callback calls finishAnimation, which makes it the last step of the
     * sequence.
     */
    public ObjectAnimator getFinalWaitAnimator() {
        ObjectAnimator finalWaitAnimator = ObjectAnimator.ofFloat(circleView, View.ROTATION, 0f, 0f);
        finalWaitAnimator.addListener(new SimpleEndAnimatorListener() {
            @Override
            public void onAnimationDone(Animator animation) {
                finishAnimation();
            }
        });

        finalWaitAnimator.setDuration(800);
        animators.add(finalWaitAnimator);
        return finalWaitAnimator;
    }

    /**
     * Doubles the gold circle's size while fading it to transparent over 300 ms.
     */
    public Animator getRaiseCircleAnimator() {
        // RAISE CIRCLES UP & ANIMATE SCALE AND FADE OUT
        PropertyValuesHolder circleScaleHolderX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1, 2);
        PropertyValuesHolder circleScaleHolderY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1, 2);
        PropertyValuesHolder circleAlphaHolder = PropertyValuesHolder.ofFloat(View.ALPHA, 1, 0);
        Animator raiseCircle = ObjectAnimator.ofPropertyValuesHolder(goldCircle, circleScaleHolderX, circleScaleHolderY, circleAlphaHolder);
        raiseCircle.setDuration(300);
        return raiseCircle;
    }

    /**
     * Reverses the drop: the logo scales from its start size to its end size, 1 to 2 for VIP,
     * while fading out over 300 ms.
     */
    public Animator getRaiseLogoAnimator() {
        // RAISE LOGO UP & ANIMATE SCALE AND FADE OUT
        PropertyValuesHolder vipLogoScaleHolderX = PropertyValuesHolder.ofFloat(View.SCALE_X, logoStartScale, logoEndScale);
        PropertyValuesHolder vipLogoScaleHolderY = PropertyValuesHolder.ofFloat(View.SCALE_Y, logoStartScale, logoEndScale);
        PropertyValuesHolder vipLogoAlphaHolder = PropertyValuesHolder.ofFloat(View.ALPHA, 1, 0);
        Animator raiseLogo = ObjectAnimator.ofPropertyValuesHolder(vipLogo, vipLogoScaleHolderX, vipLogoScaleHolderY, vipLogoAlphaHolder);
        raiseLogo.setDuration(300);
        return raiseLogo;
    }

    @Override
    public int[] getSoundResourceIds() {
        return new int[]{R.raw.bonus};
    }

    @Override
    public void onPause() {
        // Pausing assumes soundPlayer is a SoundPoolPlayerImpl; any other implementation makes the
        // cast throw.
        super.onPause();
        ((SoundPoolPlayerImpl) soundPlayer).pause();
    }

    @Override
    public void onSoundsReady() {
        // MASTER SET ANIMATOR
        AnimatorSet masterSet = new AnimatorSet();

        // DROP CIRCLE SET ANIMATION
        Animator circleDrop = getDropCircleAnimator();

        // LEFT AND RIGHT DOORS ENTRANCE
        float translate = getContext().getResources().getDimension(R.dimen.vip_animation_doors_swipe_distance) / 2;

        // Each door moves half of the swipe distance dimension. The exit animators below reuse the
        // same value, so each door leaves toward the side it came from.
        Animator rightDoorEntrance = createRightDoorAnimator(translate);
        Animator leftDoorEntrance = createLeftDoorAnimator(translate);

        // OPEN DOORS ANIMATION
        ObjectAnimator openDoors = ObjectAnimator.ofFloat(vipDoors, View.ROTATION, 0f, 0f);
        // Rotating from 0 to 0 keeps the doors still, so this and closeDoors only pad the timeline
        // with 600 ms pauses.
        openDoors.setDuration(600);

        // DROP VIPCASH LOGO
        Animator introLogo = getDropLogoAnimator();

        // Runs alongside the logo drop and brings the logo from 30% to full opacity.
        ObjectAnimator openLogoDoorsAnimator = ObjectAnimator.ofFloat(vipLogo, View.ALPHA, 0.3f, 1f);
        openLogoDoorsAnimator.setDuration(300);

        ObjectAnimator closeDoors = ObjectAnimator.ofFloat(vipDoors, View.ROTATION, 0f, 0f);
        closeDoors.setDuration(600);

        // ROTATE DOORS ANIMATION
        ObjectAnimator rotateDoors = getRotatingDoorsAnimator();

        // ENSURE DOORS HAVE ROTATED BEFORE DOORS CLOSE
        ObjectAnimator ensureDoorsClose = ObjectAnimator.ofFloat(vipDoors, View.ROTATION, -90f, -90f);
        ensureDoorsClose.setDuration(300);

        // RIGHT DOOR EXIT
        ObjectAnimator rightDoorExit = ObjectAnimator.ofFloat(rightDoor, View.X, rightDoor.getX(), rightDoor.getX() + translate);

        // LEFT DOOR EXIT
        Animator leftDoorExit = createLeftDoorHideAnimator(translate);

        // RAISE LOGO UP & ANIMATE SCALE AND FADE OUT
        Animator raiseLogo = getRaiseLogoAnimator();

        // RAISE CIRCLES UP & ANIMATE SCALE AND FADE OUT
        Animator raiseCircle = getRaiseCircleAnimator();

        // FADE OUT BACKGROUND
        ObjectAnimator backgroundFadeOut = getBackgroundFadeOutAnimator();

        // WAIT TO LET ANIMATION FINISH
        ObjectAnimator finalWait = getFinalWaitAnimator();

        // after(500) inserts a 500 ms delay before the circle drop. Each later stage is chained
        // off the end of an earlier one, and play(...).with(...) starts the grouped animators
        // together.
        masterSet.play(circleDrop).after(500);
        masterSet.play(rightDoorEntrance).with(leftDoorEntrance).after(circleDrop);
        masterSet.play(openDoors).after(leftDoorEntrance);
        masterSet.play(introLogo).with(openLogoDoorsAnimator).after(openDoors);
        masterSet.play(closeDoors).after(introLogo);
        masterSet.play(rotateDoors).after(closeDoors);
        masterSet.play(ensureDoorsClose).after(rotateDoors);
        masterSet.play(rightDoorExit).with(leftDoorExit).with(raiseLogo).after(ensureDoorsClose);
        // Chained after raiseLogo, which starts together with the door exits, so this stage begins
        // once the logo raise ends.
        masterSet.play(raiseCircle).with(backgroundFadeOut).after(raiseLogo);
        masterSet.play(finalWait).after(raiseCircle);


        // notifyStarted fires as soon as the set starts, at the beginning of the 500 ms delay
        // rather than when the circle appears.
        masterSet.addListener(new SimpleStartAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                notifyStarted();
            }
        });
        masterSet.start();
    }

    /**
     * Slides the left door out by translate from its X at call time. When it is done, both doors
     * are hidden; this works because the right door's exit starts with it and has the same default
     * duration.
     */
    public Animator createLeftDoorHideAnimator(float translate) {
        ObjectAnimator leftDoorExit;
        leftDoorExit = ObjectAnimator.ofFloat(leftDoor, View.X, leftDoor.getX(), leftDoor.getX() - translate);

        leftDoorExit.addListener(new SimpleEndAnimatorListener() {
            @Override
            public void onAnimationDone(Animator animation) {
                rightDoor.setVisibility(View.INVISIBLE);
                leftDoor.setVisibility(View.INVISIBLE);
            }
        });
        animators.add(leftDoorExit);
        return leftDoorExit;
    }

    /**
     * createAnimation passes no attributes and style 0, so subScreenType must be set before
     * building.
     */
    public static class Builder extends AnimationBuilder {

        public VipSubScreenType subScreenType;

        @Override
        public Animation createAnimation() {
            return new VipAnimation(context, null, 0, soundPlayer, subScreenType);
        }
    }
}
