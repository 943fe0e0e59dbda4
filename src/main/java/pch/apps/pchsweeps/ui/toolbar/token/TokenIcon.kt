/*
 * Token icon view that moves itself horizontally between its resting spot, a drawer position and a
 * target. saveCurrentPosition records a point that originalPosition then returns; with nothing
 * saved, originalPosition is the view's current x and y. animateTwoStep starts from that point and
 * animateBack returns to it. Both return unstarted animators for the caller to run.
 */
package pch.apps.pchsweeps.ui.toolbar.token

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.ui.toolbar.Icon

/**
 * A game token.
 */
class TokenIcon : Icon {
    constructor(context: Context) : super(context, null, 0)
    constructor(context: Context, attrs : AttributeSet?) : super(context, attrs, 0)
    constructor(context: Context, attrs : AttributeSet?, defStyle : Int) : super(context, attrs, defStyle)

    private var savedPosition: PointF? = null
    /**
     * Each read builds a new PointF from the view's current x and y.
     */
    private val currentPosition get() = PointF(x, y)

    /**
     * Before saveCurrentPosition is called, this is wherever the view happens to be when read.
     */
    val originalPosition: PointF get() = savedPosition ?: currentPosition

    /**
     * Both halves play together, but the second half waits duration1, so it begins as the first
     * ends. It stops at finalX - image.x so that the image, not the view's left edge, lands on
     * finalX. Example: finalX 300 with image.x 12 leaves the view at x 288. The listener only sees
     * updates from the second half, and originalPosition is read when this method runs.
     */
    fun animateTwoStep(delay: Long, drawerX: Float, duration1: Long, finalX: Float, duration2: Long,listener: ValueAnimator.AnimatorUpdateListener): Animator {
        val animatorSet = AnimatorSet()

        // First 1/2
        val toDrawerAnimator = ObjectAnimator.ofFloat(this, View.X, originalPosition.x, drawerX).apply {
            duration = duration1
        }
        toDrawerAnimator.interpolator = AccelerateInterpolator()

        // Second half
        val toTargetAnimator = ObjectAnimator.ofFloat(this,View.X, drawerX, finalX - image.x).apply {
            this.duration = duration2
            startDelay = duration1
            interpolator = LinearInterpolator()
            addUpdateListener(listener)
        }

        animatorSet.playTogether(toDrawerAnimator, toTargetAnimator)
        // This delay applies to the whole set, before each child's own timing.
        animatorSet.startDelay = delay
        return animatorSet
    }

    /**
     * The end point originalPosition.x is read when this method is called, not when the animation
     * runs.
     */
    fun animateBack(delay: Long, duration: Long, xPos: Float,
                    updateListener: ValueAnimator.AnimatorUpdateListener): Animator {
        val backAnim = ObjectAnimator.ofFloat(this, View.X,
            xPos, originalPosition.x).apply {
            addUpdateListener(updateListener)
            this.duration = duration
            interpolator = LinearInterpolator()
            startDelay = delay
        }
        return backAnim
    }

    fun saveCurrentPosition() {
        savedPosition = currentPosition
    }

    /**
     * This is the horizontal offset of the image inside the view, the same amount animateTwoStep
     * subtracts from finalX.
     */
    val backgroundOffsetX get() = image.x

    /**
     * Size of the token's image.
     */
    val iconSize get() = image.width.toFloat()

    /**
     * The params are square, with both sides set from the token_icon_width dimension in pixels.
     */
    override val customLayoutParams : LinearLayout.LayoutParams get() {
        val sizePx = resources.getDimensionPixelSize(R.dimen.token_icon_width)
        return LinearLayout.LayoutParams(sizePx, sizePx)
    }

    override fun initIcon() {
        image.setImageResource(R.drawable.token_xl)
    }

}
