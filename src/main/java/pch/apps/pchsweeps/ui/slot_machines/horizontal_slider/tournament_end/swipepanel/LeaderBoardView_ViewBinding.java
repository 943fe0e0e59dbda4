/*
 * Fills the two score-view fields of a LeaderBoardView from its layout and clears them on unbind.
 * Each lookup goes through a static wrapper that logs and checks whether the butterknife SDK is
 * enabled. It then either times ButterKnife's required-view lookup with SafeDK or returns a
 * generated empty object of the expected view type.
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

public class LeaderBoardView_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  public LeaderBoardView target;

  public LeaderBoardView_ViewBinding(LeaderBoardView target, View source) {
    this.target = target;

    // The quoted field name appears only in ButterKnife's exception when daily_high_total is
    // absent or of another type.
    target.mDailyHighScore = (ScoreBoxView) findScoreBoxView(source, R.id.daily_high_total, "field 'mDailyHighScore'", ScoreBoxView.class);
    // Uses the all_time_list id, the same id the all-time panel binds; the search runs only within
    // this panel's source view.
    target.mTopScorersList = (ListScoreBoxView) findListScoreBoxView(source, R.id.all_time_list, "field 'mTopScorersList'", ListScoreBoxView.class);
  }

  @Override
  public void unbind() {
    LeaderBoardView target = this.target;
    // Throws on any unbind after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are nulled so the view is no longer referenced from here.
    this.target = null;

    target.mDailyHighScore = null;
    target.mTopScorersList = null;
  }

  // View lookup wrapped by SafeDK: yields an empty ScoreBoxView when the SDK is disabled.
  public static Object findScoreBoxView(View source, int id, String who, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (ScoreBoxView) DexBridge.generateEmptyObject("Lpch/apps/libraries/slotcommons/component/ScoreBoxView;");
    }
    StartTimeStats instance = StartTimeStats.getInstance();
    // The two measure calls bracket only the lookup; an exception from it skips stopMeasure.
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
      // The returned object is cast to ListScoreBoxView here and again by the caller in the
      // constructor.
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
