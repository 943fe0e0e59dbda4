/*
 * Builds the slot game's custom views inside a Robolectric activity and checks what they render.
 * The checks cover ranked and shortened scoreboard names, tournament round tiles, earn and
 * progress animations, the token earner's pop-up, page-indicator balls, the daily event row, and
 * attribute-driven score boxes. Tests read text and visibility through resource IDs. Where a view
 * posts layout work, runs animators or flips on a timer, the main looper is advanced, sometimes by
 * a set duration, before asserting.
 */
package pch.apps.libraries.slotcommons;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import pch.apps.libraries.slotcommons.component.FlipViewScoreBoxView;
import pch.apps.libraries.slotcommons.component.ListScoreBoxView;
import pch.apps.libraries.slotcommons.component.ScoreBoxView;
import pch.apps.libraries.slotcommons.component.ScoreboardItem;
import pch.apps.libraries.slotcommons.component.ScorersFlipBoxView;
import pch.apps.libraries.slotcommons.component.TopScorersFlipView;
import pch.apps.libraries.slotcommons.component.SealedScoreBoxView;
import pch.apps.libraries.slotcommons.component.TokenEarnedAnimationListener;
import pch.apps.libraries.slotcommons.component.token_earner.TokenEarnerLayout;
import pch.apps.libraries.slotcommons.component.WinnersFlipView;
import pch.apps.libraries.slotcommons.home.DailyEventsView;
import pch.apps.libraries.slotcommons.home.TournamentProgressView;
import pch.apps.libraries.slotcommons.home.hero.HarveyBalls;
import pch.apps.pchsweeps.ui.slot_machines.home_page.bottom_slider.TournamentTotalsView;

@RunWith(RobolectricTestRunner.class)
public class SlotCommonsViewsTest {

    /**
     * Each test gets a fresh, fully set-up activity; views that need layout are set as its content
     * view.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * This finds the TextView with the given ID inside a view and returns its text as a plain
     * string.
     */
    private static String text(View face, int id) {
        return ((TextView) face.findViewById(id)).getText().toString();
    }

    @Test
    public void winnersBoxRanksAndShortensNames() {
        FlipViewScoreBoxView box = new FlipViewScoreBoxView(activity);
        // The long first word is cut to 15 characters ("Alexandrina-Mar") while the surname is
        // kept, and a rank prefix is added from the list position.
        box.setData(Arrays.asList(new ScoreboardItem("Alexandrina-Maria Long", "1,000"), new ScoreboardItem("Bob", "900")));
        // The box places its WinnersFlipView as the first child of its content frame.
        WinnersFlipView flip = (WinnersFlipView) ((FrameLayout) box.findViewById(R.id.content)).getChildAt(0);
        assertEquals("1. Alexandrina-Mar Long", text(flip.getTopView(), R.id.playerName));
        assertEquals("1,000", text(flip.getTopView(), R.id.playerScore));
        // The second item goes on the bottom face, ranked "2.".
        assertEquals("2. Bob", text(flip.getBottomView(), R.id.playerName));
    }

    @Test
    public void singleWinnerHasNoRankAndEmptyDataKeepsItems() {
        WinnersFlipView flip = new WinnersFlipView(activity);
        // A single winner is shown without a rank. The empty list that follows leaves the earlier
        // item in place instead of clearing it.
        flip.setup(Collections.singletonList(new ScoreboardItem("Ann", "5")));
        flip.setup(Collections.emptyList());
        assertEquals("Ann", text(flip.getTopView(), R.id.playerName));
    }

    @Test
    public void tournamentProgressShowsTheRoundAndItsTiles() {
        TournamentProgressView view = new TournamentProgressView(activity);
        // The view is attached and the looper idled so that it, and its RecyclerView of tiles,
        // gets laid out.
        activity.setContentView(view);
        ShadowLooper.idleMainLooper();
        // The first two arguments give total and current round, as the "Round 3 of 5" text shows;
        // only the second call's flags are true for the third argument.
        view.setProgress(5, 2, false, true);
        ShadowLooper.idleMainLooper();
        view.setProgress(5, 3, true, true);
        ShadowLooper.idleMainLooper();
        assertEquals("Round 3 of 5", text(view, R.id.status));
        // The game progress list: rounds before the current one complete, the current one marked, later ones open
        RecyclerView tiles = view.findViewById(R.id.gameTracker);
        // There is one tile per round, five in all. With round 3 and the third argument true, the
        // marked tile is at index 3 (the fourth), and index 2 shows complete.
        assertEquals(5, tiles.getChildCount());
        assertEquals(View.VISIBLE, tiles.getChildAt(2).findViewById(R.id.ivRegularComplete).getVisibility());
        assertEquals(View.VISIBLE, tiles.getChildAt(3).findViewById(R.id.currentContainer).getVisibility());
        assertEquals(View.INVISIBLE, tiles.getChildAt(3).findViewById(R.id.regularContainer).getVisibility());
        assertEquals(View.VISIBLE, tiles.getChildAt(4).findViewById(R.id.ivRegularIncomplete).getVisibility());
        assertEquals(View.INVISIBLE, tiles.getChildAt(4).findViewById(R.id.ivRegularComplete).getVisibility());
    }

    @Test
    public void listBoxNumbersEveryRowAndShortensNames() {
        ListScoreBoxView box = new ListScoreBoxView(activity);
        // A blank name still takes a row and a number
        box.addItem("", "");
        box.addItem("Bartholomew", "7");
        // Row 1 is the second item's row; its three children are rank, name and score.
        LinearLayout row = (LinearLayout) box.getListLayout().getChildAt(1);
        // The blank item's row exists but holds no views, yet the next row is still numbered 2.
        assertEquals(0, ((LinearLayout) box.getListLayout().getChildAt(0)).getChildCount());
        assertEquals("2. ", ((TextView) row.getChildAt(0)).getText().toString());
        // This box cuts names to 10 characters: "Bartholomew" (11) becomes "Bartholome".
        assertEquals("Bartholome", ((TextView) row.getChildAt(1)).getText().toString());
        assertEquals("7", ((TextView) row.getChildAt(2)).getText().toString());
    }

    @Test
    public void sealedBoxCountsTheScoreUpThroughItsPhases() {
        SealedScoreBoxView box = new SealedScoreBoxView(activity);
        // The box is attached and laid out first so its animator has views to update.
        activity.setContentView(box);
        ShadowLooper.idleMainLooper();
        box.setScore("1,000");
        List<String> phases = new ArrayList<>();
        // The earned 500 is added to the shown 1,000, so the final score reads 1,500. Idling two
        // seconds runs the whole animator and fires the three phases in order.
        box.createEarnAnimator(1000, 0, 500, new TokenEarnedAnimationListener() {
            @Override public void onPhaseOne() { phases.add("factor"); }
            @Override public void onPhaseTwo() { phases.add("stars"); }
            @Override public void onPhaseThree() { phases.add("score"); }
        }).start();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(Arrays.asList("factor", "stars", "score"), phases);
        assertEquals("1,500", text(box, R.id.score));
    }

    @Test
    public void tokenEarnerShowsItsGoalAndTogglesThePopUp() {
        TokenEarnerLayout earner = new TokenEarnerLayout(activity);
        // The goal of 10000 is formatted with a grouping comma in the message, and the prize
        // string appears in the title.
        earner.setTokenProgress(10000, 2500, "$1,000");
        View popUp = earner.findViewById(R.id.popUpMessage);
        assertEquals("Token earner for $1,000", text(popUp, R.id.messageTitle));
        assertEquals("Earn 10,000 tokens", text(popUp, R.id.messageText));

        List<String> calls = new ArrayList<>();
        earner.setPopUpListener(new TokenEarnerLayout.PopUpListener() {
            @Override public void showPopUp() { calls.add("show"); }
            @Override public void hidePopUp() { calls.add("hide"); }
        }, true);
        // Each click on the info button toggles the pop-up, and one second of looper time lets the
        // show or hide animation finish before its visibility is checked.
        earner.findViewById(R.id.infoButton).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, popUp.getVisibility());
        earner.findViewById(R.id.infoButton).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.INVISIBLE, popUp.getVisibility());
        assertEquals(Arrays.asList("show", "hide"), calls);

        // A goal already reached has nothing left to animate
        earner.setTokenProgress(10000, 10000, "");
        // With progress already at the goal, createProgressAnimator returns null instead of an
        // animator.
        assertEquals(null, earner.createProgressAnimator(1000, 0, 12000));
    }

    @Test
    public void harveyBallsMarkTheSelectedPageAndIgnoreANegativeCount() {
        HarveyBalls balls = new HarveyBalls(activity);
        balls.setBallCount(3);
        // Three balls with a spacer between each two
        assertEquals(5, balls.getChildCount());
        balls.selectBall(1);
        assertEquals(R.id.harveyBallSelected, balls.getChildAt(2).getId());
        assertEquals(R.id.harveyBallNotSelected, balls.getChildAt(0).getId());
        // A negative count is ignored and the five children stay.
        balls.setBallCount(-1);
        assertEquals(5, balls.getChildCount());
    }

    @Test
    public void dailyEventRowHidesWithoutAnEvent() {
        DailyEventsView view = new DailyEventsView(activity);
        // With a null slot list there is no event to show, so the whole event row is GONE.
        view.showDailyEvent("https://example.test/", null, 3, null, "banner.png");
        assertEquals(View.GONE, view.findViewById(R.id.llEvent).getVisibility());
    }

    @Test
    public void dailyEventPicksTheOnlySlotOfAOneSlotDay() {
        DailyEventsView view = new DailyEventsView(activity);
        // A day with one slot image must use that slot and show the row.
        view.showDailyEvent("https://example.test/", null, 3, Collections.singletonList("slot1.png"), "banner.png");
        assertEquals(View.VISIBLE, view.findViewById(R.id.llEvent).getVisibility());
    }

    @Test
    public void scoreBoxesShowTheirAttributesAndTheTopScorersFlipInTurn() throws InterruptedException {
        // The attribute set supplies the title, the score and a colour string, which the box
        // parses into the ARGB int 0xFF00FF00.
        ScoreBoxView box = new ScoreBoxView(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.titleText, "Round score")
                .addAttribute(R.attr.score, "1,234").addAttribute(R.attr.scoreColor, "#FF00FF00").build());
        assertEquals("Round score", text(box, R.id.tvTitle));
        TextView score = (TextView) ((FrameLayout) box.findViewById(R.id.content)).getChildAt(0);
        assertEquals("1,234", score.getText().toString());
        assertEquals(0xFF00FF00, score.getCurrentTextColor());

        ScorersFlipBoxView scorers = new ScorersFlipBoxView(activity);
        activity.setContentView(scorers);
        // With three scorers, the two faces first show ranks 1 and 2; the third waits for a flip.
        scorers.setScorers(Arrays.asList(new ScoreboardItem("Ann", "900"), new ScoreboardItem("Bob", "800"), new ScoreboardItem("Cy", "700")));
        TopScorersFlipView flip = (TopScorersFlipView) ((FrameLayout) scorers.findViewById(R.id.content)).getChildAt(0);
        assertEquals("1. Ann", text(flip.getTopView(), R.id.leaderName));
        assertEquals("2. Bob", text(flip.getBottomView(), R.id.leaderName));
        // Once scheduled, the two faces flip on to the next scorers in turn
        scorers.updateFlipTime(50);
        for (int i = 0; i < 200 && !"3. Cy".equals(text(flip.getTopView(), R.id.leaderName)); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        }
        assertEquals("3. Cy", text(flip.getTopView(), R.id.leaderName));
    }

    /** The slots home page's totals (the bottom slider's TournamentTotalsView): its double score box shows the high score and flips through the leaders. */
    @Test
    public void tournamentTotalsShowTheHighScoreAndTheLeadersInTheDoubleScoreBox() {
        TournamentTotalsView page = new TournamentTotalsView(activity);
        // Among many values, updateContent receives the high score "9,999" and two leaders, which
        // the double score box must show as its first score and as ranked flip faces.
        page.updateContent(true, "1,200", 3, 10, "9,999", new ArrayList<>(Arrays.asList(new ScoreboardItem("Ann", "9,999"),
                new ScoreboardItem("Bob", "8,000"))), 1, "$100", "$1,000", 30);
        View box = page.findViewById(R.id.allScoreContainer);
        assertEquals("9,999", text(box, R.id.first_score));
        TopScorersFlipView leaders = box.findViewById(R.id.animated_score);
        assertEquals("1. Ann", text(leaders.getTopView(), R.id.leaderName));
        assertEquals("2. Bob", text(leaders.getBottomView(), R.id.leaderName));
    }
}
