/*
 * Binds the activity's toolbar overlay field from its view when constructed, and clears that field
 * on unbind. The view lookup goes through a static wrapper. The wrapper logs the call, returns a
 * generated object when the butterknife SDK is reported disabled, and otherwise times the
 * required-view lookup.
 */
package pch.apps.pchsweeps.ui.game;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.toolbar.ToolbarOverlay;

public class TokenAwardDropDownActivity_ViewBinding implements Unbinder {
    /**
     * Held only so unbind can reach the target; null afterwards marks this binding as cleared.
     */
    public TokenAwardDropDownActivity activity;

    public TokenAwardDropDownActivity_ViewBinding(TokenAwardDropDownActivity activity, View source) {
        this.activity = activity;

        activity.toolbarOverlay = (ToolbarOverlay) safedkUtilsViewAsType(source, R.id.token_award_drop_down_activity_view_binding_05d6,
                "field 'toolbarOverlay'", ToolbarOverlay.class);
    }

    @Override
    public void unbind() {
        TokenAwardDropDownActivity target = activity;
        // A second unbind throws rather than clearing the field again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the field, so any later call fails the check above.
        activity = null;

        target.toolbarOverlay = null;
    }

    // SafeDK wrapper: returns an empty placeholder when the SDK is disabled, otherwise times the ButterKnife lookup.
    public static Object safedkUtilsViewAsType(View view, int id, String description, Class type) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (ToolbarOverlay) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/toolbar/ToolbarOverlay;");
        }
        // The same instance brackets the lookup. If findRequiredViewAsType throws, stopMeasure is
        // never reached.
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object result = Utils.findRequiredViewAsType(view, id, description, type);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }
}
