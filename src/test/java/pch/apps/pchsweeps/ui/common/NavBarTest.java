/*
 * Exercises MainActivity's nav bar, header and hamburger menu through DashboardTest's shared
 * helpers. openHome builds and loads the home, and idleUntil pumps the main looper until a
 * condition holds. Both work on DashboardTest's static activity controller, which leaveHome tears
 * down after each test. Tests that check log output plant a Timber tree that copies messages into
 * a thread-safe list. They uproot it in a finally block, so no tree outlives its test.
 */
package pch.apps.pchsweeps.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import pch.apps.pchsweeps.PCHApp;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.mvp.domain.services.analytics.AnalyticsManagerEngineImpl;
import pch.apps.pchsweeps.mvp.domain.services.analytics.MixPanelHelper;
import pch.apps.pchsweeps.mvp.view.hamburger_menu.MenuItem;
import pch.apps.pchsweeps.mvp.presenter.HamburgerMenuSignInHandler;
import pch.apps.pchsweeps.mvp.presenter.MainActivityPresenterImpl;
import pch.apps.pchsweeps.ui.MainActivity;
import pch.apps.pchsweeps.ui.toolbar.content.GuestToolbarContent;
import pch.apps.pchsweeps.ui.toolbar.content.RewardsToolbarContent;
import pch.apps.pchsweeps.ui.authentication.HeaderView;
import pch.apps.pchsweeps.ui.dashboard.DashboardTest;
import pch.apps.pchsweeps.ui.drop_down.GuestTokensDropDownFragment;
import pch.apps.pchsweeps.ui.drop_down.GuestUserLevelDropDownFragment;
import pch.apps.pchsweeps.ui.hamburger_menu.HamburgerMenu;
import timber.log.Timber;

/**
 * MainActivity's nav bar, header and hamburger menu over the backend stand-in: a guest's toolbar
 * icons open the guest drop-downs, the header's links open the config's pages, the menu lists the
 * config's links and its sound row turns the sound off for the next start too;
 * the sweeps header's links open the config's pages, also when their tap can't be tracked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PCHApp.class)
public class NavBarTest {

    /**
     * Reuses DashboardTest's class setup so both classes point at one backend; the expected page
     * URLs below are built from the same pch.server property.
     */
    @BeforeClass
    public static void pointAtStandIn() {
        DashboardTest.pointAtStandIn();
    }

    /**
     * A fresh DashboardTest instance is enough here, because leaveHome only reads the static
     * controller that openHome stored.
     */
    @After
    public void leaveHome() {
        new DashboardTest().leaveHome();
    }

    /**
     * Drop-downs are found by their container id, not by tag; this gives null while the frame
     * holds no fragment, which the waits below depend on.
     */
    private static Fragment dropDown(MainActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.pop_up_frame);
    }

    @Test
    public void aGuestsIconsOpenTheGuestDropDowns() {
        // openHome leaves the grid loaded, but the nav bar is set up again here before its icons
        // are checked.
        MainActivity activity = DashboardTest.openHome();
        NavBar navBar = activity.findViewById(R.id.nav_bar);
        activity.initNavBar();
        // idleUntil gives up silently after 30 s, so the assertion that follows is what reports a
        // nav bar that never showed its icons.
        DashboardTest.idleUntil(() -> navBar.getTokenView() != null && navBar.findViewById(R.id.ivLock).isShown());
        // the token shows with its lock, and the level icon
        assertTrue(navBar.getTokenView().isShown() && navBar.findViewById(R.id.ivLock).isShown() && navBar.findViewById(R.id.userLevelLL).isShown());

        navBar.getTokenView().performClick();
        DashboardTest.idleUntil(() -> dropDown(activity) != null);
        assertTrue(dropDown(activity) instanceof GuestTokensDropDownFragment);

        // Waiting for an empty frame keeps the level icon's click from landing while the token
        // drop-down is still attached.
        navBar.dismissDropDown(false);
        DashboardTest.idleUntil(() -> dropDown(activity) == null);
        navBar.findViewById(R.id.userLevelLL).performClick();
        DashboardTest.idleUntil(() -> dropDown(activity) instanceof GuestUserLevelDropDownFragment);
        assertTrue(dropDown(activity) instanceof GuestUserLevelDropDownFragment);
    }

    /** A sign-in and a sign-out: the home hears each (it reloads), the nav bar and the menu's sign button take the user. */
    @Test
    public void theHomeTheNavBarAndTheMenuFollowASignInAndASignOut() throws Exception {
        MainActivity activity = DashboardTest.openHome();
        NavBar navBar = activity.findViewById(R.id.nav_bar);
        HamburgerMenu menu = activity.findViewById(R.id.hamburger_menu);
        // A copy-on-write list, since Timber can log from other threads while the test thread
        // reads the list inside idleUntil.
        List<String> logged = new CopyOnWriteArrayList<>();
        Timber.Tree tree = new Timber.DebugTree() {
            @Override protected void log(int priority, String tag, String message, Throwable t) { logged.add(message); }
        };
        Timber.plant(tree);
        try {
            // The user is added to the backend first, then signed in through the presenter's
            // session service, blocking until it answers, before the activity is told of the
            // sign-in.
            DashboardTest.BACKEND.addUser("nia@example.com", "secret1", "Nia", "Cho");
            ((MainActivityPresenterImpl) activity.mainActivityPresenter).getSessionService().authenticateUser("nia@example.com", "secret1").toBlocking().value();
            activity.onUserSigned(false);
            // All four conditions are waited on together, so the assertions run only once the log,
            // the toolbar content and the menu's sign button have all switched to the signed-in
            // state.
            DashboardTest.idleUntil(() -> logged.contains("Dashboard Event: USER_SIGNED_IN") && navBar.getToolbar().findViewById(R.id.toolbar_google) instanceof RewardsToolbarContent
                    && menu.getAdapter() != null && activity.getString(R.string.action_sign_out).equals(menu.getAdapter().getSignButtonText(activity)));
            assertTrue(navBar.getToolbar().findViewById(R.id.toolbar_google) instanceof RewardsToolbarContent);
            assertEquals(activity.getString(R.string.action_sign_out), menu.getAdapter().getSignButtonText(activity));

            // The sign-out goes through the same handler the menu's sign button uses, called with
            // true.
            new HamburgerMenuSignInHandler((MainActivityPresenterImpl) activity.mainActivityPresenter).call(true);
            DashboardTest.idleUntil(() -> logged.contains("Dashboard Event: USER_SIGNED_OUT") && navBar.getToolbar().findViewById(R.id.toolbar_google) instanceof GuestToolbarContent
                    && menu.getAdapter() != null && activity.getString(R.string.sign_in_button).equals(menu.getAdapter().getSignButtonText(activity)));
            assertTrue(logged.contains("Dashboard Event: USER_SIGNED_IN") && logged.contains("Dashboard Event: USER_SIGNED_OUT"));
            assertEquals(activity.getString(R.string.sign_in_button), menu.getAdapter().getSignButtonText(activity));
        } finally {
            // Uprooted even when an assertion fails, so later tests don't keep feeding this list.
            Timber.uproot(tree);
        }
    }

    @Test
    public void theHeadersLinksOpenTheConfigsPages() {
        MainActivity activity = DashboardTest.openHome();
        HeaderView header = activity.findViewById(R.id.headerView);
        // The terms URL arrives with the loaded config, so the label is clicked only after it is
        // set.
        DashboardTest.idleUntil(() -> header.getTermsOfUseUrl() != null);

        header.findViewById(R.id.lblTermsOfUse).performClick();

        assertEquals(System.getProperty("pch.server") + "/pages/terms", header.getTermsOfUseUrl());
        // The dialog is checked by identity against ShadowDialog's latest, so another dialog shown
        // later would fail the check.
        assertSame(header.getTermsOfUseDialog().getDialog(), ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theMenuListsTheConfigsLinksAndItsSoundRowTurnsSoundOffForGood() {
        MainActivity activity = DashboardTest.openHome();
        HamburgerMenu menu = activity.findViewById(R.id.hamburger_menu);
        // The adapter is set only after the menu's config loads; until then getMenuItems can't be
        // read.
        DashboardTest.idleUntil(() -> menu.getAdapter() != null);
        List<String> titles = new ArrayList<>();
        for (MenuItem item : menu.getAdapter().getMenuItems()) {
            titles.add(item.getTitle());
        }
        assertTrue(titles.contains("Home"));

        // Id -1 is the sound row, as the check on the next start's last item shows; the click must
        // persist the choice, not just redraw this menu.
        menu.getAdapter().dispatchClick(-1);

        // the next start's menu shows the sound off
        HamburgerMenu next = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.hamburger_menu);
        DashboardTest.idleUntil(() -> next.getAdapter() != null);
        List<MenuItem> items = next.getAdapter().getMenuItems();
        assertEquals(-1, items.get(items.size() - 1).getId());
        assertFalse(items.get(items.size() - 1).isHighlighted());
    }

    /** The header over a sweeps screen opens the config's privacy and do-not-sell pages, unless its links are off. */
    @Test
    public void theSweepsHeadersLinksOpenTheConfigsPages() {
        MainActivity activity = DashboardTest.openHome();
        // Puts the sweeps header on screen, which holds the privacy and do-not-sell links clicked
        // below.
        activity.setScreenHeader(null, "Sweepstakes");

        activity.findViewById(R.id.sweepsPrivacy).performClick();
        // getNextStartedActivity removes the intent it returns, so each assertion sees only the
        // intent from the click just before it.
        assertEquals(System.getProperty("pch.server") + "/pages/privacy", Shadows.shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.sweepsDoNotSell).performClick();
        assertEquals(System.getProperty("pch.server") + "/pages/donotsell", Shadows.shadowOf(activity).getNextStartedActivity().getDataString());

        ((NavBar) activity.findViewById(R.id.nav_bar)).getHeader().setLinksEnabled(false);
        activity.findViewById(R.id.sweepsPrivacy).performClick();
        // With the header's links off, the click starts no activity, so the queue of started
        // intents is empty.
        assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
    }

    /** A sweeps link whose tap can't be tracked (Mixpanel not started) still opens its page; the failure is only logged. */
    @Test
    public void aLinkWhoseTapCantBeTrackedStillOpensItsPage() throws Exception {
        MainActivity activity = DashboardTest.openHome();
        activity.setScreenHeader(null, "Sweepstakes");
        // The helper is reached through the application's analytics engine, cast to its
        // implementing class.
        MixPanelHelper mixPanel = ((AnalyticsManagerEngineImpl) ((PCHApp) activity.getApplication()).analyticsManagerEngine).getMixPanelHelper();
        // The private mMixPanel field is read by reflection, so the object can be saved now and
        // put back in the finally block.
        Field started = MixPanelHelper.class.getDeclaredField("mMixPanel");
        started.setAccessible(true);
        Object sdk = started.get(mixPanel);
        List<String> errors = new CopyOnWriteArrayList<>();
        Timber.Tree tree = new Timber.DebugTree() {
            // Only messages logged with a throwable are kept, so ordinary log lines can't satisfy
            // the check.
            @Override protected void log(int priority, String tag, String message, Throwable t) { if (t != null) errors.add(message); }
        };
        Timber.plant(tree);
        // The field is cleared only after the tree is planted, so an error logged on the first
        // tracking attempt is caught.
        started.set(mixPanel, null);
        try {
            activity.findViewById(R.id.sweepsPrivacy).performClick();
            // The page's intent is checked at once after the click; the logged error is then
            // waited for, since it may come later.
            assertEquals(System.getProperty("pch.server") + "/pages/privacy", Shadows.shadowOf(activity).getNextStartedActivity().getDataString());
            DashboardTest.idleUntil(() -> errors.stream().anyMatch(e -> e.startsWith("Error trying to log event")));
            assertTrue(errors.toString(), errors.stream().anyMatch(e -> e.startsWith("Error trying to log event")));
        } finally {
            // Restored before the tree is uprooted, so later tests track taps with the real object
            // again.
            started.set(mixPanel, sdk);
            Timber.uproot(tree);
        }
    }
}
