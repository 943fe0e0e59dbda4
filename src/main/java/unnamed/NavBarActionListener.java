/*
 * Routes a click to one of three static NavBar handlers, passing the target NavBar as the
 * argument. Index 0 handles the rewards icon, 1 clears the queue path and 2 captures the current
 * tag.
 */
package unnamed;

import android.view.View;

import pch.apps.pchsweeps.ui.common.NavBar;

/**
 * Click listener that runs one of the actions of a {@link NavBar}, chosen by action index.
 * */
public final class NavBarActionListener implements View.OnClickListener{

    public final int action;
    public final Object target;

    public NavBarActionListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        switch (action) {
            case 0:
                NavBar.onRewardsIconClick((NavBar) target);
                break;
            case 1:
                NavBar.clearQueuePath((NavBar) target);
                break;
            case 2:
                NavBar.captureCurrentTag((NavBar) target);
                break;
            // Other indices throw a NullPointerException.
            default:
                throw null;
        }
    }
}
