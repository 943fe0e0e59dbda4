/*
 * Binds the container ConstraintLayout of a ShadowBox from a source view and nulls it on unbind.
 * The lookup goes through findConstraintLayout. When DexBridge reports the "butterknife" SDK as
 * enabled, that helper times ButterKnife's required-view lookup with StartTimeStats; otherwise it
 * returns an empty ConstraintLayout made by DexBridge. The stored target is cleared before the
 * field, so unbinding twice throws.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailyprize;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;

public class ShadowBox_ViewBinding implements Unbinder {
    public ShadowBox target;

    public ShadowBox_ViewBinding(ShadowBox target, View source) {
        this.target = target;

        // A required lookup; the id must resolve to a ConstraintLayout, and the quoted name is
        // used in the error if it does not.
        target.container = (ConstraintLayout) findConstraintLayout(source, R.id.constraint_layout, "field 'container'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        ShadowBox target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Set to null first, so a later unbind sees no target and throws.
        this.target = null;

        target.container = null;
    }

    // View lookup measured by SafeDK; yields an empty ConstraintLayout when the SDK is disabled.
    public static Object findConstraintLayout(View view, int id, String who, Class type) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (ConstraintLayout) DexBridge.generateEmptyObject("Landroidx/constraintlayout/widget/ConstraintLayout;");
        }
        // The measure covers only the lookup; if the lookup throws, the exception propagates
        // before stopMeasure runs.
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object result = Utils.findRequiredViewAsType(view, id, who, type);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }
}
