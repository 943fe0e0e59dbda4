package pch.apps.libraries.ui.widgets.animations

import android.animation.Animator
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.graphics.Color
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnticipateInterpolator
import android.view.animation.BounceInterpolator
import android.view.animation.ScaleAnimation
import androidx.core.graphics.ColorUtils
import kotlin.math.roundToInt

/**
 * Factory class to create animation objects. Mostly simple ones for quick use.
 */
object AnimationFactory {
  /**
   * Creates a shake animator
   *
   * @param totalAnimationDuration How long the animation should take (in milliseconds)
   * @param minimalDistanceForHighlight How far (in pixels) it should overshoot the resting position
   * @param startDelay Delay in milliseconds before animation starts. Pass 0 to start immediately
   * @param isAnimatingRight true if animating to the right, false if to the left
   * @return ObjectAnimator that has been created
   */
  fun createShakeAnimator(
    view: View, totalAnimationDuration: Long, startDelay: Long,
    isAnimatingRight: Boolean, minimalDistanceForHighlight: Int
  ): Animator {
    // The shake starts on the side opposite the travel direction, so a right-moving shake begins
    // at negative X.
    val animationDirection = if (isAnimatingRight) -1 else 1

    // With width 300 and distance 20, moving right: -300 at 0%, 0 at 70%, -20 at 80%, and 0 at
    // 100%. view.width is read now, so before layout it is 0 and only the small overshoot remains.
    val keyframes = arrayOf(
      Keyframe.ofFloat(0.0f, (view.width * animationDirection).toFloat()),
      Keyframe.ofFloat(0.7f, 0f),
      Keyframe.ofFloat(
        0.8f,
        (animationDirection * minimalDistanceForHighlight).toFloat()
      ),
      Keyframe.ofFloat(1.0f, 0f)
    )

    return ObjectAnimator.ofPropertyValuesHolder(
      view,
      PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X, *keyframes)
    ).apply {
      duration = totalAnimationDuration
      setStartDelay(startDelay)
    }
  }

  /**
   * Animation to helps with button presses (scale + anticipate interpolator) to press - in this case
   * scaling from full scale to scaleFactor in width and height scaling from the center of the view.
   *
   * @param scaleFactor factor of amount to scale the button (1.0 - basically not scaled | 2.0 -
   * twice the size | etc.)
   */
  @JvmStatic
  fun createPressAnimation(scaleFactor: Float): Animation {
    // Scales about the view's center. fillAfter holds the enlarged size after the 50 ms run until
    // another animation replaces it.
    return ScaleAnimation(
      1.0f, 1.0f * scaleFactor, 1.0f, 1.0f * scaleFactor, Animation.RELATIVE_TO_SELF, 0.5f,
      Animation.RELATIVE_TO_SELF, 0.5f
    ).apply {
      duration = 50
      interpolator = AnticipateInterpolator()
      fillAfter = true
    }
  }

  /**
   * Animation to helps with button releases (scale + bounce interpolator) to normal - in this case
   * scaling from full scale to scaleFactor in reverse in width and height scaling from the center of the view.
   *
   * @param view View whose animation is cleared when the animation ends
   * @param scaleFactor factor of amount to scale the button (1.0 - basically not scaled | 2.0 -
   * twice the size | etc.)
   */
  @JvmStatic
  fun createReleaseAnimation(view: View, scaleFactor: Float): Animation {
    // This is the press in reverse, from scaleFactor back to 1.0. The end listener clears the
    // animation and drops the fillAfter state, and since it ends at 1.0 there is no visible jump.
    return ScaleAnimation(
      1.0f * scaleFactor, 1.0f, 1.0f * scaleFactor, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
      Animation.RELATIVE_TO_SELF, 0.5f
    ).apply {
      duration = 50L
      interpolator = BounceInterpolator()
      fillAfter = true

      setAnimationListener(SimpleAnimationEndListener(view))
    }
  }

  /**
   * The strength is capped at 60% of fraction. With a transparent overlay only color1's alpha
   * changes, reaching 153 at fraction 1. Otherwise the overlay is composited onto color1, each
   * channel is pushed toward white, and the result takes the overlay's alpha.
   */
  internal fun blendColor(fraction: Float, color1: Int, colorOverlay: Int): Int {
    // Only interpolate a bit at the *adjusted* color
    val interpolationRate = fraction * .6f

    if (colorOverlay == Color.TRANSPARENT) {
      return ColorUtils.setAlphaComponent(color1, (255 * interpolationRate).roundToInt())
    } else {
      // Push the original color to a new color
      // controllable by the color overlay
      val newColor = ColorUtils.compositeColors(colorOverlay, color1)

      val colorRed = Color.red(newColor)
      val colorGreen = Color.green(newColor)
      val colorBlue = Color.blue(newColor)

      // For channel 100 at fraction 1 (rate 0.6): 100*0.4/255 + 0.6 ≈ 0.757, so the result is 193.
      val red = colorRed * (1 - interpolationRate) / 255 + interpolationRate
      val green =
        colorGreen * (1 - interpolationRate) / 255 + interpolationRate
      val blue = colorBlue * (1 - interpolationRate) / 255 + interpolationRate

      return Color.argb(
        Color.alpha(colorOverlay), (255 * red).roundToInt(),
        (255 * green).roundToInt(), (255 * blue).roundToInt()
      )
    }
  }

  class SimpleAnimationEndListener(private val view: View) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation) {
      // Not Needed
    }

    override fun onAnimationEnd(animation: Animation) {
      // Removes the finished animation so its fillAfter transform is not kept on the view.
      view.clearAnimation()
    }

    override fun onAnimationStart(animation: Animation) {
      // Not Needed
    }
  }
}
