package pch.apps.pchsweeps.ui.sweeps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import pch.apps.pchsweeps.PCHApp;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.SignedInApp;
import pch.apps.pchsweeps.dagger.components.DaggerBaseApplicationComponent;
import pch.apps.pchsweeps.ui.MainActivity;
import pch.apps.pchsweeps.ui.game.InstantWinGameFragment;

/**
 * A sweeps tile (SweepsController, no action name) enters the sweepstakes through game/start; the entry done,
 * its path goes on to its next action (the instant-win game).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PCHApp.class)
public class SweepsEntryTest extends SignedInApp {

    @Test
    public void theTileEntersTheSweepsAndThePathGoesOn() throws Exception {
        DaggerBaseApplicationComponent graph = signIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        runAction(graph, main, "PATH_SWEEPSTAKES", "GAME_21");
        waitFor(() -> backend.getRequests().contains("POST game/start"));
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.mainFragmentContainer) instanceof InstantWinGameFragment);
    }
}
