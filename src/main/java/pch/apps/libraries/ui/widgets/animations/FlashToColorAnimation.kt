package pch.apps.libraries.ui.widgets.animations

import android.graphics.PorterDuff
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.ImageView

/**
 * Interpolates from first color to second with an alpha of 0 to 1 - making so we can do colored
 * flashes; the color filter stays on the image when it finishes
 *
 * @param view The view to flash
 * @param startColor The first color to transition from
 * @param endColor The second color to transition to
 */
class FlashToColorAnimation(private val view: ImageView, private val startColor: Int, private val endColor: Int) : Animation() {

  /**
   * The blend grows with time. Nothing stops it at the end, so the final full-strength filter
   * stays on the image after it finishes.
   */
  override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
    val blendedColor = AnimationFactory.blendColor(interpolatedTime, startColor, endColor)
    view.setColorFilter(blendedColor, PorterDuff.Mode.SRC_ATOP)
  }
}
