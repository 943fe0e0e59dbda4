/*
 * Handles a debounced tap on the popup's close button: it reports result code 0 to the completion
 * listener, if one is set, and then dismisses the popup.
 */
package pch.apps.pchsweeps.ui.slot_machines.popup;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public class CloseButtonClickListener extends DebouncingOnClickListener {
    public final BaseSlotMachineInfoPopup popup;

    public CloseButtonClickListener(BaseSlotMachineInfoPopup_ViewBinding viewBiding, BaseSlotMachineInfoPopup target) {
        this.popup = target;
    }

    @Override
    public void doClick(View view) {
        if (popup.listener != null) {
            popup.listener.onComplete(0);
        }
        // Must follow the callback, because dismiss nulls the listener.
        popup.dismiss();
    }
}
