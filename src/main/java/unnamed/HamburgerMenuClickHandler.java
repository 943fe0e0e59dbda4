package unnamed;

import android.view.View;

import pch.apps.pchsweeps.ui.hamburger_menu.HamburgerMenuAdapter;
import pch.apps.pchsweeps.ui.hamburger_menu.HamburgerMenuAdapter$Builder$setSecretSpotListener$1;
import pch.apps.pchsweeps.ui.hamburger_menu.HamburgerMenuAdapter$Builder$setSignButtonClickListener$1;

/**
 * Variant 0 forwards a sign button tap to its listener. Variant 1 counts taps on the secret spot.
 * Other variants throw NullPointerException.
 */
public final class HamburgerMenuClickHandler implements View.OnClickListener {
    public final int variant;
    public final Object target;

    public HamburgerMenuClickHandler(int i, Object obj) {
        this.variant = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.variant;
        if (i != 0) {
            if (i == 1) {
                HamburgerMenuAdapter hamburgerMenuAdapter = (HamburgerMenuAdapter) this.target;
                // The count is never reset here, so the listener fires on taps 5, 10, 15 and so
                // on.
                hamburgerMenuAdapter.secretSpotClickCount++;
                // Every fifth tap on the secret spot notifies its listener
                if (hamburgerMenuAdapter.secretSpotClickCount % 5 == 0) {
                    HamburgerMenuAdapter.SecretSpotListener listener = hamburgerMenuAdapter.secretSpotListener;
                    // With no listener set the tap is still counted, so a listener set later fires
                    // on the next multiple of five.
                    if (listener != null) {
                        ((HamburgerMenuAdapter$Builder$setSecretSpotListener$1) listener).action.invoke();
                    }
                }
                return;
            }
            throw null;
        }
        HamburgerMenuAdapter.SignButtonClickListener listener = ((HamburgerMenuAdapter) this.target).signButtonClickListener;
        if (listener != null) {
            ((HamburgerMenuAdapter$Builder$setSignButtonClickListener$1) listener).action.invoke();
        }
    }
}
