/*
 * Hosts a horizontal swipe menu holding the game-info and life-feed panels plus a daily prize bar,
 * and sizes it from percent states. The static menuState is shared by all instances and by
 * LeftSliderView$2 and $3, which resize the layout and move the state as the user swipes. initMenu
 * needs the event listener set first, since it reads the listener's sound player. showRoundResults
 * and showSweepResults load gameInfo from an event Bundle, store a swipeMenuCallback that builds
 * the result animations, then call openMenu; LeftSliderView$3 runs that callback when a switch
 * arrives in STATE_2.
 */
package pch.apps.pchsweeps.ui.slot_machines;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;
import com.tubb.smrv.SwipeHorizontalMenuLayout;
import com.tubb.smrv.listener.SwipeSwitchListener;

import java.util.ArrayList;
import java.util.List;

import pch.apps.libraries.ui.utils.ResourceHandler;
import pch.apps.libraries.ui.utils.ResourceHandlerImpl;
import pch.apps.libraries.ui.utils.StringUtils;
import pch.apps.libraries.ui.utils.Utility;
import pch.apps.libraries.ui.widgets.clock_countdown.SimpleOnClockTimerListener;
import pch.apps.libraries.ui.widgets.sound.SoundPlayer;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.eventbus.slots_machine.SlotsMachineEvent;
import pch.apps.pchsweeps.mvp.model.slot_machines.life_feed.LifeFeedManager;
import pch.apps.pchsweeps.mvp.view.SlotMachinesView;
import pch.apps.pchsweeps.ui.animations.widgets.common.Animation;
import pch.apps.pchsweeps.ui.bottom_bar.dailyprize.DailyPrizeBarView;
import pch.apps.pchsweeps.ui.common.DailyPrizeBarWrapperView;
import pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.HSGameInfoView;
import pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.HSLeftViewInterface;
import pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.HSLifeFeedView;

public class LeftSliderView extends RelativeLayout {

    /**
     * Shared by every instance and by LeftSliderView$2 and $3. It holds an OpenMenuStates percent
     * (10, 90 or 100), not the enum constant, so every comparison uses .percent.
     */
    public static int menuState;
    /**
     * Extra pixels added to the sml width when updateMenuWidth runs with initialize true, and in
     * both resize branches of LeftSliderView$2.
     */
    public int gutterWidth = 10;
    @BindView(R.id.sml)
    public SwipeHorizontalMenuLayout sml;
    @BindView(R.id.sm_menu_view_left_slider)
    public FrameLayout smMenuViewLeft;
    @BindView(R.id.life_feed_view)
    public HSLifeFeedView hsLifeFeedView;
    @BindView(R.id.game_info_view)
    public HSGameInfoView gameInfo;
    @BindView(R.id.slide_in_bar)
    public DailyPrizeBarWrapperView barWrapper;

    /**
     * Pixel size of slot_machine__menu_width, read in initMenu; it is zero until then.
     */
    public int menuBaseWidth;
    /**
     * Set by LeftSliderView$3 when the menu grows from STATE_0 to STATE_1. It is cleared by the
     * next LeftSliderView$2 callback, which skips one resize while the flag is set.
     */
    public boolean widthAdjusted;
    public LeftSliderViewEventListener eventListener;
    /**
     * Both this and closeRunnable are assigned by scheduleAutoClose and read by
     * cancelPendingClose; they stay null until the first schedule.
     */
    public Handler handler;
    public Runnable closeRunnable;
    /**
     * One-shot action stored before openMenu, then run and cleared by LeftSliderView$3 in STATE_2.
     */
    public SwipeMenuCallback swipeMenuCallback;

    public LeftSliderView(Context context) {
        super(context);
        inflateLayout();
    }

    public LeftSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateLayout();
    }

    public LeftSliderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout();
    }

    public int[] getSoundResourceList() {
        return DailyPrizeBarView.getSoundIds();
    }

    public void closeMenu() {
        closeSwipeLayout();
    }

    /**
     * Sets STATE_2 and sizes sml to the percent size for 100 with no gutter. It then posts
     * closeSwipeLayout to the calling thread's looper, so the close runs after the current message
     * even with zero delay. Swiping stays disabled until LeftSliderView$3 restores STATE_0.
     */
    public void openMenu() {
        menuState = OpenMenuStates.STATE_2.percent;
        updateMenuWidth(menuState, false, true);

        Handler handler =  new Handler();
        handler.postDelayed(this::closeSwipeLayout, 0);
        setSwipeEnable(false);
    }

    /**
     * Puts the shared state back to STATE_0 and sets the menu panel width to the size for 10.
     */
    public final void resetMenuWidth() {
        menuState = OpenMenuStates.STATE_0.percent;
        smMenuViewLeft.getLayoutParams().width = (int)Utility.INSTANCE.getPercentOfScreenHeight(menuState, this.getContext());
    }

    public void showGameInfo() {
        gameInfo.setVisibility(VISIBLE);
    }

    public void updateLifeFeed() {
        hsLifeFeedView.stopCountdown();
    }

    public void setLeftSliderViewEventListener(LeftSliderViewEventListener listener){
        eventListener = listener;
    }

    public void setSwipeEnable(boolean enable) {
        sml.setSwipeEnable(enable);
    }

    /**
     * Reads the results from the event Bundle, hands them to gameInfo, stores the animation in
     * swipeMenuCallback and opens the menu. The animation starts only when LeftSliderView$3 runs
     * the callback.
     */
    public void showRoundResults(ResourceHandler resourceHandler, SlotsMachineEvent event, boolean isFinalRound) {
        Bundle bundle = event.extras;
        int score = bundle.getInt("roundScore");

        int roundTokens = bundle.getInt("roundTokens");
        int roundTokensWithBonus = bundle.getInt("roundTokensWithBonus");
        // The bonus is the difference of the two counts; for example, 150 with bonus and 100
        // without gives 50.
        int roundTokenBonus = roundTokensWithBonus - roundTokens;
        int currentRound = bundle.getInt("roundNumber");

        int entryTokens = bundle.getInt("tokensForEntry");
        int dailyEarnedToken = bundle.getInt("dailyTokensEarned");
        String drawingPrize = bundle.getString("todaysNightlyDrawingPrize");

        int tournamentScore = bundle.getInt("tournamentScore");
        int tournamentTokens = bundle.getInt("tournamentTokens");
        int tournamentTokenBonus = bundle.getInt("tournamentTokensWithBonus") - tournamentTokens;
        int dailyScore = bundle.getInt("dailyScore");

        int allTimeHiScore = bundle.getInt("allTimeHighScore");
        ArrayList tournamentLeaderboard = bundle.getParcelableArrayList("leaderBoard");
        ArrayList yesterdaysTopDailyScoreWinners = bundle.getParcelableArrayList("yesterdayWinners");
        ArrayList yesterdaysTopTokenDrawingWinners = bundle.getParcelableArrayList("yesterdaysTopTokenDrawingWinners");
        ArrayList allTimeLeaderboard = bundle.getParcelableArrayList("allTimeleaderBoard");
        long todaysCashPrize = bundle.getLong("todaysCashPrize");
        int yesterdaysCashPrize = bundle.getInt("yesterdaysCashPrize");
        int yesterdaysDrawingPrize = bundle.getInt("yesterdaysDrawingPrize");

        int multValue = bundle.getInt("roundTokensMultiplierValue");
        int tMultValue = bundle.getInt("tournamentTokensMultiplierValue");
        // The drawable name is built from the multiplier; for example, 3 gives seal_3x.
        String sealIDString = "seal_" + multValue + "x";
        int sealId = ((ResourceHandlerImpl) resourceHandler).getDrawableId(sealIDString);
        int tSealId = ((ResourceHandlerImpl) resourceHandler).getDrawableId("seal_" + tMultValue + "x");

        int numberOfWinners = bundle.getInt("tournamentNumberOfWinners");

        // The second-to-last count is the daily tokens minus this round's tokens with bonus and
        // minus the tournament bonus, for example 500 - 150 - 20 = 330.
        gameInfo.updateRoundAndBoard(score, roundTokens, sealId, tMultValue, tSealId, tournamentScore, tournamentTokens, dailyScore,
                tournamentLeaderboard, yesterdaysTopDailyScoreWinners, yesterdaysTopTokenDrawingWinners, allTimeLeaderboard,
                allTimeHiScore, todaysCashPrize, yesterdaysCashPrize, yesterdaysDrawingPrize, numberOfWinners, entryTokens, dailyEarnedToken - tournamentTokenBonus - roundTokensWithBonus, drawingPrize);

        // Values are captured now and used when the menu finishes opening. On a final round the
        // set is started by LeftSliderView$5 once the entries animation hands over; otherwise it
        // starts at once.
        swipeMenuCallback = () -> {
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(gameInfo.createBoardAnimation(12_000 + 3_000, 0, currentRound, roundTokenBonus, tournamentTokenBonus, entryTokens, dailyEarnedToken, drawingPrize));
            animatorSet.playTogether(hsLifeFeedView.createProgressAnimation(630, 0, currentRound));
            if (isFinalRound)
                barWrapper.startEntriesAnimation(11_250, 0, new LeftSliderView$5(this, animatorSet));
            else
                animatorSet.start();
        };
        openMenu();
    }

    /**
     * Must run after setLeftSliderViewEventListener, because it reads the listener's sound player.
     * It starts each game-info animation, sets STATE_0, sizes the life feed and the menu, installs
     * both swipe listeners, and hides gameInfo until showGameInfo is called.
     */
    public void initMenu() {
        for (Animation animationView : gameInfo.getAnimationViews()) {
            animationView.setSoundPlayer(eventListener.getSoundPlayer());
            eventListener.playAnimation(animationView);
        }

        menuState = OpenMenuStates.STATE_0.percent;
        menuBaseWidth = getContext().getResources().getDimensionPixelSize(R.dimen.slot_machine__menu_width);

        ViewGroup.LayoutParams params = hsLifeFeedView.getLayoutParams();
        params.width = (int)Utility.INSTANCE.getPercentOfScreenHeight(menuState, this.getContext());
        hsLifeFeedView.setLayoutParams(params);

        // initialize true and animate false give gutterWidth + menuBaseWidth, for example 10 + 300
        // = 310.
        updateMenuWidth(menuState, true, false);

        sml.setSwipeListener(getSwipeSwitchListener());
        // menuState is 10 here, and that value becomes the listener's initialState.
        sml.setSwipeFractionListener(new LeftSliderView$2(this, menuState));
        gameInfo.setVisibility(View.GONE);
        barWrapper.setSoundPlayer(eventListener.getSoundPlayer());
    }

    private SwipeSwitchListener getSwipeSwitchListener() {
        return new LeftSliderView$3(this);
    }

    public final void inflateLayout() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_left_slider, this);
        bindWithTracking(view, view);
    }

    /**
     * Each call replaces handler and closeRunnable. The runnable closes the layout only if
     * menuState is still STATE_0 when it fires, so an open menu is left alone.
     */
    public void scheduleAutoClose(int delay) {
        handler = new Handler();
        closeRunnable = () -> {
            if (menuState == OpenMenuStates.STATE_0.percent)
                this.closeSwipeLayout();
        };

        handler.postDelayed(closeRunnable, delay);
    }

    /**
     * Works like showRoundResults but with fewer values. On a final round the entries animation
     * runs first and LeftSliderView$4 builds the round animation; otherwise the progress, round
     * and transition animations start together.
     */
    public void showSweepResults(ResourceHandler resourceHandler, SlotsMachineEvent event, boolean isFinalRound) {
        //grab all the values we need to give to round results//
        Bundle bundle = event.extras;
        int score = bundle.getInt("roundScore");
        int roundTokens = bundle.getInt("roundTokens");
        int roundTokensWithBonus = bundle.getInt("roundTokensWithBonus");
        int multValue = bundle.getInt("roundTokensMultiplierValue");
        int tMultValue = bundle.getInt("tournamentTokensMultiplierValue");
        int tournamentScore = bundle.getInt("tournamentScore");
        ArrayList tournamentLeaderboard = bundle.getParcelableArrayList("leaderBoard");
        int roundTokenBonus = roundTokensWithBonus - roundTokens;

        int currentRound = bundle.getInt("roundNumber");
        boolean isSweeps = bundle.getBoolean("showSweepsAnimation");
        int numberOfWinners = bundle.getInt("tournamentNumberOfWinners");
        long todaysCashPrize = bundle.getLong("todaysCashPrize");

        int entryTokens = bundle.getInt("tokensForEntry");
        int dailyTokens = bundle.getInt("dailyTokensEarned");
        String drawingPrize = bundle.getString("todaysNightlyDrawingPrize");

        String sealIDString = "seal_" + multValue + "x";
        int sealId = ((ResourceHandlerImpl) resourceHandler).getDrawableId(sealIDString);

        // Passes dailyTokens minus this round's tokens with bonus, for example 500 - 150 = 350.
        gameInfo.setRoundResults(score, roundTokens, sealId, tMultValue, tournamentScore, tournamentLeaderboard,
                numberOfWinners, StringUtils.formatNumber(todaysCashPrize), entryTokens, dailyTokens - roundTokensWithBonus, drawingPrize);

        swipeMenuCallback = () -> {
            if (isFinalRound) {
                int delay = 8635;
                barWrapper.startEntriesAnimation(delay, 0, new LeftSliderView$4(this, currentRound, roundTokenBonus, entryTokens, dailyTokens, drawingPrize, isSweeps));
            } else {
                int delay = 0;
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.playTogether(hsLifeFeedView.createProgressAnimation(630, delay, currentRound));
                Animator roundAnimation = gameInfo.createRoundAnimation(4270, delay, currentRound, roundTokenBonus, entryTokens, dailyTokens, drawingPrize, isSweeps);
                Animator roundTransition = gameInfo.createRoundTransition(2450, 4550);
                animatorSet.playTogether(roundAnimation);
                animatorSet.playTogether(roundTransition);
                animatorSet.start();
            }
        };
        openMenu();
    }

    /**
     * delay applies to the whole set. The three-argument playSequentially sets the order: show the
     * bar, play nextAnim, hide the bar.
     */
    public final Animator buildSlideAnimator(long delay, Animator nextAnim) {
        AnimatorSet slidingAnimSet = new AnimatorSet();
        slidingAnimSet.setStartDelay(delay);
        Animator barShow = barWrapper.getShowAnimator(600, 0);
        Animator barHide = barWrapper.getHideAnimator(600, 0);

        slidingAnimSet.playSequentially(barShow);
        slidingAnimSet.playSequentially(nextAnim);
        slidingAnimSet.playSequentially(barShow, nextAnim, barHide);
        return slidingAnimSet;
    }

    /**
     * Plays the life-feed progress, the round animation, a bar slide starting after 3454, and the
     * round transition together, each timed by its own delay. The delay argument shifts only the
     * progress and round animations.
     */
    public final Animator buildRoundAnimator(long delay, int currentRound, int roundTokenBonus, int entryTokens, int dailyTokens, String drawingPrize, boolean isSweeps, Animator nextAnim) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(hsLifeFeedView.createProgressAnimation(630, delay, currentRound));
        Animator roundAnim = gameInfo.createRoundAnimation(4239, delay, currentRound, roundTokenBonus, entryTokens, dailyTokens, drawingPrize, isSweeps);
        Animator slidingAnimSet = buildSlideAnimator(3454, nextAnim);
        Animator roundTransition = gameInfo.createRoundTransition(2040, 13345);

        animatorSet.playTogether(roundAnim);
        animatorSet.playTogether(slidingAnimSet);
        animatorSet.playTogether(roundTransition);
        return animatorSet;
    }

    public void setGameInfoList(List<String> detailList) {
        HSLeftViewInterface hsLeftViewInterface = new LeftSliderView$1(this);
        gameInfo.initialize(hsLeftViewInterface, detailList);
    }

    /**
     * The null check covers calls made before scheduleAutoClose ever ran, including the call from
     * release.
     */
    public void cancelPendingClose() {
        if (handler != null && closeRunnable != null)
            handler.removeCallbacks(closeRunnable);
    }

    public void setLifeFeedManager(LifeFeedManager lifeFeedManager) {
        hsLifeFeedView.updateScores(lifeFeedManager);
    }

    public void setLifeFeedTimer(long nextBatchTime, SimpleOnClockTimerListener listener) {
        hsLifeFeedView.startCountdown(nextBatchTime, listener);
    }

    public void updateSweepEntry(int score, int tokens, int sealID, int bonusTokensEarned, String drawingPrize, int visibleRound, int entryProgress, SlotMachinesView.SweepEntryState state) {
        // visibleRound counts from 1, so round 3 maps to index 2 for both gameInfo and the life
        // feed.
        int index = visibleRound - 1;
        gameInfo.showRoundWithEntry(StringUtils.formatNumber(score),
                StringUtils.formatNumber(tokens),
                sealID,
                bonusTokensEarned,
                drawingPrize,
                index,
                state);
        hsLifeFeedView.setProgress(index, entryProgress);
    }

    public void updateGameInfoStats(int score, int tokens, int sealID, int bonusTokensEarned, String drawingPrize) {
        gameInfo.showRound(StringUtils.formatNumber(score),
                StringUtils.formatNumber(tokens),
                sealID,
                bonusTokensEarned,
                drawingPrize);
    }

    public void pauseLifeFeed() {
        hsLifeFeedView.resetScoreItems();
    }

    /**
     * Calls sml.e and sml.f only when the layout exists and the state is not STATE_0; the width is
     * reset either way.
     */
    public void resetMenu() {
        if (sml != null && menuState != OpenMenuStates.STATE_0.percent) {
            sml.e();
            sml.f();
        }

        resetMenuWidth();
    }

    /**
     * Uses the same guard as resetMenu but leaves menuState and the width unchanged.
     */
    public static void collapseMenu(LeftSliderView view) {
        SwipeHorizontalMenuLayout sml = view.sml;
        if (sml != null && menuState != OpenMenuStates.STATE_0.percent) {
            sml.e();
            view.sml.f();
        }
    }

    public static LeftSliderViewEventListener getListener(LeftSliderView view) {
        return view.eventListener;
    }

    public static LeftSliderViewEventListener getPresenter(LeftSliderView view) {
        return view.eventListener;
    }

    /**
     * From the pause screen: the menu closes and play goes on.
     */
    public static void continuePlaying(LeftSliderView view) {
        view.closeMenu();
    }

    /**
     * The null check is needed because release sets sml to null, and a posted close or auto-close
     * may run after that.
     */
    public final void closeSwipeLayout() {
        if (sml != null) {
            sml.g();
        }
    }

    /**
     * Sets sml to an optional gutter plus either the percent size for menuState (when animate is
     * true) or menuBaseWidth, and always sets the menu panel to the percent size. openMenu passes
     * false and true, so sml gets the size for 100 alone.
     */
    public final void updateMenuWidth(int menuState, boolean initialize, boolean animate) {
        int gWidth = initialize ? gutterWidth : 0;
        int adjMenuWidth = animate ? (int)Utility.INSTANCE.getPercentOfScreenHeight(menuState, LeftSliderView.this.getContext()) : menuBaseWidth;
        int menuWidth = gWidth + adjMenuWidth;

        ViewGroup.LayoutParams params = sml.getLayoutParams();
        params.width = menuWidth;
        sml.setLayoutParams(params);

        params = smMenuViewLeft.getLayoutParams();
        params.width = (int)Utility.INSTANCE.getPercentOfScreenHeight(menuState, LeftSliderView.this.getContext());
        smMenuViewLeft.setLayoutParams(params);
    }

    /**
     * Drops the child views and clears three references. closeSwipeLayout and resetMenu check sml
     * for null afterwards, and the pending auto-close is removed last.
     */
    public void release() {
        sml.removeAllViews();
        sml = null;

        smMenuViewLeft.removeAllViews();
        smMenuViewLeft = null;

        hsLifeFeedView.stopAnimations();
        hsLifeFeedView.removeAllViews();
        hsLifeFeedView = null;

        cancelPendingClose();
    }

    // Binds the views through SafeDK's measured call path; skipped when the SDK is disabled.
    public static Unbinder bindWithTracking(Object target, View source) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        if (!DexBridge.isSDKEnabled("butterknife")) {
            // inflateLayout ignores the returned Unbinder, so a null here only means
            // ButterKnife.bind was not called.
            return null;
        }
        StartTimeStats stats = StartTimeStats.getInstance();
        stats.startMeasure("butterknife",
                "Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        Unbinder unbinder = ButterKnife.bind(target, source);
        stats.stopMeasure("Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        return unbinder;
    }

    /**
     * Callbacks the host supplies. Within these files, setBlackMaskAlpha is used through
     * LeftSliderView$2 and $3, and playAnimation and getSoundPlayer are used in initMenu.
     */
    public interface LeftSliderViewEventListener {
        void onMenuOpened();

        void onMenuClosed();

        void setBlackMaskAlpha(float alpha);

        String getUserFirstName();

        void onNext();

        void startNextRound();

        void playAnimation(Animation animationView);

        SoundPlayer getSoundPlayer();
    }

    /**
     * Percent values stored in menuState. 10 is set by initMenu, by resetMenuWidth and on close
     * from 100; 90 follows the first switch; 100 is set by openMenu.
     */
    public enum OpenMenuStates {
        STATE_0(10),
        STATE_1(90),
        STATE_2(100);

        public int percent;

        OpenMenuStates(int fractionPercent) {
            percent = fractionPercent;
        }
    }

    /**
     * Stored by the two result methods and run once by LeftSliderView$3.
     */
    interface SwipeMenuCallback {
        void onSwipeComplete();
    }
}
