package pch.apps.libraries.ui.widgets.animations

import android.graphics.PorterDuff
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ImageView

/**
 * Interpolates from first color to second with an alpha of 1 to 0 - making so we can do colored
 * flashes in front of the image. Uses blend color to have more control over how the flashes look
 *
 * @param view The view to flash
 * @param startColor The first color to transition from
 * @param endColor The second color to transition to
 */
class FlashFromColorAnimation(private val view: ImageView, private val startColor: Int, private val endColor: Int) : Animation() {
  /**
   * Time is reversed, so the flash is strongest at the start and fades out. Once the animation has
   * ended, no new color is applied and the last filter stays in place.
   */
  override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
    if (!hasEnded()) {
      val blendedColor = AnimationFactory.blendColor(1 - interpolatedTime, startColor, endColor)
      view.setColorFilter(blendedColor, PorterDuff.Mode.SRC_ATOP)
    }
  }
}
