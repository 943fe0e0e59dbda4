/*
 * Turns a click into one call on a DevToolsFragment, picked by a fixed index from 0 to 25. The
 * listener holds only the index and the target, so every action's effect lives in the fragment.
 * The target must be a DevToolsFragment, or the cast throws ClassCastException.
 */
package unnamed;

import android.view.View;

import pch.apps.pchsweeps.ui.dev_tools.DevToolsFragment;

/**
 * Click listener that runs one of the actions of a {@link DevToolsFragment}, chosen by action index.
 * */
public final class DevToolsClickListener implements View.OnClickListener {

    /**
     * Fixed index chosen at construction that selects the fragment method; valid values are 0 to
     * 25.
     */
    public final int action;
    /**
     * Fragment the click acts on, kept as Object and cast on each click.
     */
    public final Object target;

    public DevToolsClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // The enable and disable actions for each test mode sit at scattered indices: mode zero is
        // 23 and 0, one is 3 and 4, two is 7 and 8, three is 5 and 6, and four is 15 and 2, with a
        // confirm step at 1.
        switch (action) {
            case 0:
                ((DevToolsFragment) target).disableTestModeZero();
                break;
            case 1:
                ((DevToolsFragment) target).confirmTestModeFour();
                break;
            case 2:
                ((DevToolsFragment) target).disableTestModeFour();
                break;
            case 3:
                ((DevToolsFragment) target).enableTestModeOne();
                break;
            case 4:
                ((DevToolsFragment) target).disableTestModeOne();
                break;
            case 5:
                ((DevToolsFragment) target).enableTestModeThree();
                break;
            case 6:
                ((DevToolsFragment) target).disableTestModeThree();
                break;
            case 7:
                ((DevToolsFragment) target).enableTestModeTwo();
                break;
            case 8:
                ((DevToolsFragment) target).disableTestModeTwo();
                break;
            case 9:
                ((DevToolsFragment) target).submitPendingPath();
                break;
            case 10:
                ((DevToolsFragment) target).revealPrize();
                break;
            // Indices 11 to 14 open the slots win types 0 to 3 in order, so the type is the index
            // minus 11. For example, 13 gives type 2.
            case 11:
                ((DevToolsFragment) target).startSlotsWinActivity(0);
                break;
            case 12:
                ((DevToolsFragment) target).startSlotsWinActivity(1);
                break;
            case 13:
                ((DevToolsFragment) target).startSlotsWinActivity(2);
                break;
            case 14:
                ((DevToolsFragment) target).startSlotsWinActivity(3);
                break;
            case 15:
                ((DevToolsFragment) target).enableTestModeFour();
                break;
            case 16:
                ((DevToolsFragment) target).showRewardedVideoPopUp();
                break;
            case 17:
                ((DevToolsFragment) target).applySelectedPath();
                break;
            case 18:
                ((DevToolsFragment) target).startAnimationType1();
                break;
            // Indices 18 to 21 start animation types 1, 2, 5 and 10, so unlike the slots cases the
            // type cannot be worked out from the index.
            case 19:
                ((DevToolsFragment) target).startAnimationType2();
                break;
            case 20:
                ((DevToolsFragment) target).startAnimationType5();
                break;
            case 21:
                ((DevToolsFragment) target).startAnimationType10();
                break;
            case 22:
                ((DevToolsFragment) target).showScreenInfo();
                break;
            case 23:
                ((DevToolsFragment) target).enableTestModeZero();
                break;
            case 24:
                ((DevToolsFragment) target).setupWelcomeTokensTokenAwardDropDown();
                break;
            case 25:
                ((DevToolsFragment) target).goToMainActivity();
                break;
            // An index of 26 or above, or a negative one, throws a NullPointerException from throw
            // null.
            default:
                throw null;
        }
    }
}
