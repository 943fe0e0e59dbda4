/*
 * Forwards a debounced tap on the popup's action button to the popup's completion listener as
 * result code 1, and does nothing while that listener is null.
 */
package pch.apps.pchsweeps.ui.slot_machines.popup;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

public class ActionButtonClickListener extends DebouncingOnClickListener {
    public final BaseSlotMachineInfoPopup popup;

    public ActionButtonClickListener(BaseSlotMachineInfoPopup_ViewBinding viewBiding, BaseSlotMachineInfoPopup target) {
        this.popup = target;
    }

    @Override
    public void doClick(View view) {
        if (popup.listener != null) {
            popup.listener.onComplete(1);
        }
    }
}
