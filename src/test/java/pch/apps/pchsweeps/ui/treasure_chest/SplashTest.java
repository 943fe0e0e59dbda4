package pch.apps.pchsweeps.ui.treasure_chest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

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
import pch.apps.pchsweeps.ui.animations.widgets.common.MyLottieAnimationView;
import pch.apps.pchsweeps.utils.AppPrefImpl;
import pch.apps.pchsweeps.utils.ServerConfigImpl;

/** The splash of a new guest: MainActivity's TreasureChestSplashView initialises the app against the server, then shows and opens the chest. */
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

    private static void sleep() {
        try { Thread.sleep(100); } catch (InterruptedException e) { throw new RuntimeException(e); }
    }

    /** What the server now holds. */
    private static JsonObject get(String path) {
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(BACKEND.getUrl() + "/v8/" + path).build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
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

    @Test
    public void theChestOfAGuestIsShownThenOpened() {
        startTheApp();
        MyLottieAnimationView chest = splash.findViewById(R.id.chestView);
        idleUntil(() -> chest.resourceName != null);

        String guestChest = guestChest();
        assertTrue(BACKEND.getRequests().toString(), guestChest != null);
        // a guest without a rewards level gets the plain chest, which pauses for the tap
        assertEquals("open_chest", chest.resourceName);

        idleUntil(() -> chest.getFrame() >= 222);
        splash.findViewById(R.id.openChestAnimationView).performClick();
        // the chest is opened on the io scheduler; the loot's animations then end the splash
        String chestPath = guestChest.substring("GET ".length());
        for (int i = 0; i < 100 && !"open".equals(get(chestPath).get("status").getAsString()); i++) sleep();
        assertTrue(BACKEND.getRequests().toString(), BACKEND.getRequests().contains("PATCH promotion/treasurechest"));
        assertEquals("open", get(chestPath).get("status").getAsString());
    }
}
