package pch.apps.pchsweeps;

import static org.junit.Assert.assertTrue;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStandIn;
import pch.apps.pchsweeps.dagger.components.DaggerActivityInjectorComponent;
import pch.apps.pchsweeps.dagger.components.DaggerBaseApplicationComponent;
import pch.apps.pchsweeps.factories.ActionControllerFactoryImpl;
import pch.apps.pchsweeps.mvp.model.app_load.Action;
import pch.apps.pchsweeps.mvp.domain.services.analytics.AnalyticsManagerEngineImpl;
import pch.apps.pchsweeps.mvp.domain.services.analytics.MixPanelHelper;
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataServiceImpl;
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager;
import pch.apps.pchsweeps.services.timer.TimerService;
import pch.apps.pchsweeps.ui.base.BaseActivity;
import pch.apps.pchsweeps.utils.ActionPathHelperImpl;

/**
 * Base of the job tests: the app (PCHApp's graph) signed in to the backend stand-in as a new member. The stand-in
 * starts in a @BeforeClass: Robolectric runs it before PCHApp.onCreate reads pch.server.
 */
public abstract class SignedInApp {
    private static int members;
    protected static BackendStandIn backend;

    @BeforeClass
    public static void startBackend() {
        backend = new BackendStandIn().start();
        System.setProperty("pch.server", backend.getUrl());
    }

    @AfterClass
    public static void stopBackend() {
        backend.close();
        System.clearProperty("pch.server"); // the next class's app starts its own stand-in (StandInApp.startBackend)
    }

    /** Hosts TimerService as LaunchApp does (without loading LaunchApp, whose static start points pch.server at its own stand-in) and signs a new member in; frames run only as the clock advances (the loader's balloons never stop). */
    public static DaggerBaseApplicationComponent signIn() throws InterruptedException {
        ShadowChoreographer.setPaused(true);
        StandInApp.freshBuses();
        PCHApp app = ApplicationProvider.getApplicationContext();
        Intent timer = new Intent(app, TimerService.class);
        TimerService service = Robolectric.buildService(TimerService.class, timer).create().get();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(timer.getComponent(), service.onBind(timer));
        String email = "member" + (++members) + "@example.com";
        backend.addUser(email, "secret1", "Ann", "Lee");
        DaggerBaseApplicationComponent graph = (DaggerBaseApplicationComponent) app.getApplicationComponent();
        // A user signs in after PCHApp's analytics start (on the io thread), which sign-in reports to.
        MixPanelHelper mixPanel = ((AnalyticsManagerEngineImpl) app.getAnalyticsManagerEngine()).getMixPanelHelper();
        waitFor(() -> {
            try {
                return mixPanel.getMMixPanel() != null;
            } catch (RuntimeException notYet) {
                return false;
            }
        });
        // The member signs in once the timer's first tick has loaded the app (game/load), as on a device: a load that set out
        // after the sign-in would keep the member's daily prize status from before the test's plays (updateCacheFromGameLoad).
        AppDataServiceImpl appData = (AppDataServiceImpl) graph.appDataService();
        waitFor(() -> appData.appLoadManager.getAppId() != null);
        graph.sessionService().authenticateUser(email, "secret1").toBlocking().value();
        return graph;
    }

    /** The app load (game/load), with the named action of the path running, as when the user opened its tile. */
    public static AppLoadManager running(DaggerBaseApplicationComponent graph, ActionPathHelperImpl helper, String path, String action) {
        AppLoadManager manager = ((AppDataServiceImpl) graph.appDataService()).loadAppLoadManager(false, false).toBlocking().first();
        helper.restoreActionPathState(path, action, manager);
        return manager;
    }

    /** Runs the path's action on the activity as its tile does (ActionPathHelperImpl.executeAction: the controller the action names). */
    public static void runAction(DaggerBaseApplicationComponent graph, BaseActivity<?> activity, String path, String actionName) {
        DaggerActivityInjectorComponent component = (DaggerActivityInjectorComponent) activity.getActivityComponent();
        AppLoadManager manager = running(graph, (ActionPathHelperImpl) component.actionPathHelper.get(), path, actionName);
        Action action = manager.getMapContent().get(path)._actions.stream().filter(a -> a._name.equals(actionName)).findFirst().get();
        ((ActionControllerFactoryImpl) component.actionControllerFactory.get()).getController(action._actionController)
                .performAction(action, component.mainActivityPresenter.get(), manager);
    }

    /** Runs the main looper (and lets the io threads answer) until done. */
    public static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }
}
