/*
 * Builds an animation in which twelve images showing one chest content bitmap scatter from this
 * layout's center and fly toward another view. The three bitmaps are decoded when the view is
 * created, and each can be replaced through its property. getTicketAnimation adds its image views
 * to this layout right away and returns an unstarted set. Each view becomes visible when its
 * horizontal move starts and GONE when it ends.
 */
package pch.apps.pchsweeps.ui.treasure_chest

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

import com.robinhood.ticker.TickerUtils

import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.ui.animations.widgets.common.SimpleAnimatorListener

class TicketHolderView : ConstraintLayout {
    private data class TicketHolder(val ticketView: ImageView)
    private val ticketCount = 12
    /**
     * Largest horizontal offset in pixels from the center; each image starts somewhere in
     * -200..200 inclusive.
     */
    private val spreadRange = 200
    private val tickets = ArrayList<TicketHolder>()

    var tokensBitmap = loadBitmap(R.drawable.ic_pch_token)
    var superPrizeBitmap = loadBitmap(R.drawable.ic_super_prize)
    var dailyPrizeBitmap = loadBitmap(R.drawable.ic_daily_prize)

    private val ticketWidth = resources.getDimension(R.dimen.tag_width).toInt()
    private val ticketHeight = resources.getDimension(R.dimen.tag_height).toInt()

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    /**
     * Returns element 0 of the array from TickerUtils.decodeSampledBitmapWithSize, cast to Bitmap;
     * property initializers call it during construction.
     */
    fun loadBitmap(resourceId: Int) : Bitmap =
        TickerUtils.decodeSampledBitmapWithSize(resources, resourceId, 200, 200, null, -1)[0] as Bitmap

    fun getTicketAnimation(type: OpenChestView.Type, targetContainer: View) : AnimatorSet {
        val targetPosition = TickerUtils.getPositionInWindow(targetContainer, false)
        val flyToTarget = AnimatorSet()
        flyToTarget.duration = 1000

        // Uses the current size, so before layout both values are 0 and the images start at the
        // top-left.
        val centerPoint = PointF(width / 2f, height / 2f)

        val bitmap = when(type) {
            OpenChestView.Type.TOKENS -> tokensBitmap
            OpenChestView.Type.SUPER_PRIZE -> superPrizeBitmap
            OpenChestView.Type.DAILY_PRIZE -> dailyPrizeBitmap
        }

        for (i in 0 until ticketCount) {
            // Each image gets its own random start delay of 50 to 500 ms, tilt of -45 to 45
            // degrees and end rotation about X of -75 to 75 degrees, all inclusive.
            val delay = (50..500).random().toLong()
            val xDeviation = (-spreadRange..spreadRange).random()
            val rotation = (-45..45).random().toFloat()
            val rotationX = (-75..75).random().toFloat()

            val view = ImageView(context).apply {
                visibility = View.INVISIBLE
                this.rotation = rotation
                // The size is set in a posted block because layoutParams exists only after the
                // addView below has run.
                post {
                    val params = this.layoutParams as ConstraintLayout.LayoutParams
                    params.height = ticketHeight
                    params.width = ticketWidth
                    layoutParams = params
                    setImageBitmap(bitmap)
                }
            }

            tickets.add(TicketHolder(view))
            addView(view)

            val animator = AnimatorSet()
            animator.startDelay = delay
            val rotationAnimator = ObjectAnimator.ofFloat(view, ROTATION_X, 0f, rotationX)
            rotationAnimator.duration = 1000 - delay

            val xAnimator = ObjectAnimator.ofFloat(view, X, centerPoint.x + xDeviation, targetPosition.x).also {
                it.duration = 1000 - delay
                it.addListener(object : SimpleAnimatorListener() {
                    override fun onAnimationEnd(animation: Animator) {
                        view.setVisibility(View.GONE)
                    }

                    override fun onAnimationStart(animation: Animator) {
                        view.setVisibility(View.VISIBLE)
                    }

                })
            }
            // Ends half the target's height above its window y, using integer halving; for y 900
            // and height 101 the image stops at 850.
            val yAnimator = ObjectAnimator.ofFloat(view, Y, centerPoint.y, targetPosition.y - targetContainer.height / 2).also {
                it.duration = 1000 - delay
            }
            animator.playTogether(xAnimator)
            animator.playTogether(yAnimator)
            animator.playTogether(rotationAnimator)

            // All ticket sets are added without ordering, so they start together and are staggered
            // only by their own start delays.
            flyToTarget.playTogether(animator)
        }

        return flyToTarget
    }

}
