/*
 * A TrackerCenterView variant that shows one of three containers (in progress, unlocked, complete)
 * for a bonus status and tints them with three colors. setState switches visibility at once and
 * records previousState. animateToStatusWithTiming builds a flip animation only for the steps
 * locked to unlocked and unlocked to completed. Every other change falls back to setState. The
 * containers, views, colors and previousState it uses are inherited from TrackerCenterView.
 */
package pch.apps.pchsweeps.ui.tiles_subscreen;

import android.animation.Animator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.MissionInfo;
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleAnimatorListener;
import pch.apps.pchsweeps.ui.common.TrackerCenterView;
import pch.apps.pchsweeps.ui.dashboard.tracker.TrackerStateChangeListener;

public class ProgressMeterCenterView extends TrackerCenterView {

    public ProgressMeterCenterView(Context context) {
        super(context);
    }

    public ProgressMeterCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressMeterCenterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public void updateViews() {
        // Reapplies the color, accentColor and highlightColor values stored in the base class.
        setProgress(color, accentColor, highlightColor);
    }

    @Override
    public void setProgress(int color, int accentColor, int highlightColor) {
        // The one tinted drawable object becomes the background of both the in-progress and
        // unlocked containers. The complete container uses its own untinted resource instead.
        Drawable bg = ContextCompat.getDrawable(getContext(), R.drawable.tracker_bonus_centre_01f4);

        bg.setColorFilter(color, PorterDuff.Mode.SRC_IN);
        mInProgressContainer.setBackground(bg);
        mUnlockedContainer.setBackground(bg);
        mCompleteContainer.setBackgroundResource(R.drawable.progress_meter_center_view_03ae);

        // accentColor goes on the completed count and on every icon and status label.
        // highlightColor goes on the "of" text, the total and the complete text.
        mItemsCompleted.setTextColor(accentColor);
        tvOf.setTextColor(highlightColor);
        mTotalItems.setTextColor(highlightColor);
        tvComplete.setTextColor(highlightColor);

        lockBase.setColorFilter(accentColor);
        mLockBar.setColorFilter(accentColor);
        unlockedImage.setColorFilter(accentColor);
        unlockedText.setTextColor(accentColor);
        completeImage.setColorFilter(accentColor);
        completeText.setTextColor(accentColor);
    }

    @Override
    public void setState(MissionInfo.BonusStatus status) {

        // Each case shows exactly one container. A null status throws NullPointerException here.
        // previousState is recorded after the switch whatever the case.
        switch (status) {
            case BONUS_LOCKED:
                mUnlockedContainer.setVisibility(GONE);
                mCompleteContainer.setVisibility(GONE);
                mInProgressContainer.setVisibility(VISIBLE);
                break;
            case BONUS_UNLOCKED:
                mCompleteContainer.setVisibility(GONE);
                mInProgressContainer.setVisibility(GONE);
                mUnlockedContainer.setVisibility(VISIBLE);
                break;

            case BONUS_COMPLETED:
                mInProgressContainer.setVisibility(GONE);
                mUnlockedContainer.setVisibility(GONE);
                mCompleteContainer.setVisibility(VISIBLE);
                break;

        }
        previousState = status;
    }

    @Override
    public Animator animateToStatusWithTiming(final MissionInfo.BonusStatus status, long totalDuration, long startDelay, TrackerStateChangeListener listener) {

        Animator animator = null;

        // Only these two single-step transitions animate. A jump such as locked to completed, or
        // any repeat of the current state, takes the else branch.
        if (status == MissionInfo.BonusStatus.BONUS_UNLOCKED &&
                previousState == MissionInfo.BonusStatus.BONUS_LOCKED) {

            // Hides the container that takes no part in the flip, so only the two flipping
            // containers can show.
            mCompleteContainer.setVisibility(GONE);
            animator = createFlipAnimator(mInProgressContainer, mUnlockedContainer, totalDuration);

        } else if (status == MissionInfo.BonusStatus.BONUS_COMPLETED &&
                previousState == MissionInfo.BonusStatus.BONUS_UNLOCKED) {

            mInProgressContainer.setVisibility(GONE);
            animator = createFlipAnimator(mUnlockedContainer, mCompleteContainer, totalDuration);

        } else {
            // With no animation, the state is applied at once and the listener gets both callbacks
            // back to back. The animated branches do not call the listener in this method.
            setState(status);
            if (listener != null) {
                listener.onBeforeStateChange();
                listener.onAfterStateChange();
            }
        }

        // previousState keeps its old value until the animation ends, so a call made before then
        // still sees the earlier state.
        if (animator != null) {
            animator.addListener(new SimpleAnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    previousState = status;
                }
            });
        }
        // Null is returned for the non-animated path, so callers must check it before using the
        // animator.
        return animator;
    }

}
