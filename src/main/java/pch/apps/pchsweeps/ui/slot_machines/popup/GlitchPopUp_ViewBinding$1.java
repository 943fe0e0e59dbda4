/*
 * Click handler for the close view: runs the popup's backPressListener when one is set, then
 * dismisses the popup, while the debouncing base class drops rapid repeat clicks.
 */
package pch.apps.pchsweeps.ui.slot_machines.popup;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

import kotlin.jvm.functions.Function0;

public class GlitchPopUp_ViewBinding$1 extends DebouncingOnClickListener {
    public final GlitchPopUp popup;

    public GlitchPopUp_ViewBinding$1(GlitchPopUp_ViewBinding binding, GlitchPopUp popup) {
        super();
        this.popup = popup;
    }

    @Override
    public void doClick(View view) {
        Function0 closeCallback = this.popup.backPressListener;
        if (closeCallback != null) {
            closeCallback.invoke();
        }
        this.popup.dismiss();
    }
}
