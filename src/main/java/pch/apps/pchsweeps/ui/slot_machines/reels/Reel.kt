/*
 * Draws one slot-machine reel as five stacked cells inside an inner container that starts two cell
 * heights above the reel's top edge; each cell shows a sprite and a hidden index/value label.
 * buildCells maps a position in the symbol list onto the five cells, wrapping past the end, and
 * setData reloads the sprites from that list and then calls reset. startSpinning and
 * startStopSpinning bounce three adjacent cells with staggered delays. Both also use
 * createMoveAnimator to slide the whole container down one cell and lower centerIndex. The stop
 * positions sit one row above the start positions: after one startSpinning (centerIndex 2 to 1),
 * the stop animates children 0, 1 and 2, while the start animated 2, 3 and 4. Every animator is
 * kept in animators so that onStop can cancel it.
 */
package pch.apps.pchsweeps.ui.slot_machines.reels

import android.animation.Animator
import android.animation.Keyframe
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.robinhood.ticker.TickerUtils

import pch.apps.libraries.ui.base.LifeCycleView
import pch.apps.pchsweeps.R
import pch.apps.pchsweeps.ui.slot_machines.SlotMachineResources

/**
 * The constructor builds its cells from position 6, so data needs at least seven symbols;
 * reelWidth and cellHeight are pixel sizes used for every cell.
 */
@SuppressLint("ViewConstructor")
class Reel(
    context: Context,
    private val slotMachineResources: SlotMachineResources,
    data: List<Int>,
    private val reelWidth: Int,
    private val cellHeight: Int
) : RelativeLayout(context), LifeCycleView {
    /**
     * Counts the one-cell moves made by createMoveAnimator since the last reset, and sets the
     * start and end Y of the next move.
     */
    var movedCount: Int = 0
    /**
     * Holds the five cells currently shown, from top to bottom; child i of innerContainer displays
     * data[i].
     */
    private var data: List<ReelCell> = buildCells(-1, data)

    /**
     * Holds every started animator so that clearAnimators can cancel it; onDestroy sets it to
     * null, after which the ?. calls stop tracking anything.
     */
    private var animators: MutableList<Animator>? = ArrayList()
    private lateinit var innerContainer: RelativeLayout
    /**
     * Marks the first cell that the spin animations use; reset sets it back to CENTER_INDEX, and
     * each createMoveAnimator call lowers it by one.
     */
    private var centerIndex = 0
    private var debugMode = false

    init {
        innerContainer = RelativeLayout(context)
        // The container is five cells tall, and the negative top margin set below lifts it two
        // cell heights above the reel.
        innerContainer.layoutParams = ViewGroup.LayoutParams(reelWidth, cellHeight * TOTAL_CELLS)
        addView(innerContainer)
        centerIndex = CENTER_INDEX
        debugMode = false
        ((innerContainer.layoutParams) as MarginLayoutParams).topMargin = cellHeight * -2

        // Cell i is placed at i * cellHeight, so child order matches data order and getChildAt(i)
        // returns the cell for data[i].
        for (i in 0 until TOTAL_CELLS) {
            val cell = this.data[i]
            val cellContainer = RelativeLayout(context).apply {
                layoutParams = ViewGroup.LayoutParams(reelWidth, cellHeight)
                y = (i * cellHeight).toFloat()
            }

            val image = loadBitmap("${cell.value}.png")
            val imageView = ImageView(context).apply {
                layoutParams = ViewGroup.LayoutParams(reelWidth, cellHeight)
                scaleType = ImageView.ScaleType.FIT_CENTER
                setImageBitmap(image)
                id = IMAGE_ID
            }
            cellContainer.addView(imageView)
            imageView.setPadding(0, TickerUtils.dpToPixelsInt(context, 5), 0, TickerUtils.dpToPixelsInt(context, 5))

            val textView = TextView(context).apply {
                layoutParams = ViewGroup.LayoutParams((reelWidth * .3).toInt(), (cellHeight * .3).toInt())
                textSize = 7F
                id = TEXT_ID
                text = (cell.index.toString() + "/" + cell.value)
            }
            // Both branches add the label, so every cell has the TEXT_ID child that setDebugMode
            // and setData look up with !!.
            if (!debugMode) {
                textView.visibility = GONE
                cellContainer.addView(textView)
            } else {
                cellContainer.addView(textView)
            }
            innerContainer.addView(cellContainer)
        }
    }

    /**
     * Returns the three cells from centerIndex downward, which are children 2, 3 and 4 right after
     * a reset.
     */
    private fun getAnimatedPositions(): IntArray = intArrayOf(centerIndex, centerIndex + 1, centerIndex + 2)
    private fun getAnimatedStopPositions(): IntArray =
        intArrayOf(centerIndex - 1, centerIndex, centerIndex + 1)

    /**
     * Returns the container to its starting offset and clears the move count, so the next
     * createMoveAnimator again slides from -2 to -1 cell heights.
     */
    fun reset() {
        movedCount = 0
        centerIndex = CENTER_INDEX
        innerContainer.y = (-2 * cellHeight).toFloat()
        innerContainer.requestLayout()
    }

    override fun onDestroy() {
        animators = null
    }

    /**
     * Drops the handler messages whose token is this reel, then cancels and unregisters every
     * tracked animator.
     */
    override fun onStop() {
        handler?.removeCallbacksAndMessages(this)
        clearAnimators()
    }

    override fun onPause() {
        // do nothing
    }

    override fun onResume() {
        // do nothing
    }

    fun setDebugMode(debug: Boolean) {
        debugMode = debug
        val child = innerContainer
        for (i in 0 until child.childCount) {
            val cellContainer = child.getChildAt(i)
            val textView = cellContainer.findViewById<TextView>(TEXT_ID)!!
            textView.visibility = if (debug) VISIBLE else GONE
        }
    }

    /**
     * Plays the landing bounce on the cells from centerIndex - 1 to centerIndex + 1 and slides the
     * container one more cell. Once listener.end has fired, all tracked animators are cleared.
     */
    fun startStopSpinning(duration: Long, listener: StopAnimationAnimationListener?) {
        val interpolator = AccelerateInterpolator()
        val last = getAnimatedStopPositions()
        // With k = (duration * .08).toLong(), the cells start at 0.4d + 2k, 0.4d + k and 0.4d. For
        // a duration of 1000 that is 560, 480 and 400 ms, and vibrateDelayTest is 560.
        var delay = (duration * .4).toLong() + ((duration * .08).toLong() * 3)
        val vibrateDelayTest = (duration * .4).toLong() + ((duration * .08).toLong() * 2)
        for (i in last) {
            val view = innerContainer.getChildAt(i)

            val cellY = view.y
            // the cell jumps up first and then settles back on its position
            val startY = cellY + TickerUtils.dpToPixelsInt(context, -15)
            // The cell jumps to startY now, before its start delay. The keyframes then take it 18
            // dp below its place and back.
            view.y = startY
            val animYPosition = PropertyValuesHolder.ofKeyframe(
                View.Y,
                Keyframe.ofFloat(
                    0f,
                    startY,
                ),
                Keyframe.ofFloat(
                    .5f,
                    cellY + TickerUtils.dpToPixelsInt(context, 18)
                ),
                Keyframe.ofFloat(1f, cellY)
            )

            delay -= (duration * .08).toLong()
            // Only the first cell matches, because it has the longest delay and so ends last. If k
            // is 0 (a duration of 12 ms or less), all three delays are equal and listener.end runs
            // three times.
            val shouldVibrate = delay == vibrateDelayTest
            val animator = ObjectAnimator.ofPropertyValuesHolder(view, animYPosition)
            animator.startDelay = delay
            animator.duration = duration
            animator.interpolator = interpolator

            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // do nothing
                }

                override fun onAnimationEnd(animation: Animator) {
                    if (shouldVibrate) {
                        listener?.end()
                        clearAnimatorsOf(this@Reel)
                    }
                    animation.removeAllListeners()
                }

                override fun onAnimationCancel(animation: Animator) {
                    // do nothing
                }

                override fun onAnimationRepeat(animation: Animator) {
                    // do nothing
                }
            })
            animators?.add(animator)
            animator.start()
        }

        // Starts at 0.05 of the duration and lasts half of it, moving the container one cell
        // further down.
        val bumpAnimation =
            createMoveAnimator(
                (duration * 0.05).toLong(),
                (duration * 0.5).toLong()
            )
        animators?.add(bumpAnimation)
        bumpAnimation.start()
    }

    /**
     * Rebuilds the cells from currentPosition in newData, swaps each cell's sprite and label, and
     * then resets the offset and centerIndex.
     */
    fun setData(currentPosition: Int, newData: List<Int>) {
        data = buildCells(currentPosition, newData)
        for (i in 0 until innerContainer.childCount) {
            val cellContainer = innerContainer.getChildAt(i)
            val imageView = cellContainer.findViewById<ImageView>(IMAGE_ID)!!
            val textView = cellContainer.findViewById<TextView>(TEXT_ID)!!
            val drawable = imageView.drawable
            if (drawable is BitmapDrawable) {
                drawable.bitmap.recycle()
            }
            val cell = data[i]

            val image = loadBitmap("${cell.value}.png")
            imageView.setImageBitmap(image)
            textView.text = (cell.index.toString() + "/" + cell.value)
            if (!debugMode )textView.visibility = GONE
        }
        reset()
    }

    /**
     * Pulses the cell at centerIndex + position up to 1.16 times its size at the midpoint and back
     * to 1 at the end.
     */
    fun scaleUp(duration: Long, position: Int) {
        val zoomPosition = centerIndex + position
        val view = innerContainer.getChildAt(zoomPosition)
        val scale = 1.16f
        val animatorScaleX = PropertyValuesHolder.ofKeyframe(
            View.SCALE_X,
            Keyframe.ofFloat(0f, 1f),
            Keyframe.ofFloat(.5f, scale),
            Keyframe.ofFloat(1f, 1f)
        )

        val animatorScaleY = PropertyValuesHolder.ofKeyframe(
            View.SCALE_Y,
            Keyframe.ofFloat(0f, 1f),
            Keyframe.ofFloat(.5f, scale),
            Keyframe.ofFloat(1f, 1f)
        )
        val animationZoom = ObjectAnimator.ofPropertyValuesHolder(view, animatorScaleX, animatorScaleY)
        animationZoom.duration = duration
        animationZoom.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                // do nothing
            }

            override fun onAnimationEnd(animation: Animator) {
                clearAnimation()
                animation.removeAllListeners()
            }

            override fun onAnimationCancel(animation: Animator) {
                // do nothing
            }

            override fun onAnimationRepeat(animation: Animator) {
                // do nothing
            }
        })
        animators?.add(animationZoom)
        animationZoom.start()
    }

    /**
     * Each of the three cells rises 15 dp at the midpoint and ends 30 dp below where it started.
     * After 0.75 of the duration, the container slides down one cell, which leaves centerIndex
     * lowered for startStopSpinning.
     */
    fun startSpinning(duration: Long) {
        val interpolator = AccelerateInterpolator()
        val last = getAnimatedPositions()
        // With k = (duration * .07).toLong(), the decrement below gives delays of 2k, k and 0, so
        // the lowest cell moves first; for a duration of 1000 these are 140, 70 and 0 ms.
        var delay = (duration * .07).toLong() * 3
        for (i in last) {
            val view = innerContainer.getChildAt(i)

            val animYPosition = PropertyValuesHolder.ofKeyframe(
                View.Y,
                Keyframe.ofFloat(0f, view.y),
                Keyframe.ofFloat(
                    .5f,
                    view.y + TickerUtils.dpToPixelsInt(context, -15)
                ),
                Keyframe.ofFloat(
                    1f,
                    view.y + TickerUtils.dpToPixelsInt(context, 30)
                )
            )

            delay -= (duration * .07).toLong()
            val animator = ObjectAnimator.ofPropertyValuesHolder(view, animYPosition)
            animator.startDelay = delay
            animator.duration = duration
            animator.interpolator = interpolator

            // Captured before the animator runs, so that the post below can put the cell back in
            // place.
            val cellY = view.y

            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    // do nothing
                }

                override fun onAnimationEnd(animation: Animator) {
                    // 1800 ms after the animation ends, and only while the reel is still attached,
                    // the cell returns to cellY and its animator leaves the list.
                    TickerUtils.postDelayedIfAttached(this@Reel, Runnable {
                        view.y = cellY
                        animators?.remove(animation)
                        animation.removeAllListeners()
                    }, 1800L)
                }

                override fun onAnimationCancel(animation: Animator) {
                    // do nothing
                }

                override fun onAnimationRepeat(animation: Animator) {
                    // do nothing
                }
            })
            animators?.add(animator)
            animator.start()
        }

        val bumpAnimation =
            createMoveAnimator((0.75 * duration).toLong(), (duration * 0.5).toLong())
        animators?.add(bumpAnimation)
        bumpAnimation.start()
    }

    interface StopAnimationAnimationListener {
        // called when the last cell of the reel has finished its stop animation
        fun end()
    }

    fun loadBitmap(name: String): Bitmap {
        return slotMachineResources.getReelSpriteByName(name)
    }

    /**
     * Slides the container from (movedCount - 2) to (movedCount - 1) cell heights, which is -2h to
     * -h on the first call after a reset. The counters change when the animator is built, not when
     * it runs, so a second call starts from the next cell.
     */
    fun createMoveAnimator(delay: Long, duration: Long): Animator {
        val bumpAnimation = ObjectAnimator.ofFloat(
            innerContainer,
            View.Y,
            (movedCount - 2f) * cellHeight,
            (movedCount - 1f) * cellHeight
        )
        bumpAnimation.startDelay = delay
        bumpAnimation.duration = duration
        movedCount++
        centerIndex--

        return bumpAnimation
    }

    private fun buildCells(currentPosition: Int, data: List<Int>): List<ReelCell> {
        // -1 selects the default start of 6. The list is the item above start, followed by four
        // items from start onward.
        val start = if (currentPosition == -1) 6 else currentPosition
        val topHiddenItem = if (start - 1 < 0) data.size - 1 else start - 1
        // Counts how many of the four items from start fall past the end of data, as start + 4 -
        // size.
        val visibleCount = (start + 3) - ((data.size - 1))
        val bottomHiddenItem = visibleCount <= 0
        val spotsLeft = if (bottomHiddenItem) 0 else visibleCount
        // Example: size 10 and start 8 give spotsLeft 2, last 1 and the indices 7, 8, 9, 0, 1,
        // while start 6 gives 5, 6, 7, 8, 9; the total is five either way.
        val last = (START_POSITION - spotsLeft)

        val reelCells = ArrayList<ReelCell>().apply {
            add(ReelCell(topHiddenItem, data[topHiddenItem]))
            // last is 0 when start is the final index. start must be below data.size, or
            // data[start] throws.
            if (last > 0) {
                for (i in start..start + last) {
                    add(ReelCell(i, data[i]))
                }
            } else {
                add(ReelCell(start, data[start]))
            }
            // wrap around to the beginning of the data when the end is reached
            if (spotsLeft > 0) {
                for (i in 0 until spotsLeft) {
                    add(ReelCell(i, data[i]))
                }
            }
        }
        return reelCells
    }

    /**
     * Listeners are removed before cancel, so a cancelled stop bounce does not call listener.end.
     */
    fun clearAnimators() {
        animators?.forEach {
            it.removeAllListeners()
            it.cancel()
        }
        animators?.clear()
    }

    private class ReelCell(val index: Int, val value: Int)

    companion object {
        internal const val TOTAL_CELLS = 5
        internal const val CENTER_INDEX = TOTAL_CELLS - 3
        /**
         * START_POSITION is 3, the largest offset from start that buildCells fills before it
         * wraps.
         */
        private const val START_POSITION = CENTER_INDEX + 1

        private const val IMAGE_ID = R.id.reel_04f0
        private const val TEXT_ID = R.id.reel_04f1
        private fun clearAnimatorsOf(container: Reel) {
            container.clearAnimators()
        }
    }
}
