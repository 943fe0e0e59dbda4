/*
 * Builds the leaderboard panel. The constructor inflates a layout into this FrameLayout, then
 * binds the daily high score box and the top-scorers list through a SafeDK-timed ButterKnife call
 * that delegates to LeaderBoardView_ViewBinding.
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

public class LeaderBoardView extends FrameLayout {

    /**
     * These are set by the binding class. Both stay null if the butterknife SDK is reported
     * disabled and binding is skipped.
     */
    public ScoreBoxView mDailyHighScore;
    public ListScoreBoxView mTopScorersList;

    public LeaderBoardView(Context context) {
        super(context, null, 0);
        LayoutInflater.from(getContext()).inflate(R.layout.view_leaderboard, this);
        // Runs after inflation so the lookups see the layout's children; the returned Unbinder is
        // not kept.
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
        // suffix.
        Unbinder unbinder = ButterKnife.bind(target, source);
        instance.stopMeasure("Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        return unbinder;
    }
}
