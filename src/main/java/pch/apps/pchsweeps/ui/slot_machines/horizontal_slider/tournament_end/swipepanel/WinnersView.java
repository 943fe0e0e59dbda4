/*
 * A page view that inflates the winners layout into itself and binds its two flip score boxes, one
 * for yesterday's winners and one for drawing winners. Binding goes through bindIfEnabled, which
 * calls ButterKnife only when the SDK check allows it; otherwise the fields stay unset.
 * setAnimated forwards one flag to both boxes.
 */
package pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.tournament_end.swipepanel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.libraries.slotcommons.component.FlipViewScoreBoxView;
import pch.apps.pchsweeps.R;

public class WinnersView extends FrameLayout {
    @BindView(R.id.share_screen_yesterdays_winners)
    public FlipViewScoreBoxView mYesterdayWinners;
    @BindView(R.id.share_screen_drawing_winners)
    public FlipViewScoreBoxView mYesterdayDrawingWinners;

    public WinnersView(@NonNull Context context) {
        super(context, null, 0);

        LayoutInflater.from(getContext())
                .inflate(R.layout.share_screen_winners_layout, this);

        // Must run after inflation, because binding looks the child views up by id inside this
        // view.
        bindIfEnabled(this, this);
    }

    /**
     * Requires the bind step in the constructor to have filled both fields.
     */
    public void setAnimated(boolean isAnimated) {
        mYesterdayWinners.setAnimationEnabled(isAnimated);
        mYesterdayDrawingWinners.setAnimationEnabled(isAnimated);
    }

    // Binds the views through SafeDK; skipped (returns null) when the SDK is disabled
    public static Unbinder bindIfEnabled(Object target, View source) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        // The bind call sits between startMeasure and stopMeasure under the same key, so the
        // timing covers only ButterKnife.bind.
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("butterknife",
                "Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        Unbinder unbinder = ButterKnife.bind(target, source);
        stats.stopMeasure("Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        return unbinder;
    }
}
