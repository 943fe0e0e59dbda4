/*
 * Draws the normal button, then a line across its top with linePaint, whose stroke is 2dp
 * converted to pixels; setEnabled keeps text and line colour in step, using enabledColor when
 * enabled and disabledColor otherwise.
 */
package pch.apps.pchsweeps.ui.authentication

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.util.TypedValue
import androidx.appcompat.R as AppCompatR
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import pch.apps.pchsweeps.R

// Button that draws a line along its top edge; text and line colour follow the enabled state
class PchAppCompatButton : AppCompatButton {

    // constructors

    constructor(context: Context) : super(context)

    constructor(context: Context, attr: AttributeSet?, defStyle: Int) : super(context, attr, defStyle)

    constructor(context: Context, attr: AttributeSet?) : super(context, attr, AppCompatR.attr.buttonStyle)

    // members

    private val enabledColor = ContextCompat.getColor(context, R.color.green_033D19)
    private val disabledColor = ContextCompat.getColor(context, R.color.gray)
    private val strokeWidthDp = 2f
    /**
     * Converts dp to pixels with the display density, e.g. 2dp at density 3 gives 6px.
     */
    private var strokeWidth = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        strokeWidthDp,
        resources.displayMetrics
    )
    /**
     * Starts in the enabled colour whatever the initial state; only setEnabled changes it.
     */
    private val linePaint = Paint().apply {
        color = enabledColor
        strokeWidth = this@PchAppCompatButton.strokeWidth
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas?.apply {
            val startX = 0f
            // Placing the line's centre half a stroke down keeps the whole stroke inside the view:
            // a 6px stroke at y 3 covers 0 to 6.
            val startY = strokeWidth / 2f
            drawLine(startX, startY, x + this.width, startY, linePaint)
        }
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        val color = when (enabled) {
            false -> disabledColor
            true -> enabledColor
        }
        setTextColor(color)
        linePaint.color = color
    }
}
