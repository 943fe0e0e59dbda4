/*
 * Wires the expired-tournament popup's two close controls, button_no and close_dlg_button, to
 * debounced listeners that run the popup's close callback and dismiss it, and detaches them again
 * on unbind. The constructor finds each view through a wrapper that logs the call and, while the
 * ButterKnife SDK is reported enabled, times the lookup; listener creation goes through matching
 * wrappers. The binding keeps the target and both views so that unbind, which may run only once,
 * can clear the listeners and drop the references.
 */
package pch.apps.pchsweeps.ui.slot_machines.popup;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.safedk.android.SafeDK;
import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;

public class TournamentExpiredPopUp_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which uses it as its already-cleared flag.
     */
    public TournamentExpiredPopUp target;

    /**
     * Kept only so unbind can remove this view's listener.
     */
    public View buttonNoView;

    public View closeDlgButtonView;

    public TournamentExpiredPopUp_ViewBinding(TournamentExpiredPopUp target, View source) {
        this.target = target;

        View view;
        // Both views are required: Utils.findRequiredView throws when the id is absent from
        // source, with the desc string in its message.
        view = findRequiredViewMeasured(source, R.id.button_no, "method 'onCloseButtonClicked'");
        buttonNoView = view;
        // When ButterKnife is reported disabled the factory returns null, so
        // setOnClickListener(null) leaves this view with no click handler.
        view.setOnClickListener(newFirstCloseListener(this, target));
        view = findRequiredViewMeasured(source, R.id.close_dlg_button, "method 'onCloseButtonClicked'");
        closeDlgButtonView = view;
        view.setOnClickListener(newSecondCloseListener(this, target));
    }

    @Override
    public void unbind() {
        // A second call throws here instead of reaching the already-nulled views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Listeners are removed before the references go, so the views stop holding objects that
        // reference the popup.
        buttonNoView.setOnClickListener(null);
        buttonNoView = null;
        closeDlgButtonView.setOnClickListener(null);
        closeDlgButtonView = null;
    }

    // Creates the listener only while SafeDK keeps ButterKnife enabled, timing the call.
    public static TournamentExpiredPopUp_ViewBinding$1 newFirstCloseListener(TournamentExpiredPopUp_ViewBinding tournamentExpiredPopUp_ViewBinding, final TournamentExpiredPopUp tournamentExpiredPopUp) {
        // The log line is written on every call, whether or not the SDK is enabled.
        Logger.d("ButterKnife|SafeDK: Call> Lpch/apps/pchsweeps/ui/slot_machines/popup/TournamentExpiredPopUp_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/slot_machines/popup/TournamentExpiredPopUp_ViewBinding;Lpch/apps/pchsweeps/ui/slot_machines/popup/TournamentExpiredPopUp;)V");
        if (DexBridge.isSDKEnabled("butterknife")) {
            StartTimeStats.getInstance().startMeasure("butterknife", "Lpch/apps/pchsweeps/ui/slot_machines/popup/TournamentExpiredPopUp_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/slot_machines/popup/TournamentExpiredPopUp_ViewBinding;Lpch/apps/pchsweeps/ui/slot_machines/popup/TournamentExpiredPopUp;)V");
            TournamentExpiredPopUp_ViewBinding$1 tournamentExpiredPopUp_ViewBinding_1 = new TournamentExpiredPopUp_ViewBinding$1(tournamentExpiredPopUp_ViewBinding, tournamentExpiredPopUp);
            // The measure is stopped before returning, so each start under the butterknife key is
            // paired with a stop.
            StartTimeStats.getInstance().stopMeasure("Lpch/apps/pchsweeps/ui/slot_machines/popup/TournamentExpiredPopUp_ViewBinding$1;-><init>(Lpch/apps/pchsweeps/ui/slot_machines/popup/TournamentExpiredPopUp_ViewBinding;Lpch/apps/pchsweeps/ui/slot_machines/popup/TournamentExpiredPopUp;)V");
            return tournamentExpiredPopUp_ViewBinding_1;
        }
        // Null here means the constructor leaves button_no with no listener.
        return null;
    }

    // Creates the listener only while SafeDK keeps ButterKnife enabled, timing the call.
    public static TournamentExpiredPopUp_ViewBinding$2 newSecondCloseListener(TournamentExpiredPopUp_ViewBinding tournamentExpiredPopUp_ViewBinding, final TournamentExpiredPopUp tournamentExpiredPopUp) {
        Logger.d("ButterKnife|SafeDK: Call> Lpch/apps/pchsweeps/ui/slot_machines/popup/TournamentExpiredPopUp_ViewBinding$2;-><init>(Lpch/apps/pchsweeps/ui/slot_machines/popup/TournamentExpiredPopUp_ViewBinding;Lpch/apps/pchsweeps/ui/slot_machines/popup/TournamentExpiredPopUp;)V");
        if (DexBridge.isSDKEnabled("butterknife")) {
            StartTimeStats.getInstance().startMeasure("butterknife", "Lpch/apps/pchsweeps/ui/slot_machines/popup/TournamentExpiredPopUp_ViewBinding$2;-><init>(Lpch/apps/pchsweeps/ui/slot_machines/popup/TournamentExpiredPopUp_ViewBinding;Lpch/apps/pchsweeps/ui/slot_machines/popup/TournamentExpiredPopUp;)V");
            TournamentExpiredPopUp_ViewBinding$2 tournamentExpiredPopUp_ViewBinding_2 = new TournamentExpiredPopUp_ViewBinding$2(tournamentExpiredPopUp_ViewBinding, tournamentExpiredPopUp);
            StartTimeStats.getInstance().stopMeasure("Lpch/apps/pchsweeps/ui/slot_machines/popup/TournamentExpiredPopUp_ViewBinding$2;-><init>(Lpch/apps/pchsweeps/ui/slot_machines/popup/TournamentExpiredPopUp_ViewBinding;Lpch/apps/pchsweeps/ui/slot_machines/popup/TournamentExpiredPopUp;)V");
            return tournamentExpiredPopUp_ViewBinding_2;
        }
        // As with the first factory, a null result leaves close_dlg_button without a listener.
        return null;
    }

    // Falls back to an empty view when SafeDK has disabled ButterKnife.
    public static View findRequiredViewMeasured(View view, int id, String desc) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
        if (DexBridge.isSDKEnabled("butterknife")) {
            StartTimeStats.getInstance().startMeasure("butterknife", "Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
            // desc names the handler method, so a missing view is reported against it.
            View found = Utils.findRequiredView(view, id, desc);
            StartTimeStats.getInstance().stopMeasure("Lbutterknife/internal/Utils;->a(Landroid/view/View;ILjava/lang/String;)Landroid/view/View;");
            return found;
        }
        // The fallback View uses the application context and is not part of source, so the
        // listener attached to it is not reached by taps on the popup.
        return new View(SafeDK.getInstance().getApplicationContext());
    }
}
