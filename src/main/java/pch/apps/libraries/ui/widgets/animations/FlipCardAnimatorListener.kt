package pch.apps.libraries.ui.widgets.animations

import android.animation.Animator
import android.view.View

/** Keep the visibilities of both views accurate when doing a flip animation  */
class FlipCardAnimatorListener(private val showView: View, private val hideView: View) : Animator.AnimatorListener {
  override fun onAnimationRepeat(animator: Animator) {
    // Not Needed
  }

  /**
   * The hidden view's alpha and rotation are reset before it is hidden, so a later flip starts
   * from an opaque, unrotated view.
   */
  override fun onAnimationEnd(animator: Animator) {
    showView.visibility = View.VISIBLE

    hideView.alpha = 1.0f
    hideView.rotationY = 0.0f
    hideView.visibility = View.GONE
  }

  override fun onAnimationCancel(animator: Animator) {
    // Not Needed
  }

  override fun onAnimationStart(animator: Animator) {
    // Not Needed
  }
}
