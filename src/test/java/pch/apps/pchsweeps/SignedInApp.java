package pch.apps.pchsweeps;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStandIn;
import pch.apps.pchsweeps.dagger.components.DaggerBaseApplicationComponent;
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataServiceImpl;
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager;
import pch.apps.pchsweeps.services.timer.TimerService;
import pch.apps.pchsweeps.utils.ActionPathHelperImpl;

/**
 * Test helper: the app (PCHApp's graph) signed in to the backend stand-in as a new member. Start the stand-in in
 * a @BeforeClass: Robolectric runs it before PCHApp.onCreate reads pch.server.
 */
public final class SignedInApp {
    private static int members;

    private SignedInApp() {
    }

    public static BackendStandIn startBackend() {
        BackendStandIn backend = new BackendStandIn().start();
        System.setProperty("pch.server", backend.getUrl());
        return backend;
    }

    /** Hosts TimerService as LaunchApp does (without loading LaunchApp, whose static start points pch.server at its own stand-in) and signs a new member in; frames run only as the clock advances (the loader's balloons never stop). */
    public static DaggerBaseApplicationComponent signIn(BackendStandIn backend) {
        ShadowChoreographer.setPaused(true);
        PCHApp app = ApplicationProvider.getApplicationContext();
        Intent timer = new Intent(app, TimerService.class);
        TimerService service = Robolectric.buildService(TimerService.class, timer).create().get();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(timer.getComponent(), service.onBind(timer));
        String email = "member" + (++members) + "@example.com";
        backend.addUser(email, "secret1", "Ann", "Lee");
        DaggerBaseApplicationComponent graph = (DaggerBaseApplicationComponent) app.getApplicationComponent();
        graph.sessionService().authenticateUser(email, "secret1").toBlocking().value();
        return graph;
    }

    /** The app load (game/load), with the named action of the path running, as when the user opened its tile. */
    public static AppLoadManager running(DaggerBaseApplicationComponent graph, ActionPathHelperImpl helper, String path, String action) {
        AppLoadManager manager = ((AppDataServiceImpl) graph.appDataService()).loadAppLoadManager(false, false).toBlocking().first();
        helper.restoreActionPathState(path, action, manager);
        return manager;
    }

    /** Runs the main looper (and lets the io threads answer) until done. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }
}
