package pch.apps.pchsweeps.ui.slot_machines;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import backend.BackendStandIn;
import pch.apps.pchsweeps.LaunchApp;
import pch.apps.pchsweeps.PCHApp;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.dagger.components.DaggerActivityInjectorComponent;
import pch.apps.pchsweeps.dagger.components.DaggerBaseApplicationComponent;
import pch.apps.libraries.ui.utils.StringUtils;
import pch.apps.pchsweeps.mvp.domain.services.analytics.AnalyticsManagerEngineImpl;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.SessionService;
import pch.apps.pchsweeps.mvp.domain.services.authenticate.UserCredentials;
import pch.apps.pchsweeps.mvp.domain.services.tournament.TournamentServiceImpl;
import pch.apps.pchsweeps.mvp.domain.services.tournament.model.UserGameStats;
import pch.apps.pchsweeps.ui.animations.widgets.slotswinanimation.great.GreatSlotsWinAnimation;
import pch.apps.pchsweeps.ui.slot_machines.popup.GlitchPopUp;
import pch.apps.pchsweeps.ui.slot_machines.popup.HowToPlayInfoPopUp;
import pch.apps.pchsweeps.ui.slot_machines.popup.PaylinesSlotMachineInfoPopUp;
import pch.apps.pchsweeps.ui.slot_machines.popup.paytable.PayTableSlotMachineInfoPopUp;
import pch.apps.pchsweeps.mvp.presenter.slot_machines.SlotMachinesPresenter;
import pch.apps.pchsweeps.mvp.presenter.slot_machines.SlotsHomePagePresenterImpl;
import pch.apps.pchsweeps.ui.BlankLaunchingActivity;
import pch.apps.pchsweeps.ui.slot_machines.popup.InstaWinPopUp;
import pch.apps.pchsweeps.ui.slot_machines.reels.ReelContainerView;
import pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.tournament_end.BoardView;
import pch.apps.pchsweeps.ui.slot_machines.paylines.PayLines;

/** The slots jobs from the program's start: the app's own Dagger graph against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PCHApp.class)
public class SlotsJobsTest {

    private static final BackendStandIn BACKEND = LaunchApp.BACKEND;

    @BeforeClass
    public static void pointAtStandIn() {
        LaunchApp.pointAtStandIn();
    }

    /** Runs the main looper while the app's requests are answered, until [done] holds (30 s at most: a spin's reels and score take 7 s). */
    private static void idleUntil(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try { Thread.sleep(100); } catch (InterruptedException e) { return; }
        }
    }

    /** A new member of {@code backend}, signed in on the app's graph (with the services hosted as the system would). */
    public static DaggerBaseApplicationComponent signIn(BackendStandIn backend) {
        PCHApp app = ApplicationProvider.getApplicationContext();
        LaunchApp.hostServices(app);
        String email = "ann" + System.nanoTime() + "@example.com";
        backend.addUser(email, "secret1", "Ann", "Lee");
        DaggerBaseApplicationComponent graph = (DaggerBaseApplicationComponent) app.applicationComponent;
        // PCHApp starts the analytics engine on an io thread; a sign-in sets its user data
        for (int i = 0; i < 300 && ((AnalyticsManagerEngineImpl) app.analyticsManagerEngine).getMixPanelHelper().mMixPanel == null; i++) {
            try { Thread.sleep(100); } catch (InterruptedException e) { break; }
        }
        graph.sessionService().authenticateUser(email, "secret1").toBlocking().value();
        return graph;
    }

    private static DaggerBaseApplicationComponent graphOf(SlotMachinesActivity machine) {
        return (DaggerBaseApplicationComponent) PCHApp.fromContext(machine).applicationComponent;
    }

    /** The slots home's play button: its presenter runs the slots path, whose SlotsController opens the machine. */
    private SlotMachinesActivity openMachine() {
        return openMachine(1, 0);
    }

    /** As {@link #openMachine()}, once the member's other device has played the rounds before {@code round} and its first {@code played} spins. */
    private SlotMachinesActivity openMachine(int round, int played) {
        DaggerBaseApplicationComponent graph = signIn(BACKEND);
        UserCredentials ann = graph.sessionService().getCredentials(SessionService.CredentialsType.EMH).toBlocking().value();
        for (int r = 1; r <= round; r++) {
            // the stand-in starts the next round on the spin after the round's last
            for (int spin = 1; spin <= (r < round ? BackendStandIn.PLAY_LIMIT + 1 : played); spin++) {
                ((TournamentServiceImpl) graph.tournamentService()).submitSpinRequest(ann, 3, 0, null, r, spin, 1, 10).toBlocking().first();
            }
        }
        graph.appDataService().loadAppLoadManager(true, false).toBlocking().first(); // the slots action names the round
        BlankLaunchingActivity launcher = Robolectric.buildActivity(BlankLaunchingActivity.class).setup().get();
        DaggerActivityInjectorComponent component = PCHApp.fromContext(launcher).getComponent(launcher.getComponentKey());
        SlotsHomePagePresenterImpl home = (SlotsHomePagePresenterImpl) ((DaggerActivityInjectorComponent.FragmentInjectorComponentImpl)
                component.newFragmentInjectorComponent()).slotsHomePagePresenter.get();
        ShadowActivity shadow = Shadows.shadowOf(launcher);
        while (shadow.getNextStartedActivity() != null) {
            // the launcher's own start of MainActivity
        }
        home.executeActionPath("PATH_SLOTS_1");
        idleUntil(() -> shadow.peekNextStartedActivity() != null);
        Intent started = shadow.getNextStartedActivity();
        assertEquals(SlotMachinesActivity.class.getName(), started.getComponent().getClassName());
        // frames run only as the clock advances: the machine's looping animations don't run one idle on (autospin's played a whole round)
        ShadowChoreographer.setPaused(true);
        machineController = Robolectric.buildActivity(SlotMachinesActivity.class, started).setup();
        SlotMachinesActivity machine = machineController.get();
        ReelContainerView reels = machine.findViewById(R.id.rlReelsContainer);
        idleUntil(() -> !reels.getReels().isEmpty());
        return machine;
    }

    private ActivityController<SlotMachinesActivity> machineController;

    /** The machine closes as the app closes it, so its presenter leaves the slots event bus for the next one. */
    @After
    public void closeMachine() {
        if (machineController != null) machineController.pause().stop().destroy();
    }

    private static UserGameStats serverStats(DaggerBaseApplicationComponent graph) {
        UserCredentials ann = graph.sessionService().getCredentials(SessionService.CredentialsType.EMH).toBlocking().value();
        return graph.tournamentService().getUserGameStats(ann, 3, 1).toBlocking().first();
    }

    /** A spin: the counter drops, the server plays it, and its score lands on the machine's counter. */
    @Test
    public void aSpinIsPlayedAndItsResultDrivesTheReelsAndTheScore() {
        SlotMachinesActivity machine = openMachine();
        TextView spins = machine.findViewById(R.id.spinCounter);
        assertEquals(5, ((ReelContainerView) machine.findViewById(R.id.rlReelsContainer)).getReels().size());
        assertEquals("20", spins.getText().toString());

        int played0 = java.util.Collections.frequency(BACKEND.getRequests(), "POST slots/tournament/play");
        machine.findViewById(R.id.spinButton).performClick();
        assertEquals("19", spins.getText().toString());
        idleUntil(() -> java.util.Collections.frequency(BACKEND.getRequests(), "POST slots/tournament/play") > played0);
        UserGameStats stats = serverStats(graphOf(machine));
        assertEquals(1, stats.getSpin());
        TextView score = machine.findViewById(R.id.counter);
        String played = StringUtils.formatNumber(stats.getRoundScore());
        idleUntil(() -> played.contentEquals(score.getText()));
        assertEquals(played, score.getText().toString());
    }

    /** A pay line that comes without its rows (payLine null) sets up no boxes, and so draws no line instead of failing. */
    @Test
    public void aPayLineWithoutRowsDrawsNoLine() {
        PayLines lines = new PayLines(new java.util.ArrayList<>(), new FrameLayout(ApplicationProvider.getApplicationContext()), "FFEF4444");
        assertEquals(0, lines.lines.length);
    }

    /** The spin button shows, with a size to tap, as soon as the machine opens. */
    @Test
    public void theSpinButtonShowsWhenTheMachineOpens() {
        View spin = openMachine().findViewById(R.id.spinButton);
        assertTrue(spin.getWidth() > 0 && spin.getHeight() > 0);
    }

    /** Two spins in a row leave every reel cell a bitmap that can be drawn (one of its own: a cell's is recycled as the next loads). */
    @Test
    public void twoSpinsInARowLeaveTheReelsDrawable() {
        SlotMachinesActivity machine = openMachine();
        for (int spin = 1; spin <= 2; spin++) {
            machine.findViewById(R.id.spinButton).performClick();
            idleUntil(() -> machine.findViewById(R.id.btnCloseSlot).isShown()); // the spin has finished
            assertEquals(0, recycled(machine.findViewById(R.id.rlReelsContainer)));
        }
        assertEquals("18", ((TextView) machine.findViewById(R.id.spinCounter)).getText().toString());
    }

    /** Under native graphics, as on a device, the reels' cells show the symbols cut from the machine's sprite sheet. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theReelsShowTheSymbolsCutFromTheSpriteSheet() {
        ReelContainerView reels = openMachine().findViewById(R.id.rlReelsContainer);
        ImageView cell = reels.getReels().get(0).findViewById(R.id.reel_04f0);
        assertTrue(((BitmapDrawable) cell.getDrawable()).getBitmap().getWidth() > 1); // not the blank of a symbol not cut
    }

    /** The recycled bitmaps that images in {@code view}'s tree show. */
    private static int recycled(View view) {
        Drawable image = view instanceof ImageView ? ((ImageView) view).getDrawable() : null;
        int count = image instanceof BitmapDrawable && ((BitmapDrawable) image).getBitmap().isRecycled() ? 1 : 0;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) count += recycled(((ViewGroup) view).getChildAt(i));
        return count;
    }

    /** The score panel's pay table (its cash row's button leads on to the pay lines) and how-to-play buttons. */
    @Test
    public void thePayTablePayLinesAndHowToPlayPopUpsOpenFromTheMachine() {
        SlotMachinesActivity machine = openMachine();

        machine.findViewById(R.id.payTable).performClick();
        PayTableSlotMachineInfoPopUp payTable = (PayTableSlotMachineInfoPopUp) ShadowDialog.getLatestDialog();
        assertTrue(payTable.isShowing());

        idleUntil(() -> payTable.mPayTable.findViewHolderForAdapterPosition(7) != null);
        // the cash row, after the wild and six symbols
        payTable.mPayTable.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.paytable_next_button).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof PaylinesSlotMachineInfoPopUp);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        machine.findViewById(R.id.howToPlay).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof HowToPlayInfoPopUp);
    }

    /** On a phone of 360 by 740 dp the pay table's rows don't overlap, and the cash row's Pay lines button lies whole in its row. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // a text's lines measured as drawn
    @Config(qualifiers = "w360dp-h740dp")
    public void onAPhoneThePayTablesRowsShowWhole() {
        openMachine().findViewById(R.id.payTable).performClick();
        PayTableSlotMachineInfoPopUp payTable = (PayTableSlotMachineInfoPopUp) ShadowDialog.getLatestDialog();
        idleUntil(() -> payTable.mPayTable.getVisibility() == View.VISIBLE); // shown once scaled to its box
        java.util.List<Rect> rows = new java.util.ArrayList<>();
        for (int i = 0; i < payTable.mPayTable.getChildCount(); i++) {
            Rect row = new Rect(); // its icon and three lines
            for (int id : new int[] {R.id.slots_paytable_item_icon, R.id.slots_paytable_item_value1, R.id.slots_paytable_item_value3}) {
                Rect part = new Rect();
                payTable.mPayTable.getChildAt(i).findViewById(id).getGlobalVisibleRect(part);
                row.union(part);
            }
            row.inset(1, 1); // a pixel of the table's scaling
            for (Rect other : rows) assertFalse(row + " overlaps " + other, Rect.intersects(row, other));
            rows.add(row);
        }
        View cashRow = payTable.mPayTable.findViewHolderForAdapterPosition(7).itemView;
        assertTrue(cashRow.findViewById(R.id.paytable_next_button).getBottom() <= cashRow.getHeight());
    }

    /** As the machine opens on a phone, the slider's game info lies in its menu at the left edge: a tap on the score panel's rules reaches them. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the pause screen's texts measured as drawn
    @Config(qualifiers = "w360dp-h740dp")
    public void aTapOnTheRulesReachesThemAsTheMachineOpens() {
        SlotMachinesActivity machine = openMachine();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // its frames laid out
        tapThroughTheWindow(machine.findViewById(R.id.officialRules));

        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown != null && shown.isShowing() && shown.findViewById(R.id.innerContentView) != null); // the rules' web dialog
    }

    /** A spin out of step with the server (another device played one) shows the glitch pop-up and takes the server's count. */
    @Test
    public void aSpinOutOfStepShowsTheGlitchPopUp() {
        SlotMachinesActivity machine = openMachine();
        DaggerBaseApplicationComponent graph = graphOf(machine);
        UserCredentials ann = graph.sessionService().getCredentials(SessionService.CredentialsType.EMH).toBlocking().value();
        // the same player's other device plays spin 1 first
        ((TournamentServiceImpl) graph.tournamentService()).submitSpinRequest(ann, 3, 0, null, 1, 1, 1, 10).toBlocking().first();
        TextView spins = machine.findViewById(R.id.spinCounter);

        machine.findViewById(R.id.spinButton).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof GlitchPopUp);

        assertTrue(ShadowDialog.getLatestDialog() instanceof GlitchPopUp);
        assertEquals("19", spins.getText().toString());
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.glitch_pop_up_view_binding_00f5).getBackground() != null); // its close button's picture
    }

    private static int requests(String route) {
        return java.util.Collections.frequency(BACKEND.getRequests(), route);
    }

    /**
     * A long press starts autospin: the next spin follows once the last one's win has been counted, and its start
     * celebrates that win by the machine's thresholds (30: a great win); the autospin goes on past the celebration's end.
     */
    @Test
    public void autospinPlaysOnAfterAWin() {
        SlotMachinesActivity machine = openMachine();
        int played0 = requests("POST slots/tournament/play");
        BACKEND.setNextStops(java.util.Arrays.asList(1, 1, 9, 0, 0)); // three of a kind on one line: 30

        machine.findViewById(R.id.spinButton).performLongClick();
        idleUntil(() -> requests("POST slots/tournament/play") > played0 + 1);

        assertTrue(requests("POST slots/tournament/play") > played0 + 1);
        assertFalse(machine.isFinishing());
        idleUntil(() -> celebrates(GreatSlotsWinAnimation.class));
        assertTrue(celebrates(GreatSlotsWinAnimation.class));
        // the celebration ends (its sounds don't load here, so its animation is ended) and the autospin goes on
        celebration(GreatSlotsWinAnimation.class).finishAnimation();
        idleUntil(() -> requests("POST slots/tournament/play") > played0 + 2);
        assertTrue(requests("POST slots/tournament/play") > played0 + 2);
    }

    /**
     * A tap that stops autospin while the spin's reels wait to stop (its result in) opens the slider on the round, which
     * stops the game tracker's entry animation; the spin still ends and the close button shows again.
     */
    @Test
    public void stoppingAutospinMidSpinLetsTheSpinEnd() {
        SlotMachinesActivity machine = openMachine();
        SlotMachinesPresenter presenter = ((SlotMachineCustomView) machine.findViewById(R.id.slotMachineCustomView)).getPresenter();
        LeftSliderView slider = machine.findViewById(R.id.leftSliderView);
        idleUntil(() -> !slider.sml.a()); // the life feed's peek closes by itself, so the stop opens the slider
        BACKEND.setNextStops(java.util.Arrays.asList(1, 1, 9, 0, 0)); // 30
        int played0 = requests("POST slots/tournament/play");
        machine.findViewById(R.id.spinButton).performLongClick();
        // the spin's result in: its reels' stop waits for their spin to settle (2.6 s of the clock)
        for (int i = 0; i < 1500 && !Integer.valueOf(30).equals(presenter.getTotalScorePayout()); i++) {
            try { Thread.sleep(20); } catch (InterruptedException e) { return; }
            if (requests("POST slots/tournament/play") > played0) ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS);
        }

        machine.findViewById(R.id.spinButton).performClick();
        View close = machine.findViewById(R.id.btnCloseSlot);
        idleUntil(close::isShown);
        assertTrue(close.isShown());
    }

    /** A win celebration of {@code type} is showing. */
    private static boolean celebrates(Class<?> type) {
        return celebration(type) != null;
    }

    /** The showing win celebration of {@code type}, or null. */
    private static <T> T celebration(Class<T> type) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            T found = dialog.isShowing() ? find(dialog.getWindow().getDecorView(), type) : null;
            if (found != null) return found;
        }
        return null;
    }

    private static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        T found = null;
        for (int i = 0; found == null && view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            found = find(((ViewGroup) view).getChildAt(i), type);
        }
        return found;
    }

    /** A spin that wins cash claims it with the server at once (iwe/autoclaim) and shows the insta-win pop-up. */
    @Test
    public void aCashWinIsClaimedAndShownInTheInstaWinPopUp() {
        SlotMachinesActivity machine = openMachine();
        BACKEND.setNextStops(java.util.Arrays.asList(0, 0, 0, 0, 0)); // five of a kind on each line: 150
        int claims = requests("POST iwe/autoclaim");

        machine.findViewById(R.id.spinButton).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof InstaWinPopUp);

        assertEquals(claims + 1, requests("POST iwe/autoclaim"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof InstaWinPopUp);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** The round's last spin ends the round: the left slider opens on the round end, with its totals and leaderboard. */
    @Test
    public void theRoundsLastSpinShowsTheRoundEnd() {
        SlotMachinesActivity machine = openMachine(1, BackendStandIn.PLAY_LIMIT - 1);
        TextView spins = machine.findViewById(R.id.spinCounter);
        assertEquals("1", spins.getText().toString());
        LeftSliderView slider = machine.findViewById(R.id.leftSliderView);
        idleUntil(() -> !slider.sml.a()); // the life feed's peek closes by itself

        machine.findViewById(R.id.spinButton).performClick();
        idleUntil(() -> slider.gameInfo.mRoundInfo.mRoundEndScreen.isShown());

        assertTrue(slider.gameInfo.mRoundInfo.mRoundEndScreen.isShown());
        assertEquals(machine.getString(R.string.hs_title_round_end), slider.gameInfo.mRoundInfo.mTitle.getText().toString());
        assertEquals(LeftSliderView.OpenMenuStates.STATE_2.percent, LeftSliderView.menuState);
        assertEquals("0", spins.getText().toString());
    }

    /** The last round's last spin ends the tournament: the slider opens on its end, with the board of totals, leaderboards, tokens and winners. */
    @Test
    public void theLastRoundsLastSpinShowsTheTournamentEnd() {
        SlotMachinesActivity machine = openMachine(7, BackendStandIn.PLAY_LIMIT - 1);
        LeftSliderView slider = machine.findViewById(R.id.leftSliderView);
        idleUntil(() -> !slider.sml.a());

        machine.findViewById(R.id.spinButton).performClick();
        idleUntil(() -> slider.gameInfo.mRoundInfo.mTournamentEndScreen.isShown() && slider.gameInfo.mBoardView.isShown()); // the board shows at its entrance's first frame

        assertTrue(slider.gameInfo.mRoundInfo.mTournamentEndScreen.isShown());
        assertTrue(slider.gameInfo.mBoardView.isShown());
        assertEquals(LeftSliderView.OpenMenuStates.STATE_2.percent, LeftSliderView.menuState);
        // the board's totals, the top scores over the member's own, lie above its swipe panel
        BoardView board = slider.gameInfo.mBoardView;
        assertTrue(board.mTournamentTotalsPanel.mTopScores.getBottom() <= board.mTournamentTotalsPanel.mYourScore.getTop());
        assertTrue(board.mTournamentTotalsPanel.getBottom() <= board.mSwipePanel.getTop());
        TextView winners = slider.gameInfo.mBoardView.mSwipePanel.pagerAdapter.winnersView.mYesterdayWinners.findViewById(R.id.tvSubtitle);
        assertFalse(winners.getText().toString().contains("%d")); // the winners line counts in words
    }

    /** Once the tournament end has played out on a phone, its boxes have gone and a tap on the board's Next reaches it: the slider closes. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w360dp-h740dp")
    public void theBoardsNextClosesTheSliderAtTheTournamentEnd() {
        SlotMachinesActivity machine = openMachine(7, BackendStandIn.PLAY_LIMIT - 1);
        LeftSliderView slider = machine.findViewById(R.id.leftSliderView);
        idleUntil(() -> !slider.sml.a());
        machine.findViewById(R.id.spinButton).performClick();
        idleUntil(() -> slider.gameInfo.mBoardView.isShown());
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS); // the board's entrance played out
        float shown = 1; // the tournament end's boxes faded out before the board came in
        for (View v = slider.gameInfo.mRoundInfo.mTournamentEndScreen.mRoundStatus.mTokensBox; v != slider; v = (View) v.getParent()) shown *= v.getAlpha();
        assertEquals(0f, shown, 0f);
        tapThroughTheWindow(slider.gameInfo.mBoardView.mSwipePanel.mBtnNext);

        assertEquals(LeftSliderView.OpenMenuStates.STATE_0.percent, LeftSliderView.menuState);
    }

    /** A tap on the view's centre as a finger gives it: to whatever view the window hands it there. */
    private static void tapThroughTheWindow(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.getRootView().dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }
}
