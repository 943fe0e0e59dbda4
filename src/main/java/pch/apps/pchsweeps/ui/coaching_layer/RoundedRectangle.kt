/*
 * Rounded rectangle centred on a point. getBounds scales half the width and half the height, draw
 * fills those bounds with the corner radius, and hitTest checks the touch against the unscaled
 * bounds.
 */
package pch.apps.pchsweeps.ui.coaching_layer

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.view.MotionEvent

class RoundedRectangle(val height: Float, val width: Float, val cornerRadius: Float): Shape {

    override fun draw(canvas: Canvas, paint: Paint, point: PointF, scale: Float) {
        canvas.drawRoundRect(getBounds(point, scale), cornerRadius, cornerRadius, paint)
    }

    override fun hitTest(point: PointF, event: MotionEvent): Boolean =
        getBounds(point, 1F).contains(event.x, event.y)


    /**
     * Example: width 200, height 100, scale 0.5 at (300, 500) gives the bounds 250, 475, 350, 525.
     */
    fun getBounds(point: PointF, scale: Float): RectF {
        val halfWidth = (width / 2) * scale
        val halfHeight = (height / 2) * scale
        return RectF(point.x - halfWidth, point.y - halfHeight, point.x + halfWidth,
                point.y + halfHeight)
    }
}
