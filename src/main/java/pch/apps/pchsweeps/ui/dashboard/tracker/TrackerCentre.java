/*
 * Shows a regular mission's centre: an in-progress container with completed and total counts and a
 * lock, then unlocked and complete containers, tinted from inherited colors. Only the locked to
 * unlocked step is animated, through a lock animator the caller must start. Any other status is
 * applied at once by setState, which also records previousState.
 */
package pch.apps.pchsweeps.ui.dashboard.tracker;

import android.animation.Animator;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.core.content.ContextCompat;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.MissionInfo;
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleAnimatorListener;
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleEndAnimatorListener;
import pch.apps.pchsweeps.ui.common.TrackerCenterView;

public class TrackerCentre extends TrackerCenterView {

    public TrackerCentre(Context context) {
        super(context);
    }

    public TrackerCentre(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TrackerCentre(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void updateViews() {
        // One tinted drawable, which this method uses only for the in-progress container.
        Drawable missionBackground = ContextCompat.getDrawable(getContext(), R.drawable.tracker_bonus_centre_01f4);
        missionBackground.setColorFilter(color, PorterDuff.Mode.SRC_IN);

        mInProgressContainer.setBackground(missionBackground);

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
        switch (status) {
            case BONUS_LOCKED:{
                // LOCKED maps to the in-progress container, because this class has no separate
                // locked container.
                mInProgressContainer.setVisibility(VISIBLE);
                mUnlockedContainer.setVisibility(GONE);
                mCompleteContainer.setVisibility(GONE);
                break;
            } case BONUS_UNLOCKED: {
                mInProgressContainer.setVisibility(GONE);
                mUnlockedContainer.setVisibility(VISIBLE);
                mCompleteContainer.setVisibility(GONE);
                break;
            } case BONUS_COMPLETED: {
                mInProgressContainer.setVisibility(GONE);
                mUnlockedContainer.setVisibility(GONE);
                mCompleteContainer.setVisibility(VISIBLE);
                break;
            }
        }

        previousState = status;
    }

    @Override
    public Animator animateToStatusWithTiming(final MissionInfo.BonusStatus status, long duration, long delay, TrackerStateChangeListener listener) {
        Animator animator = null;

        if (status == MissionInfo.BonusStatus.BONUS_UNLOCKED && previousState == MissionInfo.BonusStatus.BONUS_LOCKED) {
            //Step LOCKED -> UNLOCKED
            animator = createLockAnimator(delay);

            animator.addListener(new SimpleEndAnimatorListener() {
                @Override
                public void onAnimationDone(Animator animation) {
                    // previousState moves to UNLOCKED only when the lock animation is done, so
                    // until then a repeated UNLOCKED request animates again.
                    previousState = status;
                }
            });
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
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Sets previousState at animation end as well, to the same status as the
                    // listener above.
                    previousState = status;
                }
            });
        }

        // Null for every transition that is not animated.
        return animator;
    }
}
