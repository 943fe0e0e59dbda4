/*
 * Fills the four view fields of a TournamentStatusView from its inflated layout, and clears them
 * again in unbind. The constructor finds the score box, tokens box and next button by id with
 * their expected types, and the home button as a plain View. Each lookup goes through a static
 * helper that logs the call and checks whether the butterknife SDK is enabled. The helper then
 * either returns a placeholder or times the ButterKnife lookup with StartTimeStats. No listeners
 * are attached here; TournamentStatusView sets its click handling itself in setNavigationHandler.
 */
package pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.round.round_end.swipepanel;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.libraries.slotcommons.component.ScoreBoxView;
import pch.apps.libraries.slotcommons.component.ScorersFlipBoxView;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.HSlideButtonView;

public class TournamentStatusView_ViewBinding implements Unbinder {
    /**
     * Not null from construction until unbind, which uses null to mark that the bindings are
     * already cleared.
     */
    public TournamentStatusView target;

    public TournamentStatusView_ViewBinding(TournamentStatusView target, View source) {
        this.target = target;

        // Strings such as "field 'mScoreBox'" are used only in the message ButterKnife gives when
        // the id is missing or the view has the wrong type.
        target.mScoreBox = (ScoreBoxView) findScoreBox(source, R.id.score_box, "field 'mScoreBox'", ScoreBoxView.class);
        target.mTokensBox = (ScorersFlipBoxView) findTokensBox(source, R.id.tokens_box, "field 'mTokensBox'", ScorersFlipBoxView.class);
        target.mBtnNext = (HSlideButtonView) findNextButton(source, R.id.btn_next, "field 'mBtnNext'", HSlideButtonView.class);
        // The home button is fetched without a type check, because its field is a plain View.
        target.mBtnHome = findView(source, R.id.home, "field 'mBtnHome'");
    }

    @Override
    public void unbind() {
        TournamentStatusView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target before the fields makes any second unbind call fail at the check
        // above.
        this.target = null;

        // Only fields are cleared, because the constructor attached no listeners that would need
        // removing.
        target.mScoreBox = null;
        target.mTokensBox = null;
        target.mBtnNext = null;
        target.mBtnHome = null;
    }

    // The helpers below are measured through SafeDK and yield a placeholder when the butterknife SDK is disabled.
    public static View findView(View source, int id, String who) {
        // The call is logged before the SDK check. When the SDK is disabled, the method returns a
        // new View built on SafeDK's application context, which is not part of the layout.
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return new View(SafeDK.getInstance().getApplicationContext());
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        // Utils.findRequiredView fails with a message built from who when source has no view with
        // this id.
        View view = Utils.findRequiredView(source, id, who);
        instance.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        return view;
    }

    /**
     * Finds and type-checks in one call with findRequiredViewAsType; when the SDK is disabled, it
     * returns an empty ScorersFlipBoxView from DexBridge.
     */
    public static Object findTokensBox(View source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (ScorersFlipBoxView) DexBridge.generateEmptyObject("Lpch/apps/libraries/slotcommons/component/ScorersFlipBoxView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // The measurement covers only this lookup, between startMeasure and stopMeasure under the
        // butterknife key.
        Object result = Utils.findRequiredViewAsType(source, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }

    /**
     * Same steps as findTokensBox, but the disabled path returns an empty ScoreBoxView.
     */
    public static Object findScoreBox(View source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (ScoreBoxView) DexBridge.generateEmptyObject("Lpch/apps/libraries/slotcommons/component/ScoreBoxView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object result = Utils.findRequiredViewAsType(source, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }

    /**
     * Same steps again; the disabled path returns an empty HSlideButtonView, so the constructor's
     * cast still succeeds.
     */
    public static Object findNextButton(View source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (HSlideButtonView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/HSlideButtonView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object result = Utils.findRequiredViewAsType(source, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }
}
