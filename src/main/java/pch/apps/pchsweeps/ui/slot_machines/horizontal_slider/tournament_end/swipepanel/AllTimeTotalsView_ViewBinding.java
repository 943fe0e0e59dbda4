/*
 * Fills the two score-view fields of an AllTimeTotalsView from its inflated layout and clears them
 * again on unbind. The constructor looks up each view by id through a static wrapper. The wrapper
 * times ButterKnife's required-view lookup with SafeDK, or returns a generated empty object of the
 * expected view type when the butterknife SDK is reported disabled.
 */
package pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.tournament_end.swipepanel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.libraries.slotcommons.component.ListScoreBoxView;
import pch.apps.libraries.slotcommons.component.ScoreBoxView;
import pch.apps.pchsweeps.R;

public class AllTimeTotalsView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  public AllTimeTotalsView target;

  public AllTimeTotalsView_ViewBinding(AllTimeTotalsView target, View source) {
    this.target = target;

    // The quoted field name is used only in the error ButterKnife raises if the id is missing or
    // the view has another type.
    target.mYourScore = (ScoreBoxView) findScoreBoxView(source, R.id.your_all_time_total, "field 'mYourScore'", ScoreBoxView.class);
    target.mTopScoresList = (ListScoreBoxView) findListScoreBoxView(source, R.id.all_time_list, "field 'mTopScoresList'", ListScoreBoxView.class);
  }

  @Override
  public void unbind() {
    AllTimeTotalsView target = this.target;
    // A second unbind call throws here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer holds the view.
    this.target = null;

    target.mYourScore = null;
    target.mTopScoresList = null;
  }

  // View lookup wrapped by SafeDK: yields an empty ScoreBoxView when the SDK is disabled.
  public static Object findScoreBoxView(View source, int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (ScoreBoxView) DexBridge.generateEmptyObject("Lpch/apps/libraries/slotcommons/component/ScoreBoxView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    // The measurement brackets only the lookup; if findRequiredViewAsType throws, stopMeasure is
    // not reached.
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object view = Utils.findRequiredViewAsType(source, id, who, cls);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return view;
  }

  // View lookup wrapped by SafeDK: yields an empty ListScoreBoxView when the SDK is disabled.
  public static Object findListScoreBoxView(View source, int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      // Same disabled-SDK fallback as above, but it produces a ListScoreBoxView so the caller's
      // cast succeeds.
      return (ListScoreBoxView) DexBridge.generateEmptyObject("Lpch/apps/libraries/slotcommons/component/ListScoreBoxView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    instance.startMeasure("butterknife",
        "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object view = Utils.findRequiredViewAsType(source, id, who, cls);
    instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return view;
  }
}
