/*
 * Assigns the score box and double score box fields of a TournamentTotalsView from the inflated
 * layout by view id and clears them on unbind. Each field uses its own static lookup helper. With
 * the butterknife SDK enabled, the helper wraps a timed required-view lookup. Otherwise it returns
 * a DexBridge-generated object of that component's type. unbind works once, and any later call
 * throws.
 */
package pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.tournament_end;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.libraries.slotcommons.component.DoubleScoreBoxView;
import pch.apps.libraries.slotcommons.component.ScoreBoxView;
import pch.apps.pchsweeps.R;

public class TournamentTotalsView_ViewBinding implements Unbinder {
  public TournamentTotalsView target;

  public TournamentTotalsView_ViewBinding(TournamentTotalsView target, View source) {
    this.target = target;

    // The quoted field name is used in ButterKnife's error if the id is missing or the found view
    // is not of the given class.
    target.mYourScore = (ScoreBoxView) findScoreBoxView(source, R.id.your_score_board, "field 'mYourScore'", ScoreBoxView.class);
    target.mTopScores = (DoubleScoreBoxView) findDoubleScoreBoxView(source, R.id.top_score_board, "field 'mTopScores'", DoubleScoreBoxView.class);
  }

  @Override
  public void unbind() {
    TournamentTotalsView target = this.target;
    // Guards against unbinding twice, because the reference is nulled right after.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mYourScore = null;
    // Nulling the fields releases the child views from the target.
    target.mTopScores = null;
  }

    // SafeDK-instrumented view lookup; returns an empty placeholder while the SDK is disabled
    public static Object findScoreBoxView(View view, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // Timing starts and stops around the lookup under the same method key, so the measurement
        // covers only that call.
        if (DexBridge.isSDKEnabled("butterknife")) {
            StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
            Object result = Utils.findRequiredViewAsType(view, id, who, cls);
            StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
            return result;
        }
        // No view lookup happens on this path, so the id and class arguments are ignored.
        return (ScoreBoxView) DexBridge.generateEmptyObject("Lpch/apps/libraries/slotcommons/component/ScoreBoxView;");
    }

    // SafeDK-instrumented view lookup; returns an empty placeholder while the SDK is disabled
    public static Object findDoubleScoreBoxView(View view, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // Same path as the score-box helper, for the top-scores box.
        if (DexBridge.isSDKEnabled("butterknife")) {
            StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
            Object result = Utils.findRequiredViewAsType(view, id, who, cls);
            StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
            return result;
        }
        // The generated object is cast to DoubleScoreBoxView, the type the constructor's cast
        // above expects.
        return (DoubleScoreBoxView) DexBridge.generateEmptyObject("Lpch/apps/libraries/slotcommons/component/DoubleScoreBoxView;");
    }
}
