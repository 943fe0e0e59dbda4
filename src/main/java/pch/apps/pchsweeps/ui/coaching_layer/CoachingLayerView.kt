/*
 * Full-screen overlay that fills itself with a tint and erases soft-edged holes over each added
 * target, letting the content beneath show through. Each target is paired with a 0-to-1
 * ValueAnimator in activeTargets, and onDraw uses its current value as the scale of the hole.
 * onTouchEvent uses the same list to let a down touch inside a clickable target through, and
 * consumes every other touch. Fade-in and fade-out animators are kept in runningAnimators, and
 * onDetachedFromWindow strips their listeners and cancels them along with the target animators.
 */
package pch.apps.pchsweeps.ui.coaching_layer

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.TimeInterpolator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView

import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import com.robinhood.ticker.TickerUtils

import pch.apps.pchsweeps.R

@SuppressLint("ViewConstructor")
class CoachingLayerView(context: Context, @ColorRes val colorRes: Int,
                        private val closeCallbackListener: OnCloseCallbackListener?,
                        private val closeButtonDisabled: Boolean) : ConstraintLayout(context, null) {

    /**
     * Each pair holds a target and its reveal animator; onDraw and onTouchEvent both read this
     * list.
     */
    private val activeTargets = ArrayList<Pair<Target, ValueAnimator>>()
    private val backgroundPaint: Paint
    /**
     * Paint used to erase the target holes out of the tinted background.
     */
    private val clearPaint: Paint
    private val constraints = Constraints()
    /**
     * Fade animators are kept here only so onDetachedFromWindow can cancel them.
     */
    private val runningAnimators = ArrayList<Animator>()

    init {
        // Set up the paints
        backgroundPaint = Paint().apply {
            color = ContextCompat.getColor(getContext(), colorRes)
        }
        clearPaint = Paint().apply {
            val shadowDistance = getContext().resources.getDimension(R.dimen.coaching_target_shadow)
            // CLEAR erases the pixels already drawn by backgroundPaint instead of painting over
            // them.
            xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
            // The blur softens the hole's edge over a radius set by the coaching_target_shadow
            // dimension.
            maskFilter = BlurMaskFilter(shadowDistance, BlurMaskFilter.Blur.NORMAL)
        }
        // Set up the view height and orientation
        bringToFront()
        // ViewGroups skip onDraw by default, so without this neither the tint nor the holes would
        // be painted.
        setWillNotDraw(false)
        // A software layer gives the view its own buffer, so CLEAR only erases this view's pixels.
        // BlurMaskFilter is also not rendered under hardware acceleration on older API levels.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT)
        ConstraintSet().run {
            // Set up guidelines
            clone(this@CoachingLayerView)
            create(constraints.centerHorizontalGuidelineId, ConstraintSet.HORIZONTAL) // Orientation
            setGuidelinePercent(constraints.centerHorizontalGuidelineId, 0.5F)
            create(constraints.centerVerticalGuidelineId, ConstraintSet.VERTICAL) // Orientation
            setGuidelinePercent(constraints.centerVerticalGuidelineId, 0.5F)
            // Top guide line
            create(constraints.topGuidelineId, ConstraintSet.HORIZONTAL) // Orientation
            connect(constraints.topGuidelineId, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            // The top guideline sits at the height returned by TickerUtils.getStatusBarHeight, and
            // the finish button is hung below it.
            setGuidelineBegin(constraints.topGuidelineId, TickerUtils.getStatusBarHeight(context))
            // Bottom guide line
            create(constraints.bottomGuidelineId, ConstraintSet.HORIZONTAL) // Orientation
            connect(constraints.bottomGuidelineId, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
            // setGuidelineBegin measures from the top, so this guideline lands at the full display
            // height.
            setGuidelineBegin(constraints.bottomGuidelineId, context.resources.displayMetrics.heightPixels)
            // Apply constraints
            applyTo(this@CoachingLayerView)
        }

        if (!closeButtonDisabled) {
            // Add the finish button
            val finishButton = View(context).apply {
                id = R.id.coaching_finish_button
                val size = context.resources.getDimension(R.dimen.header_button_touch_size).toInt()
                // The !! throws if the btn_cross drawable cannot be loaded.
                val drawable = ContextCompat.getDrawable(context, R.drawable.btn_cross)!!
                layoutParams = ConstraintLayout.LayoutParams(size, size)
                ViewCompat.setBackground(this, drawable)
                // When no listener was passed, a click does nothing.
                setOnClickListener { closeCallbackListener?.onClose() }
            }
            // Add button cancel icon
            val cancelIcon = ImageView(context).apply {
                id = R.id.coaching_finish_button_icon
                // A size of 0 means match constraints, so the icon fills the button minus the
                // margin on each side.
                layoutParams = ConstraintLayout.LayoutParams(0, 0)
                setImageResource(R.drawable.ic_close)
            }
            // The four guidelines created by applyTo occupy child indices 0 to 3, so the button
            // goes right after them and the icon at index 5 draws above it. An index above the
            // child count would throw.
            addView(finishButton, 4)
            addView(cancelIcon, 5)
            // Constrain the buttons to the proper guidelines
            ConstraintSet().run {
                clone(this@CoachingLayerView)
                val margin = context.resources.getDimension(R.dimen.spacing_3).toInt()
                connect(cancelIcon.id, ConstraintSet.TOP, finishButton.id, ConstraintSet.TOP, margin)
                connect(cancelIcon.id, ConstraintSet.BOTTOM, finishButton.id, ConstraintSet.BOTTOM, margin)
                connect(cancelIcon.id, ConstraintSet.START, finishButton.id, ConstraintSet.START, margin)
                connect(cancelIcon.id, ConstraintSet.END, finishButton.id, ConstraintSet.END, margin)
                // The button sits twice the margin below the top guideline and twice the margin in
                // from the end edge.
                connect(finishButton.id, ConstraintSet.TOP, constraints.topGuidelineId, ConstraintSet.TOP, margin * 2)
                connect(finishButton.id, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, margin * 2)
                applyTo(this@CoachingLayerView)
            }
        }
    }

    /**
     * Listeners are removed before cancel(), because cancel() also fires onAnimationEnd, which
     * would run the caller's onEnd after detach. Update listeners are dropped so no further
     * invalidate() calls happen.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        setLayerType(View.LAYER_TYPE_NONE, null)
        activeTargets.forEach {
            it.second.run {
                removeAllListeners()
                removeAllUpdateListeners()
                cancel()
            }
        }
        activeTargets.clear()
        runningAnimators.forEach {
            it.run {
                removeAllListeners()
                cancel()
            }
        }
        runningAnimators.clear()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // The tint is drawn first on every frame, so the holes erased afterwards show the content
        // beneath.
        canvas.drawRect(0F, 0F, width.toFloat(), height.toFloat(), backgroundPaint)
        if (activeTargets.size > 0) {
            activeTargets.forEach {
                val target = it.first
                // The value runs from 0 to 1 and is used as the scale. For example, at 0.5 a
                // 200×100 rectangle is cleared as 100×50 around the same point.
                val animationProgress = (it.second.animatedValue as Float)
                target.draw(canvas, clearPaint, animationProgress)
            }
        }
    }

    /**
     * Returning false for a down event means this view does not take the gesture, so it goes to
     * the views beneath. The later move and up events of that gesture then also skip this view.
     */
    @SuppressLint("ClickableViewAccessibility") override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Touches inside a clickable target pass through, everything else is consumed
        if (event != null && event.action == MotionEvent.ACTION_DOWN) {
            activeTargets.forEach {
                val target = it.first
                // Hit tests use the shape at full size, so a clickable target passes touches
                // through even while its hole is still growing.
                if (target.clickable && target.hitTest(event)) { // Let the touch pass through
                    return false
                }
            }
        }
        return true
    }

    /**
     * Fades the whole layer from opaque to transparent and calls onEnd when the animation ends.
     */
    fun finishCoachingLayer(duration: Long, interpolator: TimeInterpolator, onEnd: () -> Unit) {
        ObjectAnimator.ofFloat(this, "alpha", 1F, 0F).run {
            setDuration(duration)
            setInterpolator(interpolator)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {}
                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationStart(animator: Animator) {}
                override fun onAnimationEnd(animator: Animator) {
                    onEnd()
                }
            })
            start()
            // The animator stays in the list after it ends and is only cleared on detach.
            runningAnimators.add(this)
        }
    }

    /**
     * Fades the layer in from transparent to opaque, then calls onEnd.
     */
    fun startCoachingLayer(duration: Long, interpolator: TimeInterpolator, onEnd: () -> Unit) {
        ObjectAnimator.ofFloat(this, "alpha", 0F, 1F).run {
            setDuration(duration)
            setInterpolator(interpolator)
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animator: Animator) {}
                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationStart(animator: Animator) {}
                override fun onAnimationEnd(animator: Animator) {
                    onEnd()
                }
            })
            start()
            runningAnimators.add(this)
        }
    }

    /**
     * Adds a highlighted target to the layer and starts its reveal animation
     */
    fun addTarget(target: Target) {
        // getShapeSize returns null for any shape other than RoundedRectangle or Circle, so this
        // !! throws for those.
        val shapeSize = target.getShapeSize()!!
        // Create view that will have the target taken out
        val targetView = View(context).apply {
            id = View.generateViewId()
            layoutParams = ConstraintLayout.LayoutParams(shapeSize.first, shapeSize.second)
            // INVISIBLE keeps the view in layout without drawing it, so it works only as an anchor
            // that targets can constrain other views to.
            visibility = View.INVISIBLE
        }
        addView(targetView)
        // Place target view in right spot
        ConstraintSet().run {
            clone(this@CoachingLayerView)
            // These margins put the view's centre on target.point. For example, point (300, 500)
            // with size 200×100 gives marginLeft 200 and marginTop 450.
            val marginLeft = target.point.x.toInt() - shapeSize.first / 2
            val marginTop = target.point.y.toInt() - shapeSize.second / 2
            connect(targetView.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, marginTop)
            connect(targetView.id, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, marginLeft)
            applyTo(this@CoachingLayerView)
        }
        // Let the target apply any constraints onto the view for special animation purposes
        target.applyConstraints(this@CoachingLayerView, targetView.id, constraints)
        // Start the clear animation
        ValueAnimator.ofFloat(0F, 1F).run {
            // Each animation frame redraws the view so onDraw picks up the new scale.
            addUpdateListener { invalidate() }
            setInterpolator(target.interpolator)
            setDuration(target.duration)
            start()
            // The animator is added after start, and from then on onDraw reads it for this target.
            activeTargets.add(Pair(target, this))
        }
    }

    /**
     * Guideline ids used to lay out the coaching layer
     */
    data class Constraints(
            val topGuidelineId: Int = View.generateViewId(),
            val bottomGuidelineId: Int = View.generateViewId(),
            var centerHorizontalGuidelineId: Int = View.generateViewId(),
            var centerVerticalGuidelineId: Int = View.generateViewId()
    )

    /**
     * Notified when the user closes the coaching layer with the finish button
     */
    interface OnCloseCallbackListener {
        /**
         * Called only from the finish button click, which exists only when closeButtonDisabled is
         * false.
         */
        fun onClose()
    }
}
