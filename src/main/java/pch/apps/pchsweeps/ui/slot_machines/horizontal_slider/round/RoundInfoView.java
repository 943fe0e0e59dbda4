/*
 * Hosts a pause screen, a round-end screen and a tournament-end screen, with a title and a game
 * tracker, in one frame inflated from a layout. A caller must call initialize with the left view
 * and icons first; until then the show methods log and return, and the animation getters return
 * null. Each show method sets the title, fills one screen, hides all three screens, then shows the
 * chosen one. The animation getters only build Animators for the caller to start, and their
 * listeners move the tracker's first uncompleted round forward. Navigation from the pause and
 * round-end screens is routed to the left view through handlers set in initialize.
 */
package pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.round;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.sdk.bridge.SdkCallBridge;

import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

import pch.apps.libraries.slotcommons.component.TokenEarnedAnimationListener;
import pch.apps.libraries.ui.common.SimpleStartAnimatorListener;
import pch.apps.libraries.ui.utils.StringUtils;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.mvp.model.slot_machines.tournament.play.lite.SpinResultWinner;
import pch.apps.pchsweeps.mvp.view.SlotMachinesView;
import pch.apps.pchsweeps.ui.animations.widgets.common.Animation;
import pch.apps.pchsweeps.ui.slot_machines.LeftSliderView;
import pch.apps.pchsweeps.ui.slot_machines.LeftSliderView$1;
import pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.HSLeftViewInterface;
import pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.NavigationHandler;
import pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.round.game_tracker.GameTrackerView;
import pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.round.round_end.RoundEndView;
import pch.apps.pchsweeps.ui.slot_machines.horizontal_slider.round.round_end.TournamentEndView;

import timber.log.Timber;

public class RoundInfoView extends FrameLayout {

    /**
     * Set to true only at the end of initialize and never reset here; guards the show methods and
     * the animation getters.
     */
    public boolean initialized;

    /**
     * These view fields start null and are filled by ButterKnife.bind in the constructor from the
     * views in the inflated layout.
     */
    public TextView mTitle;
    public PauseScreenView mPauseScreen;
    public RoundEndView mRoundEndScreen;
    public TournamentEndView mTournamentEndScreen;
    public TournamentCompleteLayer mTournamentCompleteLayer;
    public GameTrackerView mGameTracker;

    /**
     * Set by initialize; the handlers and the tournament title cast it to LeftSliderView$1 to
     * reach its slider.
     */
    public HSLeftViewInterface leftView;

    public RoundInfoView(Context context) {
        this(context, null, 0);
    }

    public RoundInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Inflates into this view, so the child views exist before bind looks them up by id; bind
        // must come after inflate.
        inflate(getContext(), R.layout.layout_pause_screen, this);
        ButterKnife.bind(this, this);

        // Lets children draw outside this frame's bounds while they animate.
        setClipChildren(false);
    }

    public void startGameTracker() {
        mGameTracker.startEntryAnimation();
    }

    public void stopGameTracker() {
        mGameTracker.stopEntryAnimation();
    }

    public void initialize(HSLeftViewInterface leftView, List<String> icons) {
        this.leftView = leftView;

        mPauseScreen.setNavigationHandler(new NavigationHandler() {
            @Override
            public void goNext() {
                // While leftView is null, goNext and goBack on the pause screen do nothing.
                if (leftView != null) {
                    // Resumes play on the slider held by the left view.
                    LeftSliderView.continuePlaying(((LeftSliderView$1) leftView).slider);
                }
            }

            @Override
            public void goBack() {
                if (leftView != null) {
                    ((LeftSliderView$1) leftView).goBack();
                }
            }
        });

        // Unlike the pause screen's handlers, these cast leftView without a null check, so they
        // depend on initialize having received a left view.
        mRoundEndScreen.setNavigator(new NavigationHandler() {
            @Override
            public void goNext() {
                // Asks the slider's presenter to start the next round.
                LeftSliderView.getPresenter(((LeftSliderView$1) leftView).slider).startNextRound();
            }

            @Override
            public void goBack() {
                ((LeftSliderView$1) leftView).goBack();
            }
        });

        // Icons reach the tracker before the initialized flag is raised, so no guarded method runs
        // without them.
        mGameTracker.setIcons(icons);

        initialized = true;
    }

    public void showPauseScreenWithState(String pauseTitle,
                                         String pauseMessage,
                                         int userScore,
                                         int rivalScore,
                                         String playerOneAvatar,
                                         int completedRounds,
                                         SlotMachinesView.SweepEntryState state) {
        // The tracker updates run even when showPauseScreen returns early on its guard.
        showPauseScreen(pauseTitle, pauseMessage, userScore, rivalScore, playerOneAvatar);
        // Always runs, so the tracker is moved to completedRounds even when the pause screen
        // itself is not shown.
        mGameTracker.setFirstUncompletedRound(completedRounds);
        mGameTracker.setSweepEntryState(state);
    }

    public void showPauseScreen(String pauseTitle,
                                String pauseMessage,
                                int userScore,
                                int rivalScore,
                                String playerOneAvatar) {

        if (!initialized) {
            Timber.d("showPauseScreen() can't be called without initialize() being called first!");
            return;
        }

        // The title is set before the screens swap, so the pause screen never appears under the
        // previous title.
        mTitle.setText(getResources().getString(R.string.hs_title_paused));

        mPauseScreen.setScores(pauseTitle, pauseMessage, userScore, rivalScore, playerOneAvatar);
        // hideScreens also hides the pause screen, so it has to run before the pause screen is
        // made visible.
        hideScreens();
        mPauseScreen.setVisibility(VISIBLE);
    }

    public void showRoundEndScreen(int tokensEarned,
                                   int userRoundScore,
                                   int userTotalScore,
                                   int rivalRoundScore,
                                   int rivalTotalScore,
                                   List<SpinResultWinner> winners,
                                   int completedRounds,
                                   String playerOneAvatar,
                                   int userExperience,
                                   int expTotal,
                                   String t) {

        if (!initialized) {
            Timber.d("showRoundEndScreen() can't be called without initialize() being called first!");
            return;
        }

        mTitle.setText(getResources().getString(R.string.hs_title_round_end));

        // Token, round and rival scores are passed as formatted strings, while userTotalScore,
        // userExperience and expTotal are passed as raw ints.
        mRoundEndScreen.bindRoundResult(
                StringUtils.formatNumber(tokensEarned),
                StringUtils.formatNumber(userRoundScore),
                StringUtils.formatNumber(rivalRoundScore),
                StringUtils.formatNumber(rivalTotalScore),
                winners,
                completedRounds,
                playerOneAvatar,
                userTotalScore,
                userExperience,
                expTotal,
                t);

        hideScreens();

        // The tracker's overlay and icons are refreshed before the round-end screen appears.
        mGameTracker.updateOverlay();
        mGameTracker.refreshIcons();

        mRoundEndScreen.setVisibility(VISIBLE);
    }

    public Animator getRoundEndScreenAnimation(final long animationDuration,
                                               long animationDelay,
                                               final int completedRounds,
                                               int tokensEarned,
                                               int sweepsEntriesEarned,
                                               int experienceEarned,
                                               String t,
                                               boolean skipDelay) {
        // Returns null instead of an Animator, so callers have to handle null when initialize has
        // not run.
        if (!initialized) {
            Timber.d("getRoundEndScreenAnimation() can't be called without initialize() being called first!");
            return null;
        }

        // The tracker moves to completedRounds only when the token animation reports a token
        // earned, not when the screen is shown.
        TokenEarnedAnimationListener listener = new TokenEarnedAnimationListener() {
            @Override
            public void onTokenEarned() {
                mGameTracker.setFirstUncompletedRound(completedRounds);
            }

            @Override
            public void onAnimationStart() {
                // ignored
            }

            @Override
            public void onAnimationEnd() {
                // ignored
            }
        };

        Animator animator;
        if (skipDelay) {
            // Runs without delay, shortened by the sweeps entry animation; the tracker listener is cleared at the end
            TokenEarnedAnimationListener replaceGamePanelListener = new TokenEarnedAnimationListener() {
                @Override
                public void onAnimationStart() {
                    listener.onAnimationStart();
                }

                @Override
                public void onTokenEarned() {
                    listener.onTokenEarned();
                }

                @Override
                public void onAnimationEnd() {
                    listener.onAnimationEnd();
                    mGameTracker.setAnimationListener(null);
                }
            };
            // The sweeps entry time is taken out of the total; for example 2000 ms with a 500 ms
            // entry animation gives 1500 ms. The caller's animationDelay is ignored on this path.
            long shortenedDuration = animationDuration - mGameTracker.getSweepsEntryAnimationDuration();
            animator = mRoundEndScreen.createTokenAnimation(shortenedDuration,
                    0,
                    tokensEarned,
                    sweepsEntriesEarned,
                    experienceEarned,
                    t,
                    replaceGamePanelListener);
        } else {
            // Uses the full duration and the caller's delay, and passes the plain listener with no
            // extra cleanup at the end.
            animator = mRoundEndScreen.createTokenAnimation(animationDuration,
                    animationDelay,
                    tokensEarned,
                    sweepsEntriesEarned,
                    experienceEarned,
                    t,
                    listener);
        }

        return animator;
    }

    /**
     * Has no initialized guard; it delegates directly to the round-end screen.
     */
    public Animator getRoundEndExitAnimation(long exitAnimationDuration, long exitAnimationDelay) {
        return mRoundEndScreen.createSlideAnimation(exitAnimationDuration, exitAnimationDelay);
    }

    public void showTournamentEndScreen(int tournamentTokens,
                                        int tournamentParticipants,
                                        int experienceEarned,
                                        int sweepsEntryTier,
                                        int accomplishmentIndex,
                                        int completedRounds,
                                        int playerOneScore,
                                        String playerOneAvatar) {
        if (!initialized) {
            Timber.d("showTournamentEndScreen() can't be called without initialize() being called first!");
            return;
        }
        // Needs leftView to be set: the user's first name is read through the slider's presenter
        // and upper-cased into the title.
        mTitle.setText(getResources().getString(R.string.hs_title_tournament_end,
                LeftSliderView.getPresenter(((LeftSliderView$1) leftView).slider).getUserFirstName().toUpperCase()));

        mTournamentEndScreen.showRoundResult(
                StringUtils.formatNumber(tournamentTokens),
                StringUtils.formatNumber(tournamentParticipants),
                sweepsEntryTier,
                completedRounds,
                playerOneScore,
                playerOneAvatar);
        mTournamentCompleteLayer.setSecondLabelAndSeal(StringUtils.formatNumber(experienceEarned), accomplishmentIndex);

        hideScreens();
        mTournamentEndScreen.setVisibility(VISIBLE);
        // Sets the sweep entry state to NO_SHOW before the icons are refreshed, so the refresh
        // sees the new state.
        mGameTracker.setSweepEntryState(SlotMachinesView.SweepEntryState.NO_SHOW);
        mGameTracker.refreshIcons();
    }

    public Animator getTournamentEndAnimation(long animationDuration,
                                              long animationDelay,
                                              final int completedRounds,
                                              int tournamentTokens,
                                              int experienceEarned,
                                              int sweepsEntryTier,
                                              String t) {
        if (!initialized) {
            Timber.d("getTournamentEndAnimation() can't be called without initialize() being called first!");
            return null;
        }

        // The returned set carries the caller's delay, and its start listener moves the tracker to
        // completedRounds.
        AnimatorSet animatorSet = SdkCallBridge.createDelayedSet(animationDelay);
        animatorSet.addListener(new SimpleStartAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                mGameTracker.setFirstUncompletedRound(completedRounds);
            }
        });

        // The three animators have no ordering between them, so all start with the set and are
        // spaced only by their own timing arguments. The fractions fit together: 0.55 + 0.08 =
        // 0.63, the complete layer's second argument, and 0.63 + 0.37 = 1.0. For 1000 ms, the
        // token animation gets 500 ms.
        animatorSet.playTogether(mTournamentEndScreen.createTokenAnimation((long) (animationDuration * 0.5f),
                0,
                tournamentTokens,
                experienceEarned,
                sweepsEntryTier,
                t));

        animatorSet.playTogether(mTournamentEndScreen.createExitAnimation((long) (animationDuration * 0.08f),
                (long) (animationDuration * 0.55f)));

        animatorSet.playTogether(mTournamentCompleteLayer.createCompleteAnimation((long) (animationDuration * 0.37f),
                (long) (animationDuration * 0.63f)));

        return animatorSet;
    }

    /**
     * Uses INVISIBLE, so the hidden screens keep their layout space; the title, tracker and
     * complete layer are left as they are.
     */
    public final void hideScreens() {
        mPauseScreen.setVisibility(INVISIBLE);
        mRoundEndScreen.setVisibility(INVISIBLE);
        mTournamentEndScreen.setVisibility(INVISIBLE);
    }

    /**
     * Collects the animated children in this order: round end, tournament end, complete layer,
     * then tracker. A child list that is null is skipped, but the complete layer is always added
     * because it is an Animation itself.
     */
    public List<Animation> getAnimationViews() {
        List<Animation> views = new ArrayList<>();
        if (mRoundEndScreen.getAnimationViews() != null) {
            views.addAll(mRoundEndScreen.getAnimationViews());
        }

        if (mTournamentEndScreen.getAnimationViews() != null) {
            views.addAll(mTournamentEndScreen.getAnimationViews());
        }

        views.add(mTournamentCompleteLayer);

        if (mGameTracker.getAnimationViews() != null) {
            views.addAll(mGameTracker.getAnimationViews());
        }
        return views;
    }
}
