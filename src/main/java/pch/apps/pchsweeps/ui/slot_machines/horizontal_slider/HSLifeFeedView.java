/*
 * Extends the life feed with a progress box, a countdown clock and three score items. After the
 * first layout pass, a one-shot listener sizes the clock from the view's width. startCountdown
 * configures the clock with a time and a listener, and stopCountdown or stopAnimations cancel it.
 * updateScores starts the three items from one manager at staggered times, setProgress writes the
 * counter text directly, and createProgressAnimation returns an animator that changes the current
 * count while flashing an overlay.
 */
package pch.apps.pchsweeps.ui.slot_machines.horizontal_slider;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import app.sdk.bridge.SdkCallBridge;

import java.util.Calendar;

import pch.apps.libraries.ui.common.SimpleStartAnimatorListener;
import pch.apps.libraries.ui.widgets.animations.StringEvaluator;
import pch.apps.libraries.ui.widgets.animations.TextViewTextProperty;
import pch.apps.libraries.ui.widgets.clock_countdown.ClockCountdown;
import pch.apps.libraries.ui.widgets.clock_countdown.SimpleClockCountdownConfiguration;
import pch.apps.libraries.ui.widgets.clock_countdown.SimpleOnClockTimerListener;
import pch.apps.pchsweeps.R;
import pch.apps.pchsweeps.mvp.model.slot_machines.life_feed.LifeFeedManager;
import pch.apps.pchsweeps.ui.common.LifeFeedScoreItem;
import pch.apps.pchsweeps.ui.slot_machines.LifeFeedView;

public class HSLifeFeedView extends LifeFeedView {


    public View llProgressBoxOverlay;

    public TextView tvProgressCurrent;

    public TextView tvProgressTotal;

    public ClockCountdown clockCountdown;

    public LifeFeedScoreItem lifeFeedScoreItem1;

    public LifeFeedScoreItem lifeFeedScoreItem2;

    public LifeFeedScoreItem lifeFeedScoreItem3;

    /**
     * Multiplier on resourceCount that gives each score item its spacing argument in updateScores.
     */
    public int spacingFactor = 3;

    public HSLifeFeedView(final Context context) {
        this(context, null);
    }

    public HSLifeFeedView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HSLifeFeedView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        final ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Worked example: if dimen100 resolves to 100 px and the view is 1080 px wide, the
                // clock's inner width becomes 880 px and its left margin Math.round(75.0) = 75 px.
                final int marginLeft = getResources().getDimensionPixelSize(R.dimen.dimen100);

                clockCountdown.setInnerWidth((getWidth() - (2 * marginLeft))
                        , true);

                ((ViewGroup.MarginLayoutParams) clockCountdown.getLayoutParams()).leftMargin =
                        Math.round(marginLeft * 0.75f);

                // Removes itself so the sizing happens on the first layout pass only; later size
                // changes keep the first measurements.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    public void startCountdown(final long countdownInMillis,
                               final SimpleOnClockTimerListener clockTimerListener) {

        // Wraps the arguments in a configuration whose getters return them unchanged. The
        // configuration is handed to clockCountdown.configure, so clockCountdown must already be
        // set.
        final SimpleClockCountdownConfiguration clockCountdownConfiguration = new SimpleClockCountdownConfiguration() {
            @Override
            public long getCountdownTime() {
                return countdownInMillis;
            }

            @Override
            public ClockCountdown.OnClockTimerListener getOnClockTimerListener() {
                return clockTimerListener;
            }
        };

        clockCountdown.configure(clockCountdownConfiguration);
    }


    public void stopAnimations() {
        // The null check lets this run before clockCountdown is set; stopCountdown has no such
        // check.
        if(clockCountdown != null) clockCountdown.cancelTimer();
        resetScoreItems();
    }

    public void resetScoreItems(){

        // Only item 1 is null-checked, so items 2 and 3 are assumed set whenever item 1 is.
        if(lifeFeedScoreItem1 != null)
        {
            lifeFeedScoreItem1.stopFeed();
            lifeFeedScoreItem2.stopFeed();
            lifeFeedScoreItem3.stopFeed();

        }
    }

    public void stopCountdown() {
        clockCountdown.cancelTimer();
    }

    @Override
    public void updateScores(LifeFeedManager lifeFeedManager) {
        // All three start times come from one current-time reading, offset by 1, 2 and 3 times
        // resourceCount milliseconds. With resourceCount 10 they are now+10, now+20 and now+30 ms,
        // and with the default spacingFactor 3 each item gets spacing 30.
        Calendar cal = Calendar.getInstance();
        lifeFeedScoreItem1.startFeed(lifeFeedManager, dateFromMillis(cal.getTimeInMillis() + (resourceCount * 1)), resourceCount * spacingFactor);
        lifeFeedScoreItem2.startFeed(lifeFeedManager, dateFromMillis(cal.getTimeInMillis() + (resourceCount * 2)),  resourceCount * spacingFactor);
        lifeFeedScoreItem3.startFeed(lifeFeedManager, dateFromMillis(cal.getTimeInMillis() + (resourceCount * 3)),  resourceCount * spacingFactor);

    }

    public void setProgress(int current, int total) {
        // Concatenating with an empty string turns the ints into text with no number formatting.
        tvProgressCurrent.setText(current + "");
        tvProgressTotal.setText(total + "");
    }

    public Animator createProgressAnimation(final long duration, final long startDelay, final int current) {
        final AnimatorSet animatorSet = SdkCallBridge.createDelayedSet(startDelay);
        // A single value is given, so this value is the end of the animation and its start is read
        // from the view when it starts.
        final ObjectAnimator progressTextAnimator = ObjectAnimator.ofObject(tvProgressCurrent, TextViewTextProperty.Companion.getInstance(), StringEvaluator.Companion.getInstance(), new String[]{String.valueOf(current)});
        // With duration 800, the text change runs 400 ms after a 400 ms delay, landing in the
        // second half while the overlay runs the full 800 ms.
        final long halfDuration = duration / 2L;
        progressTextAnimator.setDuration(halfDuration);
        progressTextAnimator.setStartDelay(halfDuration);
        animatorSet.playTogether(progressTextAnimator);
        // Four evenly spaced keyframes: alpha rises to 0.5 over the first third, holds through the
        // middle third and falls back to 0 by the end.
        final PropertyValuesHolder overlayAlpha = PropertyValuesHolder.ofFloat(View.ALPHA, new float[] { 0.0f, 0.5f, 0.5f, 0.0f });
        final ObjectAnimator overlayAnimator = ObjectAnimator.ofPropertyValuesHolder(llProgressBoxOverlay, new PropertyValuesHolder[] { overlayAlpha });
        overlayAnimator.setDuration(duration);
        overlayAnimator.addListener(new SimpleStartAnimatorListener() {
            @Override
            public void onAnimationStart(final Animator animator) {
                // The overlay is made visible when the animation starts; nothing hides it
                // afterwards, but its alpha ends at 0.
                llProgressBoxOverlay.setVisibility(View.VISIBLE);
            }
        });
        animatorSet.playTogether(new Animator[] { overlayAnimator });
        return animatorSet;
    }


}
