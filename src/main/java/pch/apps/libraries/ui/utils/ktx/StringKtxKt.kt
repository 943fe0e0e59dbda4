/*
 * Converts a dimension string such as "12dp" or "12dip" into pixels for the context's screen
 * density, and returns 0 for null or empty input.
 */
package pch.apps.libraries.ui.utils.ktx

import android.content.Context
import android.util.TypedValue

fun String?.dimensionToPixels(context: Context): Float {
  var dimension = this
  if (dimension == null || dimension.isEmpty()) {
    return 0f
  }

  if (dimension.contains("dip")) {
    // Splitting on the unit keeps only the number before it, so "8dip" becomes "8" and anything
    // after the unit is dropped.
    dimension = dimension.split("dip".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
  }
  if (dimension.contains("dp")) {
    dimension = dimension.split("dp".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()[0]
  }

  val floatValue = dimension.toFloat()

  return TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP,
    floatValue,
    context.resources.displayMetrics
  )
}
