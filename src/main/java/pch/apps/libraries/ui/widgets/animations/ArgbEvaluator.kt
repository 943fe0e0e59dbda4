/*
 * Interpolates packed ARGB colour ints for property animators. Each 8-bit channel is pulled out,
 * moved linearly by the fraction and truncated toward zero, then shifted back into place.
 */
package pch.apps.libraries.ui.widgets.animations

import android.animation.TypeEvaluator

class ArgbEvaluator private constructor() : TypeEvaluator<Int?> {

  companion object {
    private var instance: ArgbEvaluator? = null
      /**
       * Returns the stored evaluator, or a new one when none is stored.
       */
      @JvmName("instanceOrNew") get() = field ?: ArgbEvaluator()

    @JvmStatic fun getInstance() = instance
  }

  override fun evaluate(fraction: Float, startValue: Int?, endValue: Int?): Int {
    // Both values must be non-null, or the !! throws.
    val startA = startValue!! shr 24 and 0xff
    val startR = startValue shr 16 and 0xff
    val startG = startValue shr 8 and 0xff
    val startB = startValue and 0xff

    val endA = endValue!! shr 24 and 0xff
    val endR = endValue shr 16 and 0xff
    val endG = endValue shr 8 and 0xff
    val endB = endValue and 0xff

    // For example, at fraction 0.5 red goes from 0x00 to 0xFF as 0 + (0.5 × 255).toInt() = 127.
    return (startA + (fraction * (endA - startA)).toInt() shl 24) or
      (startR + (fraction * (endR - startR)).toInt() shl 16) or
      (startG + (fraction * (endG - startG)).toInt() shl 8) or
      startB + (fraction * (endB - startB)).toInt()
  }
}
