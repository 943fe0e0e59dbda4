/*
 * Inflates the top-scorer layout into itself and serves as a FlipView inner view. bindItem writes
 * an optional rank prefix and a shortened name into leaderName and the score into
 * leaderScoreValue. Both text views are exposed to the flip view, and reset hides only the name.
 */
package pch.apps.libraries.slotcommons.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import kotlinx.android.synthetic.main.slots_component_top_scorer_layout.view.*

import pch.apps.libraries.slotcommons.R
import pch.apps.libraries.ui.utils.StringUtils

class TopScorerLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr), FlipView.InnerView {

    init {
        LinearLayout.inflate(context, R.layout.slots_component_top_scorer_layout, this)
    }

    override fun bindItem(values: ScoreboardItem, position: Int) {
        // Position is zero-based and -1 means no rank; e.g. position 0 with a name gives "1. "
        // followed by the name cut to the 15 limit.
        val countryScore = StringBuilder(if (position == -1) "" else "${position + 1}. ")
                .append(StringUtils.ellipsize(values.name, 15, false))
                .toString()
        leaderName.text = countryScore
        leaderScoreValue.text = values.score
    }

    override val nameTextView: TextView get() = leaderName

    override val scoreTextView: TextView get() = leaderScoreValue

    override fun reset() {
        // bindItem never sets visibility back, so the name remains hidden after a later bind.
        leaderName.visibility = View.GONE
    }
}
