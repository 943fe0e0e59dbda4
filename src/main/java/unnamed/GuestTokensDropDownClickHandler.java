/*
 * Forwards clicks in a GuestTokensDropDownFragment to the fragment's modalListener. Variant 1 asks
 * for the modal to be dismissed, and variant 0 reports onModalScrollChanged(false).
 */
package unnamed;

import android.view.View;

import pch.apps.pchsweeps.ui.drop_down.DropDownModalListener;
import pch.apps.pchsweeps.ui.drop_down.GuestTokensDropDownFragment;

public final class GuestTokensDropDownClickHandler implements View.OnClickListener {
    public final int variant;
    public final Object target;

    public GuestTokensDropDownClickHandler(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The listener is read from the fragment at click time rather than at construction, so a
        // listener set or cleared later is honored. With no listener the click does nothing, and
        // any variant other than 0 or 1 throws NullPointerException.
        int i = this.variant;
        if (i != 0) {
            if (i == 1) {
                DropDownModalListener listener = ((GuestTokensDropDownFragment) this.target).modalListener;
                if (listener != null) {
                    listener.onDismissRequested();
                    return;
                }
                return;
            }
            throw null;
        }
        DropDownModalListener listener = ((GuestTokensDropDownFragment) this.target).modalListener;
        if (listener != null) {
            listener.onModalScrollChanged(false);
        }
    }
}
