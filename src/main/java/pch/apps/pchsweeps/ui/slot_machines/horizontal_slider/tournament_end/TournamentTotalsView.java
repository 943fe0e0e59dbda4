/*
 * Shows the player's score box and a two-part top-scores box. setTotals fills them,
 * createRevealAnimator animates them, and startCountdown passes a target time to the top-scores
 * box. The constructor inflates and binds the children, and every other method reads the two bound
 * fields. Winners become rows of name and formatted score. The subtitle, the left column header
 * and whether a place column is shown depend on whether the player placed above first.
 */
package pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.tournament_end;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import app.sdk.bridge.SdkCallBridge;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import pch.apps.libraries.slotcommons.component.DoubleScoreBoxView;
import pch.apps.libraries.slotcommons.component.ScoreBoxView;
import pch.apps.libraries.slotcommons.component.ScoreboardItem;
import pch.apps.libraries.ui.utils.StringUtils;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.mvp.model.slot_machines.tournament.play.lite.SpinResultWinner;

public class TournamentTotalsView extends FrameLayout {
    public ScoreBoxView mYourScore;

    public DoubleScoreBoxView mTopScores;

    public TournamentTotalsView(Context context) {
        this(context, null);
    }

    public TournamentTotalsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TournamentTotalsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(getContext()).inflate(R.layout.tournament_totals_view_0104, this);
        bindViews(this, this);

        // Lets child views draw beyond this frame's bounds rather than being clipped to it.
        setClipChildren(false);

    }

    public void setTotals(String yourScore, String momentum, String choice, List<SpinResultWinner> winners, int placeInTournament) {
        mYourScore.setScore(yourScore);
        // The first score block gets a fixed resource label and the momentum value, with an empty
        // third argument.
        mTopScores.setFirstScoreBlock(getResources().getString(R.string.tournament_totals_view_0322), momentum, "");

        List<ScoreboardItem> scoreboardItems = new ArrayList<>();

        // A null winners list leaves the scoreboard with its header and no rows, since an empty
        // list is still passed on.
        if (winners != null) {
            ScoreboardItem item;
            for (SpinResultWinner winner : winners) {
                // Rows keep the order of winners, and each score is formatted with
                // StringUtils.formatNumber before display.
                item = new ScoreboardItem(winner.getName(), StringUtils.formatNumber(winner.getScore()));
                scoreboardItems.add(item);
            }
        }

        String subtitleText;
        String leftColumnHeader;

        // Example: place 3 formats the place string with "3" and choice, shows the place column
        // and uses its own header. Place 1, 0 or a negative number takes the else branch, which
        // leaves the place column untouched.
        if (placeInTournament > 1) {
            // Concatenating with "" turns the int into a String for the format argument.
            subtitleText = getContext().getString(R.string.tournament_totals_view_0312, "" + placeInTournament, choice);
            mTopScores.showPlaceColumn();
            leftColumnHeader = getResources().getString(R.string.tournament_totals_view_0301);
        } else {
            subtitleText = getContext().getString(R.string.tournament_totals_view_0311, choice);
            leftColumnHeader = getResources().getString(R.string.tournament_totals_view_02ff);

        }
        mTopScores.setSubtitle(subtitleText);
        mTopScores.setSecondHeaderAndData(leftColumnHeader, scoreboardItems);
    }

    public Animator createRevealAnimator(long duration, long startDelay) {
        // Both score animations start together once the set's delay ends, each running for
        // duration with no delay of its own.
        AnimatorSet animatorSet = SdkCallBridge.createDelayedSet(startDelay);
        animatorSet.playTogether(mYourScore.createScoreAnimation(duration, 0L, true));
        animatorSet.playTogether(mTopScores.createScoreAnimator(duration, 0L, true));
        return animatorSet;
    }

    public void startCountdown(Date newDate, long startDelay) {
        // startDelay is handed on unchanged.
        mTopScores.startAnimation(newDate, startDelay);
    }

    // SafeDK-instrumented ButterKnife binding; does nothing while the SDK is disabled
    public static Unbinder bindViews(Object target, View source) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        // A null return means no child fields were assigned; the constructor ignores the return
        // value.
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
