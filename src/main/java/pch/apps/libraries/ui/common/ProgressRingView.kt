package pch.apps.libraries.ui.common

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import pch.apps.libraries.ui.R

/**
 * A ring drawn clockwise from the top, filled to currentProgress percent. The ring may be cut into
 * equal segments with a gap between them.
 */
class ProgressRingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
        View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.BUTT
        color = Color.GRAY
    }
    private val bounds = RectF()

    /** Width of the ring stroke. */
    val ringStrokeWidthPx: Float = resources.getDimension(R.dimen.view_8dp)

    /** Space between the ring and the edge of the view. */
    val ringMarginPx: Int = resources.getDimensionPixelSize(R.dimen.view_2dp)

    /** Percent of the ring that is drawn, 0 to 100. */
    var currentProgress: Int = 0
        set(value) {
            field = value.coerceIn(0, 100)
            invalidate()
        }

    private var segments = 1
    private var gapDegrees = 0f

    init {
        paint.strokeWidth = ringStrokeWidthPx
    }

    fun setRingStrokeColor(color: Int) {
        paint.color = color
        invalidate()
    }

    /** @param alpha 0 (transparent) to 255 (opaque) */
    fun setRingAlpha(alpha: Int) {
        paint.alpha = alpha
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val inset = ringMarginPx + ringStrokeWidthPx / 2
        bounds.set(inset, inset, width - inset, height - inset)
        val sweep = 360f * currentProgress / 100
        val segmentSweep = 360f / segments
        var start = 0f
        while (start < sweep) {
            val end = minOf(start + segmentSweep - gapDegrees, sweep)
            if (end > start) canvas.drawArc(bounds, start - 90f + gapDegrees / 2, end - start, false, paint)
            start += segmentSweep
        }
    }

    /** Moves the progress from one percent to another. */
    fun createProgressAnimator(from: Int, to: Int, duration: Long): Animator =
            ValueAnimator.ofInt(from, to).apply {
                this.duration = duration
                addUpdateListener { currentProgress = it.animatedValue as Int }
            }

    /** Fills the whole ring from empty while it fades in. */
    fun createFillAnimator(duration: Long): Animator = AnimatorSet().apply {
        playTogether(createProgressAnimator(0, 100, duration), ObjectAnimator.ofFloat(this@ProgressRingView, ALPHA, 0f, 1f))
        this.duration = duration
    }

    /** The ring becomes fully opaque and thicker for a moment. */
    fun createGlowInAnimator(duration: Long): Animator = ValueAnimator.ofFloat(1f, 1.5f, 1f).apply {
        this.duration = duration
        addUpdateListener {
            paint.alpha = 255
            paint.strokeWidth = ringStrokeWidthPx * it.animatedValue as Float
            invalidate()
        }
    }

    /** The ring grows and fades out; the ring is reset to its size and shown without progress. */
    fun createFlyAwayAnimator(duration: Long): Animator =
            ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofFloat(SCALE_X, 1f, 1.5f),
                    PropertyValuesHolder.ofFloat(SCALE_Y, 1f, 1.5f), PropertyValuesHolder.ofFloat(ALPHA, 1f, 0f)).apply {
                this.duration = duration
                addListener(object : SimpleStartAnimatorListener() {
                    override fun onAnimationStart(animation: Animator) {}
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        currentProgress = 0
                        scaleX = 1f
                        scaleY = 1f
                        alpha = 1f
                    }
                })
            }

    /**
     * Carries the progress over from a scale whose end is fromThreshold to one whose end is
     * toThreshold: the same amount shows as currentProgress * fromThreshold / toThreshold percent.
     */
    fun createRingSwapAnimator(fromThreshold: Int, toThreshold: Int, duration: Long): Animator =
            ValueAnimator.ofInt(0).apply {
                this.duration = duration
                var from = 0
                addListener(object : SimpleStartAnimatorListener() {
                    override fun onAnimationStart(animation: Animator) {
                        from = currentProgress
                        setIntValues(from, if (toThreshold == 0) 100 else from * fromThreshold / toThreshold)
                    }
                })
                addUpdateListener { currentProgress = it.animatedValue as Int }
            }

    /** Like createRingSwapAnimator, while the ring fades out. */
    fun createRingOutAnimator(fromThreshold: Int, toThreshold: Int, duration: Long): Animator = AnimatorSet().apply {
        playTogether(createRingSwapAnimator(fromThreshold, toThreshold, duration),
                ValueAnimator.ofInt(paint.alpha, 0).apply { addUpdateListener { setRingAlpha(it.animatedValue as Int) } })
        this.duration = duration
    }

    /** Shows the whole ring while it fades in. */
    fun buildRingAnimator(duration: Long): Animator = ObjectAnimator.ofFloat(this, ALPHA, 0f, 1f).apply {
        this.duration = duration
        addListener(object : SimpleStartAnimatorListener() {
            override fun onAnimationStart(animation: Animator) {
                currentProgress = 100
            }
        })
    }

    /**
     * Cuts the ring into segmentCount segments and moves the gap between them from fromGap to
     * toGap degrees while the view scales from fromScale to toScale. With segmentsAtEnd the new
     * segment count only applies once the animation ends.
     */
    fun buildScaleAnimator(segmentCount: Int, fromGap: Int, toGap: Int, fromScale: Float, toScale: Float,
                           duration: Long, segmentsAtEnd: Boolean): Animator =
            ObjectAnimator.ofPropertyValuesHolder(this, PropertyValuesHolder.ofFloat(SCALE_X, fromScale, toScale),
                    PropertyValuesHolder.ofFloat(SCALE_Y, fromScale, toScale)).apply {
                this.duration = duration
                addUpdateListener {
                    gapDegrees = fromGap + (toGap - fromGap) * it.animatedFraction
                    invalidate()
                }
                addListener(object : SimpleStartAnimatorListener() {
                    override fun onAnimationStart(animation: Animator) {
                        if (!segmentsAtEnd) segments = maxOf(1, segmentCount)
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        if (segmentsAtEnd) segments = maxOf(1, segmentCount)
                        invalidate()
                    }
                })
            }
}
