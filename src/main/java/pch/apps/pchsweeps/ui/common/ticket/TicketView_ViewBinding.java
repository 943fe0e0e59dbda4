/*
 * Fills `TicketView`'s child view fields by id from a source view hierarchy, and clears them again
 * on `unbind`. Each lookup goes through a SafeDK wrapper that times the ButterKnife call when the
 * butterknife SDK is enabled. When it is disabled, the wrapper returns a placeholder view instead,
 * so the fields are never left unset. `unbind` may run only once: it clears `target` first, so a
 * second call throws.
 */
package pch.apps.pchsweeps.ui.common.ticket;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;

public class TicketView_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by `unbind`; null means the bindings have already been
     * cleared.
     */
    public TicketView target;

    public TicketView_ViewBinding(TicketView target, View source) {
        this.target = target;

        // "Required" lookups: when ButterKnife runs, a missing id throws instead of leaving a
        // field null. The `who` text names the field in that error.
        target.mCounter = (CounterView) safeDkFindRequiredCounterView(source, R.id.counter_view, "field 'mCounter'", CounterView.class);
        target.mSunburst = safeDkFindRequiredView(source, R.id.sunburst, "field 'mSunburst'");
        target.mCentreBg = (ImageView) safeDkFindRequiredImageView(source, R.id.centre_bg, "field 'mCentreBg'", ImageView.class);
        target.mRightBg = (ImageView) safeDkFindRequiredImageView(source, R.id.right_bg, "field 'mRightBg'", ImageView.class);
        target.mLeftBg = (ImageView) safeDkFindRequiredImageView(source, R.id.left_bg, "field 'mLeftBg'", ImageView.class);
        target.mBgContainer = safeDkFindRequiredView(source, R.id.bg_container, "field 'mBgContainer'");
    }

    @Override
    public void unbind() {
        TicketView target = this.target;
        // Clearing `target` before the fields makes any later `unbind` fail here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCounter = null;
        target.mSunburst = null;
        target.mCentreBg = null;
        target.mRightBg = null;
        target.mLeftBg = null;
        target.mBgContainer = null;
    }

    // Finds a view through SafeDK's measured call; returns a blank view when the SDK is disabled.
    public static View safeDkFindRequiredView(View source, int id, String who) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        // A plain `View` built on the application context stands in when the SDK is disabled.
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return new View(SafeDK.getInstance().getApplicationContext());
        }
        // The ButterKnife lookup is timed between `startMeasure` and `stopMeasure` under the
        // butterknife key.
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        View view = Utils.findRequiredView(source, id, who);
        instance.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        return view;
    }

    // Finds a typed view through SafeDK's measured call; returns an empty ImageView when the SDK is disabled.
    public static Object safeDkFindRequiredImageView(View source, int id, String who, Class type) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // The placeholder comes from `DexBridge` and is cast to `ImageView` to match the field
            // type.
            return (ImageView) DexBridge.generateEmptyObject("Landroid/widget/ImageView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // Checks that the found view is of `type` before returning it as `Object`; the caller
        // casts it.
        Object view = Utils.findRequiredViewAsType(source, id, who, type);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return view;
    }

    // Finds a typed view through SafeDK's measured call; returns an empty CounterView when the SDK is disabled.
    public static Object safeDkFindRequiredCounterView(View source, int id, String who, Class type) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // Same fallback as the `ImageView` helper, but the placeholder is a `CounterView` for
            // the `mCounter` field.
            return (CounterView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/common/ticket/CounterView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // Timed and typed the same way as `safeDkFindRequiredImageView`.
        Object view = Utils.findRequiredViewAsType(source, id, who, type);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return view;
    }
}
