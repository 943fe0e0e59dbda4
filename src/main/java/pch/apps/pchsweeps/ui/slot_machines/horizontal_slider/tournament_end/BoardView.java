/*
 * Builds the end-of-tournament board from a totals panel and a swipe panel. It inflates them from
 * a layout and binds them through bindViews, fills them with setResults and brings them on screen
 * with the animator from createEntranceAnimator. The entrance slides the two panels in from
 * opposite sides, reveals the totals scores and runs the swipe panel's score reveal. It plays the
 * sounds listed in getSoundResourceIds when the slide starts and as each token is earned.
 * updateTimers starts both panels' countdowns at a moment three seconds ahead. Every method reads
 * the two panel fields, which only the binding assigns.
 */
package pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.tournament_end;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import app.sdk.bridge.SdkCallBridge;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.Calendar;
import java.util.List;

import pch.apps.libraries.slotcommons.component.TokenEarnedAnimationListener;
import pch.apps.libraries.ui.common.SimpleStartAnimatorListener;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.mvp.model.slot_machines.tournament.play.lite.SpinResultWinner;
import pch.apps.pchsweeps.ui.animations.widgets.common.Animation;
import pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.NavigationHandler;
import pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.tournament_end.swipepanel.SwipePanelView;

public class BoardView extends Animation {
    /**
     * Assigned by BoardView_ViewBinding during bindViews; stays null if bindViews returns before
     * binding.
     */
    public TournamentTotalsView mTournamentTotalsPanel;

    public SwipePanelView mSwipePanel;

    public BoardView(Context context) {
        this(context, null);
    }

    public BoardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BoardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr, null);

        // Inflating into this view comes before binding so the panel ids can be found under this
        // view.
        LayoutInflater.from(getContext()).inflate(R.layout.board_view_0100, this);
        bindViews(this, this);
    }

    @Override
    public int[] getSoundResourceIds() {
        // Each id listed here is played later through playSoundImmediately in
        // createEntranceAnimator.
        return new int[]{R.raw.board_view_003e,
                R.raw.board_view_003a,
                R.raw.board_view_003b,
                R.raw.board_view_003c};
    }

    @Override
    public void onSoundsReady() {

    }

    public void updateTimers() {
        Calendar resetCal = Calendar.getInstance();
        // Example: if the clock reads 10:00:00.000, resetCal is set to 10:00:03.000, and the same
        // 3000 ms goes to both panels as their delay.
        long delay = 3000;
        resetCal.setTimeInMillis(Calendar.getInstance().getTimeInMillis() + delay);
        mTournamentTotalsPanel.startCountdown(resetCal.getTime(), delay);
        mSwipePanel.setWinnersDate(resetCal.getTime(), delay);
    }

    public void setNavigationHandler(NavigationHandler navigationHandler) {
        mSwipePanel.setNavigator(navigationHandler);
    }

    public void setResults(String momentum, String yourScore, String choice, List<SpinResultWinner> winners, List<SpinResultWinner> topPlayers, List<SpinResultWinner> hotSpots, List<SpinResultWinner> coldSpots, String tournamentSize, String tournamentName, String entryFee, String prize, int winnersResetDate, int placeInTournament) {
        mTournamentTotalsPanel.setTotals(momentum, choice, tournamentName, winners, placeInTournament);
        mSwipePanel.showResults(yourScore, choice, winners, topPlayers, hotSpots, coldSpots, tournamentSize, entryFee, prize, winnersResetDate);
    }

    /**
     * All parts are joined with playTogether, so they begin together after startDelay. With
     * duration 1000 ms the slides get a 110 ms budget, the totals reveal runs 110 ms and the
     * swipe-panel reveal runs the full 1000 ms.
     */
    public Animator createEntranceAnimator(long duration, long startDelay, final int placeInTournament) {
        AnimatorSet animatorSet = SdkCallBridge.createDelayedSet(startDelay);

        final long slideDurationMs = (long) (duration * .11f);
        SimpleStartAnimatorListener startAnimatorListener = new SimpleStartAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The board becomes visible when the left slide starts, which is after the set's
                // start delay, and the slide sound plays at the same moment.
                setVisibility(View.VISIBLE);

                playSoundImmediately(R.raw.board_view_003e);
            }
        };

        AnimatorSet slideAnimatorSet = new AnimatorSet();
        Animator leftSlideAnimator = createSlideAnimator(mTournamentTotalsPanel, true, slideDurationMs, 0);
        leftSlideAnimator.addListener(startAnimatorListener);
        slideAnimatorSet.playTogether(leftSlideAnimator);
        // This second playTogether on the same set adds the right panel's slide, so the left panel
        // enters from the left while the swipe panel enters from the right.
        slideAnimatorSet.playTogether(createSlideAnimator(mSwipePanel, false, slideDurationMs, 0));

        animatorSet.playTogether(slideAnimatorSet);

        animatorSet.playTogether(mTournamentTotalsPanel.createRevealAnimator(slideDurationMs, 0));

        // Maps the first, second and third earned token to the second, third and fourth sound ids
        // returned by getSoundResourceIds.
        TokenEarnedAnimationListener scores = new TokenEarnedAnimationListener() {
            @Override
            public void onFirstTokenEarned() {
                playSoundImmediately(R.raw.board_view_003a);
            }

            @Override
            public void onSecondTokenEarned() {
                playSoundImmediately(R.raw.board_view_003b);
            }

            @Override
            public void onThirdTokenEarned() {
                playSoundImmediately(R.raw.board_view_003c);
            }
        };
        long scoreRevealDurationMs = (long) (duration * 1f);
        animatorSet.playTogether(mSwipePanel.createRevealAnimator(scoreRevealDurationMs, 0, placeInTournament, scores));
        return animatorSet;
    }

    /**
     * Slides target from one full width off-screen to rest, then moves it back out by the padding
     * dimension and returns it to rest. The three steps take 67%, 20% and 13% of duration, each
     * truncated to a long: for 110 ms that is 73, 22 and 14 ms. If target has not been laid out,
     * its width is 0 and the first step does not move it.
     */
    public final Animator createSlideAnimator(View target, boolean moveLeft, long duration, long startDelay) {
        int offsetDirection = moveLeft ? -1 : 1;
        float padding = getResources().getDimension(R.dimen.board_view_02ee);

        ObjectAnimator slideIn = ObjectAnimator.ofFloat(target, TRANSLATION_X, offsetDirection * target.getWidth(), 0f);
        slideIn.setDuration((long) (duration * .67f));
        ObjectAnimator slideOut = ObjectAnimator.ofFloat(target, TRANSLATION_X, 0f, offsetDirection * padding);
        slideOut.setDuration((long) (duration * .2F));
        ObjectAnimator slideMid = ObjectAnimator.ofFloat(target, TRANSLATION_X, offsetDirection * padding, 0f);
        slideMid.setDuration((long) (duration * .13f));

        AnimatorSet set = new AnimatorSet();
        set.playSequentially(slideIn, slideOut, slideMid);
        set.setStartDelay(startDelay);
        return set;
    }

    // SafeDK-instrumented ButterKnife binding; does nothing while the SDK is disabled
    public static Unbinder bindViews(Object target, View source) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        // When the butterknife SDK is disabled no binding happens and null is returned, which the
        // constructor ignores.
        if (!DexBridge.isSDKEnabled("butterknife")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("butterknife",
                "Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        Unbinder unbinder = ButterKnife.bind(target, source);
        instance.stopMeasure("Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        return unbinder;
    }
}
