/*
 * Fills the two score-box fields of WinnersView from a source view and clears them again on
 * unbind. Each lookup goes through findViewIfEnabled. When the SDK check passes, it asks
 * ButterKnife for a required view of the given type; otherwise it hands back an empty
 * FlipViewScoreBoxView placeholder. The binding holds its target until unbind, which may run only
 * once.
 */
package pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.tournament_end.swipepanel;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.libraries.slotcommons.component.FlipViewScoreBoxView;
import pch.apps.pchsweeps.R;

public class WinnersView_ViewBinding implements Unbinder {
    public WinnersView target;

    @UiThread
    public WinnersView_ViewBinding(WinnersView target, View source) {
        this.target = target;

        // The who text is the label ButterKnife puts into its exception when the required view is
        // absent under source or is not of the requested class.
        target.mYesterdayWinners = (FlipViewScoreBoxView) findViewIfEnabled(source, R.id.share_screen_yesterdays_winners, "field 'mYesterdayWinners'", FlipViewScoreBoxView.class);
        target.mYesterdayDrawingWinners = (FlipViewScoreBoxView) findViewIfEnabled(source, R.id.share_screen_drawing_winners, "field 'mYesterdayDrawingWinners'", FlipViewScoreBoxView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        WinnersView target = this.target;
        // A second unbind throws, since target is cleared on the first; the local copy lets the
        // fields be nulled after this.target is reset.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mYesterdayWinners = null;
        target.mYesterdayDrawingWinners = null;
    }

    // Looks the view up through SafeDK; yields an empty placeholder view when the SDK is disabled
    public static Object findViewIfEnabled(View source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // The placeholder is always a FlipViewScoreBoxView whatever cls is passed, which
            // matches both lookups in the constructor.
            return (FlipViewScoreBoxView) DexBridge.generateEmptyObject("Lpch/apps/libraries/slotcommons/component/FlipViewScoreBoxView;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object view = Utils.findRequiredViewAsType(source, id, who, cls);
        stats.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return view;
    }
}
