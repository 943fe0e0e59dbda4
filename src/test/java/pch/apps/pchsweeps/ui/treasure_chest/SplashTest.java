package pch.apps.pchsweeps.ui.treasure_chest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStandIn;
import com.mopub.common.MoPub;
import pch.apps.pchsweeps.EndlessAnimators;
import pch.apps.pchsweeps.LaunchApp;
import pch.apps.pchsweeps.PCHApp;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.dagger.components.DaggerActivityInjectorComponent;
import pch.apps.pchsweeps.dagger.components.DaggerBaseApplicationComponent;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.registration.RegistrationServiceImpl;
import pch.apps.pchsweeps.mvp.model.treasure_chest.ChestStatus;
import pch.apps.pchsweeps.persistence.treasure_chest.TreasureChestDaoImpl;
import pch.apps.pchsweeps.ui.MainActivity;
import pch.apps.pchsweeps.utils.AppPrefImpl;
import pch.apps.pchsweeps.utils.ServerConfigImpl;

/**
 * The splash of a new guest: MainActivity's TreasureChestSplashView initialises the app against the server, asks for the
 * chest, opens it when tapped and gives way to the home. Native graphics, as the start runs, also give this class a
 * sandbox of its own: a custom ValueAnimator shadow can't take over animators of a sandbox other tests made first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = PCHApp.class, shadows = EndlessAnimators.class)
public class SplashTest {

    static final BackendStandIn BACKEND = new BackendStandIn().start();

    /** Before Robolectric creates the app, whose start points the base URLs at pch.server. */
    @BeforeClass
    public static void pointAtStandIn() {
        System.setProperty("pch.server", BACKEND.getUrl());
    }

    /** Frames come only as the clock advances, as on a device: the splash's animations repeat without end. */
    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    private ActivityController<MainActivity> launch;
    private MainActivity activity;
    private TreasureChestSplashView splash;

    /** The test's MainActivity ends: it leaves the app-wide event buses, which its dashboard subscribed to, and binds no late load. */
    @After
    public void leave() {
        if (launch != null) launch.pause().stop().destroy();
    }

    private void startTheApp() {
        LaunchApp.hostServices(ApplicationProvider.getApplicationContext());
        launch = Robolectric.buildActivity(MainActivity.class).setup();
        activity = launch.get();
        splash = activity.findViewById(R.id.splashAnimation);
    }

    private static long count(String request) {
        return BACKEND.getRequests().stream().filter(request::equals).count();
    }

    /** As a user would, taps the chest (it takes a tap only while it waits for one) until the stand-in is asked to open it. */
    private void openTheChest() {
        long opened = count("PATCH promotion/treasurechest");
        idleUntil(() -> {
            activity.findViewById(R.id.openChestAnimationView).performClick();
            return count("PATCH promotion/treasurechest") > opened;
        });
    }

    /** The home shows beneath the nav bar, with a height of its own. */
    private void assertTheHomeShows() {
        idleUntil(() -> splash.getVisibility() == View.GONE && home() != null && home().getView() != null && home().getView().getHeight() > 0);
        assertEquals(View.GONE, splash.getVisibility());
        assertTrue(home().isVisible());
        assertTrue(home().getView().getHeight() > 0);
    }

    private Fragment home() {
        return activity.getSupportFragmentManager().findFragmentByTag(MainActivity.DASHBOARD_TAG);
    }

    /** Runs the main looper in small steps until the condition holds (or a minute passed: the animations run on the real clock). */
    private static void idleUntil(BooleanSupplier condition) {
        for (long end = System.nanoTime() + TimeUnit.MINUTES.toNanos(1); !condition.getAsBoolean() && System.nanoTime() < end; ) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            try { Thread.sleep(50); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** The last guest chest asked for (each test's app is a new guest), as "GET promotion/treasurechest/Guest/<mid-tier guest id>", or null. */
    private static String guestChest() {
        return BACKEND.getRequests().stream().filter(r -> r.matches("GET promotion/treasurechest/Guest/\\d+")).reduce((first, last) -> last).orElse(null);
    }

    private static int indexOf(List<String> requests, String request) {
        int at = requests.indexOf(request);
        assertTrue(request + " in " + requests, at >= 0);
        return at;
    }

    @Test
    public void theSplashInitialisesTheAppThenAsksForTheChest() {
        startTheApp();
        idleUntil(() -> guestChest() != null);

        List<String> requests = BACKEND.getRequests();
        // the session's access token, the app load that the init services run on, then (loading complete) the chest
        assertTrue(indexOf(requests, "POST authserver/getaccesstoken") < requests.lastIndexOf("POST game/load"));
        assertTrue(requests.toString(), requests.lastIndexOf("POST game/load") < indexOf(requests, guestChest()));
        assertEquals(View.VISIBLE, splash.getVisibility());
        // the app loaded, MoPub's SDK is started (with the ad tiers' default unit) before any ad is asked for
        idleUntil(MoPub::isSdkInitialized);
        assertTrue(MoPub.isSdkInitialized());
    }

    @Test
    public void aNewGuestOpensTheChestOnceADayThenGoesStraightToTheHome() {
        startTheApp();
        openTheChest();
        assertTheHomeShows();

        // the loot is taken: the server holds the guest's chest as opened today, its loot earned
        DaggerBaseApplicationComponent graph = (DaggerBaseApplicationComponent) PCHApp.fromContext(activity).applicationComponent;
        int guest = ((RegistrationServiceImpl) graph.registrationService.get()).getMidTierGuestId().blockingGet();
        ChestStatus chest = ((TreasureChestDaoImpl) graph.treasureChestDao.get()).getChestStatus(guest).blockingGet();
        assertEquals("open", chest.getStatus());
        assertTrue(chest.getLoot().stream().allMatch(item -> item.getEarned()));

        // later that day: the chest was opened, the splash goes straight on
        launch.pause().stop();
        long opened = count("PATCH promotion/treasurechest");
        startTheApp();
        assertTheHomeShows();
        assertEquals(opened, count("PATCH promotion/treasurechest"));
    }

    @Test
    public void aPathQueuedDuringTheSplashRunsOnceTheHomeShows() {
        startTheApp();
        DaggerActivityInjectorComponent component = (DaggerActivityInjectorComponent) activity.getActivityComponent();
        component.addEntryUseCase.get().invoke("PATH_SWEEPSTAKES", Bundle.EMPTY).blockingGet();

        openTheChest();
        idleUntil(() -> MainActivity.TILES_TAG.equals(activity.getCurrentTag()));

        assertEquals(MainActivity.TILES_TAG, activity.getCurrentTag());
    }

    @Test
    public void aServerThatCannotBeReachedStopsTheSplashWithAMessage() {
        try {
            startTheAppAgainst("http://localhost:1");
            idleUntil(() -> ShadowDialog.getLatestDialog() != null);
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
            assertFalse(splash.getLoadingComplete());
        } finally {
            System.setProperty("pch.server", BACKEND.getUrl());
        }
    }

    /** The server under maintenance: the splash's start shows the maintenance notice. */
    @Test
    public void aStartUnderMaintenanceShowsTheMaintenanceNotice() {
        BACKEND.setMaintenance(true);
        try {
            startTheApp();
            idleUntil(() -> ShadowDialog.getLatestDialog() != null);
            java.util.ArrayList<View> notice = new java.util.ArrayList<>();
            ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(notice, activity.getString(R.string.base_activity_maintenance), View.FIND_VIEWS_WITH_TEXT);
            assertFalse(notice.isEmpty());
        } finally {
            BACKEND.setMaintenance(false);
        }
    }

    private void startTheAppAgainst(String server) {
        Application app = ApplicationProvider.getApplicationContext();
        LaunchApp.hostServices(app);
        System.setProperty("pch.server", server);
        new ServerConfigImpl(new AppPrefImpl(app)).fetch();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        splash = activity.findViewById(R.id.splashAnimation);
    }
}
