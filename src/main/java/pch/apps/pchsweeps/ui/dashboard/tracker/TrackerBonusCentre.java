/*
 * Shows a bonus mission's centre in one of three containers (locked, unlocked or completed),
 * tinted from the inherited color, highlightColor and accentColor. setState swaps containers at
 * once and records previousState. animateToStatusWithTiming compares the requested status with
 * previousState and returns a flip animator only for unlocked to completed, leaving the caller to
 * start it. Other transitions fall back to setState and fire the listener immediately.
 */
package pch.apps.pchsweeps.ui.dashboard.tracker;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.MissionInfo;
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleAnimatorListener;
import pch.apps.pchsweeps.ui.common.TrackerCenterView;

public class TrackerBonusCentre extends TrackerCenterView {

    public TrackerBonusCentre(Context context) {
        super(context);
    }

    public TrackerBonusCentre(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrackerBonusCentre(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void updateViews() {
        // Two drawables are loaded from the same resource so the locked container can take
        // highlightColor, while the unlocked and complete containers share the one instance tinted
        // with color.
        Drawable missionBackground = ContextCompat.getDrawable(getContext(), R.drawable.tracker_bonus_centre_01f4);
        // SRC_IN keeps the drawable's shape and replaces its pixels with the tint.
        missionBackground.setColorFilter(color, PorterDuff.Mode.SRC_IN);

        Drawable accentBackground = ContextCompat.getDrawable(getContext(), R.drawable.tracker_bonus_centre_01f4);
        accentBackground.setColorFilter(highlightColor, PorterDuff.Mode.SRC_IN);

        mLockedContainer.setBackground(accentBackground);
        mUnlockedContainer.setBackground(missionBackground);
        mCompleteContainer.setBackground(missionBackground);

        lockedImage.setColorFilter(accentColor);
        lockedText.setTextColor(accentColor);

        unlockedImage.setColorFilter(accentColor);
        unlockedText.setTextColor(accentColor);

        completeImage.setColorFilter(accentColor);
        completeText.setTextColor(accentColor);
    }

    @Override
    public void setState(MissionInfo.BonusStatus status) {
        switch (status) {
            case BONUS_LOCKED:{
                mLockedContainer.setVisibility(View.VISIBLE);
                mUnlockedContainer.setVisibility(View.GONE);
                mCompleteContainer.setVisibility(View.GONE);
                break;
            } case BONUS_UNLOCKED: {
                mLockedContainer.setVisibility(View.GONE);
                mUnlockedContainer.setVisibility(View.VISIBLE);
                mCompleteContainer.setVisibility(View.GONE);
                break;
            } case BONUS_COMPLETED: {
                mLockedContainer.setVisibility(View.GONE);
                mUnlockedContainer.setVisibility(View.GONE);
                mCompleteContainer.setVisibility(View.VISIBLE);
                break;
            }
        }

        // Recorded after every call, so the next animateToStatusWithTiming compares against this
        // status.
        previousState = status;
    }

    @Override
    public Animator animateToStatusWithTiming(final MissionInfo.BonusStatus status, long duration, long delay, TrackerStateChangeListener listener) {
        Animator animator = null;

        if (status == MissionInfo.BonusStatus.BONUS_COMPLETED && previousState == MissionInfo.BonusStatus.BONUS_UNLOCKED) {
            //Step UNLOCKED -> COMPLETED
            mLockedContainer.setVisibility(View.GONE);

            animator = createFlipAnimator(mUnlockedContainer, mCompleteContainer, duration);
        } else {
            //Any other transition is applied without animation
            setState(status);

            if (listener != null) {
                listener.onBeforeStateChange();
                listener.onAfterStateChange();
            }
        }

        if (animator != null) {
            animator.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    previousState = status;
                }

                @Override
                public void onAnimationStart(Animator animation) {

                }
            });
        }

        // Null when no animation was built, so callers must check before starting it.
        return animator;
    }

    /**
     * The bonus content grows by a fifth and settles back, after startDelay.
     */
    public Animator createPulseAnimation(long startDelay, long duration) {
        // Scale keyframes 1, 1.2, 1 run together on both axes, so duration covers the whole
        // grow-and-return and the peak comes at the midpoint fraction.
        AnimatorSet pulse = new AnimatorSet();
        pulse.playTogether(ObjectAnimator.ofFloat(this, View.SCALE_X, 1f, 1.2f, 1f),
                ObjectAnimator.ofFloat(this, View.SCALE_Y, 1f, 1.2f, 1f));
        pulse.setStartDelay(startDelay);
        pulse.setDuration(duration);
        return pulse;
    }
}
