package pch.apps.pchsweeps.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import pch.apps.libraries.ui.widgets.dialogs.PopupGeneric;
import pch.apps.pchsweeps.LaunchApp;
import pch.apps.pchsweeps.PCHApp;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.treasure_chest.TreasureChestSplashView;
import pch.apps.pchsweeps.utils.cons.Constants;

/**
 * The start as the app runs it: the launcher hands its intent to MainActivity and leaves, and the
 * upgrade prompt that the server's config asks for sends the user to the store (the splash's own steps: SplashTest).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PCHApp.class)
public class LaunchFlowTest {

    @BeforeClass
    public static void pointAtStandIn() {
        LaunchApp.pointAtStandIn();
    }

    @Test
    public void theLauncherForwardsItsIntentToMainActivityAndFinishesLater() {
        Intent launch = new Intent(ApplicationProvider.getApplicationContext(), BlankLaunchingActivity.class)
                .setData(Uri.parse("https://example.test/promo"))
                .putExtra("deeplink", "promo");
        BlankLaunchingActivity launcher = Robolectric.buildActivity(BlankLaunchingActivity.class, launch).setup().get();
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(Uri.parse("https://example.test/promo"), next.getData());
        assertEquals("promo", next.getStringExtra("deeplink"));
        assertFalse(launcher.isFinishing());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(launcher.isFinishing());
    }

    /** The server's config asks for a newer version than the app's: the splash's end sends the user to the store listing. */
    @Test
    public void anAppOlderThanTheRequiredVersionOpensTheStoreAndLeavesAtTheSplashEnd() throws InterruptedException {
        LaunchApp.BACKEND.setRequiredVersion("99");
        try {
            LaunchApp.hostServices((Application) ApplicationProvider.getApplicationContext());
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            TreasureChestSplashView splash = main.findViewById(R.id.splashAnimation);
            for (long end = System.nanoTime() + TimeUnit.MINUTES.toNanos(1); !splash.getLoadingComplete() && System.nanoTime() < end; ) {
                ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
                Thread.sleep(50);
            }
            main.onSplashAnimationEnd();
            ((PopupGeneric) ShadowDialog.getLatestDialog()).getListener().onComplete(2);
            assertEquals(Uri.parse(Constants.APP.playStoreMarketUrl), shadowOf(main).getNextStartedActivity().getData());
            assertTrue(main.isFinishing());
        } finally {
            LaunchApp.BACKEND.setRequiredVersion("0");
        }
    }
}
