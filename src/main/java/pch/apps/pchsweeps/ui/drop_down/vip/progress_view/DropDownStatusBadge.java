/*
 * Extends the shared status badge with three animator builders used by CustomerProgressView: a
 * fade-and-slide swap, a two-half flip swap, and a padding-and-flip effect played when progress
 * completes. Each builder returns an AnimatorSet for the caller to start. Badge data is applied
 * with setUpBadge from a listener at a fixed point in the sequence, not when the builder is
 * called. animateProgressBadge reads ring geometry through the CustomerProgressListener set by
 * setCustomerProgressListener.
 */
package pch.apps.pchsweeps.ui.drop_down.vip.progress_view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import pch.apps.libraries.ui.common.SimpleStartAnimatorListener;
import pch.apps.libraries.ui.common.StatusBadgeView;
import pch.apps.libraries.ui.common.UserBadgeData;
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleEndAnimatorListener;

public class DropDownStatusBadge extends StatusBadgeView {

    /**
     * Set by CustomerProgressView.setUpProgress; while it is null, animateProgressBadge yields an
     * empty set.
     */
    public CustomerProgressListener progressListener;

    public DropDownStatusBadge(final Context context) {
        super(context);
    }

    public DropDownStatusBadge(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public DropDownStatusBadge(final Context context, final AttributeSet attrs,
            final int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Three stages in sequence: fade the current badge out, a "y" property step on the badge
     * container, then a second "y" animator together with a fade back in. The new data is applied
     * as the last stage starts, after the old badge has faded out.
     */
    public Animator slideInBadge(final UserBadgeData badgeData){
        final AnimatorSet badgeAnimation = new AnimatorSet();

        final ValueAnimator fadeOffBadge = createAlphaAnimator(1, 0, 500);

        final ValueAnimator prepareSlideDown = createPropertyAnimator(getBadgeContainer(),
                "y",
                15f,
                0);
        final AnimatorSet slideInNewBadge = new AnimatorSet();
        slideInNewBadge.playTogether(createPropertyAnimator(getBadgeContainer(),
                        "y",
                        0,
                        500),
                createAlphaAnimator(0, 1, 500));
        slideInNewBadge.addListener(new SimpleStartAnimatorListener(){
            @Override
            public void onAnimationStart(Animator animation) {
                setUpBadge(badgeData);
            }
        });
        badgeAnimation.playSequentially(fadeOffBadge, prepareSlideDown, slideInNewBadge);
        return badgeAnimation;
    }

    /**
     * The data is swapped when the first half ends, between the two scale animators, so the change
     * lands at the turn; a null badgeData flips without changing content.
     */
    public Animator flipInBadge(final UserBadgeData badgeData){
        final AnimatorSet badgeAnimation = new AnimatorSet();
        final ValueAnimator halfHide = createScaleXAnimator(0, 90, 200);
        halfHide.addListener(new SimpleEndAnimatorListener(){
            @Override
            public void onAnimationDone(Animator animation) {
                if (badgeData != null) {
                    setUpBadge(badgeData);
                }
            }
        });

        final ValueAnimator halfShow =  createScaleXAnimator(270, 360, 200);

        badgeAnimation.playSequentially(halfHide, halfShow);
        return badgeAnimation;
    }

    /**
     * Padding steps in order, for example with start 20, stroke 12 and margin 4: 20 → 6 (half the
     * stroke), flip, 6 → 4, then 4 → 20 together with a delayed glow. Without a listener nothing
     * is added and the returned set is empty.
     */
    public Animator animateProgressBadge(final UserBadgeData averageAgentBadge){

        final AnimatorSet animator = new AnimatorSet();

        if (progressListener != null) {
            float startPadding = getPaddingPx();
            float halfStrokeWidth = progressListener.getRingStrokeWidth() / 2;
            float ringMarginPx = progressListener.getRingMarginPx();

            final ValueAnimator pushIntoRing = createPaddingAnimator(startPadding, halfStrokeWidth, 400);
            final ValueAnimator badgeOut = createScaleXAnimator(0, 90, 200);

            badgeOut.addListener(new SimpleEndAnimatorListener() {
                @Override
                public void onAnimationDone(Animator animation) {
                    if (averageAgentBadge != null) {
                        setUpBadge(averageAgentBadge);
                    }
                }
            });

            final ValueAnimator badgeIn = createScaleXAnimator(270, 360, 200);
            final ValueAnimator progressGap =
                    createPaddingAnimator(halfStrokeWidth, ringMarginPx, 200);

            final AnimatorSet finalTouches = new AnimatorSet();
            final ValueAnimator prepareForRun =
                    createPaddingAnimator(ringMarginPx, startPadding, 300);
            final ValueAnimator glowInBadge = createGlowAnimator(0, 1, 150);

            // Delays the glow so it begins after prepareForRun is already under way rather than at
            // the same moment.
            glowInBadge.setStartDelay(150);
            finalTouches.playTogether(prepareForRun,
                                      glowInBadge);

            animator.playSequentially(pushIntoRing,
                                      badgeOut,
                                      badgeIn,
                                      progressGap,
                                      finalTouches);
        }
        return animator;
    }

    public void setCustomerProgressListener(final CustomerProgressListener progressListener){
        this.progressListener = progressListener;
    }

    /**
     * Fixed value that CustomerProgressView passes to createGlowAnimator for the glow played
     * beside the ring fill.
     */
    public int getGlowingDurationMs() {
        return 150;
    }

}
