package pch.apps.libraries.slotcommons.component

import android.animation.Animator
import android.animation.AnimatorInflater
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import java.util.Date
import java.util.Timer
import pch.apps.libraries.slotcommons.R

/**
 * Displays two result items flipping vertically between each other
 */
abstract class FlipView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Helpers take the view explicitly so the timer task can drive a flip from outside the
     * instance.
     */
    companion object {

        /**
         * Advances the view that is about to flip to the item after
         * the one shown by the other view and rebinds it
         */
        internal fun flip(self: FlipView) {
            // Runs after nextFlipIsBottom was toggled, so the view now flipping in gets the item
            // after the one the other view shows.
            if (self.nextFlipIsBottom) {
                self.bottomIndex = nextIndex(self.topIndex, self.data.size)
                self.updateBottomView()
            } else {
                self.topIndex = nextIndex(self.bottomIndex, self.data.size)
                self.updateTopView()
            }
        }

        /**
         * Sets pivots and targets on the flip animators and starts them
         */
        internal fun playFlipAnimations(self: FlipView) {
            if (self.nextFlipIsBottom) {
                val top = self.topView
                // These are non-null only after setup received more than one item, and flipping is
                // only scheduled in that case.
                val topAnimator = self.flipOutAnimator!!
                val bottom = self.bottomView
                val bottomAnimator = self.flipInAnimator!!

                // The outgoing view folds around its top edge and the incoming one around its
                // bottom edge.
                top.pivotY = 0f
                topAnimator.setTarget(top)

                bottom.pivotY = bottom.height.toFloat()
                bottomAnimator.setTarget(bottom)
            } else {
                val bottom = self.bottomView
                val bottomAnimator = self.flipOutAnimator!!
                val top = self.topView
                val animator = self.flipInAnimator!!

                bottom.pivotY = 0f
                bottomAnimator.setTarget(bottom)

                top.pivotY = top.height.toFloat()
                animator.setTarget(top)
            }

            self.flipOutAnimator?.start()
            self.flipInAnimator?.start()
        }

        /**
         * Wraps at the end. For example, size 3 gives 0, 1, 2, 0. Expects index to be below size.
         */
        internal fun nextIndex(index: Int, size: Int): Int {
            return if (index + 1 == size) 0 else index + 1
        }

        internal fun updateView(view: View, index: Int, data: ScoreboardItem) {
            // Views that are not InnerView are left unbound.
            if (view is InnerView) {
                view.bindItem(data, index)
            }
        }
    }

    abstract val layoutId: Int
    abstract val topViewId: Int
    abstract val bottomViewId: Int

    /**
     * Determines if the next flip is on bottom view,
     * `true` if it is and `false` if it is on top view
     */
    internal var nextFlipIsBottom: Boolean = false

    lateinit var topView: View
    lateinit var bottomView: View
    internal var data: List<ScoreboardItem> = emptyList()

    var flipOutAnimator: Animator? = null
    var flipInAnimator: Animator? = null

    var hasMultipleItems = false
    var showPlaces = false
    var topIndex = 0
    var bottomIndex = 0

    var timer: Timer? = null

    private var flipFirstTime: Date? = null
    private var flipPeriod: Long = 0

    internal var enabled: Boolean = false

    init {
        // Runs while the base class is constructed, before subclass initializers, so the three ids
        // must not depend on subclass state.
        val v = inflate(context, layoutId, this)

        bottomView = v.findViewById(bottomViewId)
        topView = v.findViewById(topViewId)

        // Flips stay off until setAnimationEnabled(true) is called, and the timer checks this on
        // every tick.
        enabled = false
    }

    val currentScoreTextView: TextView?
        get() = if (nextFlipIsBottom) {
            val bottom = this.bottomView
            if (bottom is InnerView) bottom.scoreTextView else null
        } else {
            val top = this.topView
            if (top is InnerView) top.scoreTextView else null
        }

    fun setAnimationEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    /**
     * Sets the inner view score text views color
     */
    fun setScoreColor(@ColorInt color: Int) {
        (topView as InnerView).scoreTextView.setTextColor(color)
        (bottomView as InnerView).scoreTextView.setTextColor(color)
    }

    /**
     * To setup items in this `FlipView`.
     *
     * @param data items to be displayed
     */
    fun setup(data: List<ScoreboardItem>) {
        // An empty list is ignored and the previous items stay.
        if (data.isEmpty()) return
        this.data = data
        this.hasMultipleItems = data.size > 1
        this.topIndex = 0
        if (hasMultipleItems) {
            // Both animators share one duration so the two halves finish together.
            val duration: Long = 400
            val flipInAnimator = AnimatorInflater.loadAnimator(this.context, R.animator.flip_view_in)
            flipInAnimator.duration = duration
            this.flipInAnimator = flipInAnimator

            val flipOutAnimator = AnimatorInflater.loadAnimator(this.context, R.animator.flip_view_out)
            flipOutAnimator.duration = duration
            this.flipOutAnimator = flipOutAnimator

            // The bottom view is preloaded with the second item so the first flip shows it.
            this.bottomIndex = 1
            updateBottomView()
        }
        this.updateTopView()
        // The first tick toggles this to true, so the bottom view flips in first.
        this.nextFlipIsBottom = false
    }

    /**
     * Starts a scheduler which will automatically
     * animate flip if items size is greater than 1
     *
     * @param firstTime initial time of the first scheduled flip
     * @param period time in milliseconds between successive task executions
     */
    fun scheduleFlipping(firstTime: Date, period: Long) {
        // Requires setup with at least two items first. Later calls are ignored while a timer
        // exists.
        if (hasMultipleItems && timer == null) {
            flipFirstTime = firstTime
            flipPeriod = period
            timer = Timer()
            timer?.schedule(FlipViewTimerTask(this), firstTime, period)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val first = flipFirstTime
        if (first != null) scheduleFlipping(first, flipPeriod)
    }

    override fun onDetachedFromWindow() {
        timer?.cancel()
        timer = null
        super.onDetachedFromWindow()
    }

    /**
     * Updates the bottom view's data content
     */
    internal fun updateBottomView() {
        // -1 is passed instead of a position when there is a single item and no place column.
        val index = if (hasMultipleItems || showPlaces) bottomIndex else -1
        updateView(bottomView, index, data[bottomIndex])
    }

    /**
     * Updates the top view's data content
     */
    internal fun updateTopView() {
        val index = if (hasMultipleItems || showPlaces) topIndex else -1
        updateView(topView, index, data[topIndex])
    }

    /**
     * Determines the visibility state of the inner views subtitle and score
     */
    fun setTextVisibility(nameVisible: Boolean, scoreVisible: Boolean) {
        val bottom = this.bottomView
        if (bottom is InnerView) {
            applyVisibility(bottom, nameVisible, scoreVisible)
        }

        val top = this.topView
        if (top is InnerView) {
            applyVisibility(top, nameVisible, scoreVisible)
        }
    }

    private fun applyVisibility(view: InnerView, nameVisible: Boolean, scoreVisible: Boolean) {
        view.nameTextView.visibility = if (nameVisible) View.VISIBLE else View.GONE
        view.scoreTextView.visibility = if (scoreVisible) View.VISIBLE else View.GONE
        // Centered gravity is not undone if the score is shown again later.
        if (!scoreVisible) view.nameTextView.gravity = Gravity.CENTER
    }

    /**
     * Applies layout configurations to bare score text view
     */
    fun applyScoreLayout(height: Int, topMargin: Int) {
        val bottom = this.bottomView
        if (bottom is InnerView) {
            applyScoreLayoutTo(bottom, height, topMargin)
        }

        val top = this.topView
        if (top is InnerView) {
            applyScoreLayoutTo(top, height, topMargin)
        }
    }

    private fun applyScoreLayoutTo(view: InnerView, height: Int, topMargin: Int) {
        // Assumes the score view's parent uses margin layout params, otherwise the cast throws.
        val textViewParams = view.scoreTextView.layoutParams as ViewGroup.MarginLayoutParams
        textViewParams.topMargin = topMargin
        textViewParams.height = height
        // Reassigning the params makes the change apply on the next layout.
        view.scoreTextView.layoutParams = textViewParams
    }

    /**
     * Sets text sizes on inner views
     */
    fun setTextSizes(subtitleSize: Float, scoreSize: Float) {
        val bottom = this.bottomView
        if (bottom is InnerView) {
            // Sizes are taken as raw pixels, not sp.
            bottom.nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, subtitleSize)
            bottom.scoreTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scoreSize)
        }

        val top = this.topView
        if (top is InnerView) {
            top.nameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, subtitleSize)
            top.scoreTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, scoreSize)
        }
    }

    interface InnerView {

        val nameTextView: TextView

        val scoreTextView: TextView

        fun reset()

        fun bindItem(data: ScoreboardItem, index: Int)
    }
}
