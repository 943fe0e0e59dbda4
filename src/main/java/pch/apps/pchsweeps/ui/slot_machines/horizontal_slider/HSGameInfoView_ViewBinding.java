/*
 * Connects HSGameInfoView's two child-view fields to the views with ids round_info_view and
 * board_view, and clears them again on unbind. The constructor runs both lookups through
 * SafeDK-gated helpers. While butterknife is enabled these call ButterKnife's
 * findRequiredViewAsType; otherwise they return the object DexBridge.generateEmptyObject builds
 * for the field's type.
 */
package pch.apps.pchsweeps.ui.slot_machines.horizontal_slider;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.round.RoundInfoView;
import pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.tournament_end.BoardView;

public class HSGameInfoView_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  public HSGameInfoView target;

  public HSGameInfoView_ViewBinding(HSGameInfoView target, View source) {
    this.target = target;

    // While ButterKnife is enabled, each lookup throws if its id is missing from the inflated
    // layout; the description string names the field in that error.
    target.mRoundInfo = (RoundInfoView) safeDkFindRoundInfoView(source, R.id.round_info_view, "field 'mRoundInfo'", RoundInfoView.class);
    target.mBoardView = (BoardView) safeDkFindBoardView(source, R.id.board_view, "field 'mBoardView'", BoardView.class);
  }

  @Override
  public void unbind() {
    HSGameInfoView target = this.target;
    // A second unbind fails fast instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields means the check above catches every later call.
    this.target = null;

    target.mRoundInfo = null;
    target.mBoardView = null;
  }

  // Looks the view up only while SafeDK keeps ButterKnife enabled; otherwise returns an empty stand-in.
  public static Object safeDkFindRoundInfoView(View view, int i, String str, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      return (RoundInfoView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/round/RoundInfoView;");
    }
    StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    // ButterKnife finds the view by id and casts it to cls. It throws IllegalStateException, with
    // str in the message, when the view is absent or of the wrong type.
    Object c = Utils.findRequiredViewAsType(view, i, str, cls);
    StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return c;
  }

  // Looks the view up only while SafeDK keeps ButterKnife enabled; otherwise returns an empty stand-in.
  public static Object safeDkFindBoardView(View view, int i, String str, Class cls) {
    Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    if (!DexBridge.isSDKEnabled("butterknife")) {
      // Same gate as safeDkFindRoundInfoView, but the fallback object has BoardView's type.
      return (BoardView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/tournament_end/BoardView;");
    }
    StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    Object c = Utils.findRequiredViewAsType(view, i, str, cls);
    StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
    return c;
  }
}
