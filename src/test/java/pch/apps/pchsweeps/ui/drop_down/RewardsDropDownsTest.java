/*
 * Exercises MainActivity's reward drop-downs and queue controllers in Robolectric against BACKEND,
 * a local backend whose URL is put in a system property before the app is created. Each test calls
 * start, which signs a fresh member in (or stays a guest), launches MainActivity with frames
 * paused, ends the splash and idles. The test then clicks a nav bar icon or calls a controller
 * from the activity's injector component and uses the local waitFor until the fragment in the
 * pop-up frame, or a dialog, shows the expected content. soundLoaded reports sounds as loaded, so
 * animations that wait for their sounds can go on. The @After step resumes frames and tears the
 * activity down before the next test.
 */
package pch.apps.pchsweeps.ui.drop_down;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStandIn;
import pch.apps.pchsweeps.EndlessAnimators;
import pch.apps.pchsweeps.LaunchApp;
import pch.apps.pchsweeps.PCHApp;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.StandInApp;
import pch.apps.pchsweeps.dagger.components.DaggerActivityInjectorComponent;
import pch.apps.pchsweeps.dagger.components.DaggerBaseApplicationComponent;
import pch.apps.pchsweeps.eventbus.DeepLinkEventBus;
import pch.apps.pchsweeps.eventbus.dashboard.DashboardEvent;
import pch.apps.pchsweeps.eventbus.VipDialogEventBus;
import pch.apps.pchsweeps.eventbus.dashboard.DashboardEventBus;
import pch.apps.pchsweeps.mvp.model.app_load.Action;
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager;
import pch.apps.pchsweeps.mvp.domain.services.dashboard_queue.QueueManagerService;
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataServiceImpl;
import pch.apps.pchsweeps.ui.MainActivity;
import pch.apps.pchsweeps.ui.dashboard.DashboardFragment;
import pch.apps.pchsweeps.mvp.presenter.dashboard.DashboardPresenterImpl;
import pch.apps.libraries.ui.widgets.sound.SoundPoolPlayerImpl;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.ballonburst.BalloonBurstTokenAwardAnimation;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseTokenAwardAnimation;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.original.OriginalTokenAwardAnimation;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.rewarded.RewardedTokenAwardAnimation;
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.shipblast.ShipBlastTokenAwardAnimation;
import pch.apps.pchsweeps.ui.bottom_bar.dailyprize.DailyPrizeBarView;
import pch.apps.pchsweeps.ui.common.NavBar;
import pch.apps.pchsweeps.ui.drop_down.level_up.UserLevelUpDropDownFragment;
import pch.apps.pchsweeps.ui.drop_down.tokens.TokenAwardedFragment;
import pch.apps.pchsweeps.ui.drop_down.vip.VipStatusFragment;
import pch.apps.pchsweeps.ui.drop_down.vip.progress_view.CustomerProgressView;
import pch.apps.pchsweeps.ui.game.TokenAwardDropDownActivity;
import pch.apps.pchsweeps.ui.modal.PopupVipGatedExperience;

/**
 * The rewards jobs from MainActivity: the nav bar's token, level and rewards drop-downs, the guest ones,
 * the queue's welcome-tokens and level-up controllers, the token-award animations, the mission bonus
 * and the registration-level controllers, each against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PCHApp.class)
public class RewardsDropDownsTest {

    /**
     * Started when the class loads, so the server is running and its URL is known before
     * pointAtStandIn reads it; every test in the class shares it.
     */
    static final BackendStandIn BACKEND = new BackendStandIn().start();

    /** Before Robolectric creates the app, whose start points the base URLs at pch.server. */
    @BeforeClass
    public static void pointAtStandIn() {
        System.setProperty("pch.server", BACKEND.getUrl());
    }

    private MainActivity activity;
    /**
     * Left null when a test never calls start, which the teardown checks before ending the
     * activity.
     */
    private ActivityController<MainActivity> launch;
    private NavBar navBar;

    @Before
    public void hostServices() {
        LaunchApp.hostServices(ApplicationProvider.getApplicationContext());
    }

    /**
     * Frames run again, and the test's MainActivity ends: it leaves the app-wide event buses (the award's test shares
     * SplashTest's sandbox) and binds no late load.
     */
    @After
    public void runFramesAgainAndLeave() {
        // Undoes the pause set in start, so later tests that share this sandbox get frames again.
        ShadowChoreographer.setPaused(false);
        if (launch != null) launch.pause().stop().destroy();
    }

    /** Signs a new member in (none for a guest), starts MainActivity and lets it settle after the splash. */
    private void start(boolean member) {
        // frames run only as the clock advances (the loading dialog's balloons never stop)
        ShadowChoreographer.setPaused(true);
        StandInApp.freshBuses();
        Application app = ApplicationProvider.getApplicationContext();
        if (member) {
            // nanoTime makes every email new, so each start registers a fresh account with no
            // tokens or history on BACKEND.
            String email = "h" + System.nanoTime() + "@example.com";
            BACKEND.addUser(email, "secret1", "Ann", "Lee");
            // Blocking until sign-in completes means MainActivity is created with the member's
            // session already in place.
            graph().sessionService().authenticateUser(email, "secret1").toBlocking().value();
        }
        // setup with a Bundle runs the activity through create, restore and resume with an empty
        // saved state.
        launch = Robolectric.buildActivity(MainActivity.class).setup(new Bundle());
        activity = launch.get();
        // another screen's fault must not end the JVM through Mixpanel's crash handler
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> e.printStackTrace(System.out));
        navBar = activity.findViewById(R.id.nav_bar);
        // the splash ends once the window is up (its first frame attaches the nav bar to its presenter)
        waitFor(navBar::isAttachedToWindow);
        // The test calls the splash's end itself, since with frames paused the splash's animation
        // does not run to its end.
        activity.onSplashAnimationEnd();
        idle();
    }

    /**
     * Cast to the generated Dagger component to reach its providers, such as the session, queue,
     * sound and app data services.
     */
    private DaggerBaseApplicationComponent graph() {
        return (DaggerBaseApplicationComponent) PCHApp.fromContext(ApplicationProvider.getApplicationContext()).applicationComponent;
    }

    private DaggerActivityInjectorComponent component() {
        // Looked up by the activity's component key, so it is only valid after start has set
        // activity.
        return PCHApp.fromContext(activity).getComponent(activity.getComponentKey());
    }

    /**
     * Twenty rounds of 200 ms looper time and a 50 ms real sleep advance 4 s of main-looper time
     * over about 1 s of wall time. This gives BACKEND calls on other threads time to post their
     * results back.
     */
    private static void idle() {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
            try { Thread.sleep(50); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    private Fragment dropDown() {
        // Whatever fragment fills the pop-up frame is the open drop-down; null means none is
        // shown, which the tests treat as closed.
        return activity.getSupportFragmentManager().findFragmentById(R.id.pop_up_frame);
    }

    private static Action action(String json) {
        // Gson fills only the fields present in the JSON, so "{}" yields an Action with all
        // defaults.
        return new Gson().fromJson(json, Action.class);
    }

    /** Runs the main looper in steps until the condition holds (at most 30 s). */
    private static void waitFor(java.util.function.BooleanSupplier condition) {
        // The deadline is wall-clock time (now plus 30000 ms), while each round advances the
        // looper 100 ms, so slow network replies still get real time.
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean()) {
            // Fails with "timed out" once the deadline passes instead of looping forever.
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try { Thread.sleep(20); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    @Test
    public void theTokenIconShowsTheAllTimeTokens() {
        start(true);
        waitFor(() -> navBar.getTokenView() != null);
        // a member's level, rewards, tokens and status icons show
        assertTrue(toolbarContent().getUserLevelIcon().isShown() && toolbarContent().getRewardsIcon().isShown()
                && navBar.getTokenView().isShown() && toolbarContent().getStatusIcon().isShown());
        navBar.getTokenView().performClick();
        // The wait needs both the fragment and non-empty text, because the count is filled in
        // after the fragment appears.
        waitFor(() -> dropDown() instanceof TokensStatusDropDownFragment && ((TokensStatusDropDownFragment) dropDown()).mAllTimeTokens.getText().length() > 0);
        // A newly registered member has earned nothing yet, so the all-time count is "0".
        assertEquals("0", ((TokensStatusDropDownFragment) dropDown()).mAllTimeTokens.getText().toString());
    }

    private void soundLoaded(int sound) {
        try {
            // soundPool is private in SoundPoolPlayerImpl, so reflection reads the pool from the
            // app's sound player.
            java.lang.reflect.Field pool = SoundPoolPlayerImpl.class.getDeclaredField("soundPool");
            pool.setAccessible(true);
            // The shadow's notifyResourceLoaded(sound, true) reports the resource as loaded
            // successfully to the pool's load listener.
            Shadows.shadowOf((android.media.SoundPool) pool.get(graph().soundPlayer())).notifyResourceLoaded(sound, true);
        } catch (IllegalArgumentException notLoadingYet) {
            // the sound pool hasn't been asked for it yet
        } catch (ReflectiveOperationException e) {
            // Any other reflection failure becomes an AssertionError, so the test fails instead of
            // going on without sounds.
            throw new AssertionError(e);
        }
    }

    private pch.apps.pchsweeps.ui.toolbar.content.ToolbarContent toolbarContent() {
        // The token view appearing is taken as the sign that the toolbar content has been
        // inflated.
        waitFor(() -> navBar.getTokenView() != null);
        return navBar.getToolbar().findViewById(R.id.toolbar_google);
    }

    @Test
    public void theLevelIconShowsTheMembersLevelAndTheQueuesLevelUpItsNews() {
        start(true);
        toolbarContent().getUserLevelIcon().performClick();
        waitFor(() -> dropDown() instanceof UserLevelDropDownFragment && ((UserLevelDropDownFragment) dropDown()).mNameLbl.getText().length() > 0);
        UserLevelDropDownFragment level = (UserLevelDropDownFragment) dropDown();
        // A new member with 0 tokens sits at BRONZE, 1000 tokens short of Silver, as the backend
        // reports.
        assertEquals("BRONZE", level.mNameLbl.getText().toString());
        assertEquals("You have earned 0 tokens. Earn 1000 more to reach Silver.", level.mDescriptionLbl.getText().toString());
        // The level drop-down is closed and the frame must empty first, so the level-up fragment
        // found next is new.
        navBar.dismissDropDown(false);
        waitFor(() -> dropDown() == null);
        // The controller is run as the queue would run it: an empty action, null presenter and app
        // load, and an empty bundle.
        component().userLevelUpDropDownController.get().performActionWithBundle(action("{}"), null, null, new Bundle());
        waitFor(() -> dropDown() instanceof UserLevelUpDropDownFragment && ((UserLevelUpDropDownFragment) dropDown()).mTitleLbl.getText().length() > 0);
        UserLevelUpDropDownFragment levelUp = (UserLevelUpDropDownFragment) dropDown();
        assertEquals("Welcome to Bronze!", levelUp.mTitleLbl.getText().toString());
        assertEquals("You reached the BRONZE level with 0 tokens.", levelUp.mDescriptionLbl.getText().toString());
    }

    @Test
    public void theRewardsIconShowsTheFeaturedRewardAndRedeemOpensTheMembersRewardsPage() {
        start(true);
        toolbarContent().getRewardsIcon().performClick();
        waitFor(() -> dropDown() instanceof RewardsDropDownFragment && ((RewardsDropDownFragment) dropDown()).mDescriptionTitle.getText().length() > 0);
        RewardsDropDownFragment rewards = (RewardsDropDownFragment) dropDown();
        // The body must begin with "Redeem " and the price label's text, which ties the
        // description to the featured reward's price.
        assertTrue(rewards.mDescriptionBody.getText().toString().startsWith("Redeem " + rewards.mPrice.getText()));
        rewards.mRedeemButton.performClick();
        // Redeem opens a dialog holding a web view; its URL is checked once loading begins.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.webView) != null);
        android.webkit.WebView page = ShadowDialog.getLatestDialog().findViewById(R.id.webView);
        waitFor(() -> Shadows.shadowOf(page).getLastLoadedUrl() != null);
        // The URL must be BACKEND's rewards redeem page followed by a query string, so the page
        // comes from the configured server.
        assertTrue(Shadows.shadowOf(page).getLastLoadedUrl(), Shadows.shadowOf(page).getLastLoadedUrl().startsWith(BACKEND.getUrl() + "/pages/PCHRewardsRedeemCP?"));
    }

    @Test
    public void theStatusIconAndTheQueuesVipPathShowTheVipMessage() {
        start(true);
        toolbarContent().getStatusIcon().performClick();
        waitFor(() -> dropDown() instanceof VipStatusFragment && dropDown().getView() != null && ((VipStatusFragment) dropDown()).mTvMessage.getText().length() > 0);
        // A new member has played 1 of 5 days, which is why the more-text below must mention 4
        // more days.
        assertEquals("1 of 5 days played", ((VipStatusFragment) dropDown()).mTvMessage.getText().toString());
        assertTrue(((VipStatusFragment) dropDown()).mSvMore.mText.getText().toString().contains("4 more days"));
        navBar.dismissDropDown(false);
        waitFor(() -> dropDown() == null);
        // Runs the queue's VIP path directly, the same drop-down reached the other way.
        activity.getPresenter().executeActionPath("QUEUE_VIP");
        waitFor(() -> dropDown() instanceof VipStatusFragment && dropDown().getView() != null && ((VipStatusFragment) dropDown()).mTvMessage.getText().length() > 0);
        // The drop-down's badge shows the member's initials
        CustomerProgressView progress = ((VipStatusFragment) dropDown()).customerProgressView;
        // The badge shows the initials of the first and last names given when the member was
        // registered.
        assertEquals("AL", ((TextView) progress.statusBadgeView.findViewById(R.id.tvUserInitials)).getText().toString());
    }

    /** The queue's VIP drop-down, closed, hands its queue path on: its path ends and the queue's next entry (the sonar) runs. */
    @Test
    public void aQueuedDropDownsCloseRunsTheQueuesNextEntry() {
        start(true);
        // an entry that the start's own check (enqueueAll) queued, or already ran, is not queued twice
        QueueManagerService queue = graph().queueManagerService.get();
        if (!queue.isInQueue("QUEUE_VIP").blockingGet() && !(dropDown() instanceof VipStatusFragment)) component().addEntryUseCase.get().invoke("QUEUE_VIP", Bundle.EMPTY).blockingGet();
        // The sonar entry is queued after VIP unless it already is, so it is the queue's next
        // entry once VIP closes.
        if (!queue.isInQueue("QUEUE_DP_SONAR").blockingGet()) component().addEntryUseCase.get().invoke("QUEUE_DP_SONAR", Bundle.EMPTY).blockingGet();
        // the home pops its queue (what its queue check runs once the splash is over), unless the start's own check did
        if (!(dropDown() instanceof VipStatusFragment) && !activity.isExecutingPath())
            ((DashboardPresenterImpl) ((DashboardFragment) activity.getSupportFragmentManager().findFragmentByTag(MainActivity.DASHBOARD_TAG)).getRequirePresenter()).popQueueHead();
        waitFor(() -> dropDown() instanceof VipStatusFragment && dropDown().getView() != null);
        // Closing the VIP drop-down is the event under test, which should move the queue on.
        navBar.dismissDropDown(false);
        AppLoadManager appLoad = ((AppDataServiceImpl) graph().appDataService()).appLoadManager;
        // Waits until the sonar entry in the app load's content map reaches status 99 and no path
        // is still executing.
        waitFor(() -> appLoad.getMapContent().get("QUEUE_DP_SONAR")._status == 99 && !activity.isExecutingPath());
    }

    /**
     * The VIP path's SubscreenController: a guest sees the VIP-gated pop-up (its link opens the VIP rules page), the
     * VIP doors open and the VIP screen (a guest's preview) opens behind them.
     */
    @Test
    public void theVipPathOpensTheVipDoorsAndTheVipScreenBehindThem() {
        start(false);
        // Subscribed before the path runs, so no animation event sent during it is missed.
        List<VipDialogEventBus.VipAnimationEvent> events = new ArrayList<>();
        VipDialogEventBus.getInstance().subscribe().subscribe(events::add);
        activity.getPresenter().executeActionPath("PATH_VIP");
        // The search covers all shown dialogs rather than the latest, since other dialogs may open
        // after the gated pop-up.
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof PopupVipGatedExperience));
        PopupVipGatedExperience gated = (PopupVipGatedExperience) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof PopupVipGatedExperience).findFirst().get();
        // The expected title and initials come from the same session service the pop-up reads, so
        // the check holds for whatever a guest's name is.
        assertEquals(activity.getString(R.string.vip_gated_exp_title, graph().sessionService().getUserFirstName().toBlocking().value()), gated.getTitle().toString());
        assertEquals(graph().sessionService().getUserInitials().toBlocking().value(), ((TextView) gated.findViewById(R.id.tvUserInitials)).getText().toString());
        gated.getButton1().performClick();
        waitFor(() -> ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.findViewById(R.id.webView) != null));
        android.webkit.WebView page = ShadowDialog.getShownDialogs().stream().filter(d -> d.findViewById(R.id.webView) != null).findFirst().get().findViewById(R.id.webView);
        waitFor(() -> Shadows.shadowOf(page).getLastLoadedUrl() != null);
        // The rules page must come from BACKEND with an em query parameter.
        assertTrue(Shadows.shadowOf(page).getLastLoadedUrl(), Shadows.shadowOf(page).getLastLoadedUrl().startsWith(BACKEND.getUrl() + "/pages/vip_rules?em="));
        // the doors open once their sound has loaded, as the sound pool reports it on a device
        waitFor(() -> {
            // The load is reported again every round, because until the pool has been asked for
            // the sound the call throws and is ignored.
            soundLoaded(R.raw.bonus);
            // The doors are done once the activity's current screen is the tiles screen.
            return MainActivity.TILES_TAG.equals(activity.getCurrentTag());
        });
        // NONE among the collected events is the VIP animation bus's signal the test expects after
        // the doors.
        assertTrue(events.contains(VipDialogEventBus.VipAnimationEvent.NONE));
    }

    @Test
    public void aGuestsTokenDropDownAsksToRegister() {
        start(false);
        toolbarContent().getTokenIcon().performClick();
        waitFor(() -> dropDown() instanceof GuestTokensDropDownFragment);
        // Register must close the drop-down and open the authentication dialog in its place.
        dropDown().requireView().findViewById(R.id.registerBtn).performClick();
        waitFor(() -> dropDown() == null && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.authenticationWrapperView) != null);
    }

    /** A skill game's award (SkillGameActivity.showGameResult) opens TokenAwardDropDownActivity with the animation type. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(application = PCHApp.class, shadows = EndlessAnimators.class) // the coin rain's frames tick on an endless animator; as SplashTest's: one native sandbox
    public void eachTokenAwardAnimationPlaysInTheDropDown() {
        start(true);
        // 3, the scratch card's, is GamesTest's
        Class<?>[] variants = {OriginalTokenAwardAnimation.class, BalloonBurstTokenAwardAnimation.class, ShipBlastTokenAwardAnimation.class, null, RewardedTokenAwardAnimation.class};
        for (int type = 0; type < variants.length; type++) {
            if (variants[type] == null) continue;
            // 250 tokens at multiplier 2, with the all-time total passed as the string "1250".
            Intent intent = new Intent(activity, TokenAwardDropDownActivity.class).putExtra("tokens", 250)
                    .putExtra("multiplier", 2).putExtra("type", type).putExtra("allTimeTokens", "1250");
            // A new host activity is built for each variant, so one award's end does not affect
            // the next.
            TokenAwardDropDownActivity host = Robolectric.buildActivity(TokenAwardDropDownActivity.class, intent).setup().get();
            waitFor(() -> host.getSupportFragmentManager().findFragmentById(R.id.info_drop_down_fragment_container) != null);
            TokenAwardedFragment award = (TokenAwardedFragment) host.getSupportFragmentManager().findFragmentById(R.id.info_drop_down_fragment_container);
            waitFor(() -> award.tokenAwardAnimation != null);
            // The animation class must match the one listed at that type index.
            assertEquals(variants[type], award.tokenAwardAnimation.getClass());
            // it plays once its sounds are loaded (the presenter builds it again once the bar is laid out: the one
            // it plays); the host stays open until its end, which closes the drop-down and the host with it
            DailyPrizeBarView bar = award.mBarWrapper.findViewById(R.id.bottomBar);
            waitFor(() -> {
                // Checked on every round, so the test fails at once if the host closes while the
                // award is still running.
                assertFalse("the host closed before the award's end", host.isFinishing());
                BaseTokenAwardAnimation played = award.tokenAwardAnimation;
                // A null animation means the award has ended and cleared it, which ends the wait.
                if (played == null) return true;
                // While the animation is visible, the drop-down's scroll must equal its main
                // container's top.
                if (played.isShown()) assertEquals("it plays in view, at the drop-down's top", award.mScrollDropDown.getScrollY(), award.mMainContainer.getTop());
                // The current animation's sounds are reported as loaded every round, because the
                // presenter may build a new animation with new sound requests.
                for (int sound : played.getSoundResourceIds()) soundLoaded(sound);
                return false;
            });
            waitFor(host::isFinishing);
            // The bar reference was taken before the end, so its visibility can still be read
            // after the host finishes.
            assertEquals("the closing hides the prize bar that the opening showed", DailyPrizeBarView.Visibility.NONE, bar.visibility);
        }
    }

    @Test
    public void theQueuesWelcomeTokensShowTheTokensEarned() {
        start(true);
        component().rewardsWelcomeTokensController.get().performActionWithBundle(action("{}"), null, null,
                WelcomeTokensDropDownFragment.createArguments(500L, "#CD7F32", 2000L, null));
        waitFor(() -> dropDown() instanceof WelcomeTokensDropDownFragment && dropDown().getView() != null);
        WelcomeTokensDropDownFragment welcome = (WelcomeTokensDropDownFragment) dropDown();
        assertEquals(activity.getString(R.string.you_earned_x_tokens, "500"), welcome.mValueLbl.getText().toString());
        // The fragment leaves the pop-up frame by itself, without the test dismissing it.
        waitFor(() -> dropDown() == null); // it closes by itself
    }

    @Test
    public void aMissionBonusIsHandedToTheDashboardAndAnUnknownMissionIsNot() {
        start(true);
        List<DashboardEvent> events = new ArrayList<>();
        DashboardEventBus.instance = null; // the home's dashboard listens on the bus it took; the test on a new one
        DashboardEventBus.getInstance().observeEvents().subscribe(e -> {
            // Opening-animation events are dropped, so the count below counts only events from the
            // controller's two calls.
            if (e.type != DashboardEvent.Type.OPENING_ANIM_COMPLETED) events.add(e);
        });
        // Mission3 and then Mission2 are sent, and exactly one event is expected, carrying
        // MissionNum 2, so Mission3 is the mission the controller does not hand on.
        component().bonusCompleteController.get().performAction(action("{\"missionBonusName\":\"Mission3\"}"), null, null);
        component().bonusCompleteController.get().performAction(action("{\"missionBonusName\":\"Mission2\"}"), null, null);
        idle();
        assertEquals(1, events.size());
        assertEquals(DashboardEvent.Type.MISSION_REWARD_BONUS_ENTRY, events.get(0).type);
        assertEquals(2, events.get(0).extras.getInt("MissionNum"));
    }

    @Test
    public void theRegistrationLevelOfAnActionOpensTheMembersHomeAndAnUnknownLevelIsAGuests() {
        start(true);
        // Blocks for the first app load the service emits; the controller takes it as its third
        // argument.
        AppLoadManager appLoad = graph().appDataService().loadAppLoadManager(false, false).toBlocking().first();
        String before = activity.getCurrentTag();
        // An unknown permission must leave the current screen tag unchanged.
        component().userRegLevelController.get().performAction(action("{\"userTypePermission\":\"NoSuchLevel\"}"), activity.getPresenter(), appLoad);
        idle();
        assertEquals(before, activity.getCurrentTag());
        // FullReg switches MainActivity to the dashboard.
        component().userRegLevelController.get().performAction(action("{\"userTypePermission\":\"FullReg\"}"), activity.getPresenter(), appLoad);
        idle();
        assertEquals(MainActivity.DASHBOARD_TAG, activity.getCurrentTag());
    }

}
