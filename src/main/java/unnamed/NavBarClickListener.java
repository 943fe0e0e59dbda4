package unnamed;

import android.view.View;

import pch.apps.pchsweeps.ui.common.NavBar;

/**
 * Click listener that runs one of the actions of a {@link NavBar}, chosen by action index.
 * */
public final class NavBarClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;

    public NavBarClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // Index 0 handles the tokens icon and 1 the level icon. Any other value throws a
        // NullPointerException on click, and target must be a NavBar.
        switch (action) {
            case 0:
                NavBar.onTokensIconClick((NavBar) target);
                break;
            case 1:
                NavBar.onLevelIconClick((NavBar) target);
                break;
            default:
                throw null;
        }
    }
}
