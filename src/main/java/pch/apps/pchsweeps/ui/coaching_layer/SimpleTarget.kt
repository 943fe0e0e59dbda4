/*
 * Target placed at a point the caller supplies. Drawing and hit testing go straight to the
 * highlight shape at that point, with the animation progress passed as the shape's scale.
 */
package pch.apps.pchsweeps.ui.coaching_layer

import android.animation.TimeInterpolator
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.view.MotionEvent

open class SimpleTarget(point: PointF,
                        duration: Long,
                        interpolator: TimeInterpolator,
                        highlightShape: Shape,
                        clickable: Boolean = false): Target(point, duration, interpolator, highlightShape, clickable) {

    override fun draw(canvas: Canvas, paint: Paint, progress: Float) {
        highlightShape.draw(canvas, paint, point, progress)
    }

    override fun hitTest(event: MotionEvent): Boolean = highlightShape.hitTest(point, event)

}
