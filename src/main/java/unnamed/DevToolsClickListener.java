package unnamed;

import android.view.View;

import pch.apps.pchsweeps.ui.dev_tools.DevToolsFragment;

/**
 * Click listener that runs one of the actions of a {@link DevToolsFragment}, chosen by action index.
 * */
public final class DevToolsClickListener implements View.OnClickListener {

    /**
     * Index of the action to run. Only 0 to 25 are handled, and any other value makes a click
     * throw.
     */
    public final int action;
    /**
     * Held as Object but cast to DevToolsFragment on every click, so a wrong type fails with
     * ClassCastException when the button is clicked, not when the listener is built.
     */
    public final Object target;

    public DevToolsClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // This index-to-action map is fixed. Views are created with a given index and rely on it,
        // so renumbering cases changes what existing buttons do.
        switch (action) {
            case 0:
                DevToolsFragment.disableTestModeZero((DevToolsFragment) target);
                break;
            case 1:
                DevToolsFragment.resetTestModeFour((DevToolsFragment) target);
                break;
            case 2:
                DevToolsFragment.disableTestModeFour((DevToolsFragment) target);
                break;
            case 3:
                DevToolsFragment.enableTestModeOne((DevToolsFragment) target);
                break;
            case 4:
                DevToolsFragment.disableTestModeOne((DevToolsFragment) target);
                break;
            case 5:
                DevToolsFragment.enableTestModeThree((DevToolsFragment) target);
                break;
            case 6:
                DevToolsFragment.disableTestModeThree((DevToolsFragment) target);
                break;
            case 7:
                DevToolsFragment.enableTestModeTwo((DevToolsFragment) target);
                break;
            case 8:
                DevToolsFragment.disableTestModeTwo((DevToolsFragment) target);
                break;
            case 9:
                DevToolsFragment.submitPendingPath((DevToolsFragment) target);
                break;
            case 10:
                DevToolsFragment.revealPrize((DevToolsFragment) target);
                break;
            // Indices 11 to 14 all call setTestMode with 0 to 3 in order, so the mode is the index
            // minus 11. For example, 13 gives mode 2.
            case 11:
                DevToolsFragment.setTestMode((DevToolsFragment) target, 0);
                break;
            case 12:
                DevToolsFragment.setTestMode((DevToolsFragment) target, 1);
                break;
            case 13:
                DevToolsFragment.setTestMode((DevToolsFragment) target, 2);
                break;
            case 14:
                DevToolsFragment.setTestMode((DevToolsFragment) target, 3);
                break;
            case 15:
                DevToolsFragment.enableTestModeFour((DevToolsFragment) target);
                break;
            case 16:
                DevToolsFragment.showRewardedVideoDialog((DevToolsFragment) target);
                break;
            case 17:
                DevToolsFragment.applySelectedPath((DevToolsFragment) target);
                break;
            case 18:
                DevToolsFragment.runAnimationType1((DevToolsFragment) target);
                break;
            case 19:
                DevToolsFragment.runAnimationType2((DevToolsFragment) target);
                break;
            case 20:
                DevToolsFragment.runAnimationType5((DevToolsFragment) target);
                break;
            case 21:
                DevToolsFragment.runAnimationType10((DevToolsFragment) target);
                break;
            case 22:
                DevToolsFragment.showScreenInfo((DevToolsFragment) target);
                break;
            case 23:
                DevToolsFragment.enableTestModeZero((DevToolsFragment) target);
                break;
            case 24:
                DevToolsFragment.showWelcomeTokensDialog((DevToolsFragment) target);
                break;
            case 25:
                DevToolsFragment.goToMainActivity((DevToolsFragment) target);
                break;
            // throw null raises a NullPointerException, so an unhandled index shows up on the
            // first click.
            default:
                throw null;
        }
    }
}
