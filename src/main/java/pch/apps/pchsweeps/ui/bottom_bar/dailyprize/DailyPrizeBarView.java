/*
 * Runs the daily prize bar, a scroll view that acts as a sliding window over a two-part column: an
 * empty spacer and an inflated footer of equal height. The view itself is as tall as the footer.
 * Touch scrolling is off, so only scroll offsets set in code decide which part shows: none, a
 * partial strip or the full footer. Animation builders return unstarted Animators that move the
 * offset, recolour the widgets between active and inactive states, count up ticket entries and
 * play sounds through an optional shared SoundPlayer. Fields such as active and ticketActive
 * record the last applied state, and some builders compare against them.
 */
package pch.apps.pchsweeps.ui.bottom_bar.dailyprize;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.core.content.ContextCompat;

import app.sdk.bridge.SdkCallBridge;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.safedk.android.analytics.StartTimeStats;
import com.safedk.android.internal.DexBridge;
import com.safedk.android.utils.Logger;

import java.util.List;

import pch.apps.libraries.ui.common.SimpleStartAnimatorListener;
import pch.apps.libraries.ui.common.TypefacedTextView;
import pch.apps.libraries.ui.widgets.clock_countdown.ClockCountDownConfiguration;
import pch.apps.libraries.ui.widgets.clock_countdown.ClockCountdown;
import pch.apps.libraries.ui.widgets.sound.SoundPlayer;
import pch.apps.libraries.ui.widgets.sound.SoundPoolPlayerImpl;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleAnimatorListener;
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleEndAnimatorListener;
import pch.apps.pchsweeps.ui.bottom_bar.dailyprize.button.ButtonView;
import pch.apps.pchsweeps.ui.bottom_bar.dailyprize.button.WaveView;
import pch.apps.pchsweeps.ui.common.ticket.TicketView;

/**
 * The window height is fixed to the footer height during the first layout pass, and from then on
 * only the scroll offset changes.
 */
public class DailyPrizeBarView extends ScrollView {
    /**
     * Set once the spacer and window have been sized to the footer, so later layout passes no
     * longer resize anything or reset the scroll position.
     */
    public boolean layoutDone = false;

    public DailyPrizeBarView(Context context) {
        this(context, null);
    }

    public DailyPrizeBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Field initializers run after the super call, so contentLayout already exists here and its
     * getContext() has a context to use. The spacer starts at height 0 and gets its real height in
     * onLayout.
     */
    public DailyPrizeBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setLayoutParams(
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        addView(contentLayout);

        spacerView = new View(getContext());
        setSpacerSize(LinearLayout.LayoutParams.MATCH_PARENT, 0);
        contentLayout.addView(spacerView);

        // The footer is inflated with no parent and then added with an explicit height from a
        // dimension resource. That height is what onLayout later copies onto the spacer and the
        // window.
        footerView = inflate(getContext(), R.layout.daily_prize_bar_view_0043, null);
        LinearLayout.LayoutParams footerParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                getResources().getDimensionPixelSize(R.dimen.daily_prize_bar_view_005c));
        contentLayout.addView(footerView, footerParams);

        // Binding runs last, so the footer's views are already in this hierarchy when the view
        // fields are looked up.
        safedkButterKnifeBind(this, this);
    }

    /* Sets the size of the spacer view placed above the footer. */
    public final void setSpacerSize(final int width, final int height) {
        spacerView.setLayoutParams(new LinearLayout.LayoutParams(width, height));
    }

    /**
     * Needs existing layout params, so it only works once the view has been given them, as it has
     * by the time onLayout runs.
     */
    private void setHeight(final int height) {
        ViewGroup.LayoutParams params = getLayoutParams();
        params.height = height;
        setLayoutParams(params);
    }

    /* Sonar wave, star trail and entries count-up sounds. */
    public static int[] getSoundIds() {
        // These are the same three raw ids played by createStartSoundListener, the sunburst
        // callback in buildAnimation and the entries listener.
        return new int[]{R.raw.daily_prize_bar_view_0041, R.raw.daily_prize_bar_view_0002, R.raw.balloon_show_view_0043};
    }

    public ClockCountdown dailyPrizeClockCountdown;
    public View mInfoContainer;
    public ProgressBarView mProgressBar;
    public View mProgressContainer;
    public FlipperView mFlipper;
    public LinearLayout mLeftContainerTicket;
    public TicketView mTicket;
    public ButtonView mActionButton;
    public WaveView mActionButtonWave;
    public ImageView ivLock;
    public FrameLayout mStarTrailContainer;
    public TypefacedTextView mTicketTopLabel;

    public StarsTrailView starsTrail;

    /**
     * Initialised from getContext() in a field initializer. This works because the ScrollView
     * super constructor has already stored the context.
     */
    public LinearLayout contentLayout = new LinearLayout(getContext());
    public View footerView;
    public View spacerView;

    /**
     * Named scroll positions of the window over the spacer and footer column. getVisibilityHeight
     * turns each one into a Y offset.
     */
    public static enum Visibility {
        NONE,
        PARTIAL,
        FULL
    }

    /**
     * The last requested position. moveToVisibility sets it at once, while animateScroll sets it
     * only when its animation starts.
     */
    public Visibility visibility = Visibility.NONE;

    /**
     * The colour state that was last applied. buildAnimation compares its argument against this
     * value and updates it only when the state animator ends.
     */
    public boolean active;
    public boolean ticketActive;
    public SoundPlayer soundPlayer;
    public boolean soundEnabled;
    public OnClickListener clickListener;

    /**
     * Forwards the tap with this bar, not the tapped button, as the source view. It does nothing
     * when no listener is set.
     */
    public void onActionButtonClick(View view) {
        if (clickListener != null)
            clickListener.onClick(this);
    }


    public void setOnButtonClickListener(final OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Two passes are expected. The first pass that reports a change, with a measured footer taller
     * than zero and different from the spacer, makes the spacer and the window as tall as the
     * footer, which triggers another layout. A later pass with no change or matching heights jumps
     * to the stored visibility and sets layoutDone. Example: footer 200 px and spacer 0 px gives
     * spacer 200 and window 200, so the content is 400 px tall and the scroll range is 200.
     */
    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (layoutDone == true)
            return;

        int footerHeight = footerView.getHeight();
        int spacerHeight = spacerView.getHeight();
        if (changed == true
                && footerHeight > 0
                && footerHeight != spacerHeight) {
            LinearLayout.LayoutParams spacerParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    footerHeight
            );
            spacerView.setLayoutParams(spacerParams);
            this.setHeight(footerHeight);
        }
        else {
            // Reached only after sizing is settled, so the offsets from getVisibilityHeight use
            // the final heights.
            moveToVisibility(visibility);
            layoutDone = true;
        }
    }

    /**
     * Jumps straight to the offset and stores the new visibility. Smooth scrolling is off during
     * the jump and is always set back to enabled afterwards, whatever it was before.
     */
    public final void moveToVisibility(Visibility visibility) {
        this.visibility = visibility;
        setSmoothScrollingEnabled(false);
        scrollTo(0, getVisibilityHeight(visibility));
        setSmoothScrollingEnabled(true);
    }

    public void showLock() {
        ivLock.setVisibility(View.VISIBLE);
    }

    public void hideLock() {
        ivLock.setVisibility(View.INVISIBLE);
    }

    public void showPartial() {
        moveToVisibility(Visibility.PARTIAL);
    }

    /**
     * Reports the height of the visible widget areas for the stored visibility rather than a
     * scroll offset: 0 for NONE, the info area for PARTIAL, and info plus progress for FULL.
     */
    public int getBarHeight() {
        int contentHeight = 0;
        switch (visibility) {
            case NONE:
                // this is what we set in moveToVisibility()
                break;

            case FULL:
                contentHeight = mProgressContainer.getHeight() + mInfoContainer.getHeight();
                break;

            case PARTIAL:
                contentHeight = mInfoContainer.getHeight();
                break;
        }
        return contentHeight;
    }

    /**
     * Consumes no touch events, so the user cannot drag the window and only the code moves it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return false;
    }

    public long getEntries() {
        return mTicket.getEntries();
    }

    public View getLeftContainerView() {
        return mLeftContainerTicket;
    }

    /**
     * Both axes scale from 0 up to 1.5 and back to 1 over 400 ms, which overshoots and settles.
     * The lock is shown when the animation starts, so it is not visible before scaling begins.
     */
    public Animator getLockIconAnimation() {
        ObjectAnimator scaleUpX = ObjectAnimator.ofFloat(ivLock, View.SCALE_X, 0f, 1.5f, 1f);
        scaleUpX.setDuration(400);
        ObjectAnimator scaleUpY = ObjectAnimator.ofFloat(ivLock, View.SCALE_Y, 0f, 1.5f, 1f);
        scaleUpY.setDuration(400);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleUpX, scaleUpY);
        animatorSet.addListener(new SimpleStartAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                showLock();
            }
        });
        return animatorSet;
    }

    /**
     * Builds a 900 ms wave with a 100 ms value and a factor of 2 for the wave view, in a fixed
     * colour resource. The start listener plays the sonar sound if sound is on.
     */
    public Animator getSonarWaveAnimation() {
        mActionButtonWave.setWaveColor(getResources().getColor(R.color.daily_prize_bar_view_0053));
        return mActionButtonWave.createWaveAnimator(900L, 100L, 2.0F, createStartSoundListener());
    }

    /**
     * Scrolls from PARTIAL to NONE. The start offset is computed now, so the heights must already
     * be laid out when this is built.
     */
    public Animator animateToHidden(long duration, long startDelay) {
        return animateScroll(startDelay, duration, Visibility.PARTIAL, Visibility.NONE);
    }

    /**
     * Static entry point used by the listeners to refresh the ticket label text and colour.
     */
    public static void refreshTicketState(DailyPrizeBarView self, boolean active, boolean ticketActive) {
        self.updateTicketLabel(active, ticketActive);
    }

    public Animator animateToPartial(long duration, long startDelay) {
        return animateScroll(startDelay, duration, Visibility.NONE, Visibility.PARTIAL);
    }

    public void setSoundPlayer(final SoundPlayer soundPlayer,
                               final boolean soundEnabled) {
        this.soundPlayer = soundPlayer;
        this.soundEnabled = soundEnabled;
    }

    public void hide() {
        moveToVisibility(Visibility.NONE);
    }

    /**
     * The flipper grows downward from its top edge because the pivot is set to 0 at start, and it
     * is made visible only when scaling begins. The start delay belongs to the set that wraps the
     * animation.
     */
    public final Animator animateFlipperOpen(long startDelay, long duration) {
        AnimatorSet animatorSet = SdkCallBridge.createDelayedSet(startDelay);

        ObjectAnimator animator = ObjectAnimator.ofFloat(mFlipper, View.SCALE_Y, 0f, 1f);
        animator.setDuration(duration);
        animator.addListener(new SimpleStartAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mFlipper.setPivotY(0);
                mFlipper.setVisibility(View.VISIBLE);
            }
        });
        animatorSet.playTogether(animator);

        // In landscape the flipper also widens from its current width to the whole bar width. The
        // end listeners in buildAnimation and animateEntries put the width back to the dimension
        // resource.
        int currentOrientation = getResources().getConfiguration().orientation;
        if(currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            ValueAnimator widthAnimator = ValueAnimator.ofInt(mFlipper.getWidth(), getWidth());
            widthAnimator.addUpdateListener(valueAnimator -> {
                ViewGroup.LayoutParams layoutParams = mFlipper.getLayoutParams();
                layoutParams.width = (Integer) valueAnimator.getAnimatedValue();
                mFlipper.setLayoutParams(layoutParams);
            });
            widthAnimator.setDuration(duration);
            animatorSet.playTogether(widthAnimator);
        }

        return animatorSet;
    }

    /**
     * Animates scrollY between the offsets of the two visibilities. Both offsets are read when the
     * animator is built, not when it runs.
     */
    public final Animator animateScroll(
            long startDelay,
            long duration,
            final Visibility fromVisibility,
            final Visibility toVisibility) {
        ValueAnimator animator = ValueAnimator.ofInt(getVisibilityHeight(fromVisibility), getVisibilityHeight(toVisibility));
        animator.addUpdateListener(valueAnimator -> scrollTo(0, (int) valueAnimator.getAnimatedValue()));
        // The stored visibility switches to the target as soon as this animator starts, so
        // getBarHeight already reports the target during the motion.
        animator.addListener(new SimpleStartAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                visibility = toVisibility;
            }
        });
        animator.setDuration(duration);
        animator.setStartDelay(startDelay);
        return animator;
    }

    /**
     * NONE stays at 0, which shows only the empty spacer. FULL scrolls by the whole window height,
     * which shows the whole footer. Example for PARTIAL: window 200 and progress container 80 give
     * 120, so an 80 px blank strip sits at the top and the footer's top 120 px show below it.
     */
    public final int getVisibilityHeight(Visibility vis) {
        int toY = 0;
        switch (vis) {
            case PARTIAL:
                /* If we want to scroll down so only progressbar is visible we need an offset, which (for full vis.) is
                   same as mProgressContainer actual height. */
                toY = getHeight() - mProgressContainer.getHeight();
                break;
            case FULL:
                toY = getHeight();
                break;
        }
        return toY;
    }

    /**
     * The assign helpers set a field and return the value they were given. The animation listeners
     * use them to update this instance.
     */
    public static Visibility assignVisibility(DailyPrizeBarView self, Visibility visibility) {
        self.visibility = visibility;
        return visibility;
    }
    public static boolean assignActive(DailyPrizeBarView self, boolean active) {
        self.active = active;
        return active;
    }

    public static boolean assignTicketActive(DailyPrizeBarView self, boolean ticket) {
        self.ticketActive = ticket;
        return ticket;
    }

    public static SoundPlayer getSoundPlayer(DailyPrizeBarView self) {
        return self.soundPlayer;
    }

    /**
     * Every step is placed on one timeline as a fraction of firstStateDuration D, and the whole
     * set waits delayStart first. Example with D = 4000 ms: scroll up 0–240, progress bar
     * 400–1800, entries 600–2000, flipper shows 1600–1800 then flips 1800–3800, and the scroll
     * back runs 3560–3800. Activation runs 1200–1600, or deactivation 3800–4000. All children go
     * into one AnimatorSet through repeated playTogether calls, so each one's delay counts from
     * the set's start.
     */
    public Animator buildAnimation(long firstStateDuration,
                                   long delayStart, long entries,
                                   final boolean ticketActive,
                                   final boolean active,
                                   List<FlipperItem> flipperItems) {

        // number of stars in the trail depends on the duration
        int numberOfStars = (int)(49 / (long)(0.25f * firstStateDuration / 1000.0f));
        // The star count comes from D in whole quarter-seconds. Example: D = 4000 gives 0.25 ×
        // 4000 / 1000 = 1, so 49 stars. D = 8000 gives 2, so 24 stars. A fresh trail replaces any
        // earlier one in its container.
        starsTrail = new StarsTrailView(getContext(), numberOfStars, 1);
        mStarTrailContainer.removeAllViews();
        mStarTrailContainer.addView(starsTrail, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        mFlipper.setItems(flipperItems);

        // setup entries counting up
        AnimatorSet parent = new AnimatorSet();
        parent.setStartDelay(delayStart);

        // The lift at the start and the drop at the end both take 6% of D.
        long openAndLiftDuration = (long) (0.06f * firstStateDuration);
        parent.playTogether(animateScroll(
                0,
                openAndLiftDuration,
                Visibility.PARTIAL, Visibility.FULL));


        /* * * * * * * * * * * * * * * * * * * * *
         * Begin first state:
         * - Scroll up from partial to full view
         * - Progressbar animation
         * * * * * * * * * * * * * * * * * * * * */
        long progressBarDuration = (long)(0.35f * firstStateDuration);
        long progressBarDelay = (long)(0.1f * firstStateDuration);
        parent.playTogether(
                mProgressBar.createWidthAnimator(progressBarDuration, progressBarDelay));


        /* * * * * * * * * * * * * * * * * * * * *
         * Begin second state:
         * - Switch the active state if it changed
         * * * * * * * * * * * * * * * * * * * * */
        if (this.active != active) {
            long duration = 0;
            long delay = 0;
            Animator stateAnimator = null;

            if (active) {
                delay = (long)(0.3f * firstStateDuration);
                duration = (long)(0.1f * firstStateDuration);
                if (!this.active) {
                    AnimatorSet animatorSet = SdkCallBridge.createDelayedSet(delay);
                    stateAnimator = animatorSet;

                    mActionButtonWave.setWaveColor(Color.WHITE);
                    animatorSet.playTogether(mActionButtonWave.createWaveAnimator(duration, 0, 2, createStartSoundListener()));

                    animatorSet.playTogether(animateState(duration, true, ticketActive));
                }
            } else {
                delay = (long)(0.95f * firstStateDuration);
                duration = (long)(0.05f * firstStateDuration);
                stateAnimator = animateState(duration, false, ticketActive);
                stateAnimator.setStartDelay(delay);
            }

            // The active field is updated only when the state animator ends, so the flags below
            // still compare against the old state.
            stateAnimator.addListener(new SimpleEndAnimatorListener() {

                @Override
                public void onAnimationDone(Animator animation) {
                    assignActive(DailyPrizeBarView.this, active);
                }
            });

            parent.playTogether(stateAnimator);
        }


        /* * * * * * * * * * * * * * * * * * * * *
         * Begin third state:
         * - Flipper appears from scaleY=0 to 1 and flips
         * - Entries count up
         * * * * * * * * * * * * * * * * * * * * */
        long flipperDuration = (long)(0.5f * firstStateDuration);
        long flipperDelay = (long)(0.45f * firstStateDuration);
        long flipperShowDuration = (long) (0.05f * firstStateDuration);
        long flipperShowDelay = (long)(0.4f * firstStateDuration);
        parent.playTogether(animateFlipperOpen(flipperShowDelay, flipperShowDuration));
        // The last argument is true only for a change from inactive to active. The flip and the
        // entries counter use it to pick the collect animation.
        parent.playTogether(
                mFlipper.createFlipAnimator(
                        flipperDuration,
                        flipperDelay,
                        !this.active && active /* animate to active collect state */));

        // Ticket animation
        long entriesDelay = (long)(0.15f * firstStateDuration);
        TicketView.EntriesAnimatorListener entriesAnimatorListener = null;
        // With no player or with sound disabled, no listener is passed, so the count-up plays
        // silently.
        if (soundPlayer != null && soundEnabled) {
            entriesAnimatorListener = () -> ((SoundPoolPlayerImpl) soundPlayer).playSound(R.raw.balloon_show_view_0043);
        }

        // The count-up shares the progress bar's duration, 0.35D. When it ends, it stores
        // ticketActive and refreshes the label for the target states.
        Animator entriesAnimator = mTicket.createEntriesAnimator(progressBarDuration, entriesDelay, entries, ticketActive, !this.active && active, entriesAnimatorListener);
        entriesAnimator.addListener(new SimpleEndAnimatorListener() {
            @Override
            public void onAnimationDone(Animator animation) {
                assignTicketActive(DailyPrizeBarView.this, ticketActive);
                refreshTicketState(DailyPrizeBarView.this, active, ticketActive);
            }
        });
        parent.playTogether(entriesAnimator);

        // animate the button
        Animator buttonAnimator = mActionButton.createSunburstAnimator(flipperDuration, progressBarDelay, () -> {
            starsTrail.start();

            SoundPlayer soundPlayer = DailyPrizeBarView.this.soundPlayer;
            if (soundPlayer != null && soundEnabled) {
                ((SoundPoolPlayerImpl) soundPlayer).playSound(R.raw.daily_prize_bar_view_0002);
            }
        });
        parent.playTogether(buttonAnimator);


        /* * * * * * * * * * * * * * * * * * * * *
        * Fourth state:
        * - Return from full to partial view
        * * * * * * * * * * * * * * * * * * * * */
        long openAndLiftDelay = (long)(0.89f * firstStateDuration);
        parent.playTogether(animateScroll(
                openAndLiftDelay,
                openAndLiftDuration,
                Visibility.FULL, Visibility.PARTIAL));

        // Cleanup runs after every child finishes: the progress bar goes back to 0, the flipper is
        // hidden, and its width returns to the resource value in case the landscape widening
        // changed it.
        parent.addListener(new SimpleEndAnimatorListener() {
            @Override
            public void onAnimationDone(Animator animation) {
                mProgressBar.setProgress(0);
                mFlipper.setVisibility(View.INVISIBLE);
                ViewGroup.LayoutParams layoutParams = mFlipper.getLayoutParams();
                layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.daily_prize_bar_view_0060);
                mFlipper.setLayoutParams(layoutParams);
            }
        });

        return parent;
    }


    /**
     * A lighter sequence with no state change, ticket or sound: lift, progress bar, flipper and
     * drop, as fractions of duration. The flip uses the current active state. The end listener
     * undoes the progress and flipper changes in the same way as buildAnimation.
     */
    public Animator animateEntries(long duration, long startDelay, List<FlipperItem> flipperItems) {
        mFlipper.setItems(flipperItems);

        AnimatorSet parent = new AnimatorSet();
        parent.setStartDelay(startDelay);

        long openAndLiftDuration = (long) (0.1f * duration);
        parent.playTogether(animateScroll(
                0,
                openAndLiftDuration,
                Visibility.PARTIAL, Visibility.FULL));

        long progressBarDuration = (long)(0.3f * duration);
        long progressBarDelay = (long)(0.1f * duration);
        parent.playTogether(
                mProgressBar.createWidthAnimator(progressBarDuration, progressBarDelay));


        long flipperDuration = (long)(0.4f * duration);
        long flipperDelay = (long)(0.1f * duration);
        parent.playTogether(animateFlipperOpen(flipperDuration, flipperDelay));

        // A flip animator may come back null, and in that case it is left out of the set.
        Animator flipAnim = mFlipper.createFlipAnimator(flipperDuration, (long)(0.5f * duration), active);
        if(flipAnim != null)
            parent.playTogether(flipAnim);


        long openAndLiftDelay = (long)(0.9f * duration);
        parent.playTogether(animateScroll(
                openAndLiftDelay,
                openAndLiftDuration,
                Visibility.FULL, Visibility.PARTIAL));

        parent.addListener(new SimpleEndAnimatorListener() {
            @Override
            public void onAnimationDone(Animator animation) {
                mProgressBar.setProgress(0);
                mFlipper.setVisibility(View.INVISIBLE);
                ViewGroup.LayoutParams layoutParams = mFlipper.getLayoutParams();
                layoutParams.width = getResources().getDimensionPixelOffset(R.dimen.daily_prize_bar_view_0060);
                mFlipper.setLayoutParams(layoutParams);
            }
        });

        return parent;
    }

    /* Updates ticket label
     */
    public final void updateTicketLabel(boolean active, boolean ticketActive) {
        // The text follows ticketActive alone. The colour follows active only while the ticket is
        // active, and otherwise a fixed colour is used.
        int textId = ticketActive ? R.string.daily_prize_bar_view_0047 : R.string.daily_prize_bar_view_0046;
        mTicketTopLabel.setText(textId);

        int color = ticketActive ? ticketLabelColor(active) : ContextCompat.getColor(getContext(), R.color.daily_prize_bar_view_0055);
        mTicketTopLabel.setTextColor(color);
    }

    /**
     * Chooses between two colour resources by state. animateState and applyState apply this one
     * colour to the label, the flipper and the progress bar.
     */
    public final int ticketLabelColor(boolean active) {
        int colorId = active ? R.color.daily_prize_bar_view_011e : R.color.daily_prize_bar_view_0053;
        return ContextCompat.getColor(getContext(), colorId);
    }

    public void configureClock(final ClockCountDownConfiguration clockConfiguration) {
        dailyPrizeClockCountdown.configure(clockConfiguration);
    }

    /**
     * Sets the ticket's count and max state without animation, stores ticketActive, and refreshes
     * the label using the stored active state.
     */
    public void updateTicket(long value, final boolean ticketActive) {
        mTicket.setEntriesAndMaxState(value, ticketActive);
        this.ticketActive = ticketActive;

        updateTicketLabel(this.active, this.ticketActive);
    }

    public ValueAnimator animateActionButton(float from, float to, int duration) {
        return mActionButton.createArrowRotationAnimator(from, to, duration);
    }

    /**
     * Applies colours only when the state really changes, so repeating the same value does
     * nothing.
     */
    public void setActive(final boolean active) {
        if (active && !this.active) {
            this.active = true;
            applyState(this.active, ticketActive);
        }
        else if(!active && this.active) {
            this.active = false;
            applyState(this.active, ticketActive);
        }
    }

    /**
     * The listener reads the player and the sound flag when the animation starts, not when it is
     * built, so later setSoundPlayer calls take effect.
     */
    public final SimpleStartAnimatorListener createStartSoundListener() {
        return new SimpleStartAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                SoundPlayer soundPlayer = DailyPrizeBarView.this.soundPlayer;
                // A null player or disabled sound skips this sound.
                if (soundPlayer != null && soundEnabled) {
                    ((SoundPoolPlayerImpl) soundPlayer).playSound(R.raw.daily_prize_bar_view_0041);
                }
            }
        };
    }

    /**
     * The animated form of applyState. The flipper colour switches when the button fade starts,
     * and the label refreshes when the fade ends. The clock and the progress bar fade with it.
     */
    public final Animator animateState(long duration, boolean active, boolean ticketActive) {
        int color = ticketLabelColor(active);
        AnimatorSet animatorSet = new AnimatorSet();
        Animator animator = mActionButton.createFadeAnimator(active, duration);
        animator.addListener(new SimpleAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mFlipper.setColor(color);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                refreshTicketState(DailyPrizeBarView.this, active, ticketActive);
            }
        });
        animatorSet.playTogether(animator);

        // The ticket colour is animated here only while the ticket is inactive.
        if (ticketActive == false) {
            animatorSet.playTogether(mTicket.createColorAnimator(active, duration));
        }
        animatorSet.playTogether(dailyPrizeClockCountdown.createColorAnimator(active, duration),
                mProgressBar.createColorAnimator(duration, 0, color));

        return animatorSet;
    }

    /**
     * Sets every state-dependent colour at once with no animation, and uses the same colour choice
     * as animateState.
     */
    public final void applyState(boolean active, boolean ticketActive) {
        mActionButton.setDoublerActive(active);
        mTicket.setColorForState(active, ticketActive);
        dailyPrizeClockCountdown.setColorTheme(active);
        int color = ticketLabelColor(active);
        mProgressBar.setColor(color);
        mFlipper.setColor(color);
        updateTicketLabel(active, ticketActive);
    }

    public void setActionButtonProgress(float progress) {
        mActionButton.setArrowRotation(progress);
    }

    /**
     * Adds to the ticket's current count. The int is widened to long, so a negative value lowers
     * the count.
     */
    public void addEntries(int by) {
        mTicket.setEntries(mTicket.getEntries() + by);
    }

    /**
     * Binds the target's views through ButterKnife and times the call with StartTimeStats.
     */
    public static Unbinder safedkButterKnifeBind(Object target, View source) {
        Logger.d("ButterKnife|SafeDK: Call> Lbutterknife/ButterKnife;->a(Ljava/lang/Object;Landroid/view/View;)Lbutterknife/Unbinder;");
        // When DexBridge reports the library as disabled, binding is skipped and null is returned
        // instead of an Unbinder.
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
