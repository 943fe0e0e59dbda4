/*
 * Base listener for code that only needs to know an animation stopped, by ending or cancelling.
 * Subclasses implement onAnimationDone, and start and repeat do nothing.
 */
package pch.apps.pchsweeps.ui.animations.widgets.common;

import android.animation.Animator;

public abstract class SimpleEndAnimatorListener implements Animator.AnimatorListener {

  public abstract void onAnimationDone(Animator animation);

  @Override
  public void onAnimationStart(Animator animation) {

  }

  /**
   * onAnimationDone runs for both end and cancel. Both paths remove this listener.
   */
  @Override
  public void onAnimationEnd(Animator animation) {
    // A null animation skips removal but still reports done.
    if (animation != null)
      animation.removeListener(this);
    onAnimationDone(animation);
  }

  @Override
  public void onAnimationCancel(Animator animation) {
    if (animation != null)
      animation.removeListener(this);
    onAnimationDone(animation);
  }

  @Override
  public void onAnimationRepeat(Animator animation) {

  }
}
