/*
 * Wires a GlitchPopUp to its inflated layout: the constructor stores the popup as target, fills
 * its glitchScore text view and attaches a close listener to the close view, and unbind undoes all
 * three. Each view lookup and the listener creation go through static wrappers that log the call
 * and, when SafeDK reports the butterknife SDK enabled, time the real ButterKnife call, otherwise
 * returning null or an empty view. Construction comes before unbind, and unbind may run only once.
 */
package pch.apps.pchsweeps.ui.slot_machines.popup;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import pch.apps.pchsweeps.R;

public class GlitchPopUp_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind uses null here to detect a second call.
     */
    public GlitchPopUp target;

    /**
     * Kept so unbind can detach the listener from the same view it was attached to.
     */
    public View closeButton;

    public GlitchPopUp_ViewBinding(GlitchPopUp target, View source) {
        this.target = target;

        target.glitchScore = (TextView) trackedFindViewAsType(source, R.id.glitch_pop_up_view_binding_0266, "field 'glitchScore'", TextView.class);
        View view;
        // findRequiredView throws when the id is absent under source, and its message names the
        // who string given here.
        view = trackedFindRequiredView(source, R.id.glitch_pop_up_view_binding_00f5, "method 'onCloseButtonClicked'");
        closeButton = view;
        view.setOnClickListener(trackedNewCloseListener(this, target));
    }

    @Override
    public void unbind() {
        GlitchPopUp target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields below so a repeated call fails at the check above instead of
        // nulling twice.
        this.target = null;

        target.glitchScore = null;

        // Detaching the listener drops its reference to the popup, so the view no longer keeps the
        // popup reachable.
        closeButton.setOnClickListener(null);
        closeButton = null;
    }

    // Creates the close listener, or null when SafeDK has ButterKnife disabled.
    public static GlitchPopUp_ViewBinding$1 trackedNewCloseListener(GlitchPopUp_ViewBinding binding,
            GlitchPopUp popup) {
        Logger.d("ButterKnife|SafeDK: Call> Lpch/apps/pchsweeps/ui/slot_machines/popup/GlitchPopUp_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/slot_machines/popup/GlitchPopUp_ViewBinding;Lpch/apps/pchsweeps/ui/slot_machines/popup/GlitchPopUp;)V");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        // Only the constructor call is timed; logging and the enabled check fall outside the
        // measured span.
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lpch/apps/pchsweeps/ui/slot_machines/popup/GlitchPopUp_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/slot_machines/popup/GlitchPopUp_ViewBinding;Lpch/apps/pchsweeps/ui/slot_machines/popup/GlitchPopUp;)V");
        GlitchPopUp_ViewBinding$1 listener = new GlitchPopUp_ViewBinding$1(binding, popup);
        instance.stopMeasure("Lpch/apps/pchsweeps/ui/slot_machines/popup/GlitchPopUp_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/slot_machines/popup/GlitchPopUp_ViewBinding;Lpch/apps/pchsweeps/ui/slot_machines/popup/GlitchPopUp;)V");
        return listener;
    }

    // Finds the view, or returns an empty placeholder view when SafeDK has ButterKnife disabled.
    public static View trackedFindRequiredView(View source, int id, String who) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return new View(SafeDK.getInstance().getApplicationContext());
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        View view = Utils.findRequiredView(source, id, who);
        instance.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        return view;
    }

    // Finds the view as the given type, or returns an empty TextView when SafeDK has ButterKnife disabled.
    public static Object trackedFindViewAsType(View source, int id, String who, Class type) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // Every caller in this class passes TextView.class, so the placeholder matches the
            // requested type.
            return (TextView) DexBridge.generateEmptyObject("Landroid/widget/TextView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // Throws when the view is missing or is not an instance of the given type.
        Object found = Utils.findRequiredViewAsType(source, id, who, type);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return found;
    }
}
