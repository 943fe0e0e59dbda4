/*
 * Connects an InstaWinPopUp to its layout: the constructor checks that the background and card
 * background views exist, fills the popup's title and amount text views, and attaches one listener
 * each to two close views. unbind clears those fields and listeners and can run only once per
 * binding. Every lookup and listener creation goes through a static wrapper that logs the call
 * and, when SafeDK reports the butterknife SDK enabled, times the real ButterKnife call; otherwise
 * it returns null or an empty view.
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

public class InstaWinPopUp_ViewBinding implements Unbinder {
    /**
     * Holds the popup until unbind, which sets it to null and treats an already-null value as a
     * second call.
     */
    public InstaWinPopUp target;

    /**
     * Both close views are kept so unbind can remove the listeners it set on them.
     */
    public View closeButton;
    public View cardCloseButton;

    public InstaWinPopUp_ViewBinding(InstaWinPopUp target, View source) {
        this.target = target;

        View view;
        // Results are discarded: these two lookups only make binding throw when either view is
        // absent from source.
        trackedFindRequiredView(source, R.id.insta_win_pop_up_view_binding_0499, "field 'background'");
        trackedFindRequiredView(source, R.id.insta_win_pop_up_view_binding_049a, "field 'cardBackground'");
        // The cast holds because the lookup checks the type, or returns a TextView placeholder
        // when disabled.
        target.title = (TextView) trackedFindViewAsType(source, R.id.insta_win_pop_up_view_binding_031d, "field 'title'", TextView.class);
        target.amount = (TextView) trackedFindViewAsType(source, R.id.insta_win_pop_up_view_binding_0319, "field 'amount'", TextView.class);
        view = trackedFindRequiredView(source, R.id.glitch_pop_up_view_binding_00f5, "method 'onCloseButtonClicked'");
        closeButton = view;
        // Both listeners run closeCallback and dismiss the popup, so either close view closes it
        // the same way.
        view.setOnClickListener(trackedNewCloseListener(this, target));
        view = trackedFindRequiredView(source, R.id.insta_win_pop_up_view_binding_00f6, "method 'onCloseButtonClicked'");
        cardCloseButton = view;
        view.setOnClickListener(trackedNewCardCloseListener(this, target));
    }

    @Override
    public void unbind() {
        InstaWinPopUp target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled first so that a second unbind fails at the check rather than reaching view fields
        // already cleared.
        this.target = null;

        target.title = null;
        target.amount = null;

        // Removing listeners drops their references to the popup so the views do not keep it
        // reachable.
        closeButton.setOnClickListener(null);
        closeButton = null;
        cardCloseButton.setOnClickListener(null);
        cardCloseButton = null;
    }

    // Creates the first close listener, or null when SafeDK has ButterKnife disabled.
    public static InstaWinPopUp_ViewBinding$1 trackedNewCloseListener(InstaWinPopUp_ViewBinding binding,
            InstaWinPopUp popup) {
        Logger.d("ButterKnife|SafeDK: Call> Lpch/apps/pchsweeps/ui/slot_machines/popup/InstaWinPopUp_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/slot_machines/popup/InstaWinPopUp_ViewBinding;Lpch/apps/pchsweeps/ui/slot_machines/popup/InstaWinPopUp;)V");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        // Only the listener's construction lies inside the measured span; logging and the enabled
        // check are outside it.
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lpch/apps/pchsweeps/ui/slot_machines/popup/InstaWinPopUp_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/slot_machines/popup/InstaWinPopUp_ViewBinding;Lpch/apps/pchsweeps/ui/slot_machines/popup/InstaWinPopUp;)V");
        InstaWinPopUp_ViewBinding$1 listener = new InstaWinPopUp_ViewBinding$1(binding, popup);
        instance.stopMeasure("Lpch/apps/pchsweeps/ui/slot_machines/popup/InstaWinPopUp_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/slot_machines/popup/InstaWinPopUp_ViewBinding;Lpch/apps/pchsweeps/ui/slot_machines/popup/InstaWinPopUp;)V");
        return listener;
    }

    // Creates the second close listener, or null when SafeDK has ButterKnife disabled.
    public static InstaWinPopUp_ViewBinding$2 trackedNewCardCloseListener(InstaWinPopUp_ViewBinding binding,
            InstaWinPopUp popup) {
        Logger.d("ButterKnife|SafeDK: Call> Lpch/apps/pchsweeps/ui/slot_machines/popup/InstaWinPopUp_ViewBinding$2;-><init>(Lpch/apps/pchsweeps/ui/slot_machines/popup/InstaWinPopUp_ViewBinding;Lpch/apps/pchsweeps/ui/slot_machines/popup/InstaWinPopUp;)V");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        // Same timing as the first listener, under the same butterknife key.
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lpch/apps/pchsweeps/ui/slot_machines/popup/InstaWinPopUp_ViewBinding$2;-><init>(Lpch/apps/pchsweeps/ui/slot_machines/popup/InstaWinPopUp_ViewBinding;Lpch/apps/pchsweeps/ui/slot_machines/popup/InstaWinPopUp;)V");
        InstaWinPopUp_ViewBinding$2 listener = new InstaWinPopUp_ViewBinding$2(binding, popup);
        instance.stopMeasure("Lpch/apps/pchsweeps/ui/slot_machines/popup/InstaWinPopUp_ViewBinding$2;-><init>(Lpch/apps/pchsweeps/ui/slot_machines/popup/InstaWinPopUp_ViewBinding;Lpch/apps/pchsweeps/ui/slot_machines/popup/InstaWinPopUp;)V");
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
        // Throws IllegalStateException, with the who string in its message, when no view with the
        // id exists under source.
        View view = Utils.findRequiredView(source, id, who);
        instance.stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        return view;
    }

    // Finds the view as the given type, or returns an empty TextView when SafeDK has ButterKnife disabled.
    public static Object trackedFindViewAsType(View source, int id, String who, Class type) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // Returned whatever type is passed; every caller in this class asks for
            // TextView.class.
            return (TextView) DexBridge.generateEmptyObject("Landroid/widget/TextView;");
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        // Also throws when the found view is not an instance of type.
        Object found = Utils.findRequiredViewAsType(source, id, who, type);
        instance.stopMeasure("Lbutterknife/internal/Utils;->c(Landroid/view/View;ILjava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;");
        return found;
    }
}
