package pch.apps.pchsweeps.ui.app_wall_v2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import pch.apps.pchsweeps.PCHApp;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.SignedInApp;
import pch.apps.pchsweeps.dagger.components.DaggerBaseApplicationComponent;
import pch.apps.pchsweeps.ui.MainActivity;
import pch.apps.pchsweeps.ui.appwall.AppWallFragmentTest;
import pch.apps.pchsweeps.ui.sweeps.SweepsEntryTest;

/**
 * App wall v2: NewAppWallController opens AppWallActivity while the wall is available (the scoreboard from
 * appwall/download); closing it counts an opt-out, and after the day's two opt-outs the wall is no longer offered.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PCHApp.class)
public class AppWallActivityTest extends SignedInApp {

    /**
     * Runs the action, then polls up to 60 times, idling the main looper 100 ms and sleeping 50 ms
     * real time per round, so it waits at most about 3 s of real time for a started activity.
     */
    private static Intent offerTheWall(DaggerBaseApplicationComponent graph, MainActivity main) throws InterruptedException {
        runAction(graph, main, "PATH_SWEEPSTAKES", "GAME_25");
        for (int i = 0; i < 60 && shadowOf(main).peekNextStartedActivity() == null; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        // Returns null when nothing started, which the second test reads as "not offered".
        // Consuming the intent also leaves the next call starting from an empty queue.
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * Opened from its tile on the sweepstakes screen, the wall lists the offer feed's offers; two offers' buttons each
     * count a download (appwall/download), and the install check's scoreboard shows both.
     */
    @Test
    public void theWallFromItsTileLoadsOffersWhoseDownloadsTheScoreboardCounts() throws Exception {
        AppWallFragmentTest.giveAnAdvertisingId(signIn());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup(new Bundle()).get();
        SweepsEntryTest.tapTheHomesTile(main, "PATH_SWEEPSTAKES");
        waitFor(() -> main.findViewById(R.id.tilesList) != null && ((RecyclerView) main.findViewById(R.id.tilesList)).getAdapter() != null);
        RecyclerView tiles = main.findViewById(R.id.tilesList);
        // RecyclerView only lays out, and so only holds, rows near the visible area, so position 4
        // is scrolled in before its holder is looked up.
        tiles.scrollToPosition(4);
        waitFor(() -> tiles.findViewHolderForAdapterPosition(4) != null);
        tiles.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.rlActionBtn).performClick();
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // Robolectric records a started intent but does not launch it, so the activity is built
        // from the captured intent.
        AppWallActivity wall = Robolectric.buildActivity(AppWallActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        RecyclerView offers = wall.findViewById(R.id.appsRecyclerView);
        waitFor(() -> offers.getAdapter() != null && offers.getAdapter().getItemCount() == 5);
        for (int download = 1; download <= 2; download++) {
            // Each download removes the clicked offer, so a fresh holder bound at position 0 is
            // always the next remaining offer.
            RecyclerView.ViewHolder offer = offers.getAdapter().createViewHolder(offers, 0);
            offers.getAdapter().bindViewHolder(offer, 0);
            offer.itemView.findViewById(R.id.app_offer_button).performClick();
            // Copied into a local because the lambda needs an effectively final value: 4 items
            // after the first download, 3 after the second.
            int left = 5 - download;
            waitFor(() -> offers.getAdapter().getItemCount() == left);
        }
        assertEquals(2, backend.getRequests().stream().filter("POST appwall/download"::equals).count());
        wall.getAppWallPresenter().onOfferInstalledCheckRequest();
        // Two downloads mark the second scoreboard item while the third keeps alpha 0.
        waitFor(() -> wall.findViewById(R.id.scoreboardItemView2).findViewById(R.id.checkMarkIV).getAlpha() == 1f);
        assertEquals(0f, wall.findViewById(R.id.scoreboardItemView3).findViewById(R.id.checkMarkIV).getAlpha(), 0f);
    }

    @Test
    public void theWallOpensUntilItIsClosedTwiceThatDay() throws Exception {
        DaggerBaseApplicationComponent graph = signIn();
        AppWallFragmentTest.giveAnAdvertisingId(graph);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (int optOut = 0; optOut < 2; optOut++) {
            Intent opened = offerTheWall(graph, main);
            assertEquals(AppWallActivity.class.getName(), opened.getComponent().getClassName());
            AppWallActivity wall = Robolectric.buildActivity(AppWallActivity.class, opened).setup().get();
            // Waiting for the scoreboard fetch makes sure the wall has loaded before it is closed,
            // so each back press counts as one opt-out.
            waitFor(() -> backend.getRequests().contains("GET appwall/download"));
            wall.onBackPressed();
            waitFor(wall::isFinishing);
        }
        // After two opt-outs the same action starts no activity within the polling window.
        assertNull(offerTheWall(graph, main));
        assertTrue(backend.getRequests().contains("GET appwall/download"));
    }
}
