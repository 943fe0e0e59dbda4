package pch.apps.pchsweeps.ui.treasure_chest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStandIn;
import pch.apps.pchsweeps.LaunchApp;
import pch.apps.pchsweeps.PCHApp;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.MainActivity;
import pch.apps.pchsweeps.utils.AppPrefImpl;
import pch.apps.pchsweeps.utils.ServerConfigImpl;

/** The splash of a new guest: MainActivity's TreasureChestSplashView initialises the app against the server, then asks for the chest. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PCHApp.class)
public class SplashTest {

    static final BackendStandIn BACKEND = new BackendStandIn().start();

    /** Before Robolectric creates the app, whose start points the base URLs at pch.server. */
    @BeforeClass
    public static void pointAtStandIn() {
        System.setProperty("pch.server", BACKEND.getUrl());
    }

    private MainActivity activity;
    private TreasureChestSplashView splash;

    private void startTheApp() {
        LaunchApp.hostServices(ApplicationProvider.getApplicationContext());
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        splash = activity.findViewById(R.id.splashAnimation);
    }

    /** Runs the main looper in small steps until the condition holds (or 30 s of app time passed). */
    private static void idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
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

    private void startTheAppAgainst(String server) {
        Application app = ApplicationProvider.getApplicationContext();
        LaunchApp.hostServices(app);
        System.setProperty("pch.server", server);
        new ServerConfigImpl(new AppPrefImpl(app)).fetch();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        splash = activity.findViewById(R.id.splashAnimation);
    }
}
