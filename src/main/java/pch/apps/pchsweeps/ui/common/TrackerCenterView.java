/*
 * Base for the center tile of a tracker that holds a MissionInfo.BonusStatus and a set of colors,
 * leaving drawing and state changes to subclasses. Every constructor runs initAttributes, which
 * inflates layout_tracker_center into this view, binds its child views, reads colors and state
 * from the TrackerCentre attributes, then calls the subclass's updateViews and setState in that
 * order. Subclasses animate state changes through animateToStatusWithTiming, and this class
 * supplies building blocks for that: an overlay flash, a Y-axis flip that swaps two views at its
 * midpoint, and a lock-arm animation. setProgress replaces the colors and calls updateViews again.
 */
package pch.apps.pchsweeps.ui.common;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.sdk.bridge.SdkCallBridge;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.MissionInfo;
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleEndAnimatorListener;
import pch.apps.pchsweeps.ui.dashboard.tracker.TrackerStateChangeListener;

public abstract class TrackerCenterView extends FrameLayout {
    /**
     * The view fields are filled by ButterKnife binding in initAttributes.
     */
    public View mCompleteContainer;
    public TextView completeText;
    public ImageView mLockBar;
    public ImageView lockBase;
    public ImageView completeImage;
    public ImageView lockedImage;
    public ImageView overlay;
    public View mLockedContainer;
    public View mInProgressContainer;

    public TextView mItemsCompleted;
    public TextView tvOf;
    public TextView mTotalItems;
    public TextView tvComplete;
    public TextView lockedText;
    public ImageView unlockedImage;
    public View mUnlockedContainer;
    public TextView unlockedText;

    /**
     * Read from attributes during construction and replaced by setProgress, both times just before
     * updateViews runs.
     */
    public int accentColor;
    public MissionInfo.BonusStatus state;
    public MissionInfo.BonusStatus previousState;
    public int highlightColor;
    public int color;

    /**
     * Passes null attributes, so initAttributes gets only theme values and the defaults it names.
     */
    public TrackerCenterView(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public abstract Animator animateToStatusWithTiming(MissionInfo.BonusStatus status, long duration, long delay, final TrackerStateChangeListener listener);

    public Animator animateToStatus(MissionInfo.BonusStatus toStatus, final TrackerStateChangeListener listener) {
       // Default timing is a 500 ms duration and a 300 ms delay.
       return animateToStatusWithTiming(toStatus, 500, 300, listener);
    }

    public abstract void updateViews();

    public abstract void setState(MissionInfo.BonusStatus status);

    public void setItemsCompleted(int completed) {
        mItemsCompleted.setText(String.valueOf(completed));
    }

    public void setTotalItems(int total) {
        mTotalItems.setText(String.valueOf(total));
    }

    public void setViewIds(int itemsCompletedId, int totalItemsId) {
        // After this, lookups by the ids from layout_tracker_center no longer find these two
        // views.
        mItemsCompleted.setId(itemsCompletedId);
        mTotalItems.setId(totalItemsId);
    }

    public void setProgress(int accentColor, int highlightColor, int letterColor) {
        this.accentColor = accentColor;
        this.highlightColor = highlightColor;
        // letterColor is stored in the color field.
        this.color = letterColor;
        updateViews();
    }

    public TrackerCenterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    /**
     * updateViews and setState run from the superclass constructor, so by Java's rules they run
     * before any field initializers of the subclass.
     */
    public final void initAttributes(Context context, AttributeSet attrs) {
        // layout_inflater is the layout inflater service; with attachToRoot true, inflate returns
        // this view, which becomes the binding source.
        bindViewsWithSafeDk(this, ((LayoutInflater) context.getSystemService("layout_inflater")).inflate(R.layout.layout_tracker_center, this, true));

        TypedArray a = getContext().getTheme().obtainStyledAttributes(attrs, R.styleable.TrackerCentre, 0, 0);
        // Indexes 0 to 3 are positions in R.styleable.TrackerCentre, so reordering that styleable
        // changes which value each line reads.
        color = a.getColor(0, ContextCompat.getColor(getContext(), R.color.white));
        // The integer attribute becomes a status through fromCode, with BONUS_LOCKED's code as the
        // default.
        state = MissionInfo.BonusStatus.Companion.fromCode(a.getInteger(1, MissionInfo.BonusStatus.BONUS_LOCKED.code));
        accentColor = a.getColor(2, ContextCompat.getColor(getContext(), R.color.white));
        highlightColor = a.getColor(3, ContextCompat.getColor(getContext(), R.color.white));
        // Recycled once all four values are read and before updateViews and setState run.
        a.recycle();
        updateViews();
        setState(state);
    }

    public TrackerCenterView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    public Animator createOverlayFade(long duration, long delay) {
        // The four values are evenly spaced: the overlay fades in over the first third of
        // progress, holds through the middle third and fades out in the last.
        ObjectAnimator overlayFade = ObjectAnimator.ofFloat(overlay, View.ALPHA, 0.0f, 1.0f, 1.0f, 0.0f);
        overlayFade.setStartDelay(delay);
        overlayFade.setDuration(duration);
        return overlayFade;
    }

    public Animator createFlipAnimator(final View viewToHide, final View viewToShow, long duration) {
        AnimatorSet flipAnimatorSet = new AnimatorSet();

        // Both rotations are added with playTogether, so the startDelay on the second one is what
        // puts them in sequence; a 601 ms duration gives halves of 300 ms, ending at 600 ms.
        ObjectAnimator flipRotationOutAnimator = ObjectAnimator.ofFloat(this, View.ROTATION_Y, 0.0f, -90.0f);
        flipRotationOutAnimator.setDuration(duration / 2);
        // The swap hangs off the out-rotation, so it comes when the view has turned edge-on at -90
        // degrees.
        flipRotationOutAnimator.addListener(new SimpleEndAnimatorListener() {
            @Override
            public void onAnimationDone(Animator animation) {
                viewToShow.setVisibility(View.VISIBLE);
                viewToHide.setVisibility(View.GONE);
            }
        });
        flipAnimatorSet.playTogether(flipRotationOutAnimator);

        // Starting at 90 rather than -90 brings the view back in from the opposite edge.
        ObjectAnimator flipRotationInAnimator = ObjectAnimator.ofFloat(this, View.ROTATION_Y, 90.0f, 0.0f);
        flipRotationInAnimator.setDuration(duration / 2);
        flipRotationInAnimator.setStartDelay(duration / 2);
        flipAnimatorSet.playTogether(flipRotationInAnimator);

        return flipAnimatorSet;
    }

    /**
     * startDelay goes to SdkCallBridge.createDelayedSet; within the set the arm rises over 0–360
     * ms, turns -180 degrees over 420–780 ms and drops over 840–1200 ms.
     */
    public Animator createLockAnimator(long startDelay) {
        AnimatorSet lockAnimatorSet = SdkCallBridge.createDelayedSet(startDelay);
        int yOffset = getResources().getDimensionPixelOffset(R.dimen.bonus_tile_lock_arm_translate);
        // With a single value the animator runs from the current translation to -yOffset, lifting
        // the arm.
        ObjectAnimator lockRaiseArmAnimator = ObjectAnimator.ofFloat(mLockBar, View.TRANSLATION_Y, -((float) yOffset));
        lockRaiseArmAnimator.setDuration(360);
        lockAnimatorSet.playTogether(lockRaiseArmAnimator);

        ObjectAnimator lockDownArmAnimator = ObjectAnimator.ofFloat(mLockBar, View.TRANSLATION_Y, 0.0f);
        lockDownArmAnimator.setDuration(360);
        lockDownArmAnimator.setStartDelay(840);
        lockAnimatorSet.playTogether(lockDownArmAnimator);

        ObjectAnimator lockRotateAnimator = ObjectAnimator.ofFloat(mLockBar, View.ROTATION_Y, 0.0f, -180.0f);
        lockRotateAnimator.setDuration(360);
        lockRotateAnimator.setStartDelay(420);
        lockAnimatorSet.playTogether(lockRotateAnimator);
        // Width is read when the animator is built, so mLockBar should be laid out by then.
        float lockPivotX = (float) (mLockBar.getWidth() -
                getResources().getDimensionPixelOffset(R.dimen.key_lock_pivotPadding));
        // A single-value animator with the default 300 ms duration and no delay, so the pivot has
        // reached lockPivotX before the rotation starts at 420 ms.
        lockAnimatorSet.playTogether(ObjectAnimator.ofFloat(mLockBar, "pivotX", new float[]{lockPivotX}));

        return lockAnimatorSet;
    }

    // ButterKnife binding wrapped with SafeDK logging and timing; skipped when the SDK is disabled.
    public static Unbinder bindViewsWithSafeDk(Object target, View source) {
        // Logged before the SDK check, so it appears even when binding is skipped.
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        // When the butterknife SDK is disabled, no views are bound and null is returned.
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
}
