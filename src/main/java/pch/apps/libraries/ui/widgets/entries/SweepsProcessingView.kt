/*
 * A loading panel whose background image has the shapes of its crop-capable children cut out of
 * it, with a percentage counter that changes color as it climbs. On the first layout with a real
 * size, and again on any size change, onLayout renders the loading drawable into a mutable bitmap
 * with a canvas over it. Each CropView child gets an observer that punches its bitmap out of that
 * canvas through drawViewBitmap, and onDraw paints the result beneath the children. setProgress
 * and animateProgress share the progress field, so an animation starts from the last value set.
 */
package pch.apps.libraries.ui.widgets.entries

import android.animation.ValueAnimator
import android.content.Context
import androidx.core.graphics.drawable.toBitmap
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.children
import pch.apps.libraries.ui.R
import pch.apps.libraries.ui.common.crop.CropTextView
import pch.apps.libraries.ui.common.crop.CropView

class SweepsProcessingView : ConstraintLayout {

    /**
     * DST_OUT keeps the destination only where the source is transparent, so each child bitmap
     * erases background pixels in its own shape instead of painting over them.
     */
    val maskPaint: Paint = Paint().apply {
        this.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }

    var bitmap: Bitmap? = null
    var canvas: Canvas? = null

    var lastWidth: Int = 0
    var lastHeight: Int = 0

    private var progress: Int = 0
    var frameCount = 0

    private var grayColor = ContextCompat.getColor(context, R.color.splash_gray)
    private var orangeColor = ContextCompat.getColor(context, R.color.splash_orange_fill_up)

    constructor(context: Context) : super(context) {
        // A ViewGroup skips onDraw by default; this turns it on so the cut-out bitmap gets drawn.
        this.setWillNotDraw(false)
        inflate(context, R.layout.processing_animation_sweeps_load_view, this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        this.setWillNotDraw(false)
        inflate(context, R.layout.processing_animation_sweeps_load_view, this)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        this.setWillNotDraw(false)
        inflate(context, R.layout.processing_animation_sweeps_load_view, this)
    }

    fun setProgressVisible(visible: Boolean) {
        findViewById<TextView>(R.id.tvProgress).visibility = if (visible) VISIBLE else INVISIBLE
    }

    override fun onDraw(canvas: Canvas) {

        if (bitmap != null) {
            // Drawn before super.onDraw, and children are drawn after onDraw, so the background
            // always sits under them.
            canvas.drawBitmap(bitmap!!, 0f, 0f, (null as Paint?))
        }
        super.onDraw(canvas)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)

        if (height > 0 && width > 0) {
            // The bitmap is rebuilt whenever the width or the height differs from the last size.
            // Because both start at 0, the first positive layout always builds it.
            if (lastHeight != height || lastWidth != width) {
                lastHeight = height
                lastWidth = width

                // Mutable copy of the background so the children can be cut out of it
                bitmap = ContextCompat.getDrawable(context, R.drawable.loading_process)
                    ?.let { it.toBitmap(lastWidth, lastHeight, Bitmap.Config.ARGB_8888) }
                bitmap = bitmap?.copy(Bitmap.Config.ARGB_8888, true)
                if (bitmap != null) {
                    canvas = Canvas(bitmap!!)
                }

                children.forEach { child ->
                    if (child is CropView) {
                        child.bitmapToCropObserver =
                            { viewBitmap ->
                                drawViewBitmap(
                                    child,
                                    viewBitmap
                                )
                            }
                    }
                }
            }
        }
    }

    /**
     * Children added by inflate pass through here, so layout children are wired at construction;
     * until the first layout the canvas is null and their bitmaps only trigger a redraw.
     */
    override fun onViewAdded(child: View?) {
        super.onViewAdded(child)
        if (child is CropView) {
            child.bitmapToCropObserver =
                { viewBitmap ->
                    drawViewBitmap(
                        child,
                        viewBitmap
                    )
                }
        }
    }

    /**
     * Scales the child's bitmap into the rectangle the child covers, using x and y so translation
     * counts, and erases that area from the background with maskPaint.
     */
    private fun drawViewBitmap(view: View, viewBitmap: Bitmap) {
        canvas?.drawBitmap(
            viewBitmap,
            null,
            Rect(
                view.x.toInt(),
                view.y.toInt(),
                (view.x + view.width).toInt(),
                (view.y + view.height).toInt()
            ),
            maskPaint
        )
        invalidate()
    }

    fun setMultiplier(mult: String) {
        findViewById<CropTextView>(R.id.tvMultiplier).apply {
            this.text = mult
        }
    }

    fun setProgress(newProgress: Int) {
        progress = newProgress
        val progressText = "$progress%"

        findViewById<TextView>(R.id.tvProgress).apply {
            this.text = progressText
        }
    }

    fun setProgressCounterColor(@ColorInt color: Int) {
        findViewById<TextView>(R.id.tvProgress).setTextColor(color)
    }

    /**
     * Animates from the current progress to progressTo over the given duration at a constant rate,
     * truncating each float to an int, so 10 to 30 steps through the whole values in between, and
     * several frames can show the same value.
     */
    fun animateProgress(duration: Long, progressTo: Int) {
        ValueAnimator.ofFloat(progress.toFloat(), progressTo.toFloat()).apply {
            addUpdateListener { valueAnimator ->

                progress = (valueAnimator.animatedValue as Float).toInt()
                val progressText = "$progress%"
                findViewById<TextView>(R.id.tvProgress).apply {
                    this.text = progressText
                }

                frameCount++
                // Between 12% and 21% the counter text fades from gray to orange
                if (progress in 12..21) {
                    val progressTVHeight = findViewById<TextView>(R.id.tvProgress).height
                    // The gradient end shrinks as progress rises, using integer division of the
                    // height: for a 100-pixel counter, 12 gives an end of 80 and 15 gives 50, so
                    // the gray-to-orange edge near the middle moves up from 40 to 25 pixels.
                    val shader = LinearGradient(
                        0f,
                        0f,
                        0f,
                        (2 * progressTVHeight - progress * (progressTVHeight / 10)).toFloat(),
                        intArrayOf(grayColor, grayColor, orangeColor, orangeColor),
                        floatArrayOf(0f, .5f, .55f, 1f),
                        Shader.TileMode.CLAMP
                    )
                    findViewById<TextView>(R.id.tvProgress).paint.shader = shader
                } else if (progress >= 22) {
                    findViewById<TextView>(R.id.tvProgress).paint.shader = null
                    findViewById<TextView>(R.id.tvProgress).setTextColor(orangeColor)
                }
            }
            this.duration = duration
            interpolator = LinearInterpolator()
            start()
        }
    }
}
