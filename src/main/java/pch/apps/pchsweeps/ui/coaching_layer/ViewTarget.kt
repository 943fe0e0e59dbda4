/*
 * Target whose point is read once, at construction, from TickerUtils.getPositionInWindow on the
 * given view, so later moves of that view are not followed. Drawing and hit testing go to the
 * shape at that point.
 */
package pch.apps.pchsweeps.ui.coaching_layer

import android.animation.TimeInterpolator
import android.graphics.Canvas
import android.graphics.Paint
import android.view.MotionEvent
import android.view.View

import com.robinhood.ticker.TickerUtils

open class ViewTarget(target: View,
                      duration: Long,
                      interpolator: TimeInterpolator,
                      highlightShape: Shape,
                      clickable: Boolean = false): Target(TickerUtils.getPositionInWindow(target), duration, interpolator, highlightShape, clickable) {

    override fun draw(canvas: Canvas, paint: Paint, progress: Float) {
        highlightShape.draw(canvas, paint, point, progress)
    }

    override fun hitTest(event: MotionEvent): Boolean = highlightShape.hitTest(point, event)
}
