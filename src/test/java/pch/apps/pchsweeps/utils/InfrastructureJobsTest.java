package pch.apps.pchsweeps.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import com.instacart.library.truetime.TrueTime;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStandIn;
import pch.apps.pchsweeps.PCHApp;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.StandInApp;
import pch.apps.pchsweeps.dagger.components.DaggerBaseApplicationComponent;
import pch.apps.pchsweeps.eventbus.ActionHelperEventBus;
import pch.apps.pchsweeps.eventbus.ViewTransitionEventBus;
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataServiceImpl;
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager;
import pch.apps.pchsweeps.mvp.presenter.LaunchPresenterImpl;
import pch.apps.pchsweeps.mvp.presenter.dashboard.DashboardPresenterImpl;
import pch.apps.pchsweeps.ui.BlankLaunchingActivity;
import pch.apps.pchsweeps.ui.MainActivity;
import pch.apps.pchsweeps.ui.dashboard.DashboardFragment;
import pch.apps.pchsweeps.ui.dashboard.SlidePageFragment;
import pch.apps.pchsweeps.ui.web.SimpleWebViewActivity;
import rx.Subscription;
import timber.log.Timber;

/**
 * The infrastructure's jobs as the app runs them, from its launcher: BaseActivity builds the activity's
 * component from PCHApp's graph and caches it while the activity lives; ActionPathHelperImpl runs a path the
 * stand-in's app load lists through the controller factory, each action's status callback moving it to the next;
 * the app's clock (MyTrueTimeImpl) takes the time server's time once one answers; with the setting on, the
 * app load's response is kept in the app's files (ResponseCacheImpl).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PCHApp.class)
public class InfrastructureJobsTest {

    static final BackendStandIn BACKEND = new BackendStandIn().start();

    /** Before Robolectric creates the app, whose start points the base URLs at pch.server. */
    @BeforeClass
    public static void pointAtStandIn() {
        System.setProperty("pch.server", BACKEND.getUrl());
    }

    private final PCHApp app = ApplicationProvider.getApplicationContext();

    private static ActivityController<BlankLaunchingActivity> launch() {
        PCHApp app = ApplicationProvider.getApplicationContext();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(BlankLaunchingActivity.class, intent).setup();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.nanoTime() + 30_000_000_000L; System.nanoTime() < end && !done.getAsBoolean(); ) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void launcherKeepsItsComponentWhileItLivesAndStartsMainActivity() {
        ActivityController<BlankLaunchingActivity> controller = launch();
        BlankLaunchingActivity launcher = controller.get();
        String key = launcher.getComponentKey();
        assertSame(launcher.getActivityComponent(), app.getComponent(key));
        LaunchPresenterImpl presenter = (LaunchPresenterImpl) launcher.getPresenter();
        assertSame(launcher, presenter.getAttachedView());
        assertEquals(MainActivity.class.getName(),
                Shadows.shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());

        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(launcher.isFinishing());
        controller.pause().stop().destroy();
        assertNull(app.getComponent(key));
        assertFalse(presenter.isViewAttached());
    }

    @Test
    public void aPathRunsItsActionsControllersInTurnAsTheyReportDone() throws InterruptedException {
        LaunchPresenterImpl presenter = (LaunchPresenterImpl) launch().get().getPresenter();
        ActionPathHelper pathHelper = presenter.getPathHelper();
        pathHelper.setCurrentAction(null);
        // Each controller raises the black mask once it holds its action
        List<String> ran = new CopyOnWriteArrayList<>();
        Subscription subscription = ViewTransitionEventBus.getInstance().subscribe()
                .filter(mask -> mask == ViewTransitionEventBus.BlackMaskState.ENABLE && pathHelper.getCurrentAction() != null)
                .subscribe(mask -> ran.add(pathHelper.getCurrentAction().get_actionController()));

        // An empty path name is no path: nothing is loaded or run
        presenter.executeTileActionPath("");
        presenter.executeTileActionPath("PATH_SWEEPSTAKES");
        // The path's first action, its sub-screen, runs through the controller the factory makes
        await(() -> ran.size() >= 1);
        assertEquals("PATH_SWEEPSTAKES", pathHelper.getCurrentPathName());
        assertEquals("SubscreenController", ran.get(0));

        subscription.unsubscribe();

        List<String> logged = new CopyOnWriteArrayList<>();
        Timber.Tree tree = new Timber.DebugTree() {
            @Override protected void log(int priority, String tag, String message, Throwable t) { logged.add(message); }
        };
        Timber.plant(tree);
        List<ActionHelperEventBus.ActionHelperEvent> events = new CopyOnWriteArrayList<>();
        Subscription resets = ActionHelperEventBus.getInstance().subscribe().subscribe(events::add);
        try {
            // The running action's status reaches the app load through its status callback
            presenter.observeActionStatus(2);
            await(() -> logged.contains("Updated status of the action successfully!"));
            assertEquals(2, pathHelper.getCurrentAction()._status);
            // A reset without auto start sets the path's actions back and tells the listeners
            pathHelper.performPathReset(presenter, false, false);
            await(() -> !events.isEmpty() && events.get(events.size() - 1).type == ActionHelperEventBus.ActionHelperEvent.ActionHelperEventType.CP_RESET);
            assertEquals("PATH_SWEEPSTAKES", events.get(events.size() - 1).payload);
            assertEquals(1, pathHelper.getCurrentAction()._status);
            // A path the app load doesn't hold runs nothing; its error handler logs and refreshes the presenter
            presenter.executeTileActionPath("PATH_UNKNOWN");
            // (Timber adds the error's stack trace to the message)
            BooleanSupplier handled = () -> logged.stream().anyMatch(m -> m.startsWith("processExecuteActionResult Error"));
            await(handled);
            assertTrue(handled.getAsBoolean());
            assertEquals("PATH_SWEEPSTAKES", pathHelper.getCurrentPathName());
        } finally {
            resets.unsubscribe();
            Timber.uproot(tree);
        }
    }

    /**
     * Under maintenance the app load fails, and with no network error: a path reset's load ends in its error
     * handler (PathResetErrorHandler), which logs it.
     */
    @Test
    public void aResetWhoseAppLoadFailsEndsInItsErrorHandler() throws InterruptedException {
        assertFailedAppLoadEndsIn("processResetActionPath Error", presenter -> presenter.getPathHelper().performPathReset(presenter, false, false));
    }

    /** So does an action status update's (PresenterImpl.observeActionStatus, through the path helper's status observable): in SetActionStatusErrorHandler. */
    @Test
    public void aStatusUpdateWhoseAppLoadFailsEndsInItsErrorHandler() throws InterruptedException {
        assertFailedAppLoadEndsIn("processUpdateActionStatusResult Error", presenter -> presenter.observeActionStatus(2));
    }

    /**
     * Runs the call as the app's first app load since its start: a failed load still keeps the new app id, so
     * later loads only validate it and don't fail.
     */
    private static void assertFailedAppLoadEndsIn(String handlerMessage, Consumer<LaunchPresenterImpl> call) throws InterruptedException {
        LaunchPresenterImpl presenter = (LaunchPresenterImpl) launch().get().getPresenter();
        assertMaintenanceEndsIn(handlerMessage, () -> {
            BACKEND.setMaintenance(true);
            call.accept(presenter);
        });
    }

    /** Steps that end in an app load under the stand-in's maintenance. */
    interface Steps {
        void run() throws InterruptedException;
    }

    /** The steps' failed app load ends in the handler that logs the given message, with the maintenance error. */
    private static void assertMaintenanceEndsIn(String handlerMessage, Steps steps) throws InterruptedException {
        List<String> logged = new CopyOnWriteArrayList<>();
        Timber.Tree tree = new Timber.DebugTree() {
            @Override protected void log(int priority, String tag, String message, Throwable t) { logged.add(message); }
        };
        Timber.plant(tree);
        try {
            steps.run();
            BooleanSupplier handled = () -> logged.stream().anyMatch(m -> m.startsWith(handlerMessage) && m.contains("RxAppUnderMaintenanceError"));
            await(handled);
            assertTrue(handled.getAsBoolean());
        } finally {
            BACKEND.setMaintenance(false);
            Timber.uproot(tree);
        }
    }

    /**
     * A completed card's animation hands its path's status to the app load (DashboardFragment.setPathStatus). Once the
     * server has published a new config, the app's next check of its app id loads it again: under maintenance that
     * load fails, in SetPathStatusErrorHandler, which logs it.
     */
    @Test
    public void aCompletedCardWhoseAppLoadFailsEndsInItsErrorHandler() throws InterruptedException {
        StandInApp.freshBuses();
        StandInApp.app();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.showHomeScreen();
        ViewPager pager = activity.findViewById(R.id.pager);
        await(() -> pager.getAdapter() != null);
        DashboardPresenterImpl presenter = (DashboardPresenterImpl) ((DashboardFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(MainActivity.DASHBOARD_TAG)).dashboardPresenter;
        AppLoadManager appLoad = ((AppDataServiceImpl) presenter.getMAppDataService()).appLoadManager;
        ((ActionPathHelperImpl) presenter.getActionPathHelper()).restoreActionPathState("M1_CARD_1", "CARD_121", appLoad);
        assertMaintenanceEndsIn("processUpdatePathStatusResult Error", () -> {
            // The card's path done: the home shows the card's page, which starts its completion animation (its
            // frames run only as the clock advances)
            ShadowChoreographer.setPaused(true);
            presenter.executeActionPathById(3);
            await(() -> {
                // the page on show is bound once the pager has laid out its pages again
                View check = ((SlidePageFragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem())).rlCheckComplete;
                return check != null && check.getVisibility() == View.VISIBLE;
            });
            BACKEND.setConfigVersion(BACKEND.getConfigVersion() + 1);
            BACKEND.setMaintenance(true);
            // The app checks its app id with the server at most every 10 s
            Thread.sleep(10_000);
        });
    }

    /**
     * A web path (WebController), run as the menu runs a path: its controllers get the path's results on the main
     * thread, so its page opens in the app (805), whose return runs the next action, a page in a pop-up, whose close
     * runs the last, the page in the browser.
     */
    @Test
    public void aWebPathOpensItsPageInTheAppThenInAPopUpThenInTheBrowser() throws InterruptedException {
        StandInApp.freshBuses();
        StandInApp.app();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowActivity shadow = Shadows.shadowOf(activity);
        // each controller raises the black mask as it takes its action
        List<String> offMain = new CopyOnWriteArrayList<>();
        Subscription masks = ViewTransitionEventBus.getInstance().subscribe().subscribe(mask -> {
            if (mask == ViewTransitionEventBus.BlackMaskState.ENABLE && Looper.myLooper() != Looper.getMainLooper()) offMain.add(Thread.currentThread().getName());
        });
        activity.navigateTo("PATH_WEB");
        await(() -> shadow.peekNextStartedActivity() != null);
        Intent page = shadow.getNextStartedActivity();
        assertEquals(SimpleWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(BACKEND.getUrl() + "/pages/web_0", page.getStringExtra("url"));

        shadow.receiveResult(page, Activity.RESULT_OK, new Intent());
        await(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && d.findViewById(R.id.webView) != null));
        Dialog popUp = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.webView) != null).findFirst().get();
        assertTrue(Shadows.shadowOf((WebView) popUp.findViewById(R.id.webView)).getLastLoadedUrl().startsWith(BACKEND.getUrl() + "/pages/web_1"));

        popUp.findViewById(R.id.btnClose).performClick();
        await(() -> shadow.peekNextStartedActivity() != null);
        Intent browser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(BACKEND.getUrl() + "/pages/web_2", browser.getDataString());
        masks.unsubscribe();
        assertEquals("[]", offMain.toString());
    }

    @Test
    public void theClockIsCorrectedOnceTheTimeServerAnswers() throws Exception {
        MyTrueTime clock = ((DaggerBaseApplicationComponent) app.applicationComponent).applicationComponent.getMyTrueTime();
        long ahead = TimeUnit.HOURS.toMillis(1);
        // No time server yet: the device clock stands in, and each reading asks again
        assertTrue(Math.abs(clock.now().getTime() - System.currentTimeMillis()) < 5000);
        try (DatagramSocket server = new DatagramSocket(0, InetAddress.getLoopbackAddress())) {
            new Thread(() -> answerNtp(server, ahead)).start();
            System.setProperty("truetime.ntp.host", "127.0.0.1:" + server.getLocalPort());
            await(() -> Math.abs(clock.now().getTime() - System.currentTimeMillis() - ahead) < 5000);
            assertTrue(Math.abs(clock.now().getTime() - System.currentTimeMillis() - ahead) < 5000);
        } finally {
            System.clearProperty("truetime.ntp.host");
            Field offset = TrueTime.class.getDeclaredField("clockOffsetMs");
            offset.setAccessible(true);
            offset.set(null, null);
        }
    }

    /** A time server on this machine whose clock runs the given time ahead (SNTP: both server times). */
    private static void answerNtp(DatagramSocket server, long aheadMs) {
        try {
            while (true) {
                byte[] buffer = new byte[48];
                DatagramPacket request = new DatagramPacket(buffer, buffer.length);
                server.receive(request);
                long now = System.currentTimeMillis() + aheadMs;
                long seconds = now / 1000 + 2208988800L;
                long fraction = (now % 1000) * 0x100000000L / 1000;
                for (int b = 0; b < 4; b++) {
                    for (int at : new int[]{32, 40}) {
                        buffer[at + b] = (byte) (seconds >>> (24 - 8 * b));
                        buffer[at + 4 + b] = (byte) (fraction >>> (24 - 8 * b));
                    }
                }
                server.send(new DatagramPacket(buffer, buffer.length, request.getSocketAddress()));
            }
        } catch (IOException closed) {
            // the test is over
        }
    }

    @Test
    public void withServerResponsesSavedTheAppLoadIsKeptInTheAppsFiles() throws Exception {
        // The config launcher's setting, kept in the app's preferences
        ((DaggerBaseApplicationComponent) app.applicationComponent).applicationComponent.getAppPref()
                .setAppConfigSaveServerResponses(true);
        ((LaunchPresenterImpl) launch().get().getPresenter()).executeTileActionPath("PATH_HOME");
        File saved = new File(app.getFilesDir(), "APP_LOAD");
        await(saved::exists);
        String appLoad = new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8);
        assertTrue(appLoad, appLoad.contains("PATH_HOME"));
    }
}
