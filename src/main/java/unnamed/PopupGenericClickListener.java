/*
 * Turns a click on one of a PopupGeneric's buttons into a numeric result. The result goes to the
 * popup's completion listener, which is read at click time.
 */
package unnamed;

import android.view.View;

import pch.apps.libraries.ui.widgets.dialogs.GenericDlgCompleteListener;
import pch.apps.libraries.ui.widgets.dialogs.PopupGeneric;

/**
 * Click listener that reports a button result of a {@link PopupGeneric} to its listener.
 * */
public final class PopupGenericClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;

    public PopupGenericClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            // Index 0 sends result 1 when a listener is set. When none is set, it dismisses the
            // popup itself, so the popup does not stay open with nothing to handle it.
            case 0: {
                GenericDlgCompleteListener listener = ((PopupGeneric) target).getListener();
                if (listener != null) {
                    listener.onComplete(1);
                } else {
                    ((PopupGeneric) target).dismiss();
                }
                break;
            }
            // Indices 1, 2 and 3 send results 3, 4 and 2, not the index itself. With no listener
            // they do nothing, and the popup stays as it is.
            case 1: {
                GenericDlgCompleteListener listener = ((PopupGeneric) target).getListener();
                if (listener != null) {
                    listener.onComplete(3);
                }
                break;
            }
            case 2: {
                GenericDlgCompleteListener listener = ((PopupGeneric) target).getListener();
                if (listener != null) {
                    listener.onComplete(4);
                }
                break;
            }
            case 3: {
                GenericDlgCompleteListener listener = ((PopupGeneric) target).getListener();
                if (listener != null) {
                    listener.onComplete(2);
                }
                break;
            }
            default:
                throw null;
        }
    }
}
