/*
 * A FlipView bound to the yesterday-leaderboard layout, supplying the ids of its top and bottom
 * winner views.
 */
package pch.apps.libraries.slotcommons.component

import android.content.Context
import android.util.AttributeSet

import pch.apps.libraries.slotcommons.R

class WinnersFlipView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : FlipView(context, attrs, defStyleAttr) {

    override val layoutId get() = R.layout.slots_component_leaderboard_yesterday

    override val topViewId get() = R.id.top_winner

    override val bottomViewId get() = R.id.bottom_winner
}
