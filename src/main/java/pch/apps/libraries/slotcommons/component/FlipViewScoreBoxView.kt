/*
 * Wraps a WinnersFlipView as the content of a BoxTitledView and passes data, animation switching
 * and flip scheduling on to it. createContent builds the flip view and gives its name and score
 * text the same box subtitle size. It then reads two XML attributes: whether the score is shown
 * and which score color to use. setData, setAnimationEnabled and scheduleFlipping do nothing while
 * flipView is still null. findView keeps a lazily created map from ids to looked-up child views.
 */
package pch.apps.libraries.slotcommons.component

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import java.util.Date
import pch.apps.libraries.slotcommons.R

class FlipViewScoreBoxView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BoxTitledView(context, attrs, defStyleAttr) {

    var flipView: WinnersFlipView? = null

    private val defaultScoreColor = ContextCompat.getColor(context, R.color.ui_orange_peel)
    /**
     * Starts at the default color and is replaced only by the DoubleScoreBoxView_scoreColor
     * attribute in createContent.
     */
    private var scoreColor: Int = 0

    init {
        scoreColor = defaultScoreColor

        initView()
    }

    override fun createContent(attrs: AttributeSet?): View? {
        flipView = WinnersFlipView(context)

        val isShowingScore: Boolean

        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT
        )

        flipView?.layoutParams = params

        val textSize = resources.getDimension(R.dimen.slot_machine_component_box_titled_view_subtitle)
        flipView?.setTextSizes(textSize, textSize)

        if (attrs != null) {
            // Reads showScoreValue, defaulting to true, from this view's styleable and scoreColor
            // from the DoubleScoreBoxView styleable; the nested finally blocks recycle both arrays
            // even if a read throws.
            val attributes = context.obtainStyledAttributes(attrs, R.styleable.FlipViewScoreBoxView, 0, 0)
            try {
                isShowingScore = attributes.getBoolean(R.styleable.FlipViewScoreBoxView_showScoreValue, true)
                val scoreAttributes = context.obtainStyledAttributes(attrs, R.styleable.DoubleScoreBoxView, 0, 0)
                try {
                    scoreColor = scoreAttributes.getColor(R.styleable.DoubleScoreBoxView_scoreColor, defaultScoreColor)
                } finally {
                    scoreAttributes.recycle()
                }
            } finally {
                attributes.recycle()
            }
        } else {
            isShowingScore = true
        }

        // The name text is always shown; when the score is hidden, the flip view also centers the
        // name text.
        flipView?.setTextVisibility(true, isShowingScore)
        flipView?.setScoreColor(scoreColor)

        return flipView
    }

    /**
     * To setup items in this `FlipViewScoreBoxView`.
     *
     * @param data items to be displayed
     */
    fun setData(data: List<ScoreboardItem>) {
        flipView?.setup(data)
    }

    fun setAnimationEnabled(enabled: Boolean) {
        flipView?.setAnimationEnabled(enabled)
    }

    /**
     * Starts a scheduler which will automatically
     * animate flip if items size is greater than 1
     *
     * @param firstTime initial time of the first scheduled flip
     * @param period time in milliseconds between successive task executions
     */
    fun scheduleFlipping(firstTime: Date, period: Long) {
        flipView?.scheduleFlipping(firstTime, period)
    }

    fun findView(id: Int): View? {
        // A cached null counts as a miss, so an id with no matching child is searched again on
        // every call.
        var view: View? = if (viewCache == null) null else viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            if (viewCache == null) {
                viewCache = HashMap<Int, View?>()
            }
            viewCache!![id] = view
        }

        return view
    }

    @SuppressLint("UseSparseArrays")
    private var viewCache: HashMap<Int, View?>? = null
}
