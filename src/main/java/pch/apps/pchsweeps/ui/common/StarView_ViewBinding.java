/*
 * Binds StarView.mStar to the ImageView with id star inside an inflated layout and clears that
 * field on unbind. The lookup goes through a SafeDK wrapper that logs and times ButterKnife's
 * required-view lookup.
 */
package pch.apps.pchsweeps.ui.common;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;

public class StarView_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which marks the binding as cleared.
     */
    public StarView target;

    public StarView_ViewBinding(StarView target, View source) {
        this.target = target;
        // The text "field 'mStar'" is what ButterKnife names in its error when the view is missing
        // or of the wrong type.
        target.mStar = (ImageView) findViewWithSafeDk(source, R.id.star, "field 'mStar'", ImageView.class);
    }

    @Override
    public void unbind() {
        StarView target = this.target;
        if (target == null) {
            // A second unbind throws here instead of clearing again.
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The binding's own reference is cleared before the field, so any later unbind hits the
        // check above.
        this.target = null;
        target.mStar = null;
    }

    // View lookup wrapped with SafeDK logging and timing; returns an empty ImageView when the SDK is disabled.
    public static Object findViewWithSafeDk(View source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (ImageView) DexBridge.generateEmptyObject("Landroid/widget/ImageView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // findRequiredViewAsType throws if no view has this id or it is not of type cls.
        Object view = Utils.findRequiredViewAsType(source, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return view;
    }
}
