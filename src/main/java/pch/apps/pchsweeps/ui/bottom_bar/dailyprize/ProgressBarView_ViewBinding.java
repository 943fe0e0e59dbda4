/*
 * Binds and clears the bar view of a ProgressBarView. The constructor stores the target and
 * assigns mProgressBar from the view with id progress; unbind nulls both references. unbind works
 * only once, and a second call throws because target is already null.
 */
package pch.apps.pchsweeps.ui.bottom_bar.dailyprize;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pch.apps.pchsweeps.R;
import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

public class ProgressBarView_ViewBinding implements Unbinder {
    public ProgressBarView target;

    public ProgressBarView_ViewBinding(ProgressBarView target, View source) {
        this.target = target;

        // findRequiredView throws when no view has the id, and uses the description to name the
        // field.
        target.mProgressBar = safedkFindRequiredView(source, R.id.progress, "field 'mProgressBar'");
    }

    @Override
    public void unbind() {
        ProgressBarView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mProgressBar = null;
    }

    // SafeDK-instrumented Utils.findRequiredView; returns a blank view when the SDK is disabled
    public static android.view.View safedkFindRequiredView(android.view.View view, int id, java.lang.String description) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return new View(SafeDK.getInstance().getApplicationContext());
        }
        // Timing covers only the lookup and uses the same signature string that is logged.
        StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        android.view.View localView = Utils.findRequiredView(view, id, description);
        StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        return localView;
    }
}
