/*
 * Fills and clears WinnersInfoBox's three screen fields. The constructor looks each view up by id
 * in the source view and casts it to its screen type, and unbind nulls the fields again. Each
 * lookup goes through a timed wrapper. When butterknife is reported disabled, the wrapper returns
 * an empty placeholder object of the expected class instead of searching.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailyprize;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;

public class WinnersInfoBox_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the bindings as cleared.
     */
    public WinnersInfoBox target;

    public WinnersInfoBox_ViewBinding(WinnersInfoBox target, View source) {
        this.target = target;

        // The "field ..." string names the field in the error that findRequiredViewAsType raises
        // when the id is missing or the view has the wrong type.
        target.processingLayout = (WinnersProcessing) bindWinnersProcessing(source, R.id.iv_winners_processing, "field 'processingLayout'", WinnersProcessing.class);
        target.congratsLayout = (WinnersSign) bindWinnersSign(source, R.id.iv_winners_congrats, "field 'congratsLayout'", WinnersSign.class);
        target.yesterdayLayout = (WinnersSign) bindWinnersSign(source, R.id.iv_winners_yesterday, "field 'yesterdayLayout'", WinnersSign.class);
    }

    @Override
    public void unbind() {
        WinnersInfoBox target = this.target;
        // A second unbind throws, because the first one nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.processingLayout = null;
        target.congratsLayout = null;
        target.yesterdayLayout = null;
    }

    // Timed view lookup; yields an empty WinnersSign when the SDK is disabled
    public static Object bindWinnersSign(View source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // Gives back a placeholder WinnersSign from DexBridge.generateEmptyObject rather than a
        // view from the layout.
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (WinnersSign) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/dailyprize/WinnersSign;");
        }
        StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // Required lookup, timed between the start and stop measurements.
        Object view = Utils.findRequiredViewAsType(source, id, who, cls);
        StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return view;
    }

    // Timed view lookup; yields an empty WinnersProcessing when the SDK is disabled
    public static Object bindWinnersProcessing(View source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // Same flow as bindWinnersSign, but the placeholder is a WinnersProcessing.
            return (WinnersProcessing) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/dailyprize/WinnersProcessing;");
        }
        StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object view = Utils.findRequiredViewAsType(source, id, who, cls);
        StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return view;
    }
}
