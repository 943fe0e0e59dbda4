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
import pch.apps.pchsweeps.mvp.model.app_load.UpgradeLogic;

/**
 * The start as the app runs it: the launcher hands its intent to MainActivity and leaves, and the
 * upgrade prompt sends the user to the store (the splash's own steps: SplashTest).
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

    @Test
    public void theForcedUpgradePromptOpensTheStoreAndLeaves() {
        LaunchApp.hostServices((Application) ApplicationProvider.getApplicationContext());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        UpgradeLogic logic = new UpgradeLogic();
        logic.forceUpdateHeader = "Update";
        logic.forceUpdateBtnText = "Update now";
        main.showUpgradePrompt(true, logic);
        PopupGeneric popup = (PopupGeneric) ShadowDialog.getLatestDialog();
        popup.getListener().onComplete(2);
        assertEquals(Intent.ACTION_VIEW, shadowOf(main).getNextStartedActivity().getAction());
        assertTrue(main.isFinishing());
    }
}
