/*
 * Base listener that detaches itself when its animation is cancelled and ignores repeats, leaving
 * start and end to subclasses.
 */
package pch.apps.pchsweeps.ui.animations.widgets.common;

import android.animation.Animator;

public abstract class SimpleAnimatorListener implements Animator.AnimatorListener {

  @Override
  public void onAnimationCancel(Animator animation) {
    animation.removeListener(this);
  }

  @Override
  public void onAnimationRepeat(Animator animation) {

  }
}
