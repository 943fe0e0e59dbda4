/*
 * Draws a mission progress meter: a gray background ring, an accent progress ring, a center view
 * and a sparkles overlay. These are inflated from one layout and bound into the public fields
 * through safedkBind. setMissionProgress derives the completed, target and bonus-status values and
 * pushes them to the child views. refreshProgress later applies the stored target count. The lock
 * and unlock animations read the bonusStatus set there, so setMissionProgress must run before
 * either is played.
 */
package pch.apps.pchsweeps.ui.tiles_subscreen;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import pch.apps.pchsweeps.R;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.libraries.ui.base.LifeCycleView;
import pch.apps.libraries.ui.common.ProgressRingView;
import pch.apps.libraries.ui.common.SimpleStartAnimatorListener;
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.MissionInfo;
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleEndAnimatorListener;

public class SubscreenProgressView extends RelativeLayout implements LifeCycleView {

    public ProgressRingView grayRingView;
    public ProgressMeterCenterView progressMeterCenterView;
    public ProgressRingView progressMeterRingView;
    public SparklesView sparklesView;

    /**
     * Count actually shown; targetItems is the count refreshProgress will move the meter to.
     */
    public int itemsCompleted = 0;
    public int targetItems = 0;
    public MissionInfo.BonusStatus bonusStatus = MissionInfo.BonusStatus.BONUS_LOCKED;
    public int totalItems = 0;

    public AnimatorSet unlockAnimator;
    public AnimatorSet lockAnimator;

    public SubscreenProgressView(Context context) {
        super(context);
        initViews(context);
    }

    public SubscreenProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SubscreenProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    public final void initViews(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is true, so the layout's children become children of this view before
        // binding looks them up by id.
        safedkBind(this, inflater.inflate(R.layout.progress_subscreen_progress_view, this, true));
    }

    /**
     * Each set is cancelled and then stripped of its listeners, so the set no longer holds
     * callbacks into this view.
     */
    public void cancelAnimations() {
        if (lockAnimator != null) {
            lockAnimator.cancel();
            lockAnimator.removeAllListeners();
        }
        if (unlockAnimator != null) {
            unlockAnimator.cancel();
            unlockAnimator.removeAllListeners();
        }
    }

    /**
     * Only runs in BONUS_UNLOCKED. It plays three steps in order: the ring scale step, then the
     * gray ring and the center's move to BONUS_COMPLETED together, then the mirrored scale step.
     * The sparkles start when the center animation starts.
     */
    public void playUnlockAnimation() {
        if (bonusStatus == MissionInfo.BonusStatus.BONUS_UNLOCKED) {
            unlockAnimator = new AnimatorSet();
            Animator animator1 = progressMeterRingView.buildScaleAnimator(totalItems, 0, 10, 1f, 1.2f, 300, false);
            // play complete animation
            AnimatorSet completedSet = new AnimatorSet();
            Animator animator2 = grayRingView.buildRingAnimator(300);
            Animator animator3 = progressMeterCenterView.animateToStatusWithTiming(MissionInfo.BonusStatus.BONUS_COMPLETED, 300, 0, null);
            // When the center view returns no animator, nothing is started, though unlockAnimator
            // still holds the new empty set.
            if (animator3 != null) {
                animator3.addListener(new SimpleStartAnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        sparklesView.start();
                    }
                });
                completedSet.playTogether(animator2, animator3);

                // Built with the reverse arguments of animator1 (10 to 0, 1.2f to 1f).
                Animator animator4 = progressMeterRingView.buildScaleAnimator(1, 10, 0, 1.2f, 1f, 300, true);

                unlockAnimator.playSequentially(animator1, completedSet, animator4);
                // onBonusAnimationEnd is reached only through this listener.
                unlockAnimator.addListener(new SimpleEndAnimatorListener() {
                    @Override
                    public void onAnimationDone(Animator animator) {
                        onBonusAnimationEnd();
                    }
                });
                unlockAnimator.start();
            }
        }
    }

    public void playLockAnimation() {
        // Same three-step sequence as the unlock animation, but it only runs in BONUS_LOCKED and
        // moves the center view to BONUS_UNLOCKED.
        if (bonusStatus == MissionInfo.BonusStatus.BONUS_LOCKED) {
            lockAnimator = new AnimatorSet();
            Animator animator1 = progressMeterRingView.buildScaleAnimator(totalItems, 0, 10, 1f, 1.2f, 300, false);
            AnimatorSet completedSet = new AnimatorSet();
            Animator animator2 = grayRingView.buildRingAnimator(300);
            Animator animator3 = progressMeterCenterView.animateToStatusWithTiming(MissionInfo.BonusStatus.BONUS_UNLOCKED, 300, 0, null);
            if (animator3 != null) {
                animator3.addListener(new SimpleStartAnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {
                        sparklesView.start();
                    }
                });
                completedSet.playTogether(animator2, animator3);

                Animator animator4 = progressMeterRingView.buildScaleAnimator(1, 10, 0, 1.2f, 1f, 300, true);

                lockAnimator.playSequentially(animator1, completedSet, animator4);
                lockAnimator.addListener(new SimpleEndAnimatorListener() {
                    @Override
                    public void onAnimationDone(Animator animator) {
                        onBonusAnimationEnd();
                    }
                });
                lockAnimator.start();
            }
        }
    }

    /**
     * With openBonus the target is one past the shown count, for example 3 of 5 gives target 4,
     * BONUS_LOCKED and a ring at 60. A count of total+1, such as 6 of 5, is shown as 5 of 5 with
     * BONUS_UNLOCKED, target 5 and a ring at 100. A count above total+1 leaves bonusStatus at its
     * previous value.
     */
    public void setMissionProgress(int itemsCompleted, int totalItems, int center, int colorAccent, int colorGray, boolean openBonus) {
        this.itemsCompleted = itemsCompleted;
        this.totalItems = totalItems;
        if (openBonus)
            this.targetItems = this.itemsCompleted + 1;
        else
            this.targetItems = this.itemsCompleted;

        if (this.itemsCompleted < totalItems)
            bonusStatus = MissionInfo.BonusStatus.BONUS_LOCKED;
        else if (this.itemsCompleted == totalItems)
            bonusStatus = MissionInfo.BonusStatus.BONUS_UNLOCKED;
        else if (this.itemsCompleted == totalItems + 1) {
            bonusStatus = MissionInfo.BonusStatus.BONUS_UNLOCKED;
            this.itemsCompleted--;
            this.targetItems = this.itemsCompleted;
        }

        // Integer percentage with a guard for totalItems of 0; for example 1 of 3 gives 33.
        progressMeterRingView.setCurrentProgress(totalItems == 0 ? 0 : (this.itemsCompleted * 100) / totalItems);
        progressMeterRingView.setRingStrokeColor(colorAccent);
        // The gray ring is always full, so it reads as the track behind the accent ring.
        grayRingView.setCurrentProgress(100);
        grayRingView.setRingStrokeColor(colorGray);
        progressMeterCenterView.setItemsCompleted(this.itemsCompleted);
        progressMeterCenterView.setTotalItems(totalItems);
        progressMeterCenterView.setState(bonusStatus);
        progressMeterCenterView.setProgress(center, colorAccent, ContextCompat.getColor(getContext(), R.color.white));
    }

    /**
     * Moves the meter to the target stored by setMissionProgress, for example from 3 of 5 (60) to
     * 4 of 5 (80). Calling it again changes nothing until setMissionProgress sets a new target.
     */
    public void refreshProgress() {
        itemsCompleted = targetItems;
        progressMeterRingView.setCurrentProgress(totalItems == 0 ? 0 : (itemsCompleted * 100) / totalItems);
        progressMeterCenterView.setItemsCompleted(itemsCompleted);
    }

    @Override
    public void onResume() {
        //Needed for method overriding
    }

    @Override
    public void onPause() {
        //Needed for method overriding
    }

    @Override
    public void onDestroy() {
        //Needed for method overriding
    }

    @Override
    public void onStop() {
        //Needed for method overriding
    }

    /**
     * Called from the end listener of both the lock and unlock sets.
     */
    private void onBonusAnimationEnd() {

    }

    //region SafeDK-autoinstrumented-code-block
    public static Unbinder safedkBind(Object target, View source) {
        // The call is logged before the SDK check, so it is logged even when no binding happens.
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        // With the "butterknife" SDK disabled, returns null and leaves the view fields unassigned.
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }

        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife", "Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        // The bind is timed between startMeasure and stopMeasure in the shared StartTimeStats
        // instance.
        Unbinder unbinder = ButterKnife.bind(target, source);
        instance.stopMeasure("Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        return unbinder;
    }
    //endregion
}
