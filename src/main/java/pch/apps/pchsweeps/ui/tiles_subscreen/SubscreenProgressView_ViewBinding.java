/*
 * Binds the four child views of SubscreenProgressView, found by id in the inflated layout, to its
 * public fields, and clears them again in unbind. Each lookup goes through a static helper that
 * logs the call. When the "butterknife" SDK is enabled, the helper times a ButterKnife
 * required-view lookup; otherwise it returns an empty object made by DexBridge. The three helpers
 * differ only in the type of that empty object.
 */
package pch.apps.pchsweeps.ui.tiles_subscreen;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pch.apps.pchsweeps.R;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.libraries.ui.common.ProgressRingView;

public class SubscreenProgressView_ViewBinding implements Unbinder {
    /**
     * Holds the view being bound; unbind sets it to null, and that null marks the bindings as
     * cleared.
     */
    public SubscreenProgressView target;

    public SubscreenProgressView_ViewBinding(SubscreenProgressView target, View source) {
        this.target = target;

        target.grayRingView = (ProgressRingView) safedkFindProgressRingView(source, R.id.grayRingView, "field 'grayRingView'", ProgressRingView.class);
        target.progressMeterCenterView = (ProgressMeterCenterView) safedkFindProgressMeterCenterView(source, R.id.progressMeterCenterView, "field 'progressMeterCenterView'", ProgressMeterCenterView.class);
        target.progressMeterRingView = (ProgressRingView) safedkFindProgressRingView(source, R.id.progressMeterRingView, "field 'progressMeterRingView'", ProgressRingView.class);
        // The sparkles field is bound from the id lightCircleCenterView, not an id matching the
        // field name, so a layout change to that id must be made here too.
        target.sparklesView = (SparklesView) safedkFindSparklesView(source, R.id.lightCircleCenterView, "field 'sparklesView'", SparklesView.class);
    }

    @Override
    public void unbind() {
        SubscreenProgressView target = this.target;
        // A second unbind call throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field drops this view's references to the bound children.
        target.grayRingView = null;
        target.progressMeterCenterView = null;
        target.progressMeterRingView = null;
        target.sparklesView = null;
    }

    //region SafeDK-autoinstrumented-code-block
    public static Object safedkFindProgressRingView(android.view.View view, int i, String str, Class clazz) {
        // Logged before the SDK check, so the call is logged whether or not a lookup follows.
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // With the SDK disabled, an empty ProgressRingView from DexBridge is returned in place
            // of a view from the layout.
            return (ProgressRingView) DexBridge.generateEmptyObject("Lpch/apps/libraries/ui/common/ProgressRingView;");
        }

        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // ButterKnife's findRequiredViewAsType throws when no view has the id or the view is not
        // of the requested class; the description string names the field in that message.
        Object Utilsc = Utils.findRequiredViewAsType(view, i, str, clazz);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return Utilsc;
    }

    /**
     * Same steps as the ProgressRingView helper, but its fallback is an empty SparklesView.
     */
    public static Object safedkFindSparklesView(android.view.View view, int i, String str, Class clazz) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (SparklesView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/tiles_subscreen/SparklesView;");
        }

        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object Utilsc = Utils.findRequiredViewAsType(view, i, str, clazz);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return Utilsc;
    }

    /**
     * Same steps again, with an empty ProgressMeterCenterView as the fallback when the SDK is
     * disabled.
     */
    public static Object safedkFindProgressMeterCenterView(android.view.View view, int i, String str, Class clazz) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (ProgressMeterCenterView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/tiles_subscreen/ProgressMeterCenterView;");
        }

        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife", "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // The timing entry is stopped only after the lookup returns, so a lookup that throws
        // leaves its measure started.
        Object Utilsc = Utils.findRequiredViewAsType(view, i, str, clazz);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return Utilsc;
    }
    //endregion
}
