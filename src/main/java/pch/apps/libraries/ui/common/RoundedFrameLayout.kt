/*
 * Clips child drawing to a rounded-rectangle path, which is rebuilt on each size change and
 * applied in dispatchDraw. The corner radius defaults to 8dp, and the round mode defaults to
 * ROUND_TOP. Either can be set from XML attributes.
 */
package pch.apps.libraries.ui.common

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.widget.FrameLayout
import pch.apps.libraries.ui.R

/** A frame layout which clips child views into a rounded comers rectangle. */
open class RoundedFrameLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val clipPath: Path

    private var cornerRadius = 0
    private var roundMode: Int

    init {
        clipPath = Path()
        // Each default is replaced only when its XML attribute is present.
        cornerRadius = context.resources.getDimensionPixelSize(R.dimen.view_8dp)
        roundMode = ROUND_TOP

        attrs?.let { attributeSet ->
            val attrs = context.obtainStyledAttributes(attributeSet, R.styleable.UIRoundedFrameLayout, 0, 0)
            try {
                roundMode = attrs.getInt(R.styleable.UIRoundedFrameLayout_round, this.roundMode)
                cornerRadius = attrs.getDimensionPixelSize(R.styleable.UIRoundedFrameLayout_corner_radius, cornerRadius)
            } finally {
                attrs.recycle()
            }
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Saving and restoring around the clip confines it to the children's drawing and keeps it
        // off the rest of the canvas.
        val save = canvas.save()
        canvas.clipPath(clipPath)
        super.dispatchDraw(canvas)
        canvas.restoreToCount(save)
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        // With ROUND_TOP the rectangle starts one radius above the view, and with ROUND_BOTTOM it
        // ends one radius below. Any other mode value rounds all four corners. For example, a
        // 300x200 view with a 24 px radius in ROUND_TOP gets the rectangle (0, -24, 300, 200),
        // which leaves its top corners outside the view.
        val top = if (roundMode == ROUND_TOP) -cornerRadius.toFloat() else 0F
        val bottom = if (roundMode == ROUND_BOTTOM) cornerRadius.toFloat() else 0F

        // The rectangle may reach past the top or bottom edge by the corner radius,
        // so the corners on that side are not rounded.
        clipPath.reset()
        val rf = RectF(0F, top, width.toFloat(), height + bottom)
        clipPath.addRoundRect(rf, cornerRadius.toFloat(), cornerRadius.toFloat(), Path.Direction.CW)
        clipPath.close()
        setWillNotDraw(false)
    }

    companion object {
        private const val ROUND_TOP = 1
        private const val ROUND_BOTTOM = 0
    }
}
