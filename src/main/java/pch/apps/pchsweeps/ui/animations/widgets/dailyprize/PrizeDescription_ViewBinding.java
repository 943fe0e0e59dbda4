/*
 * Binds a PrizeDescription's title and description TextViews from a source view and nulls them
 * again on unbind. Each lookup goes through findTextView. When the "butterknife" SDK is enabled in
 * DexBridge, that helper times ButterKnife's required-view lookup with StartTimeStats; otherwise
 * it returns an empty TextView from DexBridge. Unbinding clears the stored target first, so a
 * binding can be released only once.
 */
package pch.apps.pchsweeps.ui.animations.widgets.dailyprize;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;

public class PrizeDescription_ViewBinding implements Unbinder {
    public PrizeDescription target;

    public PrizeDescription_ViewBinding(
            PrizeDescription target,
            View source) {
        this.target = target;
        // Both lookups are required; the quoted name identifies the field in the error raised when
        // an id is absent or not a TextView.
        target.prizeTitle = (TextView) findTextView(source,
                R.id.description_title,
                "field 'prizeTitle'",
                TextView.class);

        target.prizeDescription = (TextView) findTextView(source,
                R.id.description_text,
                "field 'prizeDescription'",
                TextView.class);
    }

    @Override
    public void unbind() {
        PrizeDescription target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that a repeated unbind throws instead of running again.
        this.target = null;

        target.prizeTitle = null;
        target.prizeDescription = null;
    }

    // View lookup measured by SafeDK; yields an empty TextView when the SDK is disabled.
    public static Object findTextView(View view, int id, String who, Class type) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (TextView) DexBridge.generateEmptyObject("Landroid/widget/TextView;");
        }
        // Timing wraps only the lookup, with one label string used for both start and stop; a
        // lookup exception skips stopMeasure.
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object result = Utils.findRequiredViewAsType(view, id, who, type);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }
}
