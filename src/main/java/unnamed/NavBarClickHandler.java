/*
 * Routes NavBar icon clicks to NavBar's static handlers, each given the held NavBar as its
 * argument. Variant 0 handles the tokens icon and variant 1 the level icon.
 */
package unnamed;

import android.view.View;

import pch.apps.pchsweeps.ui.common.NavBar;

public final class NavBarClickHandler implements View.OnClickListener {
    public final int variant;
    public final Object target;

    public NavBarClickHandler(int variant, Object target) {
        this.variant = variant;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // The target must be a NavBar because it is cast on each click. Any variant other than 0
        // or 1 throws NullPointerException.
        int i = this.variant;
        if (i != 0) {
            if (i == 1) {
                NavBar.onLevelIconClick((NavBar) this.target);
                return;
            }
            throw null;
        }
        NavBar.onTokensIconClick((NavBar) this.target);
    }
}
