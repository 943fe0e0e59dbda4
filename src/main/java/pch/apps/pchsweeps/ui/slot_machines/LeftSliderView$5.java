/*
 * Keeps the AnimatorSet that showRoundResults filled for a final round. When onAnimation hands
 * over the next animator, it adds a bar slide that starts after 630 and wraps that animator, then
 * starts the whole set.
 */
package pch.apps.pchsweeps.ui.slot_machines;

import android.animation.Animator;
import android.animation.AnimatorSet;

import pch.apps.pchsweeps.ui.dashboard.tracker.AsyncAnimatorSubscriber;

public class LeftSliderView$5 implements AsyncAnimatorSubscriber {
    public final LeftSliderView parentView;
    public final AnimatorSet animatorSet;

    public LeftSliderView$5(LeftSliderView parentView, AnimatorSet animatorSet) {
        this.parentView = parentView;
        this.animatorSet = animatorSet;
    }

    @Override
    public void onAnimation(Animator nextAnimator) {
        Animator slide = parentView.buildSlideAnimator(630, nextAnimator);
        animatorSet.playTogether(slide);
        animatorSet.start();
    }

    @Override
    public void onFinished() {

    }
}
