/*
 * Listener for the card close view, acting like the first: runs closeCallback if present and
 * dismisses the popup, whose dismiss clears the callback.
 */
package pch.apps.pchsweeps.ui.slot_machines.popup;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import kotlin.jvm.functions.Function0;

public class InstaWinPopUp_ViewBinding$2 extends DebouncingOnClickListener {
    public final InstaWinPopUp popup;

    public InstaWinPopUp_ViewBinding$2(InstaWinPopUp_ViewBinding binding, InstaWinPopUp popup) {
        super();
        this.popup = popup;
    }

    @Override
    public void doClick(View view) {
        Function0 closeCallback = this.popup.closeCallback;
        if (closeCallback != null) {
            closeCallback.invoke();
        }
        this.popup.dismiss();
    }
}
