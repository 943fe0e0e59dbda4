/*
 * A FlipView set up with the tournament top-scorer layout and the ids of its top and bottom child
 * views; hideInnerViews resets both of them.
 */
package pch.apps.libraries.slotcommons.component

import android.content.Context
import android.util.AttributeSet

import pch.apps.libraries.slotcommons.R

class TopScorersFlipView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0) : FlipView(context, attrs, defStyleAttr) {

    override val layoutId get() = R.layout.slots_component_tournament_totals_top_scorer

    override val topViewId get() = R.id.top_scorer

    override val bottomViewId get() = R.id.bottom_scorer

    /**
     * Both casts throw if either view does not implement InnerView.
     */
    fun hideInnerViews() {
        (topView as InnerView).reset()
        (bottomView as InnerView).reset()
    }
}
