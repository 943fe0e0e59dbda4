/*
 * Binds TournamentEndView's label and status view by id and clears them on unbind. The label is
 * looked up with the same id RoundEndView's binding uses, so both layouts need a TextView under
 * that id. Each lookup goes through a wrapper that times ButterKnife's required-view search, or
 * returns an empty object of the field's type when the library is off. unbind nulls target first,
 * so a second call throws.
 */
package pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.round.round_end;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.round.round_end.swipepanel.RoundStatusView;

public class TournamentEndView_ViewBinding implements Unbinder
{
    public TournamentEndView target;

    /**
     * The label is found before the status view; if the second lookup throws, the target keeps the
     * label already assigned and mRoundStatus stays unset.
     */
    public TournamentEndView_ViewBinding(TournamentEndView target, View source) {
        this.target = target;
        target.mTopLabel = ((TextView)findTopLabelView(source, R.id.round_end_view_view_binding_05d9, "field 'mTopLabel'", TextView.class));
        target.mRoundStatus = ((RoundStatusView)findRoundStatusView(source, R.id.tournament_end_view_view_binding_049f, "field 'mRoundStatus'", RoundStatusView.class));
    }

    @Override
    public void unbind()
    {
        // The target is held in a local so the binding's reference can be dropped before the
        // view's fields are cleared.
        TournamentEndView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTopLabel = null;
        target.mRoundStatus = null;
    }

    // View lookup goes through SafeDK; when the SDK is disabled an empty placeholder is returned.
    public static Object findRoundStatusView(View source, int id, String who, Class type)
    {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // Cast to RoundStatusView regardless of type, so this wrapper serves only the status
            // field.
            return (RoundStatusView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/slot_machines/horizontal_slider/round/round_end/swipepanel/RoundStatusView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object view = Utils.findRequiredViewAsType(source, id, who, type);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return view;
    }

    /**
     * Same flow as findRoundStatusView, but the placeholder is a TextView, matching the label
     * field.
     */
    public static Object findTopLabelView(View source, int id, String who, Class type)
    {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (TextView) DexBridge.generateEmptyObject("Landroid/widget/TextView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object view = Utils.findRequiredViewAsType(source, id, who, type);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return view;
    }
}
