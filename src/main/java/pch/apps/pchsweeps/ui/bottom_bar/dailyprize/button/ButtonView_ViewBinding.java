/*
 * Copies the button's eight child ImageViews into the matching ButtonView fields and clears them
 * again on unbind. ButterKnife.bind reaches this class by its name, and each lookup goes through
 * findViewWithSdkCheck, which either times a real lookup or, with the SDK off, hands back a
 * substitute object.
 */
package pch.apps.pchsweeps.ui.bottom_bar.dailyprize.button;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;

public class ButtonView_ViewBinding implements Unbinder {
    public ButtonView target;

    /**
     * Lookups run in field order. With the SDK on, a missing id or a wrong view type makes
     * ButterKnife throw with the who text in the message, and fields later in the list are not
     * assigned.
     */
    public ButtonView_ViewBinding(ButtonView target, View source) {
        this.target = target;

        target.mSunburst1 = (ImageView) findViewWithSdkCheck(source, R.id.sunburst_1, "field 'mSunburst1'", ImageView.class);
        target.mSunburst2 = (ImageView) findViewWithSdkCheck(source, R.id.sunburst_2, "field 'mSunburst2'", ImageView.class);
        target.dailyPrizeBackground = (ImageView) findViewWithSdkCheck(source, R.id.daily_prize_background, "field 'dailyPrizeBackground'", ImageView.class);
        target.dailyPrizeArrow = (ImageView) findViewWithSdkCheck(source, R.id.daily_prize_arrow, "field 'dailyPrizeArrow'", ImageView.class);
        target.dailyPrizeLabel = (ImageView) findViewWithSdkCheck(source, R.id.daily_prize_label, "field 'dailyPrizeLabel'", ImageView.class);
        target.dailyDoublerBackground = (ImageView) findViewWithSdkCheck(source, R.id.daily_doubler_background, "field 'dailyDoublerBackground'", ImageView.class);
        target.dailyDoublerArrow = (ImageView) findViewWithSdkCheck(source, R.id.daily_doubler_arrow, "field 'dailyDoublerArrow'", ImageView.class);
        target.dailyDoublerLabel = (ImageView) findViewWithSdkCheck(source, R.id.daily_doubler_label, "field 'dailyDoublerLabel'", ImageView.class);
    }

    @Override
    public void unbind() {
        ButtonView target = this.target;
        // A second unbind throws. Clearing target before the fields means any later call sees the
        // binding as already spent.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSunburst1 = null;
        target.mSunburst2 = null;
        target.dailyPrizeBackground = null;
        target.dailyPrizeArrow = null;
        target.dailyPrizeLabel = null;
        target.dailyDoublerBackground = null;
        target.dailyDoublerArrow = null;
        target.dailyDoublerLabel = null;
    }

    // View lookup routed through SafeDK; yields an empty ImageView when the SDK is disabled
    public static Object findViewWithSdkCheck(View source, int id, String who, Class type) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (ImageView) DexBridge.generateEmptyObject("Landroid/widget/ImageView;");
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object view = Utils.findRequiredViewAsType(source, id, who, type);
        stats.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return view;
    }
}
