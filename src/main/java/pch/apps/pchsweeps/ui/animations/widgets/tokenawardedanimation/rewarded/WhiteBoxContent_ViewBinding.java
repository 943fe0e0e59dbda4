/*
 * Binds the views of a WhiteBoxContent to five child views found by id in a source view, and
 * clears them again on unbind. Each lookup goes through one of two static wrappers. A wrapper logs
 * the call and times the ButterKnife Utils lookup with SafeDK's StartTimeStats. When the
 * butterknife SDK is reported disabled, it returns a placeholder object instead of searching. The
 * constructor must run before unbind, and unbind may run only once per binding.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.rewarded;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseRepositionableTextView;

public class WhiteBoxContent_ViewBinding implements Unbinder {
    /**
     * Held so unbind can reach the bound object; it is null after unbind, which marks the binding
     * as cleared.
     */
    public WhiteBoxContent target;

    public WhiteBoxContent_ViewBinding(WhiteBoxContent target, View source) {
        this.target = target;
        // The container is bound as a plain View through the untyped lookup; the other four views
        // use the typed lookup and are cast to BaseRepositionableTextView.
        target.rlPhase3Container = safedkFindRequiredView(source, R.id.rl_phase_3_container, "field 'rlPhase3Container'");
        target.vWayToGo = (BaseRepositionableTextView) safedkFindViewAsType(source, R.id.v_way_to_go, "field 'vWayToGo'", BaseRepositionableTextView.class);
        target.cvDoubleAwardMessage = (BaseRepositionableTextView) safedkFindViewAsType(source, R.id.cv_double_award_message, "field 'cvDoubleAwardMessage'", BaseRepositionableTextView.class);
        target.cvTokensMessage = (BaseRepositionableTextView) safedkFindViewAsType(source, R.id.cv_tokens_message, "field 'cvTokensMessage'", BaseRepositionableTextView.class);
        target.finalTokenAmount = (BaseRepositionableTextView) safedkFindViewAsType(source, R.id.v_final_token_amount, "field 'finalTokenAmount'", BaseRepositionableTextView.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        WhiteBoxContent target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before the fields are cleared, so a second unbind call hits the check above and
        // throws rather than clearing twice.
        this.target = null;
        target.rlPhase3Container = null;
        target.vWayToGo = null;
        target.cvDoubleAwardMessage = null;
        target.cvTokensMessage = null;
        target.finalTokenAmount = null;
    }

    // SafeDK wrapper: logs and times the ButterKnife lookup, or returns a blank view when the SDK is disabled
    public static View safedkFindRequiredView(View source, int id, String who) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        // When the SDK is disabled, no lookup runs: the caller gets a fresh View built on the
        // application context, not taken from source, so the bound field points at a view outside
        // the layout.
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return new View(SafeDK.getInstance().getApplicationContext());
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        // startMeasure and stopMeasure bracket only the ButterKnife call, so the logging and the
        // SDK check are not counted in the timing.
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        View view = Utils.findRequiredView(source, id, who);
        instance.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        return view;
    }

    // SafeDK wrapper: logs and times the ButterKnife typed lookup, or returns an empty object when the SDK is disabled
    public static Object safedkFindViewAsType(View source, int id, String who, Class cls) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // The disabled path ignores cls and returns a generated empty BaseRepositionableTextView,
        // which fits every typed field this binding fills.
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return (BaseRepositionableTextView) DexBridge.generateEmptyObject("Lpch/apps/pchsweeps/ui/animations/widgets/tokenawardedanimation/base/BaseRepositionableTextView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        Object result = Utils.findRequiredViewAsType(source, id, who, cls);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return result;
    }
}
