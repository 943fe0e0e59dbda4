/*
 * Inflates a list-row layout into itself and acts as a FlipView inner view, writing a rank prefix
 * and shortened name into playerName and the score into playerScore. It exposes both text views,
 * and reset leaves everything visible.
 */
package pch.apps.libraries.slotcommons.component

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

import kotlinx.android.synthetic.main.item_component_box_list.view.*

import pch.apps.libraries.slotcommons.R
import pch.apps.libraries.ui.utils.StringUtils

class WinnerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), FlipView.InnerView {

    init {
        LinearLayout.inflate(context, R.layout.item_component_box_list, this)
    }

    override fun bindItem(values: ScoreboardItem, position: Int) {
        // Position is zero-based and -1 omits the rank; e.g. position 2 yields "3. " before the
        // name cut to the 15 limit.
        val countryScore = StringBuilder(if (position == -1) "" else "${position + 1}. ")
            .append(StringUtils.ellipsize(values.name, 15, false))
            .toString()
        playerName.text = countryScore
        playerScore.text = values.score
    }

    override val nameTextView: TextView get() = playerName

    override val scoreTextView: TextView get() = playerScore

    /**
     * Does nothing, so a reset leaves this layout unchanged, unlike TopScorerLayout.
     */
    override fun reset() {
        // the player name stays visible
    }
}
