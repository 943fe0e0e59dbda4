/*
 * Click listener for a HamburgerMenuAdapter. Variant 0 runs the sign button callback, and variant
 * 1 counts taps on a secret spot and fires its callback when the count reaches a multiple of five.
 * The tap count is stored in the adapter's pending index, so it persists across clicks and is
 * shared with anything else that reads or sets that index.
 */
package unnamed;

import android.view.View;

import pch.apps.pchsweeps.ui.hamburger_menu.HamburgerMenuAdapter;
import pch.apps.pchsweeps.ui.hamburger_menu.SecretSpotCallback;
import pch.apps.pchsweeps.ui.hamburger_menu.SignButtonCallback;

public final class HamburgerMenuClickHandler implements View.OnClickListener {
    public final int variant;
    public final Object target;

    public HamburgerMenuClickHandler(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.variant;
        if (i != 0) {
            if (i == 1) {
                HamburgerMenuAdapter hamburgerMenuAdapter = (HamburgerMenuAdapter) this.target;
                // Example: from a pending index of 0, taps raise it to 1, 2, 3, 4 and 5, and the
                // listener runs on the fifth tap and again on the tenth. Nothing here resets the
                // count.
                hamburgerMenuAdapter.setPendingIndex(hamburgerMenuAdapter.getPendingIndex() + 1);
                // Every fifth tap on the secret spot notifies its listener
                if (hamburgerMenuAdapter.getPendingIndex() % 5 == 0) {
                    // The listener must be a SecretSpotCallback because it is cast before
                    // invoking. A null listener still lets the count advance.
                    HamburgerMenuAdapter.SecretSpotListener listener = hamburgerMenuAdapter.getSecretSpotListener();
                    if (listener != null) {
                        ((SecretSpotCallback) listener).getCallback().invoke();
                    }
                }
                return;
            }
            throw null;
        }
        // The sign button listener is cast to SignButtonCallback before its callback is invoked. A
        // null listener makes the click do nothing.
        HamburgerMenuAdapter.SignButtonClickListener listener = ((HamburgerMenuAdapter) this.target).getSignButtonListener();
        if (listener != null) {
            ((SignButtonCallback) listener).getCallback().invoke();
        }
    }
}
