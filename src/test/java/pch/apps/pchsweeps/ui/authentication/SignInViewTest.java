package pch.apps.pchsweeps.ui.authentication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendStandIn;
import pch.apps.pchsweeps.PCHApp;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.StandInApp;
import pch.apps.pchsweeps.dagger.components.DaggerBaseApplicationComponent;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission;
import pch.apps.pchsweeps.mvp.presenter.HamburgerMenuSignInHandler;
import pch.apps.pchsweeps.mvp.presenter.MainActivityPresenterImpl;
import pch.apps.pchsweeps.services.timer.TimerService;
import pch.apps.pchsweeps.ui.MainActivity;
import timber.log.Timber;

/** Sign-in from the registration dialog's sign-in panel, on MainActivity, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PCHApp.class)
public class SignInViewTest {

    public static final BackendStandIn BACKEND = new BackendStandIn().start();

    /** Before PCHApp.onCreate, whose ServerConfigImpl.fetch reads the setting. */
    @BeforeClass
    public static void pointTheAppAtTheStandIn() {
        System.setProperty("pch.server", BACKEND.getUrl());
    }

    /** Runs the main looper until the condition holds (the server calls run on rx's io threads), for at most 30 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (long end = System.nanoTime() + 30_000_000_000L; System.nanoTime() < end && !condition.getAsBoolean(); ) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5));
            Thread.sleep(20);
        }
        assertTrue("timed out; served " + BACKEND.getRequests(), condition.getAsBoolean());
    }

    /** Whether the latest dialog shows the text. */
    public static boolean dialogShows(String text) {
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest != null && latest.isShowing() && shows(latest.getWindow().getDecorView(), text);
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The MainActivities that the running test started. */
    private static final List<ActivityController<MainActivity>> STARTED = new ArrayList<>();

    /** Starts MainActivity, the app's bound TimerService hosted as the system would (as LaunchApp does). */
    public static MainActivity startMainActivity(Intent intent) {
        Application app = ApplicationProvider.getApplicationContext();
        Intent timer = new Intent(app, TimerService.class);
        TimerService service = Robolectric.buildService(TimerService.class, timer).create().get();
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(timer.getComponent(), service.onBind(timer));
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, intent.setClass(app, MainActivity.class)).setup();
        STARTED.add(main);
        return main.get();
    }

    /**
     * Ends the activities the test started, as leaving the app does, within the test: a registration's answer that comes
     * after it no longer shows their home in the next test, nor do their views leave their windows there (the home's
     * daily-prize bar unregisters its receiver as it leaves, which the next test's Robolectric never registered).
     */
    public static void endMainActivities() {
        STARTED.forEach(main -> main.pause().stop().destroy());
        STARTED.clear();
    }

    @After
    public void endTheTestsActivities() {
        endMainActivities();
    }

    /** A guest's sign-in item in the hamburger menu: MainActivity.showRegistration opens the registration dialog. */
    public static Dialog openRegistrationFromTheMenu() {
        MainActivity activity = startMainActivity(new Intent());
        new HamburgerMenuSignInHandler((MainActivityPresenterImpl) activity.mainActivityPresenter).call(true);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(R.id.authenticationWrapperView) != null) return dialog;
        }
        throw new AssertionError("no registration dialog");
    }

    private SignInView openSignIn() {
        Dialog dialog = openRegistrationFromTheMenu();
        dialog.findViewById(R.id.btnSignIn).performClick();
        return dialog.findViewById(R.id.signInView);
    }

    private static void submit(SignInView view, String email, String password) {
        ((TextView) view.findViewById(R.id.editTextEmail)).setText(email);
        ((TextView) view.findViewById(R.id.editTextPassword)).setText(password);
        view.findViewById(R.id.btnSubmit).performClick();
    }

    /** The dialog's forms are tracked as the session pop-up as they come up: the menu's registration form, then the sign-in panel. */
    @Test
    public void theDialogsFormsAreTrackedAsTheyShow() throws Exception {
        List<String> events = new CopyOnWriteArrayList<>();
        Timber.Tree tree = StandInApp.gatherAnalytics(events);
        try {
            openSignIn();
            waitFor(() -> shown(events, "ScreenType=MiniReg+") && shown(events, "ScreenType=Sign-in"));
            assertTrue(events.toString(), events.stream().anyMatch(e -> e.startsWith("View_RegistrationSignIn_Modal") && e.contains("Source=HB")));
        } finally {
            Timber.uproot(tree);
        }
    }

    private static boolean shown(List<String> events, String screen) {
        return events.stream().anyMatch(e -> e.startsWith("View_RegistrationSignIn_Modal") && e.contains(screen));
    }

    /** The member is signed in, and the app data is loaded again for the member. */
    @Test
    public void aMemberSignsIn() throws Exception {
        BACKEND.addUser("ann@example.com", "secret1", "Ann", "Lee");
        SignInView view = openSignIn();
        BACKEND.getRequests().clear();
        submit(view, "ann@example.com", "secret1");

        DaggerBaseApplicationComponent graph = (DaggerBaseApplicationComponent) ((PCHApp) view.getContext().getApplicationContext()).applicationComponent;
        waitFor(() -> BACKEND.getRequests().contains("POST game/load"));
        assertTrue(BACKEND.getRequests().indexOf("POST auth/login") < BACKEND.getRequests().indexOf("POST game/load"));
        assertEquals(UserTypePermission.MINI_REG_PLUS, graph.sessionService().getUserTypeCached().toBlocking().value());
        // the registration dialog closes
        waitFor(() -> !view.isAttachedToWindow());
    }

    @Test
    public void aWrongPasswordShowsTheInvalidCredentialsError() throws Exception {
        BACKEND.addUser("bob@example.com", "secret2", "Bob", "Ray");
        SignInView view = openSignIn();
        submit(view, "bob@example.com", "wrong1");

        waitFor(() -> dialogShows(view.getContext().getString(R.string.error_102)));
    }

    /** "Forgot your password?" opens the recovery dialog with the email; its submit has the server mail a code. */
    @Test
    public void aForgottenPasswordIsMailed() throws Exception {
        BACKEND.addUser("eve@example.com", "secret1", "Eve", "Ng");
        SignInView view = openSignIn();
        ((TextView) view.findViewById(R.id.editTextEmail)).setText("eve@example.com");
        view.findViewById(R.id.lblForgotClickHere).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();

        waitFor(() -> BACKEND.accessCodeFor("eve@example.com") != null && dialogShows("eve@example.com"));
    }

    @Test
    public void anUnknownEmailCannotRecoverAPassword() throws Exception {
        SignInView view = openSignIn();
        ((TextView) view.findViewById(R.id.editTextEmail)).setText("nobody@example.com");
        view.findViewById(R.id.lblForgotClickHere).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnSubmit).performClick();

        waitFor(() -> dialogShows(view.getContext().getString(R.string.error_105)));
    }

    /** The menu's sign-in item signs a member out: the session and its cached data are cleared. */
    @Test
    public void aMemberSignsOutFromTheMenu() throws Exception {
        BACKEND.addUser("cal@example.com", "secret5", "Cal", "Poe");
        MainActivity activity = startMainActivity(new Intent());
        DaggerBaseApplicationComponent graph = (DaggerBaseApplicationComponent) ((PCHApp) activity.getApplication()).applicationComponent;
        graph.sessionService().authenticateUser("cal@example.com", "secret5").toBlocking().value();

        new HamburgerMenuSignInHandler((MainActivityPresenterImpl) activity.mainActivityPresenter).call(true);
        waitFor(() -> graph.appPref().getAuthTicket().isEmpty()
                && graph.sessionService().getUserType().toBlocking().value() == UserTypePermission.GUEST);
    }
}
