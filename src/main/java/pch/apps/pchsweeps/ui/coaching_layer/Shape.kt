package pch.apps.pchsweeps.ui.coaching_layer

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.view.MotionEvent

/**
 * Shapes allow the [Target]s to differentiate draw operations and hit tests
 */
interface Shape {

    /**
     * Draw at [point] using the [paint] on the [canvas] with the given [scale]
     */
    fun draw(canvas: Canvas, paint: Paint, point: PointF, scale: Float)

    /**
     * If [event] is contained inside of the shape drawn at [point] - return true
     */
    fun hitTest(point: PointF, event: MotionEvent): Boolean
}
