/*
 * Shows a flipping list of top scorers inside the titled box inherited from BoxTitledView.
 * createContent builds a TopScorersFlipView with animation on, fixed text sizes and a score
 * layout, then applies the scoreColor attribute. The other methods forward to that view to enlarge
 * its layout, re-enable animation, load scorers and schedule the next flip.
 */
package pch.apps.libraries.slotcommons.component

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import androidx.core.content.ContextCompat
import pch.apps.libraries.slotcommons.R
import java.util.Calendar

class ScorersFlipBoxView : BoxTitledView {

    private var flipView: TopScorersFlipView? = null

    /**
     * Property initializers run after the super call and before each constructor body, so this
     * value is set by the time initView is called.
     */
    private val defaultColor = ContextCompat.getColor(context, R.color.ui_orange_peel)

    constructor(context: Context) : super(context) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        initView()
    }

    override fun createContent(attrs: AttributeSet?): View? {
        flipView = TopScorersFlipView(context).apply {
            setAnimationEnabled(true)
            gravity = Gravity.CENTER
            setTextSizes(resources.getDimensionPixelSize(R.dimen.slot_machine_component_box_titled_view_subtitle).toFloat(),
                    resources.getDimensionPixelSize(R.dimen.slot_machine_component_box_titled_view_score_big).toFloat())

            applyScoreLayout(resources.getDimensionPixelSize(R.dimen.slot_machine_component_box_titled_view_score_big_height),
                    resources.getDimensionPixelSize(R.dimen.negative_10dp))
        }

        // Without attrs, no score colour is applied here.
        attrs?.let {
            val array = context.obtainStyledAttributes(it, R.styleable.ScorersFlipBoxView,
                    0, 0)
            try {
                flipView?.setScoreColor(array.getColor(R.styleable.ScorersFlipBoxView_scoreColor,
                        defaultColor))
            } finally {
                array.recycle()
            }
        }

        return flipView
    }

    /**
     * Hides the inner views, then reapplies the layout with a smaller negative margin and a taller
     * height. For example, a -30px margin and a 100px height become -21 and 110, since toInt
     * truncates toward zero.
     */
    fun resizeFlips() {
        flipView?.hideInnerViews()

        val topMargin = (resources.getDimensionPixelSize(R.dimen.negative_10dp) * 0.7).toInt()

        val maxHeight = (resources.getDimensionPixelSize(
                R.dimen.slot_machine_component_box_titled_view_score_big_height) * 1.1).toInt()

        flipView?.applyScoreLayout(maxHeight, topMargin)
    }

    fun enableFlips() {
        flipView?.setAnimationEnabled(true)
    }

    fun setScorers(scorers: List<ScoreboardItem>) {
        flipView?.setup(scorers)
    }

    /**
     * Turns a relative delay into an absolute date. With 5000 ms, the flip view receives the
     * current time plus five seconds, along with the 5000 itself.
     */
    fun updateFlipTime(untilFlipMiliseconds: Long) {
        val calendar = Calendar.getInstance()
        val now = Calendar.getInstance()
        calendar.timeInMillis = now.timeInMillis + untilFlipMiliseconds
        flipView?.scheduleFlipping(calendar.time, untilFlipMiliseconds)
    }

}
