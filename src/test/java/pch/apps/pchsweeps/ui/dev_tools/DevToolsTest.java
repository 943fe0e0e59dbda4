/*
 * Drives the developer tools against the test backend. They are opened from SecretSpotActivity;
 * the test checks the sorted path list, launches a typed path with and without reset, shows the
 * unknown-path message, plays the epic slots win and picks a daily prize multiplier. One test
 * method runs these steps in order on one activity, so each check relies on state the step before
 * it left behind: the started-activity list and the latest dialog. slotMachineStarts removes each
 * start it sees, so later checks count only new launches.
 */
package pch.apps.pchsweeps.ui.dev_tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static pch.apps.pchsweeps.SignedInApp.waitFor;
import static pch.apps.pchsweeps.StandInApp.settle;

import android.app.Dialog;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import pch.apps.libraries.ui.utils.ResourceHandlerImpl;
import pch.apps.libraries.ui.widgets.dialogs.PopupGeneric;
import pch.apps.pchsweeps.PCHApp;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.StandInApp;
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeServiceImpl;
import pch.apps.pchsweeps.mvp.presenter.DevToolsPresenterImpl;
import pch.apps.pchsweeps.ui.secretspot.SecretSpotActivity;
import pch.apps.pchsweeps.ui.slot_machines.SlotMachinesActivity;
import pch.apps.pchsweeps.utils.cons.ERRORS;

/** The dev tools, opened from the secret spot: the app load's paths to launch, the slots win animations, the daily prize's test multipliers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PCHApp.class)
public class DevToolsTest {

    /**
     * Runs once before any test, so the backend is up before the app built for the test asks it
     * for content.
     */
    @BeforeClass
    public static void startBackend() {
        StandInApp.startBackend();
    }

    @Test
    public void theToolsOpenFromTheSecretSpotLaunchTypedPathsPlayAWinAndKeepTheMultiplier() throws InterruptedException {
        StandInApp.app();
        SecretSpotActivity spot = Robolectric.buildActivity(SecretSpotActivity.class).setup().get();
        spot.findViewById(R.id.btn_dev_tools).performClick();
        // The fragment is found by the tag SecretSpotActivity adds it under, and settle() then
        // lets its view and path list fill in.
        DevToolsFragment tools = (DevToolsFragment) spot.getSupportFragmentManager().findFragmentByTag(SecretSpotActivity.DEV_TOOLS_TAG);
        settle();

        AutoCompleteTextView paths = tools.requireView().findViewById(R.id.ac_available_paths);
        assertTrue(paths.isEnabled());
        ListAdapter listed = paths.getAdapter();
        // The stand-in's content paths, sorted, with the home subscreen added
        List<String> names = new ArrayList<>();
        // Items are read in adapter order, so the sort check below tests the order the user sees,
        // not just the contents.
        for (int i = 0; i < listed.getCount(); i++) names.add((String) listed.getItem(i));
        assertTrue(names.toString(), names.contains("PATH_SLOTS_1") && names.contains("PATH_SUBSCREEN_HOME"));
        List<String> sorted = new ArrayList<>(names);
        Collections.sort(sorted);
        // The lists are equal only if the adapter already held the names in ascending order.
        assertEquals(sorted, names);

        // A typed path runs through the path helper: the slots path opens the slot machine; reset, it runs once more (not twice)
        paths.setText("PATH_SLOTS_1");
        tools.requireView().findViewById(R.id.btn_launch).performClick();
        slotMachineStarts(spot);
        ((CheckBox) tools.requireView().findViewById(R.id.cb_reset_path)).setChecked(true);
        // The second launch has reset checked, and slotMachineStarts below consumes exactly one
        // start for it.
        tools.requireView().findViewById(R.id.btn_launch).performClick();
        slotMachineStarts(spot);
        settle();
        // Once all starts have been consumed and the looper settled, an empty started list proves
        // the reset launch opened the slot machine once, not twice.
        assertNull(Shadows.shadowOf(spot).getNextStartedActivity());

        // An unknown path shows its message
        paths.setText("PATH_NONE");
        tools.requireView().findViewById(R.id.btn_launch).performClick();
        // The expected text comes from the fragment's own resource handler for the no-content-path
        // code, so the check follows the app's message table.
        String noPath = ((ResourceHandlerImpl) tools.resourceHandler).getErrorMessage(ERRORS.NO_CONTENT_PATH_FOUND.code);
        // String.valueOf turns a null subtitle into the text "null", so a popup without a subtitle
        // keeps the wait going instead of throwing.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof PopupGeneric
                && noPath.equals(String.valueOf(((PopupGeneric) ShadowDialog.getLatestDialog()).getSubTitle())));

        tools.requireView().findViewById(R.id.btn_slots_win_epic).performClick();
        // The epic button starts an activity for result, and its type extra must be 1; the default
        // of 0 makes a missing extra fail.
        Intent win = Shadows.shadowOf(spot).getNextStartedActivityForResult().intent;
        assertEquals(1, win.getIntExtra("type", 0));
        // Robolectric only records the start, so the win screen is built here from the captured
        // intent.
        SlotsWinActivity slotsWin = Robolectric.buildActivity(SlotsWinActivity.class, win).setup().get();
        // One second of main-looper time lets the win animation's dialog appear.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Dialog animation = ShadowDialog.getLatestDialog();
        assertTrue(animation.isShowing());
        // Dismissing the animation closes the screen
        animation.dismiss();
        ShadowLooper.idleMainLooper();
        assertTrue(slotsWin.isFinishing());

        // The multiplier picked from the list as narrowed by typing
        tools.requireView().findViewById(R.id.btn_daily_prize_menu).performClick();
        AutoCompleteTextView multiplier = ShadowDialog.getLatestDialog().findViewById(R.id.multiSelectMultiplier);
        multiplier.setText("TEN");
        // Typing TEN narrows the list to two entries, and the test waits because the adapter's
        // filtering finishes later than setText.
        waitFor(() -> multiplier.getAdapter().getCount() == 2);
        // The listener is called directly with position 1 (the second narrowed entry) and null
        // parent and view, and the service flag below must then be TEN_THOUSAND_X.
        multiplier.getOnItemClickListener().onItemClick(null, null, 1, 1);
        // The flag is read from the daily prize service held by the fragment's presenter, cast to
        // the implementations.
        DailyPrizeServiceImpl dailyPrize = (DailyPrizeServiceImpl) ((DevToolsPresenterImpl) tools.mPresenter).getDailyPrizeService();
        assertEquals(DailyPrizeMultipliers.TEN_THOUSAND_X, dailyPrize.getMultiplierTestFlag());
    }

    /** Waits for the path's slot machine to start from the spot, and takes it off the started list. */
    private static void slotMachineStarts(SecretSpotActivity spot) throws InterruptedException {
        // peek leaves the intent in place while waiting; the next line then takes it off the list.
        waitFor(() -> Shadows.shadowOf(spot).peekNextStartedActivity() != null);
        assertEquals(SlotMachinesActivity.class.getName(), Shadows.shadowOf(spot).getNextStartedActivity().getComponent().getClassName());
    }
}
