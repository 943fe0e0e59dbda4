package pch.apps.pchsweeps.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Before;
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
import pch.apps.pchsweeps.StandInApp;
import pch.apps.pchsweeps.dagger.components.DaggerBaseApplicationComponent;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials;
import pch.apps.pchsweeps.ui.MainActivity;
import pch.apps.pchsweeps.ui.bottom_bar.dailyprize.DailyPrizeBarView;
import pch.apps.pchsweeps.ui.dashboard.DashboardFragment;
import pch.apps.pchsweeps.ui.treasure_chest.TreasureChestSplashView;

/** The daily prize of a member who played one game today: the dashboard's bottom bar and the prize pop-up. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PCHApp.class)
public class DailyPrizeTest {

    static final BackendStandIn BACKEND = new BackendStandIn().start();

    /** Before Robolectric creates the app, whose start points the base URLs at pch.server. */
    @BeforeClass
    public static void pointAtStandIn() {
        System.setProperty("pch.server", BACKEND.getUrl());
    }

    private MainActivity activity;
    private UserCredentials credentials;

    @Before
    public void aMemberWhoPlayedOpensTheDashboard() {
        Application app = ApplicationProvider.getApplicationContext();
        LaunchApp.hostServices(app);
        String email = "g" + System.nanoTime() + "@example.com";
        BACKEND.addUser(email, "secret1", "Ann", "Lee");
        StandInApp.settle();
        DaggerBaseApplicationComponent graph = (DaggerBaseApplicationComponent) PCHApp.fromContext(app).applicationComponent;
        graph.sessionService().authenticateUser(email, "secret1").toBlocking().value();
        credentials = graph.sessionService().getCredentials(SessionService.CredentialsType.EMH).toBlocking().value();
        post("game/complete", "GameId", "21");

        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TreasureChestSplashView splash = activity.findViewById(R.id.splashAnimation);
        idleUntil(splash::getLoadingComplete);
        activity.openScreenFromPath(MainActivity.DASHBOARD_TAG, null);
        idleUntil(() -> bar().getEntries() > 0);
    }

    /** What the mid tier holds for this member: posts [path] with the member's credentials. */
    private String post(String path, String... params) {
        FormBody.Builder form = new FormBody.Builder().add("Emh", credentials.getEmail()).add("Gmt", credentials.getGmt());
        for (int i = 0; i < params.length; i += 2) form.add(params[i], params[i + 1]);
        try (Response response = new OkHttpClient().newCall(new Request.Builder().url(BACKEND.getUrl() + "/v8/" + path).post(form.build()).build()).execute()) {
            return response.body().string();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void idleUntil(BooleanSupplier condition) {
        for (int i = 0; i < 150 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            try { Thread.sleep(50); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    private DailyPrizeBarView bar() {
        return activity.findViewById(R.id.barWrapper).findViewById(R.id.bottomBar);
    }

    @Test
    public void theBottomBarShowsTheEntriesEarnedToday() {
        assertTrue(BACKEND.getRequests().contains("POST promotion/dailyprize/status"));
        assertEquals(10, bar().getEntries());
        assertEquals(View.VISIBLE, bar().getVisibility());
    }

    /** As DashboardPresenterImpl.showDailyPrizeModal opens it; the pop-up's presenter loads today's prize. */
    @Test
    public void theDashboardOpensThePrizePopUpWithTodaysPrize() {
        DashboardFragment dashboard = (DashboardFragment) activity.getSupportFragmentManager().findFragmentById(R.id.mainFragmentContainer);
        dashboard.launchDailyPrizeDialog(false, false);
        idleUntil(() -> prizeShown() != null);
        assertTrue(prizeShown() != null);
    }

    /** A text of a shown dialog naming one of the stand-in's prizes, or null. */
    private static String prizeShown() {
        return ShadowDialog.getShownDialogs().stream().flatMap(d -> texts(d.getWindow().getDecorView()).stream())
                .filter(t -> t.matches("(?s).*(Gift card|Cash prize|Tablet|Grocery card).*")).findFirst().orElse(null);
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
