/*
 * Drives a circular VIP progress widget made of a ring, a status badge, a moving indicator and a
 * sprite explosion, all inflated and bound into public fields, with the indicator sized from the
 * ring stroke. Callers first call setUpProgress to set the ring, the badge and the listener
 * wiring. They then call animateAcceleration or animateDeceleration, which clamp the target to
 * 0–100, queue animators chosen by the StatusAnimationType, play them in sequence and report the
 * end through OnAnimationListener. onLayout places the indicator and loads the explosion frames
 * once the view has a width. The badge calls back through CustomerProgressListener for the ring's
 * stroke width and margin.
 */
package pch.apps.pchsweeps.ui.drop_down.vip.progress_view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import pch.apps.libraries.ui.common.ProgressRingView;
import pch.apps.libraries.ui.common.SimpleStartAnimatorListener;
import pch.apps.libraries.ui.common.UserBadgeData;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.mvp.model.vip.StatusAnimationType;
import pch.apps.pchsweeps.mvp.model.vip.VipBadgeStatus;
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleEndAnimatorListener;

public class CustomerProgressView extends RelativeLayout implements CustomerProgressListener {


    public ProgressRingView progressRingView;
    public DropDownStatusBadge statusBadgeView;
    public ProgressIndicatorView progressIndicatorView;
    public ExplosionView explosionView;

    /**
     * Integer resources read in initViews and handed to the ring's swap and out animators, in
     * opposite argument order depending on the direction of the status change.
     */
    public int eliteThreshold;
    public int vipThreshold;

    /**
     * One-shot guards for onLayout, which runs on every layout pass; they keep the indicator
     * placement and the explosion frame loading from repeating.
     */
    public boolean indicatorPositioned;
    public boolean explosionStarted;

    /**
     * Optional; while it is null, the end-of-sequence callbacks are skipped.
     */
    public OnAnimationListener animationListener;

    public CustomerProgressView(final Context context) {
        super(context);
        initViews(context);
    }

    public CustomerProgressView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CustomerProgressView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }


    /**
     * Part of CustomerProgressListener: DropDownStatusBadge.animateProgressBadge uses half of this
     * as a padding target, so the value is read straight from the ring view.
     */
    @Override
    public float getRingStrokeWidth() {
        return progressRingView.getRingStrokeWidthPx();
    }

    @Override
    public int getRingMarginPx() {
        return progressRingView.getRingMarginPx();
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        //wait until this view is laid out and has its coordinates
       if (getWidth() > 0 ) {

           if (!indicatorPositioned) {
               indicatorPositioned = true;
               // Centers the indicator horizontally and lifts it by 15% of its height. With a 400
               // px wide view and a 40x100 px indicator, x = (400 - 40) / 2 = 180 (integer
               // division before the float), y = -15, and the radius is (int)(200 - 100 * 0.35) =
               // 165, because the 0.35 multiplies only the height.
               final float xPosition = ((getWidth() - progressIndicatorView.getWidth()) / 2);
               final float yPosition = - ((progressIndicatorView.getHeight() * .15f));

               progressIndicatorView.setX(xPosition);
               progressIndicatorView.setY(yPosition);

               //do not modify this number
               final int radiusValue = (int) (((getWidth() / 2) - (progressIndicatorView.getHeight()) * .35f));
               progressIndicatorView.setPositionOnCircle(0f, radiusValue);
           }

           // The explosion needs its own width before frames are loaded, so this can happen on a
           // later layout pass than the indicator placement.
           if (explosionView.getWidth() > 0 && !explosionStarted) {
               explosionStarted = true;

               //the explosion is drawn at double scale
               final float scaleRatio = 2f;
               explosionView.setScaleX(scaleRatio);
               explosionView.setScaleY(scaleRatio);

               // Resolves drawables vip_boom_1 through vip_boom_17 by name, in frame order;
               // getIdentifier returns 0 for a name with no drawable, and that 0 goes into the
               // list unchanged.
               final List<Integer> imageSources = new ArrayList<>();
               for (int i = 1; i <= 17; i++) {
                   String name = "vip_boom_" + i;
                   int vipBoomID = getResources().getIdentifier(name, "drawable", getContext().getPackageName());
                   imageSources.add(vipBoomID);
               }
           explosionView.setUpSource(imageSources);
           }
       }
    }

    public void setOnAnimationListener(OnAnimationListener animationListener){
        this.animationListener = animationListener;
    }

    /**
     * Fills progress upward. toProgress is clamped to 0–100 but fromProgress is not: going from 80
     * to 120 clamps to 100, so the indicator runs 80→100 and then the completion steps play. Any
     * type other than the two acceleration values queues nothing.
     */
    public void animateAcceleration(StatusAnimationType type, int fromProgress, int toProgress){
        if (toProgress > 100) {
            toProgress = 100;
        } else if (toProgress < 0) {
            toProgress = 0;
        }

        final AnimatorSet animator = new AnimatorSet();
        final List<Animator> animations = new ArrayList<>();

        // Same status: the indicator runs only when progress rises, and reaching 100 appends the
        // completion steps, which play one after another after the indicator.
        if (type.equals(StatusAnimationType.ACCELERATION_SAME_STATUS)){

            if (toProgress > fromProgress) {
                animations.add(createIndicatorAnimation(fromProgress, toProgress));
            }
            if (toProgress == 100){

                final List<Animator> finishAnimations = new ArrayList<>();
                final Animator ringGlowIn = progressRingView.createGlowInAnimator(250);
                final Animator ringFlyAway = progressRingView.createFlyAwayAnimator(250);
                // Passing null makes the badge flip without changing its data.
                final Animator badgeShine = statusBadgeView.animateProgressBadge(null);
                final Animator explosionAnimation = new AnimatorSet();
                final Animator badgeGlow = statusBadgeView.createGlowAnimator(1f, 0, statusBadgeView.getGlowingDurationMs());
                final Animator fillRing = progressRingView.createFillAnimator(300);
                // The explosion sprite starts at the moment the ring fill starts, alongside the
                // badge glow.
                fillRing.addListener(new SimpleStartAnimatorListener(){
                    @Override
                    public void onAnimationStart(Animator animation) {
                        explosionView.start();
                    }
                });

                ((AnimatorSet)explosionAnimation).playTogether(badgeGlow);
                ((AnimatorSet)explosionAnimation).playTogether(fillRing);

                finishAnimations.add(ringGlowIn);
                finishAnimations.add(ringFlyAway);
                finishAnimations.add(badgeShine);
                finishAnimations.add(explosionAnimation);
                animations.addAll(finishAnimations);
            }

        } else if (type.equals(StatusAnimationType.ACCELERATION_VIP_TO_VIP_ELITE)){

            // VIP to elite: finish the VIP ring to 100, flip the badge to the elite image, swap
            // the ring thresholds, then run the indicator from 0 in the new status.
            if (100 > fromProgress) {
                animations.add(createIndicatorAnimation(fromProgress, 100));
            }

            final UserBadgeData animationBadgeInfo = new UserBadgeData(R.drawable.icn_status_badge_vip_elite, "", 0, VipBadgeStatus.VIP_ELITE.name());
            final Animator badgeFlip = statusBadgeView.flipInBadge(animationBadgeInfo);
            animations.add(badgeFlip);

            final Animator ringFill = progressRingView.createRingSwapAnimator(eliteThreshold, vipThreshold, 500);
            // Once the swap ends, the ring is reset to 0 so the following indicator run starts
            // from an empty ring.
            ringFill.addListener(new SimpleEndAnimatorListener(){
                @Override
                public void onAnimationDone(Animator animation) {
                   progressRingView.setCurrentProgress(0);
                }
            });

            animations.add(ringFill);

            final Animator ringTracking = progressRingView.createRingSwapAnimator(vipThreshold, eliteThreshold, 0);
            animations.add(ringTracking);

            if (toProgress > 0) {
                animations.add(createIndicatorAnimation(0, toProgress));
            }
        }

        // With nothing queued, no animation starts and onAccelerationFinished is never called. For
        // example, the same status with fromProgress 60 and toProgress 40 queues nothing.
        if (animations.size() > 0) {
            animator.playSequentially(animations);
            animator.addListener(new SimpleEndAnimatorListener(){
                @Override
                public void onAnimationDone(Animator animation) {
                    if (animationListener != null){
                        animationListener.onAccelerationFinished();
                    }
                }
            });
            animator.start();
        }
    }

    /**
     * Drains progress downward with the same 0–100 clamp on toProgress; the initials and color are
     * used only when the badge ends on the average status.
     */
    public void animateDeceleration(final StatusAnimationType type, int fromProgress, int toProgress, String averageCustomerInitials, int averageCustomerColor){

        if (toProgress > 100) {
            toProgress = 100;
        } else if (toProgress < 0) {
            toProgress = 0;
        }

        final AnimatorSet deceleration = new AnimatorSet();

        final List<Animator> decelerationAnimations = new ArrayList<>();

        // Same status: the ring animates down only if progress actually fell.
        if (type.equals(StatusAnimationType.DECELERATION_SAME_STATUS)){
            if (toProgress < fromProgress) {
                decelerationAnimations.add(progressRingView.createProgressAnimator(fromProgress, toProgress, 1500));
            }

        } else if (type.equals(StatusAnimationType.DECELERATION_VIP_ELITE_TO_VIP)){

            // Each status drop first drains the current ring to 0, then swaps the badge and the
            // ring.
            if (fromProgress > 0) {
                decelerationAnimations.add(progressRingView.createProgressAnimator(fromProgress, 0, 1500));
            }

            final UserBadgeData vipBadgeData = new UserBadgeData(R.drawable.icn_status_badge_vip, "", 0, VipBadgeStatus.VIP.name());
            final Animator badgeOut = statusBadgeView.slideInBadge(vipBadgeData);
            decelerationAnimations.add(badgeOut);

            final Animator ringFill = progressRingView.createRingSwapAnimator(vipThreshold, eliteThreshold, 500);
            // The ring is set to full as the swap starts, so the lower status shows as complete
            // before it drains to toProgress.
            ringFill.addListener(new SimpleStartAnimatorListener(){
                @Override
                public void onAnimationStart(Animator animation) {
                    progressRingView.setCurrentProgress(100);
                }
            });
            decelerationAnimations.add(ringFill);

            // Skipped when toProgress is 100, because the ring is already full.
            if (toProgress < 100) {
                decelerationAnimations.add(progressRingView.createProgressAnimator(100, toProgress, 1500));
            }

        } else if (type.equals(StatusAnimationType.DECELERATION_VIP_TO_AVERAGE)){

            if (fromProgress > 0) {
                decelerationAnimations.add(progressRingView.createProgressAnimator(fromProgress, 0, 1500));
            }

            // The ring-out and the slide to the average badge run in parallel as one step.
            final AnimatorSet fillAndBadgeOut = new AnimatorSet();
            final Animator fillVip = progressRingView.createRingOutAnimator(eliteThreshold, vipThreshold, 500);
            final UserBadgeData avgBadgeData = new UserBadgeData(R.drawable.icn_status_badge_average, averageCustomerInitials, averageCustomerColor, VipBadgeStatus.AVERAGE.name());

            final Animator badgeOut = statusBadgeView.slideInBadge(avgBadgeData);
            fillAndBadgeOut.playTogether(fillVip, badgeOut);
            decelerationAnimations.add(fillAndBadgeOut);

        } else if (type.equals(StatusAnimationType.DECELERATION_VIP_ELITE_TO_AVERAGE)){

            // Elite to average chains both drops: drain, switch to the VIP badge and a full ring,
            // drain VIP from 100 to 0 every time, then ring out with the average badge. toProgress
            // is not used in this branch.
            if (fromProgress > 0) {
                decelerationAnimations.add(progressRingView.createProgressAnimator(fromProgress, 0, 1500));
            }

            final UserBadgeData vipBadgeData = new UserBadgeData(R.drawable.icn_status_badge_vip, "", 0, VipBadgeStatus.VIP.name());
            final Animator badgeOut = statusBadgeView.slideInBadge(vipBadgeData);
            decelerationAnimations.add(badgeOut);

            final Animator ringFill = progressRingView.createRingSwapAnimator(vipThreshold, eliteThreshold, 500);
            ringFill.addListener(new SimpleStartAnimatorListener(){
                @Override
                public void onAnimationStart(Animator animation) {
                    progressRingView.setCurrentProgress(100);
                }
            });
            decelerationAnimations.add(ringFill);

            final Animator ringRemove = progressRingView.createProgressAnimator(100, 0, 1500);
            decelerationAnimations.add(ringRemove);

            final AnimatorSet badgesOut = new AnimatorSet();
            final Animator fillVip = progressRingView.createRingOutAnimator(eliteThreshold, vipThreshold,500);
            final UserBadgeData avgBadgeData = new UserBadgeData(R.drawable.icn_status_badge_average, averageCustomerInitials, averageCustomerColor, VipBadgeStatus.AVERAGE.name());
            final Animator avgBadgeOut = statusBadgeView.slideInBadge(avgBadgeData);
            badgesOut.playTogether(fillVip, avgBadgeOut);
            decelerationAnimations.add(badgesOut);
        }

        if (decelerationAnimations.size() > 0) {
            deceleration.playSequentially(decelerationAnimations);
            deceleration.addListener(new SimpleEndAnimatorListener(){
                @Override
                public void onAnimationDone(Animator animation) {
                    if (animationListener != null){
                        animationListener.onDecelerationFinished();
                    }
                }
            });
            deceleration.start();
        }
    }

    /**
     * Sets the static state without animation. It also registers this view as the badge's
     * CustomerProgressListener; without that, animateProgressBadge returns an empty set, so call
     * this before an acceleration reaches 100.
     */
    public void setUpProgress(int percentage, UserBadgeData badgeData, int progressAlpha){
        progressRingView.setCurrentProgress(percentage);
        progressRingView.setRingAlpha(progressAlpha);
        progressIndicatorView.setMaxProgress(100);
        statusBadgeView.setCustomerProgressListener(this);
        statusBadgeView.setUpBadge(badgeData);
    }

    /**
     * Builds one step whose three parts all start together and are staggered by timing. show sets
     * visibility and full alpha as it begins, so each run starts visible whatever an earlier run
     * left. The running set waits 150 and then moves the indicator angle and the ring fill
     * together over 1200. The fade's second argument is 150 + 1200 = 1350, which places it after
     * both.
     */
    public final Animator createIndicatorAnimation(int fromProgress, int toProgress){

        final AnimatorSet animation = new AnimatorSet();

        final Animator show = progressIndicatorView.createProgressAnimator(150, 0, fromProgress);
        show.addListener(new SimpleStartAnimatorListener(){
            @Override
            public void onAnimationStart(Animator animator) {
                progressIndicatorView.setVisibility(VISIBLE);
                progressIndicatorView.setAlpha(1f);
            }
        });

        //now running position animations for indicator and progress in parallel
        final AnimatorSet runningAnimation = new AnimatorSet();
        runningAnimation.setStartDelay(150);

        final Animator executionAnimation = progressIndicatorView.createAngleAnimator(1200, 0, fromProgress, toProgress);
        final Animator runningAnimation1 = progressRingView.createProgressAnimator(fromProgress, toProgress, 1200);

        runningAnimation.playTogether(executionAnimation);
        runningAnimation.playTogether(runningAnimation1);

        final Animator hide = progressIndicatorView.createFadeAnimator(150, 1200 + 150);

        animation.playTogether(show);
        animation.playTogether(runningAnimation);
        animation.playTogether(hide);

        return animation;
    }

    public final void initViews(final Context context){

        // Inflating with attachToRoot true adds the layout's children to this view, and root is
        // this view itself.
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.custom_progress_view, this, true);

        eliteThreshold = getResources().getInteger(R.integer.vip_elite_threshold);
        vipThreshold = getResources().getInteger(R.integer.vip_threshold);
        // Binding must come before the next lines, which read statusBadgeView,
        // progressIndicatorView and progressRingView; the returned Unbinder is not kept.
        bindViewsWithSafeDk(this, root);

        statusBadgeView.setCustomPadding(getResources().getDimensionPixelSize(R.dimen.vip_indicator_size));

        // The indicator's height is twice the ring stroke and its width 40% of that height: a 10
        // px stroke gives 20 x 8 px.
        final LayoutParams indicatorSize = (LayoutParams) progressIndicatorView.getLayoutParams();
        indicatorSize.height = (int) (progressRingView.getRingStrokeWidthPx() * 2);
        indicatorSize.width = (int) (indicatorSize.height * .4f);
        progressIndicatorView.setLayoutParams(indicatorSize);
    }

    // SafeDK-instrumented binding; nothing is bound while the SDK is disabled
    public static Unbinder bindViewsWithSafeDk(Object target, View source) {
        // Logs the call and checks DexBridge for the butterknife SDK; when it is enabled,
        // ButterKnife.bind is timed between startMeasure and stopMeasure.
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
     * Completion callbacks; each fires once when a whole acceleration or deceleration sequence
     * ends, not after each step.
     */
    public interface OnAnimationListener {
        void onAccelerationFinished();
        void onDecelerationFinished();
    }
}
