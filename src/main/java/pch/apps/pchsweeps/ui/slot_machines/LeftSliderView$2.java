/*
 * Resizes the left slider while it is dragged. Each b call scales the width of the swipe layout
 * sml by moveFraction, choosing the formula from the static LeftSliderView.menuState. It then
 * adjusts the close offset, resets the round when a STATE_1 drag falls back, and sets the black
 * mask alpha. It shares the widthAdjusted flag with LeftSliderView$3, which sets it on the switch
 * from STATE_0 to STATE_1; this listener skips one resize while it is set and then clears it. The
 * two static helpers send Timber logging through SafeDK timing.
 */
package pch.apps.pchsweeps.ui.slot_machines;

import android.view.ViewGroup;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.tubb.smrv.SwipeMenuLayout;
import com.tubb.smrv.listener.SwipeFractionListener;

import pch.apps.libraries.ui.utils.Utility;

import timber.log.Timber;

public class LeftSliderView$2 implements SwipeFractionListener {
    public final LeftSliderView parentView;
    /**
     * The menuState at construction time. initMenu passes STATE_0's 10, so the base width in the
     * fallback branch stays that of state 10 even after menuState changes.
     */
    public final int initialState;

    public LeftSliderView$2(LeftSliderView parentView, int state) {
        this.parentView = parentView;
        this.initialState = state;
    }

    @Override
    public void a(SwipeMenuLayout smView, float moveFraction) {

    }

    @Override
    public void b(SwipeMenuLayout smView, float moveFraction) {
        // At STATE_2 the width comes from openMenu and updateMenuWidth, so drag fractions change
        // nothing here.
        if (LeftSliderView.menuState == LeftSliderView.OpenMenuStates.STATE_2.percent)
            return;

        ViewGroup.LayoutParams slideParams = this.parentView.sml.getLayoutParams();

        // The threshold is 10 / 90, about 0.111. Example with menuBaseWidth 300, gutter 10, a
        // percent size of 900 for state 90 and fraction 0.1: the width is 300 + 10 + 90 = 400.
        if (LeftSliderView.menuState == LeftSliderView.OpenMenuStates.STATE_0.percent ||
                (LeftSliderView.menuState == LeftSliderView.OpenMenuStates.STATE_1.percent && moveFraction < (float) LeftSliderView.OpenMenuStates.STATE_0.percent / (float) LeftSliderView.OpenMenuStates.STATE_1.percent)) {
            slideParams.width = this.parentView.menuBaseWidth + this.parentView.gutterWidth + (int) (Utility.INSTANCE.getPercentOfScreenHeight(LeftSliderView.menuState, this.parentView.getContext()) * moveFraction);
        } else if (!this.parentView.widthAdjusted) {
            // Reached only in STATE_1 at or above the threshold, and not on the first call after
            // LeftSliderView$3 widened the panel. Here the base is the size for initialState
            // instead of menuBaseWidth.
            int baseWidth = Utility.INSTANCE.getPercentOfScreenHeight(initialState, this.parentView.getContext());
            slideParams.width = this.parentView.gutterWidth + baseWidth + (int) (Utility.INSTANCE.getPercentOfScreenHeight(LeftSliderView.menuState, this.parentView.getContext()) * moveFraction);
        }
        // Cleared on every call, so the skip covers exactly one callback.
        this.parentView.widthAdjusted = false;
        this.parentView.sml.setLayoutParams(slideParams);

        if (LeftSliderView.menuState == LeftSliderView.OpenMenuStates.STATE_1.percent && (moveFraction > (float) LeftSliderView.OpenMenuStates.STATE_0.percent / (float) LeftSliderView.OpenMenuStates.STATE_1.percent)) {
            smView.setCloseOffset(LeftSliderView.OpenMenuStates.STATE_0.percent);
        }

        //user swipes on the item that should be reset. aka "sweeps entry feed item"
        if (LeftSliderView.menuState == LeftSliderView.OpenMenuStates.STATE_1.percent && moveFraction < (float) LeftSliderView.OpenMenuStates.STATE_0.percent / (float) LeftSliderView.OpenMenuStates.STATE_1.percent) {
            this.parentView.gameInfo.resetRound();
            Object[] args = new Object[0];
            // The tree is null when timber.log is disabled, but logWithTracking checks the same
            // flag and returns before it uses the tree.
            logWithTracking(getTimberTreeWithTracking(), "removing the sweep entry animation!", args);
            smView.e();
        }

        //setting the alpha value on the black mask view for the screen
        if (LeftSliderView.menuState == LeftSliderView.OpenMenuStates.STATE_1.percent && (LeftSliderView.menuState != LeftSliderView.OpenMenuStates.STATE_1.percent || moveFraction != 1f)) {
            //alpha = 0f means not visible, and alpha 1f means fully visible
            this.parentView.eventListener.setBlackMaskAlpha(moveFraction - 0.2f);
        }
    }

    // Logs through SafeDK's measured call path; skipped when the SDK is disabled.
    public static void logWithTracking(Timber.Tree tree, String message, Object[] args) {
        Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("timber.log", "Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
        tree.d(message, args);
        stats.stopMeasure("Ltimber/log/Timber$Tree;->a(Ljava/lang/String;[Ljava/lang/Object;)V");
    }

    // Reads Timber's shared tree through SafeDK's measured path; null when the SDK is disabled.
    public static Timber.Tree getTimberTreeWithTracking() {
        Logger.d("Timber|SafeDK: SField> Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("timber.log", "Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        Timber.Tree tree = Timber.asTree();
        stats.stopMeasure("Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        return tree;
    }
}
