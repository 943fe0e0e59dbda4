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
import pch.apps.pchsweeps.StandInNetwork;
import pch.apps.pchsweeps.ui.MainActivity;
import pch.apps.pchsweeps.ui.animations.widgets.common.MyLottieAnimationView;
import pch.apps.pchsweeps.utils.AppPrefImpl;
import pch.apps.pchsweeps.utils.ServerConfigImpl;

/** The splash of a returning guest: MainActivity's TreasureChestSplashView initialises the app against the server, then shows and opens the chest. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PCHApp.class)
public class SplashTest {

    static final BackendStandIn BACKEND = new BackendStandIn().start();

    private MainActivity activity;
    private TreasureChestSplashView splash;

    /** A returning user (the first open waits on AppsFlyer's attribution, which has no server here). */
    private void startTheApp() {
        Application app = ApplicationProvider.getApplicationContext();
        LaunchApp.hostServices(app);
        AppPrefImpl pref = StandInNetwork.pointAppAt(BACKEND);
        pref.setFirstTimeOpen(false);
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

    private static int indexOf(List<String> requests, String request) {
        int at = requests.indexOf(request);
        assertTrue(request + " in " + requests, at >= 0);
        return at;
    }

    @Test
    public void theSplashInitialisesTheAppUntilItsLoadingIsComplete() {
        startTheApp();
        idleUntil(() -> splash.getLoadingComplete());

        List<String> requests = BACKEND.getRequests();
        // the session's access token first, then the app load that the init services run on
        assertTrue(indexOf(requests, "POST authserver/getaccesstoken") < requests.lastIndexOf("POST game/load"));
        assertTrue(splash.getLoadingComplete());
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
        AppPrefImpl pref = new AppPrefImpl(app);
        pref.setFirstTimeOpen(false);
        System.setProperty("pch.server", server);
        new ServerConfigImpl(pref).fetch();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        splash = activity.findViewById(R.id.splashAnimation);
    }

    @Test
    public void theChestOfAGuestIsShownThenOpened() {
        startTheApp();
        idleUntil(() -> splash.getLoadingComplete());
        activity.showTreasureChest();
        MyLottieAnimationView chest = splash.findViewById(R.id.chestView);
        idleUntil(() -> chest.resourceName != null);

        String guestChest = BACKEND.getRequests().stream().filter(r -> r.startsWith("GET promotion/treasurechest/Guest/")).findFirst().orElse("none");
        assertTrue(BACKEND.getRequests().toString(), guestChest.matches("GET promotion/treasurechest/Guest/\\d+"));
        // a guest without a rewards level gets the plain chest, which pauses for the tap
        assertEquals("open_chest", chest.resourceName);

        idleUntil(() -> chest.getFrame() >= 222);
        splash.findViewById(R.id.openChestAnimationView).performClick();
        // the chest is opened on the io scheduler; the loot's animations then end the splash
        for (int i = 0; i < 100 && !BACKEND.getRequests().contains("PATCH promotion/treasurechest"); i++) sleep();
        assertTrue(BACKEND.getRequests().toString(), BACKEND.getRequests().contains("PATCH promotion/treasurechest"));
        assertEquals("open", get(guestChest.substring("GET ".length())).get("status").getAsString());
    }
}
