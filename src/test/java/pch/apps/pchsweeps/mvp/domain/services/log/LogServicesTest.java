/*
 * Drives SessionLogServiceImpl and HubLogServiceImpl against a real analytics engine and checks
 * the event text the engine writes under the Analytics Timber tag, along with the Mixpanel super
 * properties after sign-in. setUp builds the engine, waits for it to initialize, creates both
 * services sharing it, then plants a Timber tree that copies each Analytics message into events.
 * uproot removes every tree after each test so that trees from earlier tests cannot add duplicate
 * messages. Assertions match the rendered message by a "Name {" prefix and key=value substrings,
 * so they depend on that text format.
 */
package pch.apps.pchsweeps.mvp.domain.services.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.Gson;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pch.apps.pchsweeps.mvp.domain.services.analytics.AnalyticsManagerEngineImpl;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.model.PersonalUserSessionProperties;
import pch.apps.pchsweeps.mvp.domain.services.log.BaseLogService.CentralBusinessLocationType;
import pch.apps.pchsweeps.mvp.domain.services.log.hub.HubLogServiceImpl;
import pch.apps.pchsweeps.mvp.domain.services.log.hub.model.CarouselCardProperties;
import pch.apps.pchsweeps.mvp.domain.services.log.session.SessionLogService;
import pch.apps.pchsweeps.mvp.domain.services.log.session.SessionLogServiceImpl;
import pch.apps.pchsweeps.mvp.domain.services.log.session.model.PCHUserSessionProperties;
import pch.apps.pchsweeps.mvp.domain.services.log.session.model.SdkProperties;
import pch.apps.pchsweeps.mvp.domain.services.log.session.model.VisitEventProperties;
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager;
import pch.apps.pchsweeps.utils.AdvertisingIdClientHelper;
import pch.apps.pchsweeps.utils.AppPrefImpl;
import pch.apps.pchsweeps.utils.MyTrueTime;
import timber.log.Timber;

/** The log services' events reach the analytics engine (it logs every event it sends under the Analytics tag). */
@RunWith(RobolectricTestRunner.class)
public class LogServicesTest {

    /**
     * Messages captured from the Analytics tag, in logging order. JUnit makes a new instance for
     * each test, so index 0 is always the first event of the current test.
     */
    private final List<String> events = new ArrayList<>();
    private AnalyticsManagerEngineImpl engine;
    private SessionLogServiceImpl service;
    private HubLogServiceImpl hub;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // This clock follows real time for now and returns null for every other method, since none
        // of these events depends on elapsed time.
        MyTrueTime trueTime = (MyTrueTime) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{MyTrueTime.class}, (p, m, a) -> m.getName().equals("now") ? new Date() : null);
        AdvertisingIdClientHelper adIds = (AdvertisingIdClientHelper) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{AdvertisingIdClientHelper.class}, (p, m, a) -> null);
        AppLoadManager appLoadManager = new AppLoadManager();
        engine = new AnalyticsManagerEngineImpl(app, appLoadManager, new AppPrefImpl(app), adIds, new Gson(), trueTime);
        // Initialization completes before the tree is planted, so any Analytics lines logged
        // during start-up are not captured and cannot shift the indexes.
        engine.initialize().toBlocking().value();
        service = new SessionLogServiceImpl(appLoadManager, engine, trueTime);
        hub = new HubLogServiceImpl(appLoadManager, engine, trueTime);
        // Only messages tagged Analytics are kept, so other Timber output from the engine or
        // services does not change the sizes and indexes asserted below.
        Timber.plant(new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                if ("Analytics".equals(tag)) events.add(message);
            }
        });
    }

    @After
    public void uproot() {
        // Timber's forest is static, so without this a tree from a finished test would keep
        // feeding that test's events list and double every message in later tests.
        Timber.uprootAll();
    }

    /**
     * SdkProperties with a null first value and fixed version strings; no test asserts on any of
     * them.
     */
    private static SdkProperties sdk() {
        return new SdkProperties(null, "5.10.0", "4.1.4", "9.11.1", "5.6.0", "12.4.2", "6.4.11", "7.2", "18.3.0", "5.0.4", "6.10.1");
    }

    @Test
    public void signInSendsTheEventAndTheUserProperties() throws Exception {
        VisitEventProperties visit = new VisitEventProperties("Email", "C1", null, null, "2026-12-16T10:00:00+0000", "2026-12-16T10:00:00+0000", 1.0);
        PCHUserSessionProperties user = new PCHUserSessionProperties("OAT1", "GMT1", "bronze", "FullReg", "120", "sweeps",
                "Gold", false, null, null, null);
        PersonalUserSessionProperties personal = new PersonalUserSessionProperties("Springfield", "IL", "Ann", "B", "Ann B", null, null, null, null);

        // blockingAwait makes sure the event and the super properties are written before the
        // assertions run.
        service.logSignIn(SessionLogService.SignInMethod.MODAL, visit, user, personal, sdk(), CentralBusinessLocationType.PCH_APP).blockingAwait();

        // Exactly one message, so setting the user properties during sign-in adds no Analytics
        // line of its own.
        assertEquals(1, events.size());
        assertTrue(events.get(0).startsWith("SignIn {"));
        assertTrue(events.get(0).contains("Method=Modal"));
        // CBL carries the CentralBusinessLocationType name with its underscore dropped, as
        // SLOTS_APP also becomes SLOTSAPP below.
        assertTrue(events.get(0).contains("CBL=PCHAPP"));
        // User properties land as Mixpanel super properties: the second and third
        // PCHUserSessionProperties arguments are read back as UGMT and UCurrentPCHLevel.
        JSONObject superProperties = engine.getMixPanelHelper().mMixPanel.getSuperProperties();
        assertEquals("GMT1", superProperties.getString("UGMT"));
        assertEquals("bronze", superProperties.getString("UCurrentPCHLevel"));
    }

    /** Missing original-source fields are left out of the install event; the date and CBL are always sent. */
    @Test
    public void installLeavesOutMissingSources() {
        // Both original-source arguments are null; only the date and the CBL are given.
        service.logInstall(null, null, "2026-12-16", CentralBusinessLocationType.SLOTS_APP).blockingAwait();

        assertTrue(events.get(0).startsWith("Install {"));
        assertTrue(events.get(0).contains("Date=2026-12-16"));
        assertTrue(events.get(0).contains("CBL=SLOTSAPP"));
        // No OriginalSource text appears at all, so null sources are dropped rather than written
        // as null values.
        assertFalse(events.get(0).contains("OriginalSource"));
    }

    /** A carousel card's redirect is sent only when it has one. */
    @Test
    public void carouselCardCompleteSendsTheRedirectWhenPresent() {
        // The fifth CarouselCardProperties argument is the redirect, and the second is sent as
        // MissionNumber.
        hub.trackCarouselCardComplete(new CarouselCardProperties(2, "4", "Spin", "Game", "PATH_SLOTS"), CentralBusinessLocationType.PCH_APP).blockingAwait();
        // The same card fields with a null redirect, to check that the key is omitted.
        hub.trackCarouselCardComplete(new CarouselCardProperties(3, "5", "Play", "Game", null), CentralBusinessLocationType.PCH_APP).blockingAwait();

        assertEquals(2, events.size());
        assertTrue(events.get(0).startsWith("Carousel_Card_Complete {"));
        assertTrue(events.get(0).contains("MissionNumber=4"));
        assertTrue(events.get(0).contains("RedirectName=PATH_SLOTS"));
        assertTrue(events.get(1).contains("MissionNumber=5"));
        // The second event has no RedirectName key at all, rather than an empty one.
        assertFalse(events.get(1).contains("RedirectName"));
    }
}
