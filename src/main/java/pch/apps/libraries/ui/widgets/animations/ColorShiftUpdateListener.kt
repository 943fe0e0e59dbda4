/*
 * Sets each animated value of the ValueAnimator, which must be an Int colour, as the view's
 * background colour.
 */
package pch.apps.libraries.ui.widgets.animations

import android.animation.ValueAnimator
import android.view.View

/** Animator percent listener that sets the background.  */
class ColorShiftUpdateListener(
  duration: Long,
  private val view: View
) : ValueAnimator.AnimatorUpdateListener {
  override fun onAnimationUpdate(animation: ValueAnimator) {
    view.setBackgroundColor(animation.animatedValue as Int)
  }
}
