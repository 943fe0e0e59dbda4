/*
 * Holds the round values that showSweepResults passes for its final-round path, and waits for
 * barWrapper.startEntriesAnimation. When onAnimation hands over the next animator, it builds the
 * round animation through buildRoundAnimator with zero delay, chains that animator inside the bar
 * slide, and starts it. onFinished does nothing.
 */
package pch.apps.pchsweeps.ui.slot_machines;

import android.animation.Animator;

import pch.apps.pchsweeps.ui.dashboard.tracker.AsyncAnimatorSubscriber;

public class LeftSliderView$4 implements AsyncAnimatorSubscriber {
    public final LeftSliderView parentView;
    public final int roundDelta;
    public final boolean showSweepsAnimation;
    public final String drawingPrize;
    public final int tokensForEntry;
    public final int dailyTokensEarned;
    public final int roundNumber;

    public LeftSliderView$4(LeftSliderView parentView, int roundNumber, int roundDelta, int tokensForEntry, int dailyTokensEarned, String drawingPrize, boolean showSweepsAnimation) {
        this.parentView = parentView;
        this.roundNumber = roundNumber;
        this.roundDelta = roundDelta;
        this.tokensForEntry = tokensForEntry;
        this.dailyTokensEarned = dailyTokensEarned;
        this.drawingPrize = drawingPrize;
        this.showSweepsAnimation = showSweepsAnimation;
    }

    @Override
    public void onAnimation(Animator nextAnim) {
        parentView.buildRoundAnimator(0, roundNumber, roundDelta, tokensForEntry, dailyTokensEarned, drawingPrize, showSweepsAnimation, nextAnim).start();
    }

    @Override
    public void onFinished() {
    }
}
