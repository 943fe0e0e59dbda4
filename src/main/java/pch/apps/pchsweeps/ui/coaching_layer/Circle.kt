/*
 * A circular Shape that draws itself centred on a given point with its radius times a scale, and
 * counts a touch as a hit when it lies within the radius of a target point.
 */
package pch.apps.pchsweeps.ui.coaching_layer

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.view.MotionEvent

class Circle(radius: Float) : Shape {
    val radius: Float

    override fun draw(canvas: Canvas, paint: Paint, point: PointF, scale: Float) {
        canvas.drawCircle(point.x, point.y, scale * radius, paint)
    }

    override fun hitTest(targetPoint: PointF, clickEvent: MotionEvent): Boolean {
        val dx = targetPoint.x - clickEvent.x
        val dy = targetPoint.y - clickEvent.y
        // The distance is rounded to a whole number before the comparison, so with radius 10 a
        // touch 10.4 away rounds to 10 and still counts as a hit.
        return Math.round(Math.sqrt((dy * dy + dx * dx).toDouble())) <= radius
    }

    /**
     * Constructor
     *
     * @param radius Radius of the circle
     */
    init {
        this.radius = radius
    }
}
