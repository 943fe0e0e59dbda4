package pch.apps.libraries.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.SoundPool;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSoundPool;

import backend.BackendStandIn;
import pch.apps.libraries.ui.widgets.sound.SoundPoolPlayerImpl;
import pch.apps.pchsweeps.PCHApp;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.dagger.components.DaggerBaseApplicationComponent;
import pch.apps.pchsweeps.dagger.components.DaggerActivityInjectorComponent;
import pch.apps.pchsweeps.mvp.model.app_load.Action;
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager;
import pch.apps.pchsweeps.ui.BlankLaunchingActivity;
import pch.apps.pchsweeps.ui.ProcessingAnimationActivity;
import pch.apps.pchsweeps.utils.PCHAppProgressDialog;

/**
 * The UI library's jobs as the app runs them: the sweeps processing screen (opened with a multiplier, as the
 * dev tools open it) fills SweepsProcessingView, pops the HaloViews and grants the entries in SweepsGrantedView,
 * playing its sounds through the app graph's SoundPoolPlayerImpl, which SoundPlayerController mutes; a web
 * pop-up action opens the page in GenericWebViewDialog's EditableWebView; an activity's error message, its
 * maintenance notice (PopupGeneric, BasicDialogFactory, ResourceHandlerImpl) and its loading dialog
 * (PCHAppProgressDialogImpl's BalloonLoaderLayout).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PCHApp.class)
public class UiLibraryJobsTest {

    static final BackendStandIn BACKEND = new BackendStandIn().start();

    /** Before Robolectric creates the app, whose start points the base URLs at pch.server. */
    @BeforeClass
    public static void pointAtStandIn() {
        System.setProperty("pch.server", BACKEND.getUrl());
    }

    private final PCHApp app = ApplicationProvider.getApplicationContext();

    private SoundPoolPlayerImpl soundPlayer() {
        return (SoundPoolPlayerImpl) ((DaggerBaseApplicationComponent) app.applicationComponent).soundPlayer();
    }

    private ShadowSoundPool soundPool() throws Exception {
        Field field = SoundPoolPlayerImpl.class.getDeclaredField("soundPool");
        field.setAccessible(true);
        return shadowOf((SoundPool) field.get(soundPlayer()));
    }

    private ActivityController<ProcessingAnimationActivity> openProcessing(int multiplier) {
        Intent intent = new Intent(app, ProcessingAnimationActivity.class)
                .putExtras(ProcessingAnimationActivity.Companion.bundleWithMultiplier(multiplier));
        return Robolectric.buildActivity(ProcessingAnimationActivity.class, intent).setup();
    }

    private static String text(Activity activity, int parent, int id) {
        return ((TextView) activity.findViewById(parent).findViewById(id)).getText().toString();
    }

    /** Waits for the sounds to load on the player's worker thread while the screen animates. */
    private static void runFor(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 10; i++) {
            Thread.sleep(5);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
    }

    @Test
    public void processingScreenFillsTheBarGrantsTheEntriesAndPlaysItsSounds() throws Exception {
        ProcessingAnimationActivity activity = openProcessing(5).get();
        assertEquals("5X", text(activity, R.id.haloOrange, R.id.tvMultiplier));
        assertEquals("5X", text(activity, R.id.entryLayout2, R.id.tvMultiplier));

        runFor(12);
        assertEquals("100%", text(activity, R.id.pchLoadMask, R.id.tvProgress));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        List<ShadowSoundPool.Playback> granted = soundPool().getResourcePlaybacks(R.raw.sweeps_granted);
        assertTrue(granted.size() > 0);
        assertEquals(1f, granted.get(0).leftVolume, 0f);
    }

    @Test
    public void soundTurnedOffPlaysTheScreenSilently() throws Exception {
        soundPlayer().toggleSound();
        openProcessing(2);
        runFor(12);
        List<ShadowSoundPool.Playback> granted = soundPool().getResourcePlaybacks(R.raw.sweeps_granted);
        assertTrue(granted.size() > 0);
        assertEquals(0f, granted.get(0).leftVolume, 0f);
    }

    @Test
    public void aWebPopUpActionOpensThePageInTheWebViewDialog() {
        BlankLaunchingActivity activity = Robolectric.buildActivity(BlankLaunchingActivity.class).setup().get();
        DaggerActivityInjectorComponent component = (DaggerActivityInjectorComponent) activity.getActivityComponent();
        Action action = new Action();
        action._actionName = "WebController-Internal-Popup";
        action._actionUrl = BACKEND.getUrl() + "/pages/terms";
        component.openUrlController.get().performAction(action, activity.getPresenter(), new AppLoadManager());

        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        WebView webView = dialog.findViewById(R.id.webView);
        assertEquals(action._actionUrl, shadowOf(webView).getLastLoadedUrl());
        // The page's close link closes the dialog
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "uniwebview://close"));
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void anActivityShowsErrorPopUpsTheMaintenanceNoticeAndTheLoadingBalloons() {
        BlankLaunchingActivity activity = Robolectric.buildActivity(BlankLaunchingActivity.class).setup().get();
        // A code with no message of its own shows the unexpected-error text
        activity.showMessage(999);
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.ui_error_unexpected), ((TextView) popup.findViewById(R.id.txt_main_sub)).getText().toString());
        assertEquals(app.getString(R.string.ui_ok), ((TextView) popup.findViewById(R.id.btn1)).getText().toString());
        popup.findViewById(R.id.btn1).performClick();
        assertFalse(popup.isShowing());

        activity.showMaintenanceDialog();
        Dialog maintenance = ShadowDialog.getLatestDialog();
        assertTrue(maintenance.isShowing());
        ArrayList<View> notice = new ArrayList<>();
        maintenance.getWindow().getDecorView().findViewsWithText(notice, app.getString(R.string.base_activity_maintenance), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, notice.size());

        PCHAppProgressDialog loading = ((DaggerActivityInjectorComponent) activity.getActivityComponent()).progressDialog.get();
        loading.show();
        Dialog balloons = ShadowDialog.getLatestDialog();
        assertTrue(balloons.isShowing());
        assertTrue(balloons.findViewById(R.id.tvLoading) != null);
        loading.dismiss();
        assertFalse(balloons.isShowing());
    }
}
