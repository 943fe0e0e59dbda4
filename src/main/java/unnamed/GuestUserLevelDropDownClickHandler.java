/*
 * Forwards clicks in a GuestUserLevelDropDownFragment to the fragment's modalListener. Variant 1
 * requests dismissal of the modal, and variant 0 reports onModalScrollChanged(false).
 */
package unnamed;

import android.view.View;

import pch.apps.pchsweeps.ui.drop_down.DropDownModalListener;
import pch.apps.pchsweeps.ui.drop_down.GuestUserLevelDropDownFragment;

public final class GuestUserLevelDropDownClickHandler implements View.OnClickListener {
    public final int variant;
    public final Object target;

    public GuestUserLevelDropDownClickHandler(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The listener field is read fresh on each click, so one registered after this handler was
        // built still receives events. A null listener makes the click a no-op, and a variant
        // other than 0 or 1 throws NullPointerException.
        int i = this.variant;
        if (i != 0) {
            if (i == 1) {
                DropDownModalListener listener = ((GuestUserLevelDropDownFragment) this.target).modalListener;
                if (listener != null) {
                    listener.onDismissRequested();
                    return;
                }
                return;
            }
            throw null;
        }
        DropDownModalListener listener = ((GuestUserLevelDropDownFragment) this.target).modalListener;
        if (listener != null) {
            listener.onModalScrollChanged(false);
        }
    }
}
