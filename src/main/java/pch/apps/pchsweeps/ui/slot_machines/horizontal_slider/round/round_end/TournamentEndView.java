/*
 * Shows the tournament-end screen: a fixed top label over a RoundStatusView. The constructor
 * inflates, binds, then sets the label text, its pixel size and the status box subtitle. It also
 * turns off child clipping so children may draw outside their own bounds. Round results and token
 * animations are forwarded to the status view. createExitAnimation is built here, pairing the
 * status view's exit with a fade of the top label.
 */
package pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.round.round_end;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.sdk.bridge.SdkCallBridge;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.animations.widgets.common.Animation;
import pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.round.round_end.swipepanel.RoundStatusView;

import java.util.ArrayList;
import java.util.List;

public class TournamentEndView extends FrameLayout {

    public TextView mTopLabel;

    /**
     * The only view returned by getAnimationViews and the target of every forwarded call.
     */
    public RoundStatusView mRoundStatus;


    public TournamentEndView(Context context) {
        this(context, null);
    }

    public TournamentEndView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TournamentEndView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(getContext(), R.layout.tournament_end_view_00fe, this);
        bindViews(this, this);

        // Text and size are set only after binding, since mTopLabel is unassigned until then.
        mTopLabel.setText(R.string.tournament_end_view_0302);
        float textSize = getResources().getDimension(R.dimen.tournament_end_view_02d8);
        // The float dimension is truncated to an int and applied in pixels, so 20.5 becomes 20px.
        mTopLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, (int) textSize);

        String footer = getContext().getResources().getString(R.string.tournament_end_view_030c);
        mRoundStatus.setBoxSubtitle(footer);
        // With clipping off, children of this view are not cut at their own bounds while they
        // draw.
        setClipChildren(false);
    }


    /**
     * Arguments keep their order on the way to the status view; nothing is stored here.
     */
    public void showRoundResult(String text, String title, int tokensEarned, int prevTournamentTokens,
                                int tournamentTokens, String bubbleText) {
        mRoundStatus.showRoundResult(text, title, tokensEarned, prevTournamentTokens,
                tournamentTokens, bubbleText);
    }

    public Animator createTokenAnimation(long duration, long delay,
                                         int tokensEarned, int prevTournamentTokens,
                                         int tournamentTokens, String animationText) {
        return mRoundStatus.createTokenAnimation(duration, delay, tokensEarned,
                prevTournamentTokens, tournamentTokens, animationText);
    }

    /**
     * Both parts last 60% of duration; the fade waits 40%, so it ends with the status exit. For
     * duration 1000 the status runs 0 to 600 and the fade 400 to 1000, both after the set's delay.
     * Casts truncate, so 999 gives a 599 span and a 399 wait.
     */
    public Animator createExitAnimation(long duration, long delay) {
        AnimatorSet anim = SdkCallBridge.createDelayedSet(delay);

        long statusDuration = (long) (duration * 0.6f);
        Animator statusAnim = mRoundStatus.createExitAnimation(statusDuration, 0L);
        // playTogether is called twice on the same set; each call adds its animator, so both start
        // when the set starts, with the label's own start delay on top.
        anim.playTogether(statusAnim);

        ObjectAnimator topLabelAnim = ObjectAnimator.ofFloat(mTopLabel, ALPHA, 1.0f, 0.0f);
        topLabelAnim.setDuration(statusDuration);
        topLabelAnim.setStartDelay((long) (duration * 0.4f));
        anim.playTogether(topLabelAnim);

        return anim;
    }

    public List<Animation> getAnimationViews() {
        // A fresh list on each call, holding only the status view.
        List<Animation> list = new ArrayList<>();
        list.add(mRoundStatus);
        return list;
    }

    // Binding goes through SafeDK, which logs and times the call and may skip it when the SDK is disabled.
    public static Unbinder bindViews(Object target, View source) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        // On this path neither field is assigned, yet the constructor reads both right after this
        // returns.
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
