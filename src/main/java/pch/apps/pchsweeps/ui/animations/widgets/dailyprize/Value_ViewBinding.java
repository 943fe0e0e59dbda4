/*
 * Binds a Value view's value and take-cash labels from a source view, and nulls them again on
 * unbind. It also looks up the award value container, but the result is kept only in a local
 * variable. Every lookup goes through a helper. When DexBridge reports the "butterknife" SDK as
 * enabled, the helper times ButterKnife's required-view lookup with StartTimeStats; otherwise it
 * returns an empty view of the requested kind from DexBridge.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailyprize;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;

public class Value_ViewBinding implements Unbinder
{
    public Value target;
    
    public Value_ViewBinding(final Value target, final View view) {
        this.target = target;
        // Looked up only to verify the container exists in the layout.
        final LinearLayout awardValueContainer = (LinearLayout)findLinearLayout(view, R.id.value_view_binding_0078, "field 'awardValueContainer'", LinearLayout.class);
        // Both label lookups are required; the quoted field name appears in the error raised when
        // one of them is missing.
        target.valueLabel = (TextView)findTextView(view, R.id.value, "field 'valueLabel'", TextView.class);
        target.takeCashLabel = (TextView)findTextView(view, R.id.take_cash, "field 'takeCashLabel'", TextView.class);
    }
    
    @Override
    public void unbind() {
        final Value target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields, so a second unbind throws rather than clearing again.
        this.target = null;
        // Only the two labels are cleared, because the container was never stored on the target.
        target.valueLabel = null;
        target.takeCashLabel = null;
    }

    // View lookup measured by SafeDK; yields an empty TextView when the SDK is disabled.
    public static Object findTextView(View view, int id, String who, Class type) {
        // Logged on every call, even when the SDK is disabled.
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (TextView) DexBridge.generateEmptyObject("Landroid/widget/TextView;");
        }
        // startMeasure and stopMeasure share one label string and wrap only the lookup; an
        // exception from the lookup skips stopMeasure.
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object result = Utils.findRequiredViewAsType(view, id, who, type);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }

    // View lookup measured by SafeDK; yields an empty LinearLayout when the SDK is disabled.
    public static Object findLinearLayout(View view, int id, String who, Class type) {
        // Same logging, enabled check and timing as findTextView; the empty fallback is a
        // LinearLayout instead.
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (LinearLayout) DexBridge.generateEmptyObject("Landroid/widget/LinearLayout;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // The type check compares the found view with the requested class, here LinearLayout.
        Object result = Utils.findRequiredViewAsType(view, id, who, type);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }
}
