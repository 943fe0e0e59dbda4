/*
 * Drives ConfigLauncherActivity and AppRestartService under Robolectric against a backend started
 * once for the class. After each click, StandInApp.settle lets the resulting work finish before
 * anything is checked. Stored settings are read back through an AppPrefImpl built on the same
 * application, so the test sees what the launcher wrote. The restart test fakes the
 * running-process list and checks, through the shadows, which service was stopped, which activity
 * was started and which processes were killed.
 */
package pch.apps.pchsweeps.ui.config_launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static pch.apps.pchsweeps.StandInApp.settle;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Process;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import pch.apps.pchsweeps.PCHApp;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.StandInApp;
import pch.apps.pchsweeps.services.AppRestartService;
import pch.apps.pchsweeps.services.timer.TimerService;
import pch.apps.pchsweeps.ui.BlankLaunchingActivity;
import pch.apps.pchsweeps.utils.AppPrefImpl;
import pch.apps.pchsweeps.utils.logging.exceptions.ExceptionLoggingTree;
import timber.log.Timber;

/** The config launcher: pick the server, save responses, the exception log, mock an endpoint of the app start, restart. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PCHApp.class)
public class ConfigLauncherTest {

    /**
     * Starts the backend once before any test in the class; every test shares it.
     */
    @BeforeClass
    public static void startBackend() {
        StandInApp.startBackend();
    }

    @Test
    public void theLauncherPicksTheServerAndMocksAnEndpoint() {
        // Built on the application the launcher runs in, so its reads see the launcher's writes.
        AppPrefImpl pref = new AppPrefImpl(StandInApp.app());
        ConfigLauncherActivity launcher = Robolectric.buildActivity(ConfigLauncherActivity.class).setup().get();
        settle();
        String info = ((TextView) launcher.findViewById(R.id.configLauncherMainMenuInfoTV)).getText().toString();
        // A trailing slash is stripped from pch.server before "/v8/" is added, so a base that ends
        // in "/" and one that doesn't both give a single slash.
        assertTrue(info, info.contains("Server: " + System.getProperty("pch.server").replaceAll("/$", "") + "/v8/"));

        launcher.findViewById(R.id.configLauncherMainMenuStagingBtn).performClick();
        settle();
        // The staging button's effect is read back as server flag 200.
        assertEquals(200, pref.getServerFlag());

        launcher.findViewById(R.id.configLauncherMainMenuSaveResponsesCB).performClick();
        settle();
        assertTrue(pref.isAppConfigSaveServerResponses());

        // Nothing logged yet
        launcher.findViewById(R.id.configLauncherMainMenuErrorLogBtn).performClick();
        settle();
        // With the exception cache empty, the error log button shows this toast instead of a
        // dialog.
        assertEquals("There are no exceptions!", ShadowToast.getTextOfLatestToast());

        launcher.findViewById(R.id.configLauncherMainMenuAppLoadBtn).performClick();
        settle();
        assertEquals("App start", ((TextView) launcher.findViewById(R.id.scenarioNameCB)).getText().toString());
        RecyclerView endpoints = launcher.findViewById(R.id.endpointsRecyclerView);
        // The list gets no layout pass on its own here; measuring and laying it out by hand gives
        // it child rows for getChildAt(0) to return.
        endpoints.measure(0, 0);
        endpoints.layout(0, 0, 1000, 4000);
        CheckBox mock = endpoints.getChildAt(0).findViewById(R.id.scenarioDetailListItemMockCB);
        mock.performClick();
        settle();
        assertTrue(pref.getPrefs().getBoolean("APP_CONFIG_MOCK_APP_LOAD", false));
        // The row's checkbox is looked up again after the click, so the check reads whatever view
        // the list now holds at that position.
        mock = endpoints.getChildAt(0).findViewById(R.id.scenarioDetailListItemMockCB);
        assertTrue(mock.isChecked());
    }

    /** The config launcher has a launcher entry of its own, with its own label; the package's launch intent stays the app's launcher. */
    @Test
    public void theConfigLauncherHasALauncherEntryOfItsOwn() {
        Application app = StandInApp.app();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The launcher query is filtered to the config launcher's entry; get() throws if the
        // manifest gives it no launcher entry.
        ActivityInfo entry = app.getPackageManager().queryIntentActivities(launcher, 0).stream().map(r -> r.activityInfo)
                .filter(a -> a.name.equals(ConfigLauncherActivity.class.getName())).findFirst().get();
        assertEquals("Config launcher", entry.loadLabel(app.getPackageManager()).toString());
        // The package's launch intent must still resolve to BlankLaunchingActivity, not the config
        // launcher.
        assertEquals(BlankLaunchingActivity.class.getName(), app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()).getComponent().getClassName());
    }

    /** The debug builds keep Timber's errors (PCHApp plants ExceptionLoggingTree there): the launcher lists them. */
    @Test
    public void aLoggedErrorIsListed() {
        PCHApp app = (PCHApp) StandInApp.app();
        // Plants a tree that writes into the app's exception cache; uprootAll in the finally block
        // removes every planted tree, not just this one.
        Timber.plant(new ExceptionLoggingTree(app.mExceptionCache));
        try {
            Timber.e(new IllegalStateException("boom"), "Saving the profile failed");
        } finally {
            Timber.uprootAll();
        }
        // The launcher is built after the error is logged, so its error log button finds the
        // cached entry.
        ConfigLauncherActivity launcher = Robolectric.buildActivity(ConfigLauncherActivity.class).setup().get();
        settle();
        launcher.findViewById(R.id.configLauncherMainMenuErrorLogBtn).performClick();
        settle();
        TextView listed = ShadowDialog.getLatestDialog().findViewById(R.id.exceptionDialogTV);
        // The dialog text puts the message and the exception's description on lines of their own.
        assertTrue(listed.getText().toString().contains("\nSaving the profile failed\njava.lang.IllegalStateException: boom\n"));
    }

    /**
     * The restart's own work (the launcher starts AppRestartService, then ends its process): in the
     * process the manifest gives the service, it stops the timer, kills the app's process, starts the
     * launcher again and ends its own process.
     */
    @Test
    public void theRestartServiceKillsTheAppAndLaunchesItAgain() throws Exception {
        Application app = StandInApp.app();
        // The service's process name is read from the package manager's service info, as the
        // manifest declares it.
        String serviceProcess = app.getPackageManager().getServiceInfo(new ComponentName(app, AppRestartService.class), 0).processName;
        // Any pid other than the test's own will do for the app's process.
        int appPid = Process.myPid() + 1;
        // The service's process comes first: the kill that the service aims at the app must not hit it.
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setProcesses(Arrays.asList(
                new ActivityManager.RunningAppProcessInfo(serviceProcess, Process.myPid(), null),
                new ActivityManager.RunningAppProcessInfo(app.getPackageName(), appPid, null)));

        // onHandleIntent is called directly on the created service, so its work runs on the test
        // thread before the assertions.
        Robolectric.buildService(AppRestartService.class).create().get().onHandleIntent(new Intent(app, AppRestartService.class));

        assertEquals(TimerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(ShadowProcess.wasKilled(appPid));
        Intent launch = shadowOf(app).getNextStartedActivity();
        assertEquals(BlankLaunchingActivity.class.getName(), launch.resolveActivity(app.getPackageManager()).getClassName());
        // The service's own process, the test's pid, is killed last, after the launcher has been
        // started again.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
    }
}
