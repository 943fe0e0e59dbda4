package pch.apps.pchsweeps.mvp.domain.services.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import hu.akarnokd.rxjava.interop.RxJavaInterop;

import org.json.JSONObject;
import com.mopub.mobileads.MoPubInterstitial;
import org.robolectric.shadows.ShadowLooper;
import pch.apps.pchsweeps.controllers.AdServeController;
import pch.apps.pchsweeps.utils.ad.AdMoPubInterstitialHelperImpl;
import timber.log.Timber;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pch.apps.pchsweeps.PCHApp;
import pch.apps.pchsweeps.StandInApp;
import pch.apps.pchsweeps.dagger.components.DaggerActivityInjectorComponent;
import pch.apps.pchsweeps.dagger.components.DaggerBaseApplicationComponent;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionServiceImpl;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission;
import pch.apps.pchsweeps.mvp.domain.services.log.BaseLogService;
import pch.apps.pchsweeps.mvp.domain.services.log.navigation.NavigationLogServiceImpl;
import pch.apps.pchsweeps.mvp.domain.services.log.session.SessionLogService;
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackInstallEventUseCaseImpl;
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackSignOutUseCaseImpl;
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackUserSessionEventUseCase;
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackUserSessionEventUseCaseImpl;
import pch.apps.pchsweeps.mvp.domain.use_cases.session.TrackUserVisitUseCaseImpl;
import pch.apps.pchsweeps.ui.config_launcher.ConfigLauncherActivity;

/** Event logging and session tracking (install, visit, sign-in, sign-out, the library versions): PCHApp's analytics engine hands the log services' events to the Mixpanel SDK. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PCHApp.class)
public class AnalyticsJobsTest {

    @BeforeClass
    public static void startBackend() {
        StandInApp.startBackend();
    }

    private PCHApp app;

    /** The events the Mixpanel SDK has queued for sending. */
    private List<JSONObject> mixpanelRows() throws Exception {
        List<JSONObject> events = new ArrayList<>();
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(app.getDatabasePath("mixpanel").getPath(), null, SQLiteDatabase.OPEN_READONLY);
             Cursor rows = db.rawQuery("SELECT data FROM events ORDER BY _id", null)) {
            while (rows.moveToNext()) events.add(new JSONObject(rows.getString(0)));
        } catch (RuntimeException notYetCreated) {
            // the SDK creates its database with the first event
        }
        return events;
    }

    /** The events the Mixpanel SDK has queued for sending, by name. */
    /** The events Mixpanel has stored, once those expected are among them (or 30 s have passed). */
    private List<String> mixpanelEvents(String... expected) throws Exception {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 600 && !names.containsAll(Arrays.asList(expected)); i++) {
            Thread.sleep(50);
            names.clear();
            for (JSONObject event : mixpanelRows()) names.add(event.getString("event"));
        }
        return names;
    }

    private DaggerActivityInjectorComponent component() throws InterruptedException {
        app = (PCHApp) StandInApp.app();
        // PCHApp starts the engine on an io thread
        for (int i = 0; i < 100 && ((AnalyticsManagerEngineImpl) app.analyticsManagerEngine).getMixPanelHelper().mMixPanel == null; i++) {
            Thread.sleep(50);
        }
        return (DaggerActivityInjectorComponent) Robolectric.buildActivity(ConfigLauncherActivity.class).setup().get().getActivityComponent();
    }

    @Test
    public void theLogServicesEventsReachMixpanel() throws Exception {
        DaggerBaseApplicationComponent graph = (DaggerBaseApplicationComponent) component().baseApplicationComponent;
        graph.logService.get().logRewardedVideoAccept("PATH_HOME", UserTypePermission.GUEST).await();
        ((NavigationLogServiceImpl) graph.navigationLogService.get()).logHamburgerTap("Rules", BaseLogService.CentralBusinessLocationType.PCH_APP).blockingAwait();

        // An event whose properties hold a null key is dropped, not thrown
        java.util.Map<String, Object> nullKey = new java.util.HashMap<>();
        nullKey.put(null, "x");
        graph.analyticsManagerEngine.get().trackEventWithParams("Broken", nullKey, false, true, false, false, false);

        List<String> events = mixpanelEvents("REWARDEDVID_ACCEPT", "Hamburger_Tap");
        assertFalse(events.contains("Broken"));
        assertTrue(events.toString(), events.contains("REWARDEDVID_ACCEPT"));
        assertTrue(events.toString(), events.contains("Hamburger_Tap"));
    }

    @Test
    public void aVisitAnInstallAndASignOutAreTracked() throws Exception {
        DaggerActivityInjectorComponent activity = component();
        SessionServiceImpl session = (SessionServiceImpl) activity.sessionService.get();
        // As the splash tracks a first visit of a guest
        ((TrackUserVisitUseCaseImpl) activity.trackUserVisitUseCase.get()).execute(
                RxJavaInterop.toV2Single(session.getCredentials(SessionService.CredentialsType.EMH)), false, null, null, null, null, null, null).blockingAwait();
        ((TrackInstallEventUseCaseImpl) activity.trackInstallEventUseCase.get()).track(null, null, "2026-12-16").blockingAwait();
        // An automatic sign-in at the start that failed
        ((TrackUserSessionEventUseCaseImpl) activity.trackUserSessionEventUseCase.get()).track(TrackUserSessionEventUseCase.TrackType.SIGN_IN,
                SessionLogService.SignInMethod.AUTO_LOGIN_APPSTART, new IllegalStateException("expired")).blockingAwait();
        ((TrackSignOutUseCaseImpl) activity.trackSignOutUseCase.get()).signOut().await();

        List<String> events = mixpanelEvents("Visit_Unrecognized", "Signin_Fail", "Install");
        assertTrue(events.toString(), events.contains("Visit_Unrecognized"));
        assertTrue(events.toString(), events.contains("Signin_Fail"));
        assertTrue(events.toString(), events.contains("Install"));
        JSONObject superProperties = ((AnalyticsManagerEngineImpl) app.analyticsManagerEngine).getMixPanelHelper().mMixPanel.getSuperProperties();
        assertEquals("Guest", superProperties.getString("URegLevel"));
        assertEquals("5.10.0", superProperties.getString("MopubVersion"));
    }

    /** A MoPub interstitial shown and closed is monetized at the CPM of the app load's tier that lists its ad unit. */
    @Test
    public void aClosedInterstitialIsMonetizedAtItsTiersCpm() throws Exception {
        List<String> logged = new java.util.concurrent.CopyOnWriteArrayList<>();
        Timber.plant(new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                if ("Analytics".equals(tag)) logged.add(message);
            }
        });
        StandInApp.app();
        ConfigLauncherActivity host = Robolectric.buildActivity(ConfigLauncherActivity.class).setup().get();
        DaggerActivityInjectorComponent activity = (DaggerActivityInjectorComponent) host.getActivityComponent();
        activity.appDataService.get().loadAppLoadManager(false, false).toBlocking().first();
        AdMoPubInterstitialHelperImpl interstitials = (AdMoPubInterstitialHelperImpl) activity.adMoPubInterstitialHelper.get();
        interstitials.showInterstitial("mopub-tier1-unit", AdServeController.AdType.INTERSTITIAL, "PATH_ADS", "Interstitial", 5);

        // What MoPub's SDK reports of an ad it showed and the player closed
        MoPubInterstitial ad = new MoPubInterstitial(host, "mopub-tier1-unit");
        interstitials.onInterstitialShown(ad);
        interstitials.onInterstitialDismissed(ad);
        for (int i = 0; i < 300 && logged.stream().noneMatch(m -> m.startsWith("CatchAll_Monetized")); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(100);
        }
        Timber.uprootAll();

        assertTrue(logged.toString(), logged.stream().anyMatch(m -> m.startsWith("CatchAll_Monetized") && m.contains("value=3.0")));
    }

    /** An interstitial that hasn't loaded within its render timeout fails over: its failure is logged. */
    @Test
    public void anInterstitialNotLoadedWithinItsRenderTimeoutFails() throws Exception {
        AdMoPubInterstitialHelperImpl interstitials = (AdMoPubInterstitialHelperImpl) component().adMoPubInterstitialHelper.get();
        interstitials.showInterstitial("mopub-tier1-unit", AdServeController.AdType.INTERSTITIAL, "PATH_ADS", "Interstitial", 5);
        // MoPub's SDK answers no more, as an ad that never renders (here it would report its failed request)
        java.lang.reflect.Field ad = AdMoPubInterstitialHelperImpl.class.getDeclaredField("interstitial");
        ad.setAccessible(true);
        ((MoPubInterstitial) ad.get(interstitials)).setInterstitialAdListener(null);

        String error = null;
        for (int i = 0; i < 300 && error == null; i++) {
            // the main looper's clock moves a second a step, past the 5 s timeout
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            Thread.sleep(100);
            for (JSONObject event : mixpanelRows()) {
                if (event.getString("event").equals("Mopub_Interstitial_Error")) error = event.getJSONObject("properties").getString("Error");
            }
        }
        assertEquals("Ad timed out", error);
    }
}
