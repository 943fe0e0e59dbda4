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
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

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
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;
import pch.apps.libraries.ui.widgets.dialogs.ExceptionListDialog;
import pch.apps.libraries.ui.widgets.sound.SoundPoolPlayerImpl;
import pch.apps.pchsweeps.PCHApp;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.dagger.components.DaggerBaseApplicationComponent;
import pch.apps.pchsweeps.dagger.components.DaggerActivityInjectorComponent;
import pch.apps.pchsweeps.mvp.model.app_load.Action;
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager;
import pch.apps.pchsweeps.LaunchApp;
import pch.apps.pchsweeps.ui.BlankLaunchingActivity;
import pch.apps.pchsweeps.ui.MainActivity;
import pch.apps.pchsweeps.ui.common.NavigationView;
import pch.apps.pchsweeps.ui.config_launcher.ConfigLauncherActivity;
import pch.apps.pchsweeps.ui.drop_down.WelcomeTokensDropDownFragment;
import pch.apps.libraries.ui.drop_down.DropDownController;
import pch.apps.libraries.ui.drop_down.ObservableScrollView;
import pch.apps.pchsweeps.ui.ProcessingAnimationActivity;
import pch.apps.pchsweeps.utils.PCHAppProgressDialog;

/**
 * The UI library's jobs as the app runs them: the sweeps processing screen (opened with a multiplier, as the
 * dev tools open it) fills SweepsProcessingView, pops the HaloViews and grants the entries in SweepsGrantedView,
 * playing its sounds through the app graph's SoundPoolPlayerImpl, which SoundPlayerController mutes; a web
 * pop-up action opens the page in GenericWebViewDialog's EditableWebView; an activity's error message, its
 * maintenance notice (PopupGeneric, BasicDialogFactory, ResourceHandlerImpl) and its loading dialog
 * (PCHAppProgressDialogImpl's BalloonLoaderLayout); a drop-down that MainActivity opens scrolls in and out
 * through DropDownController and its ObservableScrollView; the config launcher's error log lists the logged
 * exceptions in ExceptionListDialog; MainActivity's NavigationView fills its containers from its attributes and
 * makes the nav bar's toolbar the action bar with the drawer button.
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

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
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
        // Other links load in place
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, BACKEND.getUrl() + "/pages/privacy"));
        assertEquals(BACKEND.getUrl() + "/pages/privacy", shadowOf(webView).getLastLoadedUrl());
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
        // Its only way out ends the app: it is taken down here without it
        maintenance.dismiss();

        PCHAppProgressDialog loading = ((DaggerActivityInjectorComponent) activity.getActivityComponent()).progressDialog.get();
        loading.show();
        Dialog balloons = ShadowDialog.getLatestDialog();
        assertTrue(balloons.isShowing());
        assertTrue(balloons.findViewById(R.id.tvLoading) != null);
        loading.dismiss();
        assertFalse(balloons.isShowing());
    }

    @Test
    public void aDropDownScrollsIntoViewThroughItsController() throws InterruptedException {
        LaunchApp.hostServices(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.showDropDownFragment(WelcomeTokensDropDownFragment.createArguments(1500, "#00FF00", 60_000, null)); // closes by itself only after a minute
        await(() -> main.getSupportFragmentManager().findFragmentByTag("DROP_DOWN_WELCOME_TOKENS") != null);
        WelcomeTokensDropDownFragment dropDown = (WelcomeTokensDropDownFragment) main.getSupportFragmentManager()
                .findFragmentByTag("DROP_DOWN_WELCOME_TOKENS");
        ObservableScrollView scroll = dropDown.mScroll;
        // The fragment's component, built from MainActivity's, is cached while it is shown
        String key = dropDown.getComponentKey();
        assertTrue(app.getComponent(key) != null);
        ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
        assertEquals(0, scroll.getScrollY());
        assertEquals("You earned 1,500 tokens", dropDown.mValueLbl.getText().toString());

        // Closing scrolls the content out to the controller's spacer, and once it is out the nav bar takes it away
        dropDown.close();
        await(() -> !dropDown.isAdded());
        assertEquals(dropDown.mDropDownController.getFakeBottomView().getY(), scroll.getScrollY(), 0f);
        assertFalse(dropDown.isAdded());
        assertTrue(app.getComponent(key) == null);

        // A scroll view whose only child is not a vertical LinearLayout is refused
        ObservableScrollView flat = new ObservableScrollView(main, null);
        flat.addView(new TextView(main));
        try {
            new DropDownController(main).init(flat, false);
            throw new AssertionError("a drop-down without its vertical container was taken");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("Linear Layout"));
        }
    }

    @Test
    public void theConfigLaunchersErrorLogListsTheLoggedExceptions() throws InterruptedException {
        ConfigLauncherActivity launcher = Robolectric.buildActivity(ConfigLauncherActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        View errorLog = launcher.findViewById(R.id.configLauncherMainMenuErrorLogBtn);
        // Nothing logged yet: a toast says so
        errorLog.performClick();
        await(() -> ShadowToast.getLatestToast() != null);
        assertEquals("There are no exceptions!", ShadowToast.getTextOfLatestToast());

        app.mExceptionCache.logException("Loading failed", new IllegalStateException("no tiles"));
        errorLog.performClick();
        await(() -> ShadowDialog.getLatestDialog() instanceof ExceptionListDialog);
        String listed = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.exceptionDialogTV)).getText().toString();
        assertTrue(listed, listed.contains("Loading failed"));
    }

    @Test
    public void mainActivitysNavigationViewFillsItsContainersAndPutsTheDrawerButtonOnTheToolbar() {
        LaunchApp.hostServices(app);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NavigationView navigation = main.findViewById(R.id.navigationView);
        // The layouts its main_resource and nav_resource attributes name fill its two containers
        assertTrue(((ViewGroup) navigation.findViewById(R.id.main_container)).getChildCount() > 0);
        assertTrue(((ViewGroup) navigation.findViewById(R.id.nav_container)).getChildCount() > 0);
        assertFalse(navigation.isMenuOpen());
        // The nav bar's toolbar became the action bar, the drawer toggle's button first on it
        View drawerButton = navigation.getNavBar().getToolbar().getChildAt(0);
        assertTrue(drawerButton instanceof ImageButton);
        assertEquals(R.id.navigation_view_05d5, drawerButton.getId());
    }
}
