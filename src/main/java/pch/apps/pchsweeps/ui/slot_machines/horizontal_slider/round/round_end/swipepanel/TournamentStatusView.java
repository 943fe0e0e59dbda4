/*
 * Shows a tournament status panel with a score box, a flip box of scorers, a next button and a
 * home button. The constructor inflates the layout into this view and binds the fields through
 * bindViews, and every other method uses those fields. updateStatus fills the boxes from a score
 * string, a list of winners and a token count. createEntryAnimation builds one animator set that
 * slides the next button and the home button in together, making each visible as its animation
 * starts.
 */
package pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.round.round_end.swipepanel;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import app.sdk.bridge.SdkCallBridge;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

import pch.apps.libraries.slotcommons.component.ScoreBoxView;
import pch.apps.libraries.slotcommons.component.ScoreboardItem;
import pch.apps.libraries.slotcommons.component.ScorersFlipBoxView;
import pch.apps.libraries.ui.common.SimpleStartAnimatorListener;
import pch.apps.libraries.ui.utils.StringUtils;
import pch.apps.libraries.ui.utils.Utility;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.mvp.model.slot_machines.tournament.play.lite.SpinResultWinner;
import pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.HSlideButtonView;
import pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.NavigationHandler;

public class TournamentStatusView extends FrameLayout {
    public ScoreBoxView mScoreBox;
    public ScorersFlipBoxView mTokensBox;

    public HSlideButtonView mBtnNext;

    public View mBtnHome;

    public TournamentStatusView(Context context) {
        super(context, null, 0);
        inflate(getContext(), R.layout.view_tournament_status, this);

        // ButterKnife.bind builds the generated binding that fills the fields; when the SDK is
        // disabled, bindViews binds nothing and returns null.
        bindViews(this, this);

        // Children moved past this view's edges, such as the buttons during the entry animation,
        // are not clipped at its bounds.
        setClipChildren(false);
    }

    /**
     * Each call replaces the earlier listeners: next calls goNext and home calls goBack on the
     * handler captured here.
     */
    public void setNavigationHandler(final NavigationHandler handler) {
        mBtnNext.setOnClickListener(v -> handler.goNext());
        mBtnHome.setOnClickListener(v -> handler.goBack());
    }

    public void updateStatus(String score, List<SpinResultWinner> scoreboard, int numberOfTokens, String tokenLabel) {
        mScoreBox.setScore(score);

        List<ScoreboardItem> items = new ArrayList<>();
        // This check only skips the loop; an empty scoreboard still passes an empty list to
        // setScorers.
        if (!scoreboard.isEmpty()) {
            for (SpinResultWinner entry : scoreboard) {
                items.add(new ScoreboardItem(entry.getName(), StringUtils.formatNumber(entry.getScore())));
            }
        }
        mTokensBox.setScorers(items);

        String subtitle;
        // Example: 3 tokens picks label_n_game_1 with "3" and the label and turns flips on. A
        // count of 1, 0 or less picks label_n_game_2 with only the label and calls resizeFlips
        // instead.
        if (numberOfTokens > 1) {
            subtitle = getContext().getString(R.string.label_n_game_1, numberOfTokens + "", tokenLabel);
            mTokensBox.enableFlips();
        } else {
            mTokensBox.resizeFlips();
            subtitle = getContext().getString(R.string.label_n_game_2, tokenLabel);
        }

        mTokensBox.setSubtitle(subtitle);
    }

    public Animator createEntryAnimation(long duration, long startDelay, final Animator.AnimatorListener listener) {
        // Both playTogether calls add to this same set with no order between them, so the next and
        // home animations start at the same time.
        AnimatorSet animatorSet = SdkCallBridge.createDelayedSet(startDelay);

        // Slide in the next button
        animatorSet.playTogether(
                mBtnNext.createSlideAnimation((long) (duration * 0.65f), 0, -Utility.INSTANCE.getScreenWidth(getContext()),
                        new HSlideButtonView.SlideAnimatorListener() {
                            @Override
                            public void onStart() {
                                // The button is made visible only when its slide starts, so it
                                // stays hidden through any delay before that.
                                mBtnNext.setVisibility(VISIBLE);
                            }
                        }));

        // Show the home button
        ObjectAnimator oaHome = ObjectAnimator.ofFloat(mBtnHome, TRANSLATION_X,
                Utility.INSTANCE.getScreenWidth(getContext()) - mBtnHome.getX(), 0);
        // The home animator starts at a translation of screen width minus the button's x. For
        // example, with a 1080 px screen and x at 900 it starts at 180 and moves back to 0, so the
        // button begins at the right edge of the screen.
        oaHome.addListener(new SimpleStartAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mBtnHome.setVisibility(View.VISIBLE);
            }
        });
        // The two animations split the duration: 1000 ms gives the next slide 650 ms and the home
        // slide 350 ms, so the home button arrives first.
        oaHome.setDuration((long)(duration * 0.35f));
        oaHome.setStartDelay(0);
        // The caller's listener goes only on the home animator, so its callbacks follow that
        // shorter animation, not the whole set.
        if (listener != null) {
            oaHome.addListener(listener);
        }
        animatorSet.playTogether(oaHome);

        return animatorSet;
    }

    public void startFlipTokens() {
        mTokensBox.updateFlipTime(3000);
    }

    // Binds through SafeDK; yields null when the butterknife SDK is disabled.
    public static Unbinder bindViews(Object target, View source) {
        // ButterKnife.bind finds the generated binding by the target's class name, here
        // TournamentStatusView_ViewBinding, and its constructor fills the fields. Only that call
        // is timed.
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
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
