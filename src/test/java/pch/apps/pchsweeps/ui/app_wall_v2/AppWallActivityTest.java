package pch.apps.pchsweeps.ui.app_wall_v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import pch.apps.pchsweeps.PCHApp;
import pch.apps.pchsweeps.SignedInApp;
import pch.apps.pchsweeps.dagger.components.DaggerBaseApplicationComponent;
import pch.apps.pchsweeps.ui.MainActivity;

/**
 * App wall v2: NewAppWallController opens AppWallActivity while the wall is available (the scoreboard from
 * appwall/download); closing it counts an opt-out, and after the day's two opt-outs the wall is no longer offered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PCHApp.class)
public class AppWallActivityTest extends SignedInApp {

    private static Intent offerTheWall(DaggerBaseApplicationComponent graph, MainActivity main) throws InterruptedException {
        runAction(graph, main, "PATH_SWEEPSTAKES", "GAME_25");
        for (int i = 0; i < 60 && shadowOf(main).peekNextStartedActivity() == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void theWallOpensUntilItIsClosedTwiceThatDay() throws Exception {
        DaggerBaseApplicationComponent graph = signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int optOut = 0; optOut < 2; optOut++) {
            Intent opened = offerTheWall(graph, main);
            assertEquals(AppWallActivity.class.getName(), opened.getComponent().getClassName());
            AppWallActivity wall = Robolectric.buildActivity(AppWallActivity.class, opened).setup().get();
            waitFor(() -> backend.getRequests().contains("GET appwall/download"));
            wall.onBackPressed();
            waitFor(wall::isFinishing);
        }
        assertNull(offerTheWall(graph, main));
        assertTrue(backend.getRequests().contains("GET appwall/download"));
    }
}
