package pch.apps.pchsweeps.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendStandIn;

import pch.apps.pchsweeps.PCHApp;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.SignedInApp;
import pch.apps.pchsweeps.StandInApp;
import pch.apps.pchsweeps.mvp.domain.use_cases.carousel.GetCarouselMissionDPBonusesUseCaseImpl;
import pch.apps.pchsweeps.utils.cons.Constants;
import pch.apps.pchsweeps.dagger.components.DaggerActivityInjectorComponent;
import pch.apps.pchsweeps.eventbus.ActionHelperEventBus;
import pch.apps.pchsweeps.eventbus.ads.AdHelperEventBus;
import pch.apps.pchsweeps.eventbus.dashboard.DashboardEvent;
import pch.apps.pchsweeps.eventbus.dashboard.DashboardEventBus;
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.CarouselMissions;
import pch.apps.pchsweeps.dagger.components.DaggerBaseApplicationComponent;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials;
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.DailyPrizeServiceImpl;
import pch.apps.pchsweeps.mvp.presenter.daily_prize.DailyPrizeBottomBarPresenterImpl;
import pch.apps.pchsweeps.persistence.daily_prize.exception.RXInvalidDailyPrizeRewardConsumed;
import pch.apps.pchsweeps.utils.TimeUtils;
import pch.apps.pchsweeps.utils.cons.TimeCons;
import pch.apps.pchsweeps.mvp.domain.services.game.GameServiceImpl;
import pch.apps.pchsweeps.ui.MainActivity;
import pch.apps.pchsweeps.ui.animations.widgets.dailydoubler.DailyDoublerAnimation;
import pch.apps.pchsweeps.ui.bottom_bar.dailyprize.DailyPrizeBarView;
import pch.apps.pchsweeps.ui.dashboard.DashboardFragment;
import pch.apps.pchsweeps.ui.modal.DoublerAlertCompleteActivity;

/** The daily prize of a member who completed one game today: the home screen's bottom bar, its pop-up, claims, notices and doubler. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PCHApp.class)
public class DailyPrizeTest extends SignedInApp {
    private DaggerBaseApplicationComponent graph;
    private ActivityController<MainActivity> home;
    private MainActivity main;
    private UserCredentials credentials;

    @Before
    public void aMemberWhoPlayedOpensHome() throws InterruptedException {
        graph = signIn();
        credentials = graph.sessionService().getCredentials(SessionService.CredentialsType.EMH).toBlocking().value();
        ((GameServiceImpl) graph.gameService.get()).startGame(credentials, "21").toBlocking().first();
        // the ad bus takes one subscriber: a new one for this test's activity, as when the last one's end dropped the old
        AdHelperEventBus.instance = null;
        home = Robolectric.buildActivity(MainActivity.class).setup();
        main = home.get();
        main.showHomeScreen();
        waitFor(() -> bar() != null && bar().getEntries() > 0);
    }

    /**
     * Ends the test's home screen, which leaves the app-wide event buses; its dashboard then binds no load that comes in
     * late (one bound while the next test's Robolectric set up, before its app, failed there).
     */
    @After
    public void leaveHome() {
        home.pause().stop().destroy();
    }

    private DailyPrizeBarView bar() {
        View wrapper = main.findViewById(R.id.barWrapper);
        return wrapper == null ? null : wrapper.findViewById(R.id.bottomBar);
    }

    @Test
    public void theBottomBarShowsTheEntriesEarnedToday() {
        assertTrue(backend.getRequests().contains("POST promotion/dailyprize/status"));
        assertEquals(10, bar().getEntries());
        assertEquals(View.VISIBLE, bar().getVisibility());
    }

    /** Once the dashboard's data is in, the bar's own button opens the pop-up, whose presenter loads today's prize; its header's links read as text. */
    @Test
    public void theBarsButtonOpensThePrizePopUpWithTodaysPrize() throws InterruptedException {
        DashboardFragment dashboard = (DashboardFragment) main.getSupportFragmentManager().findFragmentByTag(MainActivity.DASHBOARD_TAG);
        waitFor(() -> dashboard.mIsDailyPrizeEnabled);
        StandInApp.enableButterKnifeClicks();
        bar().mActionButton.performClick();
        waitFor(() -> shownText("Gift card|Cash prize|Tablet|Grocery card") != null);
        View header = ShadowDialog.getShownDialogs().stream().<View>map(d -> d.findViewById(R.id.dailyPrizeContainer))
                .filter(v -> v != null && v.isShown()).findFirst().get();
        assertEquals(Arrays.asList("Privacy Policy", "Official Rules", "Sweepstakes Facts"), texts(header));
    }

    /** A mission's bonus claimed on the server, the rewards path's controller refreshes the bar through its broadcast. */
    @Test
    public void theRewardsPathRefreshesTheBarWithTheClaimedEntries() throws InterruptedException {
        ((GetCarouselMissionDPBonusesUseCaseImpl) ((DaggerActivityInjectorComponent) main.getActivityComponent()).getCarouselMissionDPBonusesUseCase.get()).submitDailyPrizeMissionBonus(Constants.Mission.MISSION_1)
                .toBlocking().first();
        runAction(graph, main, "QUEUE_DP_REWARDS", "QUEUE_DP_REWARDS");
        waitFor(() -> bar().getEntries() == 10 + BackendStandIn.BONUS_ENTRIES);
    }

    /**
     * A mission's bonus (BonusCompleteController's dashboard event): the bar counts the entries the reward brings, with
     * its notices, beside the mission's tracker, and the home then scrolls to the mission.
     */
    @Test
    public void aMissionBonusIsCountedOnTheBar() throws InterruptedException {
        Bundle mission = new Bundle();
        mission.putInt("MissionNum", CarouselMissions.MissionNumber.MISSION1.getNumber());
        DashboardEventBus.getInstance().dispatchEvent(new DashboardEvent(DashboardEvent.Type.MISSION_REWARD_BONUS_ENTRY, mission), "test");
        waitFor(() -> bar().getEntries() == 10 + BackendStandIn.BONUS_ENTRIES);
    }

    /** The notices' path (DailyPrizeNotificationsController) has the dashboard's bar refresh its pending notices. */
    @Test
    public void theNotificationsPathHasTheBarRefreshItsPendingNotices() throws InterruptedException {
        DailyPrizeBottomBarPresenterImpl barPresenter = (DailyPrizeBottomBarPresenterImpl) ((DailyPrizeBarWrapperView) main.findViewById(R.id.barWrapper)).getMPresenter();
        assertFalse(barPresenter.isRefresh());
        runAction(graph, main, "QUEUE_DP_NOTIFICATIONS", "QUEUE_DP_NOTIFICATIONS");
        waitFor(barPresenter::isRefresh);
    }

    /** The pre-contest notice is due from 17:17 to 17:59:59 (ET), the post-contest one from 18:00 to midnight. */
    @Test
    public void theNoticesFollowTheContestsEveningWindows() {
        DailyPrizeServiceImpl prize = (DailyPrizeServiceImpl) graph.dailyPrizeService();
        assertFalse(prize.isPreWinnerWindow(TimeUtils.INSTANCE.todayAtWithSeconds(17, 16, 59)));
        assertTrue(prize.isPreWinnerWindow(TimeUtils.INSTANCE.todayAtWithSeconds(17, 17, 0)));
        assertFalse(prize.isPostWinnerWindow(TimeUtils.INSTANCE.todayAtWithSeconds(17, 59, 59)));
        assertTrue(prize.isPostWinnerWindow(TimeUtils.INSTANCE.todayAtWithSeconds(18, 0, 0)));
    }

    /**
     * From 17:17 ET the notices' path has the bar play the evening's announcement (New York's clock, TimeCons' zone, set to
     * the window whose notice the start's load didn't take: 17:30 past 18:00, else 20:00); its end moves the queue on.
     */
    @Test
    public void theAnnouncementsEndMovesTheQueueOn() throws InterruptedException {
        TimeZone newYork = TimeCons.timeZone;
        int offset = newYork.getRawOffset();
        Calendar now = Calendar.getInstance(newYork);
        int minutes = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE);
        newYork.setRawOffset(offset + ((minutes >= 18 * 60 ? 17 * 60 + 30 : 20 * 60) - minutes) * 60_000);
        try {
            List<String> done = pathsDone();
            runAction(graph, main, "QUEUE_DP_NOTIFICATIONS", "QUEUE_DP_NOTIFICATIONS");
            waitFor(() -> done.contains("QUEUE_DP_NOTIFICATIONS"));
        } finally {
            newYork.setRawOffset(offset);
        }
    }

    /** The paths whose done event (a pending queue's entry's, or another path's) comes from now on. */
    private static List<String> pathsDone() {
        List<String> done = new CopyOnWriteArrayList<>();
        ActionHelperEventBus.getInstance().subscribe().subscribe(event -> {
            if (event.type == ActionHelperEventBus.ActionHelperEvent.ActionHelperEventType.CONTENT_PATH_DONE
                    || event.type == ActionHelperEventBus.ActionHelperEvent.ActionHelperEventType.PENDING_CONTENT_PATH_DONE) done.add(event.payload);
        });
        return done;
    }

    /** A mission's bonus is claimed once: the second claim is refused by the app's reward cache, without a request. */
    @Test
    public void aMissionBonusIsClaimedOnce() {
        long claims = backend.getRequests().stream().filter("POST promotion/dailyprize/reward"::equals).count();
        GetCarouselMissionDPBonusesUseCaseImpl bonuses = (GetCarouselMissionDPBonusesUseCaseImpl) ((DaggerActivityInjectorComponent) main.getActivityComponent()).getCarouselMissionDPBonusesUseCase.get();
        bonuses.submitDailyPrizeMissionBonus(Constants.Mission.MISSION_1).toBlocking().first();
        try {
            bonuses.submitDailyPrizeMissionBonus(Constants.Mission.MISSION_1).toBlocking().first();
            fail();
        } catch (RXInvalidDailyPrizeRewardConsumed claimed) {
            assertEquals(claims + 1, backend.getRequests().stream().filter("POST promotion/dailyprize/reward"::equals).count());
        }
    }


    /**
     * The doubler's queue path opens the offer (DoublerController); accepted, the server doubles today's entries, and the
     * doubler's own path plays its rewarded video (none cached here: it fails over), then starts DoublerAlertCompleteActivity,
     * whose animation runs once its sounds are loaded and ends it; back on the home screen, the doubler's path resets and
     * hands the queue's path on: it ends (its done event, on which the home's queue goes on).
     */
    @Test
    public void anAcceptedDoublerDoublesTodaysEntriesAndTheQueueGoesOn() throws Exception {
        runAction(graph, main, "QUEUE_DOUBLER", "QUEUE_DOUBLER");
        // its buttons take clicks once the offer has flipped open
        waitFor(() -> offer() != null && offer().isFlipped() && !offer().buttonsDisabled);
        StandInApp.enableButterKnifeClicks();
        offer().findViewById(R.id.btnAccept).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        Intent complete = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(DoublerAlertCompleteActivity.class.getName(), complete.getComponent().getClassName());
        assertTrue(backend.getRequests().contains("POST promotion/dailyprize/submitdoubler"));

        assertEquals(20, graph.dailyPrizeService().getNewDailyPrizeEntryInfo(credentials).toBlocking().first().maxEntries);

        DoublerAlertCompleteActivity shown = Robolectric.buildActivity(DoublerAlertCompleteActivity.class, complete).setup().get();
        StandInApp.runUntilFinished(shown, DoublerAlertCompleteActivity.SoundIds.INSTANCE.getSoundIds());
        assertEquals(Activity.RESULT_OK, shadowOf(shown).getResultCode());
        // one star each for its burst's fifteen points
        assertEquals(15, ((ViewGroup) shown.findViewById(R.id.starBurst)).getChildCount());
        // the doubler's queue path is a pending queue's entry once the start has queued it
        List<String> done = pathsDone();
        shadowOf(main).receiveResult(complete, Activity.RESULT_OK, null);
        waitFor(() -> done.contains("QUEUE_DOUBLER"));
    }

    private static DailyDoublerAnimation offer() {
        View accept = ShadowDialog.getShownDialogs().stream().<View>map(d -> d.findViewById(R.id.btnAccept)).filter(v -> v != null).findFirst().orElse(null);
        while (accept != null && !(accept instanceof DailyDoublerAnimation)) accept = (View) accept.getParent();
        return (DailyDoublerAnimation) accept;
    }

    /** A text of a shown dialog or of the activity matching [pattern], or null. */
    private String shownText(String pattern) {
        List<View> roots = new ArrayList<>();
        roots.add(main.getWindow().getDecorView());
        ShadowDialog.getShownDialogs().forEach(d -> roots.add(d.getWindow().getDecorView()));
        return roots.stream().flatMap(r -> texts(r).stream()).filter(t -> t.matches("(?s)" + pattern)).findFirst().orElse(null);
    }

    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }
}
