/*
 * Assigns a Date layout's container and date text views by resource id, and clears them on unbind.
 * Each lookup goes through a static helper. When DexBridge reports the butterknife SDK enabled,
 * the helper times ButterKnife's typed lookup with StartTimeStats; otherwise it returns a
 * generated object of the requested widget class. unbind works once, and a second call throws.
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

public class Date_ViewBinding implements Unbinder {
    public Date target;

    public Date_ViewBinding(Date date, View view) {
        this.target = date;
        date.awardDateContainer = (LinearLayout) safeFindLinearLayout(view, R.id.awardDateContainer, "field 'awardDateContainer'", LinearLayout.class);
        date.awardDate = (TextView) safeFindTextView(view, R.id.awardDate, "field 'awardDate'", TextView.class);
        // The label view is fetched but kept only in a local, so no field receives it and unbind
        // has nothing to clear; the lookup still throws when the SDK is enabled and the id is
        // missing from view.
        TextView textView = (TextView) safeFindTextView(view, R.id.date_view_binding_0075, "field 'label'", TextView.class);
    }

    @Override
    public void unbind() {
        Date date = this.target;
        // target doubles as the live flag: clearing it first sends a repeated call to the
        // exception below.
        if (date != null) {
            this.target = null;
            date.awardDateContainer = null;
            date.awardDate = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }

    // SafeDK-instrumented lookups: each returns an empty placeholder when the butterknife SDK
    // is disabled, otherwise performs the lookup while measuring its duration.

    public static Object safeFindTextView(View source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (TextView) DexBridge.generateEmptyObject("Landroid/widget/TextView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object result = Utils.findRequiredViewAsType(source, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }

    /**
     * Same flow as safeFindTextView, with a LinearLayout placeholder for awardDateContainer in the
     * disabled branch.
     */
    public static Object safeFindLinearLayout(View source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (LinearLayout) DexBridge.generateEmptyObject("Landroid/widget/LinearLayout;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object result = Utils.findRequiredViewAsType(source, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }
}
