/*
 * Hosts the round-info panel and the tournament-end board inside one FrameLayout and forwards the
 * slot game's round and tournament calls to them. The constructor inflates the layout and binds
 * mRoundInfo and mBoardView, and initialize must then run before showRound or showRoundWithEntry
 * will do anything. Round start and round end screens go to mRoundInfo, while updateRoundAndBoard
 * and createBoardAnimation drive both views, with the board entering after the round panel. The
 * static safeDk helpers run and time the ButterKnife and Timber calls only while SafeDK reports
 * those libraries enabled.
 */
package pch.apps.pchsweeps.ui.slot_machines.horizontal_slider;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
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

import pch.apps.libraries.ui.utils.StringUtils;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.mvp.model.slot_machines.tournament.play.lite.SpinResultWinner;
import pch.apps.pchsweeps.mvp.view.SlotMachinesView;
import pch.apps.pchsweeps.ui.animations.widgets.common.Animation;
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleEndAnimatorListener;
import pch.apps.pchsweeps.ui.slot_machines.LeftSliderView;
import pch.apps.pchsweeps.ui.slot_machines.LeftSliderView$1;
import pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.round.RoundInfoView;
import pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.tournament_end.BoardView;

import timber.log.Timber;

public class HSGameInfoView extends FrameLayout {

    /**
     * Set by ButterKnife from R.id.round_info_view during construction; it stays null when SafeDK
     * has ButterKnife disabled, because no binding runs then.
     */
    public RoundInfoView mRoundInfo;
    /**
     * Bound the same way as mRoundInfo, from R.id.board_view.
     */
    public BoardView mBoardView;
    /**
     * Becomes true as the last step of initialize; only showRound and showRoundWithEntry read it.
     */
    public boolean initialized;

    public HSGameInfoView(final Context context) {
        this(context, null);
    }

    public HSGameInfoView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HSGameInfoView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);

        // Inflating must come first because the binding below looks the child views up by id
        // inside this layout.
        inflate(getContext(), R.layout.hlv_game_info_view, this);

        // This view is both target and source; the returned Unbinder is dropped, so the bindings
        // are never cleared from this class.
        safeDkBind(this, this);
    }

    /**
     * leftView must be the LeftSliderView$1 instance, because both navigation callbacks cast it.
     * Any other HSLeftViewInterface is accepted here but throws ClassCastException once the board
     * calls goNext or goBack. input goes to mRoundInfo unchanged.
     */
    public void initialize(final HSLeftViewInterface leftView, final List<String> input) {
        mRoundInfo.initialize(leftView, input);
        mBoardView.setNavigationHandler(new NavigationHandler() {
            @Override
            public void goNext() {
                // leftView is the implementation created inside LeftSliderView
                LeftSliderView.getListener(((LeftSliderView$1) leftView).slider).onNext();
            }

            @Override
            public void goBack() {
                ((LeftSliderView$1) leftView).goBack();
            }
        });
        // This is set last, so if initialize or setNavigationHandler throws, the show methods
        // stay closed.
        initialized = true;
    }

    /**
     * Before initialize this only logs through the SafeDK Timber wrappers and returns, leaving the
     * panel as it was. Afterwards it makes mRoundInfo visible before filling its pause screen.
     */
    public void showRound(String text1, String text2, int value1, int value2, String description) {
        if (!initialized) {
            safeDkTreeDebug(safeDkTimberTree(), "Trying to call showPauseScreen() without initializing first!", new Object[0]);
            return;
        }
        mRoundInfo.setVisibility(VISIBLE);
        mRoundInfo.showPauseScreen(text1, text2, value1, value2, description);
    }

    /**
     * Same guard as showRound; entryLeft and sweepEntry go to the pause-screen variant that also
     * shows entry state.
     */
    public void showRoundWithEntry(String text1, String text2, int value1, int value2, String description,
                                   int entryLeft, SlotMachinesView.SweepEntryState sweepEntry) {
        if (!initialized) {
            safeDkTreeDebug(safeDkTimberTree(), "Trying to call showPauseScreen() without initializing first!", new Object[0]);
            return;
        }
        mRoundInfo.setVisibility(VISIBLE);
        mRoundInfo.showPauseScreenWithState(text1, text2, value1, value2, description, entryLeft, sweepEntry);
    }

    /**
     * Passes every value straight to mRoundInfo's round end screen; unlike the show methods it
     * does not check initialized.
     */
    public void setRoundResults(final int i1, final int i2, final int i3, final int i4, final int i5, List<SpinResultWinner> winners, final int i6, final String label1, final int i7, final int i8, final String label2) {
        mRoundInfo.showRoundEndScreen(i1, i2, i3, i4, i5, winners, i6, label1, i7, i8, label2);
    }

    /**
     * Builds nothing itself: the animator comes from mRoundInfo, and the caller has to start it.
     */
    public Animator createRoundAnimation(final long duration, final long startDelay, final int i1, final int i2, final int i3, final int i4, final String label1, final boolean flag) {
        return mRoundInfo.getRoundEndScreenAnimation(duration, startDelay, i1, i2, i3, i4, label1, flag);
    }

    public Animator createRoundTransition(final long duration, final long startDelay) {
        return mRoundInfo.getRoundEndExitAnimation(duration, startDelay);
    }

    /**
     * Splits one call across both views. mRoundInfo gets i1, i2, i4, i3, i5, i13, i14 and label in
     * that order. The board gets the rest formatted by StringUtils.formatNumber, except i5 and
     * i12, which go in as raw ints, and the four winner lists, which pass through unchanged.
     */
    public void updateRoundAndBoard(final int i1, final int i2, final int i3, final int i4, final int i5, final int i6, final int i7, final int i8, List<SpinResultWinner> winners1, List<SpinResultWinner> winners2, List<SpinResultWinner> winners3, List<SpinResultWinner> winners4, final int i9, final long duration, final int i10, final int i11, final int i12, final int i13, final int i14, final String label) {
        mRoundInfo.showTournamentEndScreen(i1, i2, i4, i3, i5, i13, i14, label);
        mBoardView.setResults(StringUtils.formatNumber(i6), StringUtils.formatNumber(i7), StringUtils.formatNumber(i8), winners1, winners2, winners3, winners4, StringUtils.formatNumber(i9), StringUtils.formatNumber(duration), StringUtils.formatNumber(i10), StringUtils.formatNumber(i11), i5, i12);
    }

    /**
     * Splits duration 60/40. With duration 1000, the round panel's tournament end animation runs
     * 600 ms with no delay of its own. The board entrance runs 400 ms and receives 600 as its
     * second argument. The set itself comes from SdkCallBridge.createDelayedSet with startDelay.
     */
    public Animator createBoardAnimation(final long duration, final long startDelay, final int i1, final int i2, final int i3, final int i4, final int i5, final String id) {
        final AnimatorSet animatorSet = SdkCallBridge.createDelayedSet(startDelay);
        final long roundInfoDuration = (long)(0.6f * duration);
        animatorSet.playTogether(mRoundInfo.getTournamentEndAnimation(roundInfoDuration, 0L, i1, i2, i4, i5, id));
        final Animator entranceAnimator = mBoardView.createEntranceAnimator((long)(0.4f * duration), roundInfoDuration, i3);
        entranceAnimator.addListener(new SimpleEndAnimatorListener() {
            @Override
            public void onAnimationDone(final Animator animator) {
                // Runs only after the entrance animator ends, so the board's timers refresh once
                // per played set.
                mBoardView.updateTimers();
            }
        });
        animatorSet.playTogether(new Animator[] { entranceAnimator });
        return animatorSet;
    }

    public void resetRound() {
        mRoundInfo.stopGameTracker();
    }

    public void resetRoundView() {
        mRoundInfo.startGameTracker();
    }

    /**
     * Collects mRoundInfo's animations, or none when that call returns null, and always appends
     * mBoardView, so the list has at least one element.
     */
    public List<Animation> getAnimationViews() {
        final List<Animation> list = new ArrayList<Animation>();
        if (mRoundInfo.getAnimationViews() != null) {
            list.addAll(mRoundInfo.getAnimationViews());
        }
        list.add(mBoardView);
        return list;
    }

    // Binds the views only while SafeDK keeps ButterKnife enabled, timing the call.
    public static Unbinder safeDkBind(Object target, View source) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        // When butterknife is disabled nothing is bound and null comes back, so mRoundInfo and
        // mBoardView stay null.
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

    // Logs only while SafeDK keeps Timber enabled.
    public static void safeDkTreeDebug(Timber.Tree tree, String message, Object[] args) {
        Logger.d("Timber|SafeDK: Call> Ltimber/log/Timber$Tree;->d(Ljava/lang/String;[Ljava/lang/Object;)V");
        // Checking the same flag that safeDkTimberTree checks means a null tree from that helper
        // is returned from here before it is used.
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("timber.log", "Ltimber/log/Timber$Tree;->d(Ljava/lang/String;[Ljava/lang/Object;)V");
        tree.d(message, args);
        instance.stopMeasure("Ltimber/log/Timber$Tree;->d(Ljava/lang/String;[Ljava/lang/Object;)V");
    }

    // Returns Timber's tree, or null while SafeDK keeps Timber disabled.
    public static Timber.Tree safeDkTimberTree() {
        Logger.d("Timber|SafeDK: SField> Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        if (!DexBridge.isSDKEnabled("timber.log")) {
            return null;
        }
        StartTimeStats instance = StartTimeStats.getInstance();
        instance.startMeasure("timber.log", "Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        // Timber.asTree() returns the tree that forwards each call to all planted trees.
        Timber.Tree tree = Timber.asTree();
        instance.stopMeasure("Ltimber/log/Timber;->d:Ltimber/log/Timber$Tree;");
        return tree;
    }
}
