package pch.apps.libraries.slotcommons.component

import android.content.Context
import android.util.AttributeSet

import pch.apps.libraries.slotcommons.R

/**
 * A FlipView whose faces are top_winner and bottom_winner from the yesterday leaderboard layout.
 */
class WinnersFlipView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : FlipView(context, attrs, defStyleAttr) {

    override fun getLayoutId() = R.layout.slots_component_leaderboard_yesterday

    override fun getTopViewId() = R.id.top_winner

    override fun getBottomViewId() = R.id.bottom_winner
}
