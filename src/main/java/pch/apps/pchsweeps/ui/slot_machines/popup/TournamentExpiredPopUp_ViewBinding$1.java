/*
 * Debounced click handler for one close control of the expired-tournament popup: it runs the
 * popup's closeCallback when one is set, then dismisses the popup.
 */
package pch.apps.pchsweeps.ui.slot_machines.popup;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import kotlin.jvm.functions.Function0;

public class TournamentExpiredPopUp_ViewBinding$1 extends DebouncingOnClickListener {
    public final TournamentExpiredPopUp val$target;

    public TournamentExpiredPopUp_ViewBinding$1(TournamentExpiredPopUp_ViewBinding tournamentExpiredPopUp_ViewBinding, TournamentExpiredPopUp tournamentExpiredPopUp) {
        this.val$target = tournamentExpiredPopUp;
    }

    @Override
    public void doClick(View view) {
        Function0 closeCallback = this.val$target.closeCallback;
        // The popup may have no callback set; dismissal happens either way.
        if (closeCallback != null) {
            closeCallback.invoke();
        }
        this.val$target.dismiss();
    }
}
