package pch.apps.pchsweeps.ui.drop_down;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStandIn;
import pch.apps.pchsweeps.LaunchApp;
import pch.apps.pchsweeps.PCHApp;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.dagger.components.DaggerBaseApplicationComponent;
import pch.apps.pchsweeps.ui.MainActivity;
import pch.apps.pchsweeps.ui.common.NavBar;

/** The nav bar's token, level and rewards drop-downs of a signed-in member, opened from MainActivity's nav bar. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PCHApp.class)
public class RewardsDropDownsTest {

    static final BackendStandIn BACKEND = new BackendStandIn().start();

    /** Before Robolectric creates the app, whose start points the base URLs at pch.server. */
    @BeforeClass
    public static void pointAtStandIn() {
        System.setProperty("pch.server", BACKEND.getUrl());
    }

    private MainActivity activity;
    private NavBar navBar;

    @Before
    public void signInAndStart() {
        Application app = ApplicationProvider.getApplicationContext();
        LaunchApp.hostServices(app);
        String email = "h" + System.nanoTime() + "@example.com";
        BACKEND.addUser(email, "secret1", "Ann", "Lee");
        DaggerBaseApplicationComponent graph = (DaggerBaseApplicationComponent) PCHApp.fromContext(app).applicationComponent;
        graph.sessionService().authenticateUser(email, "secret1").toBlocking().value();
        // the chest splash can't play yet (its Lottie files are missing): start as after it
        activity = Robolectric.buildActivity(MainActivity.class).setup(new Bundle()).get();
        // another screen's fault must not end the JVM through Mixpanel's crash handler
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace(System.out));
        activity.onSplashAnimationEnd();
        idle();
        navBar = activity.findViewById(R.id.navBar);
    }

    private void idle() {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            try { Thread.sleep(50); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    private Fragment dropDown() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.pop_up_frame);
    }

    @Test
    public void theTokenIconShowsTheAllTimeTokens() {
        navBar.getTokenView().performClick();
        idle();
        TokensStatusDropDownFragment tokens = (TokensStatusDropDownFragment) dropDown();
        assertEquals("0", tokens.mAllTimeTokens.getText().toString());
    }
}
