package pch.apps.libraries.slotcommons.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStandIn;
import pch.apps.pchsweeps.PCHApp;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.StandInApp;
import pch.apps.pchsweeps.dagger.components.DaggerBaseApplicationComponent;
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataService;
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataServiceImpl;
import pch.apps.pchsweeps.mvp.domain.services.log.model.PromoProperties;
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager;
import pch.apps.pchsweeps.mvp.presenter.slot_machines.SlotsHomePagePresenterImpl;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials;
import pch.apps.pchsweeps.services.timer.AlarmScheduler;
import pch.apps.pchsweeps.services.timer.EventsTimerManager;
import pch.apps.pchsweeps.ui.MainActivity;
import pch.apps.pchsweeps.ui.slot_machines.SlotMachinesActivity;
import pch.apps.pchsweeps.ui.slot_machines.SlotsJobsTest;
import pch.apps.pchsweeps.ui.slot_machines.home_page.SlotsHomePageFragment;
import pch.apps.pchsweeps.ui.slot_machines.popup.TournamentExpiredPopUp;
import pch.apps.pchsweeps.ui.slot_machines.reels.ReelContainerView;
import pch.apps.pchsweeps.utils.ActionPathHelperImpl;
import timber.log.Timber;

/**
 * The slots home page as a slots sub-screen action opens it: its HeroView pages through the header images with its
 * Harvey balls, and its TournamentTimerView, started by the page, reloads the tournament when it runs out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PCHApp.class)
public class SlotsHomeHeroAndTimerTest {

    static final BackendStandIn BACKEND = new BackendStandIn().start();

    /** Before Robolectric creates the app, whose start points the base URLs at pch.server. */
    @BeforeClass
    public static void pointAtStandIn() {
        System.setProperty("pch.server", BACKEND.getUrl());
    }

    private static void idleUntil(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try { Thread.sleep(50); } catch (InterruptedException e) { return; }
        }
    }

    /** TimerService's alarm for {@code event} as the system holds it: null until it is scheduled. */
    private static PendingIntent alarm(Activity activity, EventsTimerManager.TimeEvent event) {
        String action = AlarmScheduler.Companion.getAlarmAction(event.toString());
        return Shadows.shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms().stream()
                .map(a -> a.operation).filter(o -> action.equals(Shadows.shadowOf(o).getSavedIntent().getAction())).findFirst().orElse(null);
    }

    private static int statsRequests() {
        return Collections.frequency(BACKEND.getRequests(), "POST slots/tournament/user/stats");
    }

    private static String digits(ViewGroup timer) {
        return ((TextView) timer.findViewById(R.id.tvHours)).getText() + ":" + ((TextView) timer.findViewById(R.id.tvMinutes)).getText()
                + ":" + ((TextView) timer.findViewById(R.id.tvSeconds)).getText();
    }

    @Test
    public void theHeroPagesItsImagesAndTheTimersEndReloadsTheTournament() {
        // frames run only as the clock advances (the page's loading balloons never stop)
        ShadowChoreographer.setPaused(true);
        DaggerBaseApplicationComponent graph = SlotsJobsTest.signIn(BACKEND);
        win(graph, 3, Arrays.asList(1, 1, 9, 0, 0)); // the tournament's life feed holds a win of 30
        // The app load is in, as when a path's slots action opens the page
        ((AppDataServiceImpl) graph.appDataService()).loadAppLoadManager(false, false).toBlocking().first();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.openHomeScreen(SlotsHomePageFragment.Companion.createArguments("Ann", "SLOTS", 0));
        ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        SlotsHomePageFragment home = (SlotsHomePageFragment) main.getSupportFragmentManager().findFragmentByTag(MainActivity.SLOTS_TAG);
        ViewPager pager = home.requireView().findViewById(R.id.pager);
        ViewGroup timer = home.requireView().findViewById(R.id.timer);

        // The header images loop a hundred times, the pager starting in the middle on the first one
        idleUntil(() -> pager.getAdapter() != null);
        int images = pager.getAdapter().getCount() / 100;
        assertTrue(images > 0);
        assertEquals(0, pager.getCurrentItem() % images);
        assertEquals(images, ((ViewGroup) home.requireView().findViewById(R.id.harveyBalls)).getChildCount() / 2 + 1);
        // its header image loaded, the page shows its content (hero, Harvey balls, timer) in place of its loader
        View content = home.requireView().findViewById(R.id.lyContainer);
        idleUntil(() -> content.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, content.getVisibility());

        // The page starts its timer with the time left in the tournament's day (its life feed shown); run out, it
        // shows the loader and has the page load the tournament again
        idleUntil(() -> !"::".equals(digits(timer)));
        String counting = digits(timer);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertTrue(counting, counting.matches("\\d\\d:\\d\\d:\\d\\d") && !counting.equals(digits(timer)));
        int loaded = statsRequests();
        home.startTimer(2000);
        // read as it runs out, before the reload's answer starts it again with the day's time left
        String shown = digits(timer);
        for (int i = 0; i < 30 && !"00:00:00".equals(shown); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            shown = digits(timer);
        }
        assertEquals("00:00:00", shown);
        idleUntil(() -> statsRequests() > loaded);
        assertTrue(BACKEND.getRequests().toString(), statsRequests() > loaded);
    }

    /**
     * The timer service's app id expiry reaches the page while it is paused (here the activity, as when the machine
     * opens over it): the page shows the tournament-expired pop-up, whose button has the page load the tournament again.
     */
    @Test
    public void theAppIdsExpiryShowsAPausedPageTheTournamentExpiredPopUp() throws Exception {
        ShadowChoreographer.setPaused(true);
        DaggerBaseApplicationComponent graph = SlotsJobsTest.signIn(BACKEND);
        ((AppDataServiceImpl) graph.appDataService()).loadAppLoadManager(false, false).toBlocking().first();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        controller.get().openHomeScreen(SlotsHomePageFragment.Companion.createArguments("Ann", "SLOTS", 0));
        idleUntil(() -> statsRequests() > 0);
        idleUntil(() -> alarm(controller.get(), EventsTimerManager.TimeEvent.APP_ID_EXPIRED) != null);

        controller.pause();
        alarm(controller.get(), EventsTimerManager.TimeEvent.APP_ID_EXPIRED).send();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof TournamentExpiredPopUp && ShadowDialog.getLatestDialog().isShowing());

        Dialog popUp = ShadowDialog.getLatestDialog();
        assertTrue(popUp instanceof TournamentExpiredPopUp && popUp.isShowing());
        int loaded = statsRequests();
        StandInApp.enableButterKnifeClicks();
        popUp.findViewById(R.id.button_no).performClick();
        idleUntil(() -> statsRequests() > loaded);
        assertFalse(popUp.isShowing());
        assertTrue(statsRequests() > loaded);
    }

    /** The member's first spin in {@code tournament}, its reels stopping at {@code stops}: a win in the tournament's life feed. */
    private static void win(DaggerBaseApplicationComponent graph, int tournament, List<Integer> stops) {
        UserCredentials member = graph.sessionService().getCredentials(SessionService.CredentialsType.EMH).toBlocking().value();
        BACKEND.setNextStops(stops);
        graph.tournamentService().submitSpinRequest(member, tournament, 0, null, 1, 1, 1, 10).toBlocking().first();
    }

    private static boolean shows(android.view.View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }

    /** The page's bottom slider shows the tournament's scoreboards: the member's score of the day leads the daily board. */
    @Test
    public void theScoreboardsShowTheDaysLeaders() {
        ShadowChoreographer.setPaused(true);
        DaggerBaseApplicationComponent graph = SlotsJobsTest.signIn(BACKEND);
        UserCredentials ann = graph.sessionService().getCredentials(SessionService.CredentialsType.EMH).toBlocking().value();
        BACKEND.setNextStops(java.util.Arrays.asList(1, 1, 9, 0, 0)); // 30
        graph.tournamentService().submitSpinRequest(ann, 3, 0, null, 1, 1, 1, 10).toBlocking().first();
        ((AppDataServiceImpl) graph.appDataService()).loadAppLoadManager(false, false).toBlocking().first();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.openHomeScreen(SlotsHomePageFragment.Companion.createArguments("Ann", "SLOTS", 0));
        ViewGroup slider = main.findViewById(R.id.bottomSliderContainer);

        idleUntil(() -> shows(slider, "Ann"));

        assertTrue(shows(slider, "Ann"));
        assertTrue(shows(slider, "30"));
    }

    /**
     * A promo's slots path done while the page shows (its last action reported done, as the path helper reports it): the
     * page logs the exclusive sweep's completion.
     */
    @Test
    public void aPromosPathDoneLogsTheExclusiveSweepsCompletion() {
        ShadowChoreographer.setPaused(true);
        StandInApp.freshBuses();
        AppDataServiceImpl appData = (AppDataServiceImpl) SlotsJobsTest.signIn(BACKEND).appDataService();
        AppLoadManager manager = appData.loadAppLoadManager(false, false).toBlocking().first();
        appData.saveContentPath(AppDataService.ContentPathProperties.PROMO_ORIGIN, "PATH_SLOTS_1", new PromoProperties("Email", "C1", "KEY1", "PATH_SLOTS_1")).await();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.openHomeScreen(SlotsHomePageFragment.Companion.createArguments("Ann", "SLOTS", 0));
        idleUntil(() -> statsRequests() > 0);
        SlotsHomePagePresenterImpl presenter = (SlotsHomePagePresenterImpl) ((SlotsHomePageFragment) main.getSupportFragmentManager()
                .findFragmentByTag(MainActivity.SLOTS_TAG)).getPresenter();
        List<String> events = new CopyOnWriteArrayList<>();
        Timber.Tree tree = StandInApp.gatherAnalytics(events);
        try {
            ((ActionPathHelperImpl) presenter.getPathHelper()).restoreActionPathState("PATH_SLOTS_1", "PATH_SLOTS_1", manager);
            presenter.executeActionPathById(3);
            idleUntil(() -> events.stream().anyMatch(e -> e.startsWith("Exclusive_Sweeps_Complete")));
            assertTrue(events.toString(), events.stream().anyMatch(e -> e.startsWith("Exclusive_Sweeps_Complete") && e.contains("PATH_SLOTS_1")));
        } finally {
            Timber.uproot(tree);
        }
    }

    /** MainActivity's home, its slots tile tapped: the slots home (SUBSCREEN-SLOTS) opens and shows its content. */
    private static SlotsHomePageFragment openSlotsHomeFromTheHome(MainActivity main) {
        main.showHomeScreen();
        RecyclerView tiles = main.findViewById(R.id.gridScreenTiles);
        idleUntil(() -> tiles.getChildCount() > 1);
        tiles.getChildAt(1).performClick();
        Supplier<SlotsHomePageFragment> home = () -> (SlotsHomePageFragment) main.getSupportFragmentManager().findFragmentByTag(MainActivity.SLOTS_TAG);
        idleUntil(() -> home.get() != null && home.get().requireView().findViewById(R.id.lyContainer).getVisibility() == View.VISIBLE);
        return home.get();
    }

    /** The slots home's play button: the machine it starts over MainActivity, launched as the system launches it, once its reels are set. */
    private static ActivityController<SlotMachinesActivity> play(ActivityController<MainActivity> main, SlotsHomePageFragment home) {
        StandInApp.enableButterKnifeClicks();
        home.requireView().findViewById(R.id.play_button).performClick();
        idleUntil(() -> Shadows.shadowOf(main.get()).peekNextStartedActivityForResult() != null);
        Intent started = Shadows.shadowOf(main.get()).getNextStartedActivityForResult().intent;
        assertEquals(SlotMachinesActivity.class.getName(), started.getComponent().getClassName());
        main.pause();
        ActivityController<SlotMachinesActivity> machine = Robolectric.buildActivity(SlotMachinesActivity.class, started).setup();
        ReelContainerView reels = machine.get().findViewById(R.id.rlReelsContainer);
        idleUntil(() -> !reels.getReels().isEmpty());
        return machine;
    }

    /** The home's slots tile opens the slots home, whose play button opens the machine. */
    @Test
    public void theHomesSlotsTileOpensTheSlotsHomeWhosePlayButtonOpensTheMachine() {
        ShadowChoreographer.setPaused(true);
        StandInApp.freshBuses();
        SlotsJobsTest.signIn(BACKEND);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        play(main, openSlotsHomeFromTheHome(main.get())).pause().stop().destroy();
    }

    /**
     * The machine the play button opens inits: its spin counter, and at its first load the life feed of its tournament
     * (3, as the slots home's), not tournament 0's.
     */
    @Test
    public void theMachineFromThePlayButtonInitsWithItsSpinsAndTheLifeFeedItAsksFor() {
        ShadowChoreographer.setPaused(true);
        StandInApp.freshBuses();
        DaggerBaseApplicationComponent graph = SlotsJobsTest.signIn(BACKEND);
        win(graph, 3, Arrays.asList(1, 1, 9, 0, 0)); // 30
        win(graph, 0, Arrays.asList(0, 0, 0, 0, 0)); // 150
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        SlotsHomePageFragment home = openSlotsHomeFromTheHome(main.get());
        idleUntil(() -> shows(main.get().findViewById(R.id.bottomSliderContainer), "Win")); // the home's life feed

        ActivityController<SlotMachinesActivity> machine = play(main, home);
        TextView spins = machine.get().findViewById(R.id.spinCounter);
        View feed = machine.get().findViewById(R.id.hs_life_feed);
        idleUntil(() -> "19".contentEquals(spins.getText()) && shows(feed, "30"));
        assertEquals("19", spins.getText().toString()); // the spin played before
        assertTrue(shows(feed, "30"));
        assertFalse(shows(feed, "150"));
        // the feed's round progress (current, total) stands as two numbers side by side
        TextView current = feed.findViewById(R.id.tv_progress_current), total = feed.findViewById(R.id.tv_progress_total);
        assertTrue(current.length() > 0 && total.length() > 0 && current.getRight() <= total.getLeft());
        // of the game info's screens the round's pause shows; its round end, tournament end and board wait for their turn
        assertTrue(machine.get().findViewById(R.id.pause_view).isShown());
        for (int later : new int[] {R.id.round_end_screen, R.id.tournament_end_screen, R.id.board_view}) assertFalse(machine.get().findViewById(later).isShown());
        machine.pause().stop().destroy();
    }

    /** The app id's expiry and midnight refresh the machine's life feed: its tournament's, as its first load asked for. */
    @Test
    public void theAppIdsExpiryAndMidnightRefreshTheMachinesOwnLifeFeed() throws Exception {
        ShadowChoreographer.setPaused(true);
        StandInApp.freshBuses();
        win(SlotsJobsTest.signIn(BACKEND), 3, Arrays.asList(1, 1, 9, 0, 0)); // 30
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<SlotMachinesActivity> machine = play(main, openSlotsHomeFromTheHome(main.get()));
        View feed = machine.get().findViewById(R.id.hs_life_feed);
        idleUntil(() -> shows(feed, "30"));
        for (EventsTimerManager.TimeEvent event : Arrays.asList(EventsTimerManager.TimeEvent.APP_ID_EXPIRED, EventsTimerManager.TimeEvent.MIDNIGHT)) {
            idleUntil(() -> alarm(machine.get(), event) != null);
            int asked = BACKEND.getRequests().size();
            Supplier<List<String>> feeds = () -> BACKEND.getRequests().stream().skip(asked).filter(r -> r.startsWith("GET livefeed/")).collect(java.util.stream.Collectors.toList());
            alarm(machine.get(), event).send();
            idleUntil(() -> !feeds.get().isEmpty());
            assertEquals(event.toString(), Collections.singletonList("GET livefeed/3"), feeds.get());
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertTrue(shows(feed, "30"));
        machine.pause().stop().destroy();
    }

    /**
     * The machine left by its close button leaves the slots home showing, mid-round and after a round's last spin has ended
     * it (its path done): no machine starts by itself once the home has taken the server's status after the path's end.
     */
    private static void leave(ActivityController<MainActivity> main, ActivityController<SlotMachinesActivity> machine, Supplier<Integer> path) {
        View close = machine.get().findViewById(R.id.btnCloseSlot);
        idleUntil(() -> close.getVisibility() == View.VISIBLE);
        int loads = Collections.frequency(BACKEND.getRequests(), "POST game/load");
        close.performClick();
        idleUntil(() -> machine.get().isFinishing());
        machine.pause().stop().destroy();
        Shadows.shadowOf(main.get()).receiveResult(machine.getIntent(), Shadows.shadowOf(machine.get()).getResultCode(), null);
        main.resume();
        idleUntil(() -> Collections.frequency(BACKEND.getRequests(), "POST game/load") > loads && path.get() == 1);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(null, Shadows.shadowOf(main.get()).peekNextStartedActivityForResult());
    }

    /** Left mid-round, the play button opens the machine for the same round; left after the round's end, for the next. */
    @Test
    public void leftByItsCloseButtonTheMachineGivesWayToTheSlotsHomeWhosePlayButtonOpensTheRoundToPlay() {
        ShadowChoreographer.setPaused(true);
        StandInApp.freshBuses();
        DaggerBaseApplicationComponent graph = SlotsJobsTest.signIn(BACKEND);
        UserCredentials ann = graph.sessionService().getCredentials(SessionService.CredentialsType.EMH).toBlocking().value();
        for (int spin = 1; spin < BackendStandIn.PLAY_LIMIT; spin++) {
            graph.tournamentService().submitSpinRequest(ann, 3, 0, null, 1, spin, 1, 10).toBlocking().first();
        }
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        SlotsHomePageFragment home = openSlotsHomeFromTheHome(main.get());
        AppLoadManager manager = ((AppDataServiceImpl) graph.appDataService()).loadAppLoadManager(false, false).toBlocking().first();
        Supplier<Integer> path = () -> manager.getMapContent().get("PATH_SLOTS_1")._status;
        leave(main, play(main, home), path);

        ActivityController<SlotMachinesActivity> machine = play(main, home);
        TextView spins = machine.get().findViewById(R.id.spinCounter);
        idleUntil(() -> "1".contentEquals(spins.getText()));
        assertEquals("1", spins.getText().toString()); // the round's last spin
        machine.get().findViewById(R.id.spinButton).performClick();
        idleUntil(() -> path.get() == 99); // the round's end completes the slots path
        leave(main, machine, path);

        ActivityController<SlotMachinesActivity> next = play(main, home);
        TextView nextSpins = next.get().findViewById(R.id.spinCounter);
        idleUntil(() -> "20".contentEquals(nextSpins.getText()));
        assertEquals("20", nextSpins.getText().toString());
        next.pause().stop().destroy();
    }
}
