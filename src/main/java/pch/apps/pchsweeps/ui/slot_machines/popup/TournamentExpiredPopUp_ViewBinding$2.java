/*
 * Debounced click handler that the binding attaches to close_dlg_button: it invokes the popup's
 * closeCallback if present and then dismisses the popup.
 */
package pch.apps.pchsweeps.ui.slot_machines.popup;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import kotlin.jvm.functions.Function0;

public class TournamentExpiredPopUp_ViewBinding$2 extends DebouncingOnClickListener {
    public final TournamentExpiredPopUp val$target;

    public TournamentExpiredPopUp_ViewBinding$2(TournamentExpiredPopUp_ViewBinding tournamentExpiredPopUp_ViewBinding, TournamentExpiredPopUp tournamentExpiredPopUp) {
        this.val$target = tournamentExpiredPopUp;
    }

    @Override
    public void doClick(View view) {
        // The callback is read from the popup at click time, so a callback set after binding is
        // still used.
        Function0 closeCallback = this.val$target.closeCallback;
        if (closeCallback != null) {
            closeCallback.invoke();
        }
        this.val$target.dismiss();
    }
}
