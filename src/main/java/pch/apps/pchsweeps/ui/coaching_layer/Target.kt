/*
 * Base for highlighted areas on the coaching layer. It holds the point, the reveal duration and
 * interpolator, the shape, and whether touches there pass through. CoachingLayerView sizes the
 * anchor view from getShapeSize, then calls applyConstraints.
 */
package pch.apps.pchsweeps.ui.coaching_layer

import android.animation.TimeInterpolator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.view.MotionEvent

import androidx.constraintlayout.widget.ConstraintLayout

abstract class Target(val point: PointF,
                      val duration: Long,
                      val interpolator: TimeInterpolator,
                      val highlightShape: Shape,
                      val clickable: Boolean) {

    abstract fun draw(canvas: Canvas, paint: Paint, progress: Float)

    abstract fun hitTest(event: MotionEvent): Boolean

    open fun applyConstraints(layout: ConstraintLayout, targetId: Int, constraints: CoachingLayerView.Constraints) {}

    /**
     * Returns width by height for a RoundedRectangle and the diameter twice for a Circle, so
     * radius 40 gives 80×80. Any other shape returns null.
     */
    fun getShapeSize(): Pair<Int, Int>? {
        return when (highlightShape) {
            is RoundedRectangle -> Pair(highlightShape.width.toInt(), highlightShape.height.toInt())
            is Circle -> (highlightShape.radius * 2).toInt().let { Pair(it, it) }
            else -> null
        }
    }
}
