package pch.apps.pchsweeps.ui.dev_tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static pch.apps.pchsweeps.StandInApp.settle;

import android.app.Dialog;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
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

import pch.apps.pchsweeps.PCHApp;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.StandInApp;
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeServiceImpl;
import pch.apps.pchsweeps.mvp.presenter.DevToolsPresenterImpl;
import pch.apps.pchsweeps.ui.config_launcher.ConfigLauncherActivity;

/** The dev tools: the app load's paths to launch, the slots win animations, the daily prize's test multipliers. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PCHApp.class)
public class DevToolsTest {

    @BeforeClass
    public static void startBackend() {
        StandInApp.startBackend();
    }

    @Test
    public void theToolsListPathsPlayAWinAndSetAMultiplier() {
        StandInApp.app();
        ConfigLauncherActivity host = Robolectric.buildActivity(ConfigLauncherActivity.class).setup().get();
        DevToolsFragment tools = new DevToolsFragment();
        host.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, tools).commitNow();
        settle();

        AutoCompleteTextView paths = tools.requireView().findViewById(R.id.ac_available_paths);
        assertTrue(paths.isEnabled());
        ListAdapter listed = paths.getAdapter();
        // The stand-in's content paths, sorted, with the home subscreen added
        List<String> names = new ArrayList<>();
        for (int i = 0; i < listed.getCount(); i++) names.add((String) listed.getItem(i));
        assertTrue(names.toString(), names.contains("PATH_SLOTS_1") && names.contains("PATH_SUBSCREEN_HOME"));
        List<String> sorted = new ArrayList<>(names);
        Collections.sort(sorted);
        assertEquals(sorted, names);

        tools.requireView().findViewById(R.id.btn_slots_win_epic).performClick();
        Intent win = Shadows.shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(1, win.getIntExtra("type", 0));
        SlotsWinActivity slotsWin = Robolectric.buildActivity(SlotsWinActivity.class, win).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Dialog animation = ShadowDialog.getLatestDialog();
        assertTrue(animation.isShowing());
        // Dismissing the animation closes the screen
        animation.dismiss();
        ShadowLooper.idleMainLooper();
        assertTrue(slotsWin.isFinishing());

        tools.requireView().findViewById(R.id.btn_daily_prize_menu).performClick();
        AutoCompleteTextView multiplier = ShadowDialog.getLatestDialog().findViewById(R.id.multiSelectMultiplier);
        multiplier.showDropDown();
        multiplier.getOnItemClickListener().onItemClick(null, null, 2, 2);
        DailyPrizeServiceImpl dailyPrize = (DailyPrizeServiceImpl) ((DevToolsPresenterImpl) tools.mPresenter).getDailyPrizeService();
        assertEquals(DailyPrizeMultipliers.TEN_X, dailyPrize.getMultiplierTestFlag());
    }
}
