/*
 * Leaderboard page of the bottom slider. initContent binds a ScoresRVAdapter to the top-scorers
 * list, and updateScores later sets up the play button, writes the high score into the score field
 * and refreshes the list.
 */
package pch.apps.pchsweeps.ui.slot_machines.home_page.bottom_slider

import android.content.Context
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import pch.apps.libraries.slotcommons.component.ScoreboardItem
import pch.apps.pchsweeps.R

class LeaderboardView(context: Context) : BottomSliderContentView(context) {

    lateinit var topScorersAdapter : ScoresRVAdapter
    /**
     * Must run after initContent, since topScorersAdapter is lateinit and reading it earlier
     * throws. The explicit notify is needed because setItems does not signal the change.
     */
    fun updateScores(isPlayButtonEnabled: Boolean,
                     highScore: String,
                     topScorers : MutableList<ScoreboardItem>) {
        setupPlayButton(isPlayButtonEnabled)
        val currentDrawingScoreView = findViewById<TextView>(R.id.currentScoreValue)!!
        currentDrawingScoreView.text = highScore
        topScorersAdapter.setItems(topScorers)
        topScorersAdapter.notifyDataSetChanged()
    }

    override fun initContent() {
        topScorersAdapter = ScoresRVAdapter()
        val topScorersList = findViewById<RecyclerView>(R.id.topScorersList)!!
        topScorersList.adapter = topScorersAdapter
    }

    override fun onMenuStateChanged(isOpen: Boolean) {}

    override val layoutId: Int get() = R.layout.leaderboard_view_0114

}
