package pch.apps.pchsweeps.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import pch.apps.libraries.ui.widgets.dialogs.PopupGeneric;
import pch.apps.pchsweeps.EndlessAnimators;
import pch.apps.pchsweeps.LaunchApp;
import pch.apps.pchsweeps.PCHApp;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.dagger.components.DaggerActivityInjectorComponent;
import pch.apps.pchsweeps.dagger.components.DaggerBaseApplicationComponent;
import pch.apps.pchsweeps.eventbus.DeepLinkEventBus;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserTypePermission;
import pch.apps.pchsweeps.mvp.model.promo.CheckPromoResponse;
import pch.apps.pchsweeps.mvp.model.promo.PromoActivity;
import pch.apps.pchsweeps.utils.cons.Constants;

/**
 * The start as the app runs it: the launcher hands its intent to MainActivity and leaves, a promo link's member is
 * signed in and its promo checked, the promo's deep link opens at the splash's end or is refused, and the upgrade
 * prompt that the server's config asks for sends the user to the store (the splash's own steps: SplashTest). The splash
 * loads as in SplashTest: its sparkles repeat without end, frames coming as the clock advances (SplashTest's sandbox).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = PCHApp.class, shadows = EndlessAnimators.class)
public class LaunchFlowTest {

    @BeforeClass
    public static void pointAtStandIn() {
        LaunchApp.pointAtStandIn();
    }

    @Before
    public void pauseFrames() {
        ShadowChoreographer.setPaused(true);
    }

    private static ActivityController<MainActivity> launch;

    /** The test's MainActivity ends: its dashboard leaves the app-wide event buses, where it would take the next test's deep link events. */
    @After
    public void leave() {
        if (launch != null) launch.pause().stop().destroy();
        launch = null;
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

    /**
     * A promo link with a member's gmt and email opens the app: the splash signs the member in from the link
     * (OnPromoLinkDetectedUseCase) and has the promo server check the link's key, whose answer is kept for the member.
     */
    @Test
    public void aPromoLinkSignsItsMemberInAndChecksItsPromo() throws InterruptedException {
        String gmt = LaunchApp.BACKEND.addUser("pat@example.com", "secret1", "Pat", "Roe");
        LaunchApp.BACKEND.addPromo("SPRING", "PATH_SWEEPSTAKES");
        Application app = ApplicationProvider.getApplicationContext();
        LaunchApp.hostServices(app);
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://promo.example.com/?promo-key=SPRING&e=" + gmt + "&em=pat@example.com"));
        assertEquals(BlankLaunchingActivity.class.getName(), app.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        Intent main = shadowOf(Robolectric.buildActivity(BlankLaunchingActivity.class, link).setup().get()).getNextStartedActivity();
        // the splash loads the app for the member once the promo is checked
        startToTheChestStep(main);

        DaggerBaseApplicationComponent graph = (DaggerBaseApplicationComponent) ((PCHApp) app).applicationComponent;
        assertEquals(UserTypePermission.MINI_REG_PLUS, graph.sessionService().getUserTypeCached().toBlocking().value());
        CheckPromoResponse promo = graph.promoService().checkPromoByKey(gmt).toBlocking().value();
        assertEquals("SPRING", promo.getPromoKey());
        assertEquals("PATH_SWEEPSTAKES", promo.getActivities().get(0).getContentPath());
    }

    /**
     * A member's promo link whose promo deep-links to a card of the carousel on show: at the splash's end the kept promo's
     * deep link passes its check (ValidatePromoActivityUseCase), its start is logged and the card's path runs (its sweeps
     * entry); the home's queue is told that the promo's content path runs.
     */
    @Test
    public void aPromoLinkToACardOfTheCarouselOnShowOpensTheCard() throws InterruptedException {
        List<DeepLinkEventBus.Event.Type> events = followPromoLink("lee@example.com", "CARD", "M1_CARD_1");
        assertTrue(events.contains(DeepLinkEventBus.Event.Type.PROMO_COMPLETED_CP_IN_PROGRESS));
        List<String> requests = LaunchApp.BACKEND.getRequests();
        idleUntil(() -> requests.lastIndexOf("POST game/start") > requests.lastIndexOf("GET check-promo"));
        assertTrue(requests.lastIndexOf("POST game/start") > requests.lastIndexOf("GET check-promo"));
    }

    /** A promo that deep-links to a card of a carousel not on show is refused: nothing opens, the home's queue goes on. */
    @Test
    public void aPromoLinkToACardOutsideTheCarouselOnShowIsRefused() throws InterruptedException {
        List<DeepLinkEventBus.Event.Type> events = followPromoLink("kim@example.com", "OTHER", "C2_M1_CARD_1");
        assertTrue(events.contains(DeepLinkEventBus.Event.Type.PROMO_COMPLETED));
        assertFalse(events.contains(DeepLinkEventBus.Event.Type.PROMO_COMPLETED_CP_IN_PROGRESS));
    }

    /** A promo key that the promo server doesn't know (errorCode 201, no launch activity) is refused the same way. */
    @Test
    public void anUnknownPromoIsRefused() throws InterruptedException {
        List<DeepLinkEventBus.Event.Type> events = followPromoLink("ray@example.com", "UNKNOWN", null);
        assertTrue(events.contains(DeepLinkEventBus.Event.Type.PROMO_COMPLETED));
        assertFalse(events.contains(DeepLinkEventBus.Event.Type.PROMO_COMPLETED_CP_IN_PROGRESS));
    }

    /**
     * A member's promo link that comes while the app runs reaches the running MainActivity (one task): the link signs its
     * member in, the promo is checked (GetPromoUseCase) and its deep link opens the card on show.
     */
    @Test
    public void aPromoLinkWhileTheAppRunsOpensItsCard() throws InterruptedException {
        Application app = ApplicationProvider.getApplicationContext();
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, app.getPackageManager().resolveActivity(new Intent(app, MainActivity.class), 0).activityInfo.launchMode);
        String gmt = LaunchApp.BACKEND.addUser("sam@example.com", "secret1", "Sam", "Roe");
        LaunchApp.BACKEND.addPromo("RUNNING", "M1_CARD_1", "M1_CARD_1");
        LaunchApp.hostServices(app);
        MainActivity main = startToTheChestStep(null);
        main.onSplashAnimationEnd();
        List<DeepLinkEventBus.Event.Type> events = deepLinkEventsFromNow();
        openWhileRunning(main, "RUNNING", gmt, "sam@example.com", "");
        idleUntil(() -> events.contains(DeepLinkEventBus.Event.Type.PROMO_COMPLETED_CP_IN_PROGRESS));
        assertTrue(events.contains(DeepLinkEventBus.Event.Type.PROMO_COMPLETED_CP_IN_PROGRESS));
        DaggerBaseApplicationComponent graph = (DaggerBaseApplicationComponent) ((PCHApp) app).applicationComponent;
        assertEquals(gmt, graph.sessionService().getCredentials(SessionService.CredentialsType.PLAIN).toBlocking().value().getGmt());
    }

    /** The launcher hands the member's promo link (key, gmt, email, then any other parameters) to the running MainActivity. */
    private static void openWhileRunning(MainActivity main, String key, String gmt, String email, String more) {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://promo.example.com/?promo-key=" + key + "&e=" + gmt + "&em=" + email + more));
        main.onNewIntent(shadowOf(Robolectric.buildActivity(BlankLaunchingActivity.class, link).setup().get()).getNextStartedActivity());
    }

    /** The title of the email dialog (ValidateEmailView) on show once it is filled in, or null. */
    private static CharSequence emailDialogTitle() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView title = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.confirmEmailDialogTitleTV);
        return title == null ? null : title.getText();
    }

    /**
     * The verification mail's link (a promo deep-linking to verify_email, with the member's gmt and the access code that
     * email/initverify mailed) reaches the running app: a wrong code shows the failure dialog; the mailed one verifies the
     * email (email/verify), signs the member in and shows the success dialog, and the server takes the member's sign-in.
     */
    @Test
    public void aVerifyEmailLinkVerifiesTheMembersEmail() throws InterruptedException {
        Application app = ApplicationProvider.getApplicationContext();
        String gmt = LaunchApp.BACKEND.addUser("val@example.com", "secret1", "Val", "Ito");
        LaunchApp.BACKEND.requireEmailVerification("val@example.com");
        LaunchApp.BACKEND.addPromo("VERIFY", "HOME", PromoActivity.Location.VERIFY_EMAIL);
        LaunchApp.hostServices(app);
        MainActivity main = startToTheChestStep(null);
        main.onSplashAnimationEnd();
        ((DaggerActivityInjectorComponent) main.getActivityComponent()).initVerifyEmailUseCase.get().verifyEmail("val@example.com").toBlocking().first();

        openWhileRunning(main, "VERIFY", gmt, "val@example.com", "&AC=1");
        idleUntil(() -> app.getString(R.string.validate_email_view_0178).equals(String.valueOf(emailDialogTitle())));
        assertEquals(app.getString(R.string.validate_email_view_0178), String.valueOf(emailDialogTitle()));

        openWhileRunning(main, "VERIFY", gmt, "val@example.com", "&AC=" + LaunchApp.BACKEND.accessCodeFor("val@example.com"));
        idleUntil(() -> app.getString(R.string.validate_email_view_033a).equals(String.valueOf(emailDialogTitle())));
        assertEquals(app.getString(R.string.validate_email_view_033a), String.valueOf(emailDialogTitle()));
        assertEquals("val@example.com", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.confirmEmailDialogEmailTV)).getText().toString());
        DaggerBaseApplicationComponent graph = (DaggerBaseApplicationComponent) ((PCHApp) app).applicationComponent;
        assertEquals(gmt, graph.sessionService().getCredentials(SessionService.CredentialsType.PLAIN).toBlocking().value().getGmt());
        graph.sessionService().authenticateUser("val@example.com", "secret1").toBlocking().value();
    }

    /**
     * A mandate_password link (the member's gmt and the access code that the reset mail gave) reaches the running app: it
     * opens the set-password dialog, whose password goes to password/reset; the dialog closes and the member signs in with it.
     */
    @Test
    public void aMandatePasswordLinkSetsTheMembersPassword() throws InterruptedException {
        Application app = ApplicationProvider.getApplicationContext();
        String gmt = LaunchApp.BACKEND.addUser("pia@example.com", "secret1", "Pia", "Lund");
        LaunchApp.BACKEND.addPromo("RESET", "HOME", PromoActivity.Location.MANDATE_PASSWORD);
        LaunchApp.hostServices(app);
        MainActivity main = startToTheChestStep(null);
        main.onSplashAnimationEnd();
        DaggerBaseApplicationComponent graph = (DaggerBaseApplicationComponent) ((PCHApp) app).applicationComponent;
        graph.sessionService().forgotPassword("pia@example.com", "https://example.test/reset").await();

        openWhileRunning(main, "RESET", gmt, "pia@example.com", "&AC=" + LaunchApp.BACKEND.accessCodeFor("pia@example.com"));
        idleUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.setPasswordView) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.editTextPassword)).setText("secret9");
        ((TextView) dialog.findViewById(R.id.editTextPassword2)).setText("secret9");
        dialog.findViewById(R.id.btnSubmit).performClick();
        idleUntil(() -> !dialog.isShowing());
        assertFalse(dialog.isShowing());
        assertTrue(LaunchApp.BACKEND.getRequests().contains("POST password/reset"));
        graph.sessionService().authenticateUser("pia@example.com", "secret9").toBlocking().value();
    }

    /**
     * Opens the app from a member's promo link (a promo that deep-links to [location]; null: no such promo) and ends its
     * splash; returns the deep-link events that follow, to the promo's end.
     */
    private static List<DeepLinkEventBus.Event.Type> followPromoLink(String email, String key, String location) throws InterruptedException {
        String gmt = LaunchApp.BACKEND.addUser(email, "secret1", "Lee", "Roe");
        if (location != null) {
            LaunchApp.BACKEND.addPromo(key, location, location);
        }
        LaunchApp.hostServices((Application) ApplicationProvider.getApplicationContext());
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://promo.example.com/?promo-key=" + key + "&e=" + gmt + "&em=" + email));
        Intent start = shadowOf(Robolectric.buildActivity(BlankLaunchingActivity.class, link).setup().get()).getNextStartedActivity();
        MainActivity main = startToTheChestStep(start);
        List<DeepLinkEventBus.Event.Type> events = deepLinkEventsFromNow();
        main.onSplashAnimationEnd();
        idleUntil(() -> events.stream().anyMatch(type -> type.name().startsWith("PROMO_COMPLETED")));
        return events;
    }

    /** The deep-link events dispatched from now on (the bus replays its last one: it is dropped). */
    private static List<DeepLinkEventBus.Event.Type> deepLinkEventsFromNow() {
        List<DeepLinkEventBus.Event.Type> events = new CopyOnWriteArrayList<>();
        DeepLinkEventBus.Companion.getInstance().observeEvents().subscribe(event -> events.add(event.getType()));
        events.clear();
        return events;
    }

    /** Starts MainActivity from [start] and runs it until its splash has loaded: its chest step asks for the user's chest. */
    private static MainActivity startToTheChestStep(Intent start) throws InterruptedException {
        List<String> requests = LaunchApp.BACKEND.getRequests();
        int before = requests.size();
        launch = Robolectric.buildActivity(MainActivity.class, start).setup();
        MainActivity main = launch.get();
        idleUntil(() -> requests.stream().skip(before).anyMatch(request -> request.startsWith("GET promotion/treasurechest/")));
        return main;
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (long end = System.nanoTime() + TimeUnit.MINUTES.toNanos(1); !done.getAsBoolean() && System.nanoTime() < end; ) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    /** The manifest's version is the ClientVersion the app sends, which the stand-in answers as the current one: no upgrade is offered. */
    @Test
    public void aCurrentAppIsOfferedNoUpgrade() throws InterruptedException {
        LaunchApp.hostServices((Application) ApplicationProvider.getApplicationContext());
        MainActivity main = startToTheChestStep(null);
        main.onSplashAnimationEnd();
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof PopupGeneric && "Update available".equals(String.valueOf(((PopupGeneric) d).getTitle()))));
    }

    /** The server's config asks for a newer version than the app's: the splash's end sends the user to the store listing. */
    @Test
    public void anAppOlderThanTheRequiredVersionOpensTheStoreAndLeavesAtTheSplashEnd() throws InterruptedException {
        LaunchApp.BACKEND.setRequiredVersion("99");
        try {
            LaunchApp.hostServices((Application) ApplicationProvider.getApplicationContext());
            MainActivity main = startToTheChestStep(null);
            main.onSplashAnimationEnd();
            ((PopupGeneric) ShadowDialog.getLatestDialog()).getListener().onComplete(2);
            assertEquals(Uri.parse(Constants.APP.playStoreMarketUrl), shadowOf(main).getNextStartedActivity().getData());
            assertTrue(main.isFinishing());
        } finally {
            LaunchApp.BACKEND.setRequiredVersion("0");
        }
    }
}
