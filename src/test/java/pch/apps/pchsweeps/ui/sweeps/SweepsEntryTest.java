package pch.apps.pchsweeps.ui.sweeps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import pch.apps.pchsweeps.PCHApp;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.SignedInApp;
import pch.apps.pchsweeps.StandInApp;
import pch.apps.pchsweeps.dagger.components.DaggerBaseApplicationComponent;
import pch.apps.pchsweeps.eventbus.ActionHelperEventBus;
import pch.apps.pchsweeps.mvp.model.app_load.PathItem;
import pch.apps.pchsweeps.ui.MainActivity;
import pch.apps.pchsweeps.ui.ProcessingAnimationActivity;
import pch.apps.pchsweeps.ui.dashboard.GridScreenTilesAdapterRV;
import pch.apps.pchsweeps.ui.game.InstantWinGameFragment;

/**
 * A sweeps tile (SweepsController, no action name) enters the sweepstakes through game/start; the entry done,
 * its path goes on to its next action (the instant-win game). The full-screen sweep's path (SubscreenController):
 * its screen's button enters (SweepsController), then the processing animation (AnimationController) submits the
 * bonus entries, and its result ends the path.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PCHApp.class)
public class SweepsEntryTest extends SignedInApp {

    @Test
    public void theTileEntersTheSweepsAndThePathGoesOn() throws Exception {
        DaggerBaseApplicationComponent graph = signIn();
        // the tile is tapped on the home, after the splash (a restored activity has none)
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup(new Bundle()).get();
        main.showHomeScreen();
        waitFor(() -> ((RecyclerView) main.findViewById(R.id.gridScreenTiles)).getAdapter() != null);
        // the game's screen is seen even if another replaces it in the same turn of the looper
        List<Fragment> opened = new CopyOnWriteArrayList<>();
        main.getSupportFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentResumed(FragmentManager manager, Fragment fragment) {
                opened.add(fragment);
            }
        }, false);
        runAction(graph, main, "PATH_SWEEPSTAKES", "GAME_21");
        waitFor(() -> backend.getRequests().contains("POST game/start"));
        waitFor(() -> opened.stream().anyMatch(InstantWinGameFragment.class::isInstance));
    }

    /** Shows the home and taps its tile for the path, as a user does. */
    public static void tapTheHomesTile(MainActivity main, String path) throws InterruptedException {
        main.showHomeScreen();
        waitFor(() -> main.findViewById(R.id.gridScreenTiles) != null && ((RecyclerView) main.findViewById(R.id.gridScreenTiles)).getAdapter() != null);
        RecyclerView grid = main.findViewById(R.id.gridScreenTiles);
        int position = ((GridScreenTilesAdapterRV) grid.getAdapter()).items.stream().map(PathItem::get_actionPath).collect(Collectors.toList()).indexOf(path);
        waitFor(() -> grid.findViewHolderForAdapterPosition(position) != null);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static long entries() {
        return backend.getRequests().stream().filter("POST game/start"::equals).count();
    }

    /** Signs in and opens the full-screen sweep from its tile on the home, whose texts it waits for. */
    private static FullScreenSweepFragment openTheFullScreenSweep() throws InterruptedException {
        signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup(new Bundle()).get();
        tapTheHomesTile(main, "PATH_SWEEPS_ENTRY");
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.mainFragmentContainer) instanceof FullScreenSweepFragment);
        FullScreenSweepFragment sweep = (FullScreenSweepFragment) main.getSupportFragmentManager().findFragmentById(R.id.mainFragmentContainer);
        waitFor(() -> "Hi Ann!".equals(((TextView) sweep.getView().findViewById(R.id.tvLine1)).getText().toString()));
        return sweep;
    }

    @Test
    public void theFullScreenSweepEntersAndTheProcessingAnimationSubmitsTheBonusEntries() throws Exception {
        FullScreenSweepFragment sweep = openTheFullScreenSweep();
        MainActivity main = (MainActivity) sweep.requireActivity();
        long before = entries();
        StandInApp.enableButterKnifeClicks();
        sweep.getView().findViewById(R.id.actionButton).performClick();
        waitFor(() -> entries() == before + 1 && shadowOf(main).peekNextStartedActivity() != null);
        Intent animation = shadowOf(main).getNextStartedActivity();
        assertEquals(ProcessingAnimationActivity.class.getName(), animation.getComponent().getClassName());
        ProcessingAnimationActivity processing = Robolectric.buildActivity(ProcessingAnimationActivity.class, animation).setup().get();
        waitFor(processing::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(processing).getResultCode());
        assertEquals(before + 3, entries());
        List<String> done = new CopyOnWriteArrayList<>();
        ActionHelperEventBus.getInstance().subscribe().subscribe(event -> {
            if (event.type == ActionHelperEventBus.ActionHelperEvent.ActionHelperEventType.CONTENT_PATH_DONE) done.add(event.payload);
        });
        shadowOf(main).receiveResult(animation, Activity.RESULT_OK, null);
        waitFor(() -> done.contains("PATH_SWEEPS_ENTRY"));
    }

    /** The back key leaves the full-screen sweep (806 with RESULT_CANCELED) without entering. */
    @Test
    public void leavingTheFullScreenSweepByTheBackKeyEntersNothing() throws Exception {
        FullScreenSweepFragment sweep = openTheFullScreenSweep();
        MainActivity main = (MainActivity) sweep.requireActivity();
        long before = entries();
        sweep.getView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(before, entries());
        assertNull(shadowOf(main).peekNextStartedActivity());
        // the home shows in its place
        assertEquals(MainActivity.DASHBOARD_TAG, main.getCurrentTag());
    }
}
