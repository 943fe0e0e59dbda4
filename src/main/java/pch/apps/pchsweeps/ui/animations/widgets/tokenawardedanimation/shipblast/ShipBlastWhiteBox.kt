/*
 * A frame view that builds seven invisible, stretched image strips when constructed and, on start,
 * drops them down the view in a looping fall that fades out at the end. Each strip falls in its
 * own column with a random start delay, so they stagger. The image views and the current animator
 * set are shared between the calls: startAnimation reads the view's width and height at call time
 * to place the strips, and stopAnimation cancels that set, whose listener hides every strip again.
 */
package pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.shipblast

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView

import java.util.Random

import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.ui.animations.widgets.tokenawardedanimation.base.BaseWhiteBox

class ShipBlastWhiteBox : BaseWhiteBox {

  /**
   * Source of the random start delay given to each strip.
   */
  private val random = Random()
  private var imageViews = emptyArray<ImageView>()
  private var animatorSet: AnimatorSet? = null

  constructor(context: Context) : super(context)

  constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

  constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

  init {
    createImageViews()
  }

  fun createImageViews() {
    imageViews = emptyArray()
    // One LayoutParams instance, 30 by 100 pixels, is shared by all seven strips.
    val layoutParams = FrameLayout.LayoutParams(30, 100)
    repeat(7) {
      val imageView = ImageView(context)
      imageView.layoutParams = layoutParams
      imageView.setImageResource(R.drawable.ship_blast_white_box_0261)
      imageView.scaleType = ImageView.ScaleType.FIT_XY
      // Strips start fully transparent, so nothing shows until the animator drives alpha.
      imageView.alpha = 0f
      imageViews += imageView
      addView(imageView)
    }
  }

  fun startAnimation() {
    // Column spacing for seven strips across the width less 100; e.g. width 800 gives 100, placing
    // strips at x = 50, 150, … 650.
    val xPoint = (width - 100) / 7
    val animSet = AnimatorSet()
    // Alpha holds at 1 for the first 90% of each cycle and fades to 0 over the last 10%, which is
    // 50 ms of the 500 ms duration.
    val alphaHolder = PropertyValuesHolder.ofKeyframe(
      View.ALPHA,
      Keyframe.ofFloat(0f, 1f),
      Keyframe.ofFloat(0.9f, 1f),
      Keyframe.ofFloat(1f, 0f)
    )
    // Each fall runs from y 50 to height minus 100.
    val yHolder = PropertyValuesHolder.ofFloat(View.Y, 50f, (height - 100).toFloat())
    repeat(7) {
      // nextInt(7) yields 0 to 6, so delays are 0, 142, … 852 ms; several strips may share a
      // delay.
      val delay = random.nextInt(7) * 142
      val view = imageViews[it]
      view.y = 0f
      view.x = (xPoint * it).toFloat() + 50
      ObjectAnimator.ofPropertyValuesHolder(view, alphaHolder, yHolder)
        .apply {
          this.duration = 500
          this.startDelay = delay.toLong()
          // Infinite repeats mean the set never ends by itself; only a cancel stops it.
          this.repeatCount = Animation.INFINITE
        }
        .also { animSet.playTogether(it) }
    }
    animatorSet = animSet
    animatorSet?.addListener(object : Animator.AnimatorListener {
      override fun onAnimationEnd(animation: Animator) = Unit

      // Cancelling leaves strips at their last alpha, so all seven are made transparent here.
      override fun onAnimationCancel(animation: Animator) {
        repeat(7) {
          imageViews[it].alpha = 0f
        }
      }

      override fun onAnimationStart(animation: Animator) = Unit

      override fun onAnimationRepeat(animation: Animator) = Unit
    })
    animatorSet?.start()
  }

  fun stopAnimation() {
    // Cancelling fires the listener's onAnimationCancel, which hides the strips.
    animatorSet?.cancel()
  }
}
