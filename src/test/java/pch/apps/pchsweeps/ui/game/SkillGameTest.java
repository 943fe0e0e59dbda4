/*
 * Each test signs a member in, opens the home screen and runs the GAME_23 action on the
 * sweepstakes path, then builds the skill game's activity from the intent the home screen starts.
 * The score goes in through the page's "Android" JavaScript object, so the tests skip the web
 * page. A nonzero score leads to the token award's drop-down. A zero score leads to the restart
 * screen, whose result the test hands back to the home screen by hand. openGame must run first,
 * since it fills the main and intent fields that later steps use.
 */
package pch.apps.pchsweeps.ui.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import pch.apps.pchsweeps.SignedInApp;
import pch.apps.pchsweeps.dagger.components.DaggerActivityInjectorComponent;
import pch.apps.pchsweeps.utils.ActionPathHelperImpl;
import pch.apps.pchsweeps.PCHApp;
import pch.apps.pchsweeps.dagger.components.DaggerBaseApplicationComponent;
import pch.apps.pchsweeps.ui.MainActivity;
import pch.apps.pchsweeps.mvp.presenter.game.sbg.SkillBasedGameInfoImpl;
import pch.apps.pchsweeps.ui.drop_down.tokens.TokenAwardedFragment;

/**
 * A skill game as GameStartController opens it: game/init gives the points and security token, the page's
 * gameOver submits the score (game/scoresubmit) and TokenAwardDropDownActivity shows the award.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PCHApp.class)
public class SkillGameTest extends SignedInApp {

    /**
     * Static, but each test's sign-in replaces it, so a test only uses the graph of its own
     * sign-in.
     */
    private static DaggerBaseApplicationComponent graph;
    private MainActivity main;
    /**
     * The intent that started the game, kept so its result can be delivered back to the home
     * screen against it.
     */
    private Intent intent;

    @Before
    public void signInAMember() throws InterruptedException {
        graph = signIn();
    }

    /** Runs the game's action on the home screen as its tile does (GameStartController starts the game for 808). */
    private SkillGameActivity openGame() throws InterruptedException {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        runAction(graph, main, "PATH_SWEEPSTAKES", "GAME_23");
        // The game starts after runAction has returned, so the test polls for it.
        waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(808, started.requestCode);
        intent = shadowOf(main).getNextStartedActivity();
        SkillGameActivity game = Robolectric.buildActivity(SkillGameActivity.class, intent).setup().get();
        // The game's activity has its own path helper, so it has to be told which path and action
        // it is running.
        running(graph, (ActionPathHelperImpl) ((DaggerActivityInjectorComponent) game.getActivityComponent()).actionPathHelper.get(),
                "PATH_SWEEPSTAKES", "GAME_23");
        // The points are read below, so the test waits until they have arrived.
        waitFor(() -> game.gameInfo != null);
        return game;
    }

    @Test
    public void aScoreIsSubmittedAndTheAwardShown() throws Exception {
        SkillGameActivity game = openGame();
        assertTrue(shadowOf(game.mWebView).getLastLoadedUrl().endsWith("/games/sbg_basic/index.html"));
        int points = ((SkillBasedGameInfoImpl) game.gameInfo).getPoints();

        ((SkillGameActivity.WebAppInterface) shadowOf(game.mWebView).getJavascriptInterface("Android")).gameOver("250");
        waitFor(() -> shadowOf(game).peekNextStartedActivity() != null);

        Intent award = shadowOf(game).getNextStartedActivity();
        assertEquals(TokenAwardDropDownActivity.class.getName(), award.getComponent().getClassName());
        // Integer division with a cap of 1000: 2 points give 500, so 1 + 5 = 6 tokens; 5 points
        // give 1250, capped to 1000, so 11 tokens.
        assertEquals(1 + Math.min(points * 250, 1000) / 100, award.getIntExtra("tokens", 0));
        assertTrue(backend.getRequests().stream().anyMatch(r -> r.endsWith("game/scoresubmit")));

        TokenAwardDropDownActivity shown = Robolectric.buildActivity(TokenAwardDropDownActivity.class, award).setup().get();
        // The sandbox gives the overlay no size and fires no layout pass by itself, so the test
        // does both before it looks for the award fragment.
        shown.toolbarOverlay.layout(0, 0, 480, 80);
        shown.toolbarOverlay.getViewTreeObserver().dispatchOnGlobalLayout();
        ShadowLooper.idleMainLooper();
        assertTrue(shown.getSupportFragmentManager().findFragmentById(pch.apps.pchsweeps.R.id.info_drop_down_fragment_container)
                instanceof TokenAwardedFragment);
        shown.finish();
        // The drop-down's result carries the count as a string, while the intent it was given
        // carries it as an int.
        assertEquals(String.valueOf(award.getIntExtra("tokens", 0)), shadowOf(shown).getResultIntent().getStringExtra("tokens"));
    }

    /** Played again, the game's screen ends with RESULT_OK: the home screen completes the game (game/complete). */
    @Test
    public void aZeroScoreSubmitsNothingAndOffersToPlayAgain() throws Exception {
        SkillGameActivity game = openGame();
        // Clearing the requests here means the check below sees only what this play sent.
        backend.getRequests().clear();
        ((SkillGameActivity.WebAppInterface) shadowOf(game.mWebView).getJavascriptInterface("Android")).gameOver("0");
        waitFor(() -> game.llRestartScreen.getVisibility() == View.VISIBLE);
        assertFalse(backend.getRequests().stream().anyMatch(r -> r.endsWith("game/scoresubmit")));

        game.clPlayAgain.performClick();
        waitFor(game::isFinishing);
        // Robolectric doesn't hand a finished activity's result to its caller, so the test
        // delivers it with the game's own result code.
        shadowOf(main).receiveResult(intent, shadowOf(game).getResultCode(), null);
        waitFor(() -> backend.getRequests().contains("POST game/complete"));
    }
}
