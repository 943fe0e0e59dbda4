package pch.apps.pchsweeps.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlarmManager;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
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
import org.robolectric.shadows.ShadowLooper;

import timber.log.Timber;

import backend.BackendStandIn;
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataServiceImpl;
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.MissionCardImpl;
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager;
import pch.apps.pchsweeps.mvp.presenter.dashboard.DashboardPresenterImpl;
import pch.apps.pchsweeps.LaunchApp;
import pch.apps.pchsweeps.PCHApp;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.dagger.components.DaggerActivityInjectorComponent;
import pch.apps.pchsweeps.eventbus.DeepLinkEventBus;
import pch.apps.pchsweeps.eventbus.dashboard.DashboardEvent;
import pch.apps.pchsweeps.eventbus.dashboard.DashboardEventBus;
import pch.apps.pchsweeps.mvp.domain.services.carousel.model.CarouselMissionsImpl;
import pch.apps.pchsweeps.mvp.model.app_load.PathItem;
import pch.apps.pchsweeps.services.timer.AlarmScheduler;
import pch.apps.pchsweeps.services.timer.EventsTimerManager;
import pch.apps.pchsweeps.ui.MainActivity;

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

    /** Pauses the test's dashboard, if still shown, so that it leaves the app-wide event buses. */
    @After
    public void leaveHome() {
        if (MainActivity.DASHBOARD_TAG.equals(home.get().getCurrentTag())) {
            home.pause();
        }
    }

    /** MainActivity started as the launcher starts it, its home screen opened and loaded. */
    public static MainActivity openHome() {
        LaunchApp.hostServices((Application) ApplicationProvider.getApplicationContext());
        home = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = home.get();
        activity.showHomeScreen();
        idleUntil(() -> grid(activity).getAdapter() != null);
        return activity;
    }

    public static void idleUntil(BooleanSupplier done) {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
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
        assertEquals(cards * 2000, ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount());
        List<String> tiles = new ArrayList<>();
        for (PathItem item : ((GridScreenTilesAdapterRV) grid(activity).getAdapter()).items) {
            tiles.add(item._actionPath);
        }
        assertEquals(Arrays.asList("PATH_SWEEPSTAKES", "PATH_SLOTS_1"), tiles);
    }

    @Test
    public void aTappedTileRunsItsPathToItsScreen() {
        MainActivity activity = openHome();
        idleUntil(() -> grid(activity).getChildCount() > 0);

        grid(activity).getChildAt(0).performClick();
        idleUntil(() -> MainActivity.TILES_TAG.equals(activity.getCurrentTag()));

        assertEquals(MainActivity.TILES_TAG, activity.getCurrentTag());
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
        SlidePageFragment card = (SlidePageFragment) pager.getAdapter().instantiateItem(pager, pager.getCurrentItem());
        idleUntil(() -> card.getView() != null);

        card.requireView().findViewById(R.id.rl_action_btn).performClick();
        idleUntil(activity::isExecutingPath);

        assertTrue(activity.isExecutingPath());
    }

    @Test
    public void theMidnightAlarmReloadsTheDashboard() throws Exception {
        MainActivity activity = openHome();
        DashboardFragment dashboard = dashboard(activity);
        Object before = dashboard.getGridScreenTilesAdapter();
        String midnight = AlarmScheduler.Companion.getAlarmAction(EventsTimerManager.TimeEvent.MIDNIGHT.toString());
        ShadowAlarmManager alarms = Shadows.shadowOf((AlarmManager) activity.getSystemService(Context.ALARM_SERVICE));
        idleUntil(() -> !alarms.getScheduledAlarms().isEmpty());

        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (midnight.equals(Shadows.shadowOf(alarm.operation).getSavedIntent().getAction())) {
                alarm.operation.send();
            }
        }
        idleUntil(() -> dashboard.getGridScreenTilesAdapter() != before);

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
        home.recreate();
        MainActivity again = home.get();
        idleUntil(() -> dashboard(again) != null && dashboard(again).getView() != null);
        assertEquals(activityKey, again.getComponentKey());
        assertEquals(dashboardKey, dashboard(again).getComponentKey());
    }
}
