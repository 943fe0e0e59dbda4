/*
 * Builds the all-time totals panel. The constructor inflates a layout into this FrameLayout, then
 * binds the player's score box and the top-scores list through a SafeDK-timed ButterKnife call,
 * which hands the work to AllTimeTotalsView_ViewBinding.
 */
package pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.tournament_end.swipepanel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.libraries.slotcommons.component.ListScoreBoxView;
import pch.apps.libraries.slotcommons.component.ScoreBoxView;
import pch.apps.pchsweeps.R;

public class AllTimeTotalsView extends FrameLayout {

    /**
     * These are filled by the binding class. Both stay null when the butterknife SDK is reported
     * disabled, because binding is then skipped.
     */
    public ScoreBoxView mYourScore;
    public ListScoreBoxView mTopScoresList;

    public AllTimeTotalsView(Context context) {
        super(context, null, 0);
        // Inflating with this as root adds the layout's children to this view. It must run before
        // binding so the id lookups can find them.
        LayoutInflater.from(this.getContext()).inflate(R.layout.view_alltime_score, this);
        bindViews(this, this);
    }

    // ButterKnife binding wrapped by SafeDK: skipped when the SDK is disabled, timed otherwise.
    public static Unbinder bindViews(Object target, View source) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        // ButterKnife picks the binding class from the target's class name plus the _ViewBinding
        // suffix, then constructs it with target and source.
        Unbinder unbinder = ButterKnife.bind(target, source);
        instance.stopMeasure("Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        return unbinder;
    }

}
