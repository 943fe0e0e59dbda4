/*
 * Sets BoardView's two panel fields from the inflated layout by view id and clears them on unbind.
 * Each lookup goes through a static helper. With the butterknife SDK enabled, the helper times a
 * required-view lookup of the requested class. Otherwise it returns an object made by
 * DexBridge.generateEmptyObject for that panel's type. Binding is one-shot: unbind nulls the
 * target reference, so a later call fails.
 */
package pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.tournament_end;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.tournament_end.swipepanel.SwipePanelView;

public class BoardView_ViewBinding implements Unbinder {
  public BoardView target;

  public BoardView_ViewBinding(BoardView target, View source) {
    this.target = target;

    // The quoted field name is the text ButterKnife puts in the exception it throws when the id is
    // missing or the view has another type.
    target.mTournamentTotalsPanel = (TournamentTotalsView) findTournamentTotalsView(source, R.id.tournament_totals_panel, "field 'mTournamentTotalsPanel'", TournamentTotalsView.class);
    target.mSwipePanel = (SwipePanelView) findSwipePanelView(source, R.id.swipe_panel, "field 'mSwipePanel'", SwipePanelView.class);
  }

  @Override
  public void unbind() {
    BoardView target = this.target;
    // A second unbind on the same binding reaches this check because the reference below has
    // already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that any repeat call throws at the check above
    // and does not act on the target again.
    this.target = null;

    target.mTournamentTotalsPanel = null;
    target.mSwipePanel = null;
  }

    // SafeDK-instrumented view lookup; returns an empty placeholder while the SDK is disabled
    public static Object findSwipePanelView(View view, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // The lookup is wrapped in start and stop measurement calls that share the same method
        // key.
        if (DexBridge.isSDKEnabled("butterknife")) {
            StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
            Object result = Utils.findRequiredViewAsType(view, id, who, cls);
            StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
            return result;
        }
        // This path performs no lookup, so whatever the id, the field receives the generated
        // object.
        return (SwipePanelView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/tournament_end/swipepanel/SwipePanelView;");
    }

    // SafeDK-instrumented view lookup; returns an empty placeholder while the SDK is disabled
    public static Object findTournamentTotalsView(View view, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (DexBridge.isSDKEnabled("butterknife")) {
            StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
            Object result = Utils.findRequiredViewAsType(view, id, who, cls);
            StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
            return result;
        }
        return (TournamentTotalsView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/tournament_end/TournamentTotalsView;");
    }
}
