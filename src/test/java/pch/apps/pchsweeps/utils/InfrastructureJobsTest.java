package pch.apps.pchsweeps.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStandIn;
import pch.apps.pchsweeps.PCHApp;
import pch.apps.pchsweeps.eventbus.ViewTransitionEventBus;
import pch.apps.pchsweeps.mvp.presenter.LaunchPresenterImpl;
import pch.apps.pchsweeps.ui.BlankLaunchingActivity;
import pch.apps.pchsweeps.ui.MainActivity;
import rx.Subscription;

/**
 * The infrastructure's jobs as the app runs them, from its launcher: BaseActivity builds the activity's
 * component from PCHApp's graph and caches it while the activity lives; ActionPathHelperImpl runs a path the
 * stand-in's app load lists through the controller factory, each action's status callback moving it to the next.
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
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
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
    public void aPathRunsEachActionsControllerInTurnAsTheyReportDone() throws InterruptedException {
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
        // The sub-screen and sweeps actions carry names their controllers don't act on: each reports
        // itself done (status 3) and the path goes on to the next
        await(() -> ran.size() == 3);
        subscription.unsubscribe();
        assertEquals("PATH_SWEEPSTAKES", pathHelper.getCurrentPathName());
        assertEquals(Arrays.asList("SubscreenController", "SweepsController", "InstantwinController"), ran);
        assertEquals("GAME_22", pathHelper.getCurrentAction().get_name());
    }
}
