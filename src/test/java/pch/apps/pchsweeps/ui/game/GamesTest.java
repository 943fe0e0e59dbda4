package pch.apps.pchsweeps.ui.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import pch.apps.pchsweeps.EndlessAnimators;
import pch.apps.pchsweeps.PCHApp;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.StandInApp;
import pch.apps.pchsweeps.SignedInApp;
import pch.apps.pchsweeps.dagger.components.DaggerActivityInjectorComponent;
import pch.apps.pchsweeps.dagger.components.DaggerBaseApplicationComponent;
import pch.apps.pchsweeps.eventbus.SlotsWinDialogEventBus;
import pch.apps.pchsweeps.mvp.domain.services.app_data.AppDataServiceImpl;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.model.app_load.AppLoadManager;
import pch.apps.pchsweeps.ui.common.NavBar;
import pch.apps.pchsweeps.ui.MainActivity;
import pch.apps.pchsweeps.ui.dashboard.DashboardFragment;
import pch.apps.pchsweeps.ui.slot_machines.SlotMachinesActivity;
import pch.apps.pchsweeps.ui.drop_down.tokens.TokenAwardedFragment;
import pch.apps.pchsweeps.ui.game.js.JsObjectInstantWin;
import pch.apps.pchsweeps.ui.game.js.JsObjectScratchCard;
import timber.log.Timber;

/**
 * Starting a game as its tile's action does (GameStartController): the instant-win or scratch screen opens over
 * MainActivity, game/start draws the prize, the page reads it through its JavaScript object and, at the game's
 * end, a token prize plays the token award. A game played through completes (game/complete) and its path goes on;
 * one left midway ends abruptly.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = PCHApp.class)
public class GamesTest extends SignedInApp {
    private DaggerBaseApplicationComponent graph;
    private ActivityController<MainActivity> launch;
    private MainActivity main;

    @Before
    public void openTheApp() throws InterruptedException {
        graph = signIn();
        SlotsWinDialogEventBus.instance = null; // as in a new process: earlier tests' screens don't hear this one's celebrations
        launch = Robolectric.buildActivity(MainActivity.class).setup();
        main = launch.get();
    }

    /**
     * The test's MainActivity ends: it leaves the app-wide event buses, which its home subscribed to (SplashTest shares a
     * sandbox), and its dashboard binds no load that comes in once the test is over.
     */
    @After
    public void leave() {
        launch.pause().stop().destroy();
    }

    @SuppressWarnings("unchecked")
    private <F extends Fragment> F play(String actionName, Class<F> screen) throws InterruptedException {
        runAction(graph, main, "PATH_SWEEPSTAKES", actionName);
        waitFor(() -> screen.isInstance(main.getSupportFragmentManager().findFragmentById(R.id.mainFragmentContainer)));
        return (F) main.getSupportFragmentManager().findFragmentById(R.id.mainFragmentContainer);
    }

    @Test
    public void theTileStartsTheGameWhosePageShowsTheDrawnPrize() throws Exception {
        InstantWinGameFragment game = play("GAME_22", InstantWinGameFragment.class);
        waitFor(() -> game.getGameData() != null);
        WebView page = game.getView().findViewById(R.id.webViewGame);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("games/instant_win/iw_basic/index.html"));
        JsObjectInstantWin js = (JsObjectInstantWin) shadowOf(page).getJavascriptInterface("AndroidObject");
        JsonObject prize = JsonParser.parseString(js.getPrizeData()).getAsJsonObject();
        assertEquals("TOKEN", prize.getAsJsonObject("prizeType").get("name").getAsString());
        assertEquals(game.getGameData().prizeValue, prize.get("prizeValue").getAsInt());
        assertTrue(backend.getRequests().contains("POST game/start"));

        js.gameOver();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        waitFor(() -> findTokenAward(main.getSupportFragmentManager().getFragments()) != null);
    }

    /** Every tenth play draws cash: the page's end claims it (no token award) and, the member's level handed on, the game completes. */
    @Test
    public void theInstantWinGameClaimsACashPrize() throws Exception {
        for (int i = 0; i < 9; i++) {
            graph.gameService.get().startTokenGame(graph.sessionService().getCredentials(SessionService.CredentialsType.EMH).toBlocking().value(), 22)
                    .toBlocking().first();
        }
        long before = completions();
        InstantWinGameFragment game = play("GAME_22", InstantWinGameFragment.class);
        waitFor(() -> game.getGameData() != null);
        assertEquals("CASH", game.getGameData().prizeType.name);
        ((JsObjectInstantWin) shadowOf((WebView) game.getView().findViewById(R.id.webViewGame)).getJavascriptInterface("AndroidObject")).gameOver();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        waitFor(() -> completions() == before + 1 && !game.isAdded());
    }

    @Test
    public void theScratchCardsPageShowsTheDrawnPrize() throws Exception {
        ScratchGameFragment game = play("GAME_24", ScratchGameFragment.class);
        waitFor(() -> game.getGameData() != null);
        WebView page = game.getView().findViewById(R.id.webViewGame);
        assertTrue(shadowOf(page).getLastLoadedUrl().endsWith("scratch_cards/v1/index.html"));
        JsObjectScratchCard js = (JsObjectScratchCard) shadowOf(page).getJavascriptInterface("AndroidObject");
        assertEquals(game.getGameData().prizeValue, JsonParser.parseString(js.getPrizeData()).getAsJsonObject().get("prizeValue").getAsInt());
    }

    /** Starts the game as its tile does and ends it as its page does (a token prize): the award drops down. */
    private <F extends Fragment> F playToTheAward(String actionName, Class<F> screen) throws Exception {
        F game = play(actionName, screen);
        WebView page = game.getView().findViewById(R.id.webViewGame);
        waitFor(() -> shadowOf(page).getJavascriptInterface("AndroidObject") != null);
        Object js = shadowOf(page).getJavascriptInterface("AndroidObject");
        js.getClass().getMethod("gameOver").invoke(js);
        waitFor(() -> findTokenAward(main.getSupportFragmentManager().getFragments()) != null);
        return game;
    }

    /**
     * Plays the game to its end: once the award's drop-down has closed (its animations don't run to their end in this
     * sandbox), the game's screen leaves.
     */
    private void playThrough(String actionName, Class<? extends Fragment> screen) throws Exception {
        Fragment game = playToTheAward(actionName, screen);
        ((NavBar) main.findViewById(R.id.nav_bar)).onDropDownDismissed("DROP_DOWN_TOKEN_AWARDED", false, null, false);
        waitFor(() -> !game.isAdded());
    }

    private long completions() {
        return backend.getRequests().stream().filter("POST game/complete"::equals).count();
    }

    private String currentAction() {
        return ((DaggerActivityInjectorComponent) main.getActivityComponent()).actionPathHelper.get().getCurrentAction()._name;
    }

    @Test
    public void theScratchCardPlayedThroughCompletesAndItsPathGoesOn() throws Exception {
        long before = completions();
        playThrough("GAME_24", ScratchGameFragment.class);
        waitFor(() -> completions() == before + 1 && !"GAME_24".equals(currentAction()));
        AppLoadManager reloaded = ((AppDataServiceImpl) graph.appDataService()).loadAppLoadManager(true, false).toBlocking().first();
        assertEquals(4, reloaded.getMapContent().get("PATH_SWEEPSTAKES")._actions.stream().filter(a -> a._name.equals("GAME_24")).findFirst().get()._status);
    }

    /**
     * The server counts a game once: a game it had counted already answers that it doesn't count, and its path stays;
     * the main screen's presenter reports the refusal, which goes out as an error event (ErrorLogServiceImpl).
     */
    @Test
    public void aGameTheServerHadCountedKeepsItsPath() throws Exception {
        graph.gameService.get().startGame(graph.sessionService().getCredentials(SessionService.CredentialsType.EMH).toBlocking().value(), "24")
                .toBlocking().first();
        long before = completions();
        List<String> events = new CopyOnWriteArrayList<>();
        Timber.Tree tree = StandInApp.gatherAnalytics(events);
        try {
            playThrough("GAME_24", ScratchGameFragment.class);
            waitFor(() -> completions() == before + 1 && events.stream().anyMatch(e -> e.startsWith("Debug {")));
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            assertEquals("GAME_24", currentAction());
            assertTrue(events.toString(), events.stream().anyMatch(e -> e.startsWith("Debug {") && e.contains("ErrorDescription=")));
        } finally {
            Timber.uproot(tree);
        }
    }

    /**
     * Left by the back key, the game's screen goes without completing it; the abrupt end fills the dashboard's queue
     * again (the VIP drop-down among its entries) and dismisses the dialog over it.
     */
    @Test
    public void aGameLeftByTheBackKeyEndsAbruptly() throws Exception {
        long before = completions();
        ScratchGameFragment game = play("GAME_24", ScratchGameFragment.class);
        main.showInfoDialog("Scratch card", "Loading", null);
        Dialog shown = ShadowDialog.getLatestDialog();
        main.onBackPressed();
        waitFor(() -> !game.isAdded() && !shown.isShowing());
        // the home shows again
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.mainFragmentContainer) instanceof DashboardFragment);
        assertEquals(before, completions());
        assertTrue(graph.queueManagerService.get().isInQueue("QUEUE_VIP").blockingGet());
    }

    /** The slot machine (SlotsController's 813), left by its close button (the cancel code), goes on with the slots path. */
    @Test
    public void theSlotMachineLeftGoesOnWithItsPath() throws Exception {
        runAction(graph, main, "PATH_SLOTS_1", "PATH_SLOTS_1");
        waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        Intent machine = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(SlotMachinesActivity.class.getName(), machine.getComponent().getClassName());
        shadowOf(main).receiveResult(machine, Activity.RESULT_CANCELED, null);
        AppLoadManager manager = ((AppDataServiceImpl) graph.appDataService()).loadAppLoadManager(false, false).toBlocking().first();
        waitFor(() -> manager.getMapContent().get("PATH_SLOTS_1")._status == 99);
    }

    /** An instant-win played through: its screen leaves and the home shows again. */
    @Test
    public void anInstantWinPlayedThroughShowsTheHomeAgain() throws Exception {
        playThrough("GAME_22", InstantWinGameFragment.class);
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.mainFragmentContainer) instanceof DashboardFragment);
    }

    /** An instant-win won in tokens and left by the back key before the award's 2 s have passed: the home shows again. */
    @Test
    public void anInstantWinLeftBeforeItsAwardShowsTheHomeAgain() throws Exception {
        InstantWinGameFragment game = play("GAME_22", InstantWinGameFragment.class);
        waitFor(() -> game.getGameData() != null);
        assertEquals("TOKEN", game.getGameData().prizeType.name);
        ((JsObjectInstantWin) shadowOf((WebView) game.getView().findViewById(R.id.webViewGame)).getJavascriptInterface("AndroidObject")).gameOver();
        main.onBackPressed();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS); // the screen goes, then the game's end runs
        waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.mainFragmentContainer) instanceof DashboardFragment);
    }

    /** The scratch card's token award plays to its end (its coin's images, the toolbar's count from the tokens before it), which closes the game. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(application = PCHApp.class, shadows = EndlessAnimators.class) // the coin rain ticks on an endless animator: RewardsDropDownsTest's sandbox
    public void theScratchCardsTokenAwardPlaysToItsEnd() throws Exception {
        ScratchGameFragment game = playToTheAward("GAME_24", ScratchGameFragment.class);
        waitFor(() -> awardSoundsLoaded() && !game.isAdded());
    }

    /** A member's slots win celebration ends (SlotsWinAnimationDialog's DISMISSED event) with no registration form over the screen. */
    @Test
    public void aMembersWinCelebrationEndsWithNoRegistrationForm() throws Exception {
        List<Dialog> before = new ArrayList<>(ShadowDialog.getShownDialogs());
        SlotsWinDialogEventBus.getInstance().dispatchEvent(SlotsWinDialogEventBus.SlotsWinDialogEvent.DISMISSED, "SlotMachinesActivity");
        for (int i = 0; i < 2; i++) { // the presenter hears it on the main thread, the user's type is read on an io thread
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            StandInApp.settle();
        }
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(d -> d.isShowing() && !before.contains(d)));
    }

    /** Reports the award's sounds loaded once the app's player has asked for them, as a device does. */
    private boolean awardSoundsLoaded() {
        TokenAwardedFragment award = findTokenAward(main.getSupportFragmentManager().getFragments());
        StandInApp.reportSoundsLoaded(award == null || award.tokenAwardAnimation == null ? new int[0] : award.tokenAwardAnimation.getSoundResourceIds());
        return true;
    }

    private static TokenAwardedFragment findTokenAward(java.util.List<Fragment> fragments) {
        for (Fragment f : fragments) {
            TokenAwardedFragment award = f instanceof TokenAwardedFragment ? (TokenAwardedFragment) f : findTokenAward(f.getChildFragmentManager().getFragments());
            if (award != null) return award;
        }
        return null;
    }
}
