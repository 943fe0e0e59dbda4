/*
 * Shows one bottom-slider page with a play button, the user's high score text and a RecyclerView
 * of scoreboard items. The base constructor calls initContent, which creates the adapter and
 * attaches it to the list. updateScores then fills the button, the score text and the adapter, so
 * it only works after construction.
 */
package pch.apps.pchsweeps.ui.slot_machines.home_page.bottom_slider

import android.content.Context
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import pch.apps.libraries.slotcommons.component.ScoreboardItem
import pch.apps.pchsweeps.R

class AllTimeTotalsView : BottomSliderContentView {

    lateinit var adapter: ScoresRVAdapter

    constructor(context : Context) : super(context)

    public fun updateScores(
            isUserNew: Boolean,
            highScore: String,
            scores: MutableList<ScoreboardItem>) {
        setupPlayButton(isUserNew)
        findViewById<TextView>(R.id.currentScoreValue)!!.text = highScore

        adapter.setItems(scores)
        adapter.notifyDataSetChanged()
    }

    override fun initContent() {
        adapter = ScoresRVAdapter()
        findViewById<RecyclerView>(R.id.topScorersList)!!.adapter = adapter
    }

    override fun onMenuStateChanged(isOpen: Boolean) {

    }

    override val layoutId: Int
        get() = R.layout.all_time_totals_view_0113
}
