package pch.apps.pchsweeps.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.CopyOnWriteArrayList;
import timber.log.Timber;
import backend.BackendStandIn;
import kotlin.Unit;
import pch.apps.pchsweeps.LaunchApp;
import pch.apps.pchsweeps.PCHApp;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.SignedInApp;
import pch.apps.pchsweeps.StandInApp;
import pch.apps.pchsweeps.ui.animations.widgets.common.MyLottieAnimationView;
import pch.apps.pchsweeps.dagger.components.DaggerActivityInjectorComponent;
import pch.apps.pchsweeps.dagger.components.DaggerBaseApplicationComponent;
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataServiceImpl;
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.CarouselMissions;
import pch.apps.pchsweeps.mvp.domain.services.daily_prize.PreBankDailyPrizeEntriesServiceImpl;
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.MissionCard;
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.MissionCardImpl;
import pch.apps.pchsweeps.mvp.domain.services.dashboard_queue.QueueManagerService;
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager;
import pch.apps.pchsweeps.mvp.presenter.TilesSubscreenPresenterImpl;
import pch.apps.pchsweeps.mvp.presenter.dashboard.DashboardPresenterImpl;
import pch.apps.pchsweeps.eventbus.ActionHelperEventBus;
import pch.apps.pchsweeps.eventbus.DeepLinkEventBus;
import pch.apps.pchsweeps.eventbus.VipDialogEventBus;
import pch.apps.pchsweeps.eventbus.dashboard.DashboardEvent;
import pch.apps.pchsweeps.eventbus.dashboard.DashboardEventBus;
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.CarouselMissionsImpl;
import pch.apps.pchsweeps.mvp.model.app_load.PathItem;
import pch.apps.pchsweeps.services.timer.AlarmScheduler;
import pch.apps.pchsweeps.services.timer.EventsTimerManager;
import pch.apps.pchsweeps.services.timer.TimeEventObserverImpl;
import pch.apps.pchsweeps.ui.bottom_bar.dailyprize.DailyPrizeBarView;
import pch.apps.pchsweeps.ui.dashboard.tracker.DashboardTrackerView;
import pch.apps.pchsweeps.ui.secretspot.SecretSpotActivity;
import pch.apps.pchsweeps.utils.ActionPathHelperImpl;
import pch.apps.pchsweeps.ui.MainActivity;
import pch.apps.pchsweeps.ui.tiles_subscreen.TilesSubscreenFragment;
import pch.apps.pchsweeps.ui.slot_machines.home_page.SlotsHomePageFragment;

/**
 * The dashboard as the app opens it in MainActivity, over the backend stand-in's app-load config:
 * the mission carousel and the tiles, a tapped tile or card running its path, the dashboard queue
 * and the timed refresh.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PCHApp.class)
public class DashboardTest {

    public static final BackendStandIn BACKEND = new BackendStandIn().start();

    private static ActivityController<MainActivity> home;

    /** Before Robolectric creates the app, whose start points the base URLs at pch.server. */
    @BeforeClass
    public static void pointAtStandIn() {
        System.setProperty("pch.server", BACKEND.getUrl());
    }

    /** Ends the test's dashboard, if still shown, so that it leaves the app-wide event buses and binds no late load. */
    @After
    public void leaveHome() {
        if (MainActivity.DASHBOARD_TAG.equals(home.get().getCurrentTag())) {
            home.pause().stop().destroy();
        }
    }

    /**
     * MainActivity started as the launcher starts it, its home screen opened and loaded; frames run only as the clock
     * advances. Otherwise the loading dialog's balloons, which never stop under Robolectric, run on in one idle until
     * the load ends: for an hour of the clock, whose frames took minutes on two cores.
     */
    public static MainActivity openHome() {
        return openHome(true);
    }

    static MainActivity openHome(boolean framesPaused) {
        ShadowChoreographer.setPaused(framesPaused);
        StandInApp.freshBuses();
        LaunchApp.hostServices((Application) ApplicationProvider.getApplicationContext());
        home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = home.get();
        activity.showHomeScreen();
        idleUntil(() -> grid(activity).getAdapter() != null);
        return activity;
    }

    /** Runs the main looper, and lets the io threads answer, until done or 30 s have passed. */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(30);
        while (!done.getAsBoolean() && System.nanoTime() < end) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    static DashboardFragment dashboard(MainActivity activity) {
        return (DashboardFragment) activity.getSupportFragmentManager().findFragmentByTag(MainActivity.DASHBOARD_TAG);
    }

    static RecyclerView grid(MainActivity activity) {
        return activity.findViewById(R.id.gridScreenTiles);
    }

    /** The end of the splash: no deep link came with the start, and the opening animation is over. */
    static void endSplash() {
        DeepLinkEventBus.Companion.getInstance().dispatchEvent(new DeepLinkEventBus.Event(DeepLinkEventBus.Event.Type.NO_DEEP_LINK, ""), "test");
        DashboardEventBus.getInstance().dispatchEvent(new DashboardEvent(DashboardEvent.Type.OPENING_ANIM_COMPLETED), "test");
    }

    @Test
    public void homeShowsTheMissionCarouselAndTheConfigsTiles() {
        MainActivity activity = openHome();
        DashboardFragment dashboard = dashboard(activity);

        int cards = ((CarouselMissionsImpl) dashboard.getCarouselMissions()).getCards().size();
        assertTrue(cards > 0);
        ViewPager pager = activity.findViewById(R.id.pager);
        assertEquals(cards * 2000, pager.getAdapter().getCount());
        // the pager starts at the middle page (card 0), so the user can swipe either way
        assertEquals(cards * 1000, pager.getCurrentItem());
        List<String> tiles = new ArrayList<>();
        for (PathItem item : ((GridScreenTilesAdapterRV) grid(activity).getAdapter()).items) {
            tiles.add(item._actionPath);
        }
        assertEquals(Arrays.asList("PATH_SWEEPSTAKES", "PATH_SLOTS", "PATH_SWEEPS_ENTRY", "PATH_APP_WALL"), tiles);
        // no spinner over the loaded home
        assertEquals(View.GONE, activity.findViewById(R.id.mainLoading).getVisibility());
    }

    /** The home's sweepstakes tile opens its screen: a hero page and a tile for each game; a game tile's button runs that game's path. */
    @Test
    public void aTappedTileRunsItsPathToItsScreen() {
        MainActivity activity = openATilesScreen();

        assertEquals(MainActivity.TILES_TAG, activity.getCurrentTag());
        assertEquals(5, ((ViewPager) activity.findViewById(R.id.mPager)).getAdapter().getCount());
        assertEquals(View.GONE, activity.findViewById(R.id.blackMaskForHero).getVisibility());
        View play = tiles(activity).getChildAt(1).findViewById(R.id.rlActionBtn);
        assertTrue(play.getWidth() > 0 && play.getHeight() > 0);
        play.performClick();
        ActionPathHelperImpl helper = (ActionPathHelperImpl) ((TilesSubscreenPresenterImpl) ((TilesSubscreenFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(MainActivity.TILES_TAG)).getPresenterInstance()).getPathHelper();
        idleUntil(() -> helper.getCurrentAction() != null && "GAME_22".equals(helper.getCurrentAction()._name));
        assertEquals("PATH_GAME_22", helper.getCurrentPathName());
    }

    static RecyclerView tiles(MainActivity activity) {
        return activity.findViewById(R.id.tilesList);
    }

    /** The home's first tile tapped: its screen opens and lays out its tiles. */
    static MainActivity openATilesScreen() {
        MainActivity activity = openHome();
        idleUntil(() -> grid(activity).getChildCount() > 0);
        grid(activity).getChildAt(0).performClick();
        idleUntil(() -> tiles(activity) != null && tiles(activity).getChildCount() > 0);
        return activity;
    }

    /** Leaving a tapped tile's screen for the home: the screen, its view gone, lets its list go (the synthetic view gives null). */
    @Test
    public void aTilesScreenLeftForTheHomeGivesWay() {
        MainActivity activity = openATilesScreen();

        activity.showHomeScreen();
        idleUntil(() -> grid(activity) != null && grid(activity).getAdapter() != null);

        assertEquals(MainActivity.DASHBOARD_TAG, activity.getCurrentTag());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(MainActivity.TILES_TAG));
    }

    /**
     * A tile's path done while its screen shows, as the path's last action reports it: the screen hears the path's
     * end (ActionHelperEventAction), tracks the tile complete and reloads with the path as the one just finished.
     */
    @Test
    public void aTilesPathDoneIsTrackedAndReloadsItsScreen() {
        MainActivity activity = openATilesScreen();
        TilesSubscreenPresenterImpl presenter = (TilesSubscreenPresenterImpl) ((TilesSubscreenFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(MainActivity.TILES_TAG)).getPresenterInstance();
        List<String> events = new CopyOnWriteArrayList<>();
        Timber.Tree tree = StandInApp.gatherAnalytics(events);
        try {
            AppLoadManager manager = ((AppDataServiceImpl) presenter.getAppDataService()).loadAppLoadManager(false, false).toBlocking().first();
            ((ActionPathHelperImpl) presenter.getPathHelper()).restoreActionPathState("PATH_GAME_25", "GAME_25", manager);
            presenter.executeActionPathById(3);
            idleUntil(() -> events.stream().anyMatch(e -> e.startsWith("Wall_Tile_Complete")) && presenter.getPendingPath() == null);

            assertTrue(events.toString(), events.stream().anyMatch(e -> e.startsWith("Wall_Tile_Complete") && e.contains("PATH_GAME_25")));
            assertNull(presenter.getPendingPath());
        } finally {
            Timber.uproot(tree);
        }
    }

    /**
     * A tiles screen hidden by the VIP animation while the app pauses and resumes, then shown as the animation ends:
     * it still hears the action helper's events (an action's error leaves its tiles idle again).
     */
    @Test
    public void aTilesScreenPausedWhileHiddenStillHearsItsPathsOnceShown() {
        MainActivity activity = openATilesScreen();
        TilesSubscreenFragment fragment = (TilesSubscreenFragment) activity.getSupportFragmentManager().findFragmentByTag(MainActivity.TILES_TAG);
        VipDialogEventBus.getInstance().dispatchEvent(VipDialogEventBus.VipAnimationEvent.NONE, "test");
        home.pause().resume();
        VipDialogEventBus.getInstance().dispatchEvent(VipDialogEventBus.VipAnimationEvent.DISMISSED, "test");

        fragment.setActionIdle(false);
        ActionHelperEventBus.getInstance().dispatchEvent(new ActionHelperEventBus.ActionHelperEvent(ActionHelperEventBus.ActionHelperEvent.ActionHelperEventType.ACTION_ERROR), "test");
        ShadowLooper.idleMainLooper();

        assertTrue(fragment.getActionIdle());
    }

    /** The menu's Home on the slots screen: PATH_HOME's SubscreenController-HOME step, on the main thread as the path hands it on, shows the home. */
    @Test
    public void theMenusHomeOnTheSlotsScreenShowsTheHome() {
        MainActivity activity = openHome();
        activity.openHomeScreen(SlotsHomePageFragment.Companion.createArguments("Ann", "SLOTS", 0));
        idleUntil(() -> dashboard(activity) == null);
        SignedInApp.runAction((DaggerBaseApplicationComponent) ((PCHApp) activity.getApplication()).getApplicationComponent(), activity, "PATH_HOME", "PATH_HOME");
        idleUntil(() -> dashboard(activity) != null && dashboard(activity).isResumed());
        assertEquals(MainActivity.DASHBOARD_TAG, activity.getCurrentTag());
        assertTrue(dashboard(activity).isResumed());
    }

    /**
     * The MISSION2 bonus card's carousel transition (BonusCompleteController -> scrollToMission): its named animation plays with the
     * member's name; as it starts the home loads the next carousel, and at its end it hides.
     */
    @Test
    public void theMission2BonusCardsTransitionPlaysAndLoadsTheNextCarousel() {
        // the transition is the current carousel's, which the app stores only once its load has ended
        MainActivity activity = openHome(false);
        DashboardFragment dashboard = dashboard(activity);
        AppLoadManager manager = ((AppDataServiceImpl) presenter(activity).getMAppDataService()).loadAppLoadManager(false, false).toBlocking().first();
        manager.getMapContent().get(dashboard.getCarouselMissions().getCarouselId()).carouselTransitionAnimation = "carousel_transition";
        Object before = dashboard.getGridScreenTilesAdapter();

        dashboard.scrollToMission(CarouselMissions.MissionNumber.MISSION2);
        MyLottieAnimationView transition = activity.findViewById(R.id.carouselTransition);
        idleUntil(() -> "carousel_transition".equals(transition.fileName));
        assertEquals("carousel_transition", transition.fileName);
        idleUntil(() -> dashboard.getGridScreenTilesAdapter() != before && transition.getVisibility() == View.GONE);
        assertNotSame(before, dashboard.getGridScreenTilesAdapter());
        assertEquals(View.GONE, transition.getVisibility());
    }

    @Test
    public void aTileTappedWhileAPathRunsIsDropped() {
        MainActivity activity = openHome();
        idleUntil(() -> grid(activity).getChildCount() > 0);
        activity.setExecutingPath(true);

        grid(activity).getChildAt(0).performClick();
        idleUntil(() -> MainActivity.TILES_TAG.equals(activity.getCurrentTag()));

        assertEquals(MainActivity.DASHBOARD_TAG, activity.getCurrentTag());
    }

    @Test
    public void aCardsButtonStartsItsPath() {
        MainActivity activity = openHome();
        ViewPager pager = activity.findViewById(R.id.pager);
        // the page shown now: a refresh of the dashboard may replace the cards after the first tap
        idleUntil(() -> {
            SlidePageFragment card = page(pager);
            if (card.getView() != null) card.requireView().findViewById(R.id.rl_action_btn).performClick();
            return activity.isExecutingPath();
        });

        assertTrue(activity.isExecutingPath());
    }

    static SlidePageFragment page(ViewPager pager) {
        return (SlidePageFragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
    }

    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static DashboardPresenterImpl presenter(MainActivity activity) {
        return (DashboardPresenterImpl) dashboard(activity).dashboardPresenter;
    }

    /**
     * A card's path done, as its controller reports it (SweepsController after the entry): the
     * dashboard marks the card complete, its page plays the card-complete animation and mission
     * 1's tracker counts it.
     */
    @Test
    public void aCompletedCardPlaysItsAnimationAndItsTrackerCountsIt() {
        MainActivity activity = openHome();
        ViewPager pager = activity.findViewById(R.id.pager);
        DashboardPresenterImpl presenter = presenter(activity);
        AppLoadManager manager = ((AppDataServiceImpl) presenter.getMAppDataService()).loadAppLoadManager(false, false).toBlocking().first();
        ((ActionPathHelperImpl) presenter.getActionPathHelper()).restoreActionPathState("M1_CARD_1", "CARD_121", manager);

        presenter.executeActionPathById(3);
        idleUntil(() -> page(pager).ivCheckComplete != null && page(pager).ivCheckComplete.getVisibility() == View.VISIBLE);

        SlidePageFragment card = page(pager);
        assertEquals("M1_CARD_1", card.getName());
        assertEquals(View.VISIBLE, card.rlCheckComplete.getVisibility());
        assertEquals(View.GONE, card.rlActionBtn.getVisibility());
        assertEquals("1", text(activity, R.id.dashboard_fragment_01b6));
    }

    /** Each mission's tracker counts its completed cards; a tap on mission 2's turns the carousel to mission 2. */
    @Test
    public void theTrackersShowEachMissionsProgressAndATapGoesToItsMission() {
        MainActivity activity = openHome();
        DashboardFragment dashboard = dashboard(activity);
        ViewPager pager = activity.findViewById(R.id.pager);
        idleUntil(() -> "2".equals(text(activity, R.id.dashboard_fragment_01b9)));
        assertEquals(Arrays.asList("0", "2", "0"), Arrays.asList(text(activity, R.id.dashboard_fragment_01b6),
                text(activity, R.id.dashboard_fragment_01b7), text(activity, R.id.dashboard_fragment_01b8)));

        ((DashboardTrackerView) activity.findViewById(R.id.tracker2)).getProgressTracker().performClick();
        idleUntil(() -> dashboard.toCarouselIndex(pager.getCurrentItem()) >= 3);

        MissionCardImpl card = (MissionCardImpl) ((CarouselMissionsImpl) dashboard.getCarouselMissions()).getCards().get(dashboard.toCarouselIndex(pager.getCurrentItem()));
        assertEquals(CarouselMissions.MissionNumber.MISSION2, card.getRelativeMissionByCarousel());
    }

    /**
     * The home's tiles from the config: a tile for no Android, or for a segment the user isn't in,
     * stays hidden; of a group only the highest priority shows; the rest by priority.
     */
    @Test
    public void theHomeShowsOnlyTheTilesItsRulesAllow() {
        MainActivity activity = openHome();
        DashboardFragment dashboard = dashboard(activity);
        Object before = dashboard.getGridScreenTilesAdapter();
        AppLoadManager manager = ((AppDataServiceImpl) presenter(activity).getMAppDataService()).loadAppLoadManager(false, false).toBlocking().first();
        List<PathItem> items = manager.getMiniRegHomeScreen()._content._items;
        items.add(tile("PATH_HOME", 0, "no_android", null, null));
        items.add(tile("PATH_HOME", 0, null, "VIP_ONLY", null));
        items.add(tile("PATH_SWEEPSTAKES", 5, null, null, "games"));
        items.add(tile("PATH_HOME", 4, null, null, "games"));

        presenter(activity).initData(false);
        idleUntil(() -> dashboard.getGridScreenTilesAdapter() != before);

        List<String> tiles = new ArrayList<>();
        for (PathItem item : dashboard.getGridScreenTilesAdapter().items) {
            tiles.add(item._actionPath);
        }
        assertEquals(Arrays.asList("PATH_SWEEPSTAKES", "PATH_SLOTS", "PATH_SWEEPS_ENTRY", "PATH_APP_WALL", "PATH_SWEEPSTAKES"), tiles);
    }

    private static PathItem tile(String path, int priority, String filter, String segment, String group) {
        PathItem item = new PathItem(path);
        item.type = PathItem.VIEW_TYPE_NORMAL;
        item.priority = priority;
        item.filter = filter;
        item.segment = segment;
        item.group = group;
        return item;
    }

    /**
     * The carousel's pages repeat its cards; the next card to play is the first open one (status
     * 1, 2 or 101) from a page on, round to the start, else the card on screen.
     */
    @Test
    public void theCarouselFindsTheNextOpenCardRoundTheEnd() {
        MainActivity activity = openHome();
        DashboardFragment dashboard = dashboard(activity);
        List<MissionCard> cards = ((CarouselMissionsImpl) dashboard.getCarouselMissions()).getCards();
        int last = cards.size() - 1;
        assertEquals(1, dashboard.toCarouselIndex(cards.size() * 1000 + 1));
        for (MissionCard card : cards) {
            ((MissionCardImpl) card).setSlotIndex(3);
        }
        int onScreen = dashboard.toCarouselIndex(((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        assertEquals(onScreen, dashboard.findDestinationIndex(CarouselMissions.MissionNumber.NONE, 2));

        ((MissionCardImpl) cards.get(1)).setSlotIndex(101);
        ((MissionCardImpl) cards.get(last)).setSlotIndex(2);
        assertEquals(last, dashboard.findDestinationIndex(CarouselMissions.MissionNumber.NONE, 2));
        ((MissionCardImpl) cards.get(last)).setSlotIndex(99);
        assertEquals(1, dashboard.findDestinationIndex(CarouselMissions.MissionNumber.NONE, 2));
    }

    /** The secret spot's carousel pick (a forced carousel update): the home's next load shows that carousel, not the first with a card to play. */
    @Test
    public void theCarouselPickedInTheSecretSpotIsTheOneTheHomeShows() {
        MainActivity activity = openHome();
        DashboardFragment dashboard = dashboard(activity);
        assertEquals("CAROUSEL_1", dashboard.getCarouselMissions().getCarouselId());
        SecretSpotActivity spot = Robolectric.buildActivity(SecretSpotActivity.class).setup().get();
        Spinner carousels = spot.findViewById(R.id.carouselSelectSpinner);
        idleUntil(() -> carousels.getOnItemSelectedListener() != null);

        carousels.getOnItemSelectedListener().onItemSelected(carousels, carousels, 1, 1);
        idleUntil(spot::isFinishing);
        presenter(activity).initData(false);
        idleUntil(() -> "CAROUSEL_2".equals(dashboard.getCarouselMissions().getCarouselId()));

        assertEquals("C2_M1_CARD_1", ((MissionCardImpl) ((CarouselMissionsImpl) dashboard.getCarouselMissions()).getCards().get(0)).getName());
    }

    /** The coaching overlay shows a guest the bonus card and tracker after the splash, the first time only. */
    @Test
    public void theCoachingLayerShowsTheFirstTimeOnly() {
        MainActivity activity = openHome();
        DashboardFragment dashboard = dashboard(activity);
        endSplash();
        idleUntil(() -> dashboard.getCoachingLayer() != null && dashboard.getCoachingLayer().getShowing());
        assertTrue(dashboard.getCoachingLayer().getShowing());

        activity.getWindow().getDecorView().findViewById(R.id.coaching_finish_button).performClick();
        idleUntil(() -> !dashboard.getCoachingLayer().getShowing());
        DashboardEventBus.getInstance().dispatchEvent(new DashboardEvent(DashboardEvent.Type.OPENING_ANIM_COMPLETED), "test");
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        assertFalse(dashboard.getCoachingLayer().getShowing());
    }

    /**
     * A pending path's controller (PendingPathController) leaves its pending path on the dashboard queue and ends its own
     * path; the dashboard takes the path's end (no redirect card) and reloads.
     */
    @Test
    public void aPendingPathLeavesItsPathOnTheDashboardQueue() {
        MainActivity activity = openHome();
        DashboardPresenterImpl presenter = presenter(activity);
        Object before = dashboard(activity).getGridScreenTilesAdapter();
        QueueManagerService queue = ((DaggerBaseApplicationComponent) ((PCHApp) activity.getApplication()).getApplicationComponent()).queueManagerService.get();

        presenter.executeTileActionPath("PENDING_QUEUE_VIP");
        idleUntil(() -> queue.isInQueue("QUEUE_VIP").blockingGet());

        assertTrue(queue.isInQueue("QUEUE_VIP").blockingGet());
        AppLoadManager manager = ((AppDataServiceImpl) presenter.getMAppDataService()).loadAppLoadManager(false, false).toBlocking().first();
        idleUntil(() -> manager.getMapContent().get("PENDING_QUEUE_VIP")._status == 99);
        assertEquals(99, manager.getMapContent().get("PENDING_QUEUE_VIP")._status);
        idleUntil(() -> dashboard(activity).getGridScreenTilesAdapter() != before);
        assertNotSame(before, dashboard(activity).getGridScreenTilesAdapter());
    }

    /**
     * TimerService raises each timed event to the observers subscribed through MainActivity: the
     * app id's expiry and midnight from the app load, the app load's expiry and the UI refresh as
     * the secret spot asks for them; the dashboard reloads on them.
     */
    @Test
    public void theTimerRaisesEachEventToItsSubscribers() throws Exception {
        MainActivity activity = openHome();
        DashboardFragment dashboard = dashboard(activity);
        Object before = dashboard.getGridScreenTilesAdapter();
        Set<EventsTimerManager.TimeEvent> heard = EnumSet.noneOf(EventsTimerManager.TimeEvent.class);
        for (EventsTimerManager.TimeEvent event : EventsTimerManager.TimeEvent.values()) {
            activity.subscribe(new TimeEventObserverImpl(event, "test", () -> {
                heard.add(event);
                return Unit.INSTANCE;
            }));
        }
        TimeEventObserverImpl left = new TimeEventObserverImpl(EventsTimerManager.TimeEvent.UI_REFRESH, "left", () -> {
            throw new AssertionError("an observer that left heard its event");
        });
        activity.subscribe(left);
        activity.unsubscribe(left);
        SecretSpotActivity spot = Robolectric.buildActivity(SecretSpotActivity.class).setup().get();
        idleUntil(() -> spot.getEventsTimerManager() != null);
        spot.findViewById(R.id.btn_app_load_refresh).performClick();
        spot.findViewById(R.id.btn_reset_count_down).performClick();
        ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        idleUntil(() -> alarms.getScheduledAlarms().size() >= 4);

        for (ShadowAlarmManager.ScheduledAlarm alarm : new ArrayList<>(alarms.getScheduledAlarms())) {
            alarm.operation.send();
        }
        idleUntil(() -> heard.size() == 4 && dashboard.getGridScreenTilesAdapter() != before);

        assertEquals(EnumSet.of(EventsTimerManager.TimeEvent.APP_ID_EXPIRED, EventsTimerManager.TimeEvent.MIDNIGHT,
                EventsTimerManager.TimeEvent.APP_LOAD_MANAGER_EXPIRED, EventsTimerManager.TimeEvent.UI_REFRESH), heard);
        assertNotSame(before, dashboard.getGridScreenTilesAdapter());
    }

    /** A completed card's path: its status goes to the app load through the path helper. */
    @Test
    public void aCompletedCardsPathStatusIsKeptInTheAppLoad() {
        MainActivity activity = openHome();
        DashboardFragment dashboard = dashboard(activity);
        MissionCardImpl card = (MissionCardImpl) ((CarouselMissionsImpl) dashboard.getCarouselMissions()).getCards().get(0);
        AppLoadManager appLoad = ((AppDataServiceImpl) ((DashboardPresenterImpl) dashboard.dashboardPresenter).getMAppDataService()).appLoadManager;
        List<String> logged = new CopyOnWriteArrayList<>();
        Timber.Tree tree = new Timber.DebugTree() {
            @Override protected void log(int priority, String tag, String message, Throwable t) { logged.add(message); }
        };
        Timber.plant(tree);
        try {
            dashboard.setPathStatus(3, card.getName());
            assertEquals(Integer.valueOf(3), card.getSlotIndex());
            idleUntil(() -> logged.contains("Updated status of the path successfully!"));
            assertEquals(3, appLoad.getMapContent().get(card.getName())._status);
        } finally {
            Timber.uproot(tree);
        }
    }

    /** Recreated (as on a rotation), the activity and its home keep their cached components through their saved state. */
    @Test
    public void aRecreatedHomeKeepsItsComponents() {
        MainActivity activity = openHome();
        String activityKey = activity.getComponentKey();
        String dashboardKey = dashboard(activity).getComponentKey();
        // the new window's first layout needs a frame at once, and the one asked for while paused comes first
        ShadowChoreographer.setPaused(false);
        ShadowLooper.idleMainLooper(ShadowChoreographer.getFrameDelay().toMillis(), TimeUnit.MILLISECONDS);
        home.recreate();
        MainActivity again = home.get();
        idleUntil(() -> dashboard(again) != null && dashboard(again).getView() != null);
        assertEquals(activityKey, again.getComponentKey());
        assertEquals(dashboardKey, dashboard(again).getComponentKey());
    }

    /** A guest's home shows the daily-prize bar with the entries pre-banked for the guest (the chest's); the queue's daily-prize notifications may ask the server later. */
    @Test
    public void aGuestsDailyPrizeBarShowsItsPreBankedEntries() {
        DaggerBaseApplicationComponent graph = (DaggerBaseApplicationComponent) ((PCHApp) ApplicationProvider.getApplicationContext()).getApplicationComponent();
        ((PreBankDailyPrizeEntriesServiceImpl) graph.preBankDailyPrizeEntriesService()).getPreBankDailyPrizeEntriesDAO().setGuestPreBankEntries(7).blockingAwait();
        MainActivity activity = openHome();
        DailyPrizeBarView bar = activity.findViewById(R.id.bottomBar);
        idleUntil(() -> bar.getEntries() == 7);
        StandInApp.settle();

        assertEquals(7, bar.getEntries());
        assertEquals(View.VISIBLE, bar.getVisibility());
    }
}
