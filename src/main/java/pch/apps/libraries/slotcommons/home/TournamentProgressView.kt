/*
 * Shows tournament progress as one row of round tiles in a RecyclerView, plus a "current of total"
 * status text. The first setProgress call builds the adapter and layout manager and may adjust the
 * container's margins. Later calls only move the adapter's current position and refresh the tiles
 * between the old and new rounds. The round count, scroll flag and width given to the adapter come
 * from the first call only.
 */
package pch.apps.libraries.slotcommons.home

import android.content.Context
import android.util.AttributeSet
import android.view.ViewTreeObserver
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kotlin.TypeCastException

import pch.apps.libraries.slotcommons.R
import pch.apps.libraries.slotcommons.home.game_progress.GameProgressRVAdapter
import pch.apps.libraries.ui.common.HorizontalLockedScrollView

import timber.log.Timber

class TournamentProgressView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : RelativeLayout(context, attrs, defStyle) {

    private var adapter : GameProgressRVAdapter? = null
    private var totalRounds : Int = 0

    init {
        inflate(context, R.layout.slots_home_page_tournament_progress, this)
        findViewById<TextView>(R.id.slotsHomeGameProgressTitle).setIncludeFontPadding(false)
    }

    /**
     * Width is read at the moment of the first call and is 0 if the view has not been laid out
     * yet. The global-layout listener then rebinds all tiles once after layout and removes itself.
     */
    fun setProgress(rounds: Int, currentRound: Int, trackFactor: Boolean, allowScroll: Boolean = true) {
        totalRounds = rounds
        if(adapter == null){
            adapter = GameProgressRVAdapter(rounds, currentRound, trackFactor, allowScroll, width)
            findViewById<RecyclerView>(R.id.gameTracker).setAdapter(adapter)
            // Vertical with a span count equal to rounds puts every round in a single row, and
            // vertical scrolling is turned off.
            val layoutManager: GridLayoutManager = object : GridLayoutManager(context, rounds, GridLayoutManager.VERTICAL, false) {
                override fun canScrollVertically(): Boolean {
                    return false
                }
            }
            findViewById<RecyclerView>(R.id.gameTracker).setLayoutManager(layoutManager)
			findViewById<RecyclerView>(R.id.gameTracker).getViewTreeObserver().addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
				override fun onGlobalLayout() {
					findViewById<RecyclerView>(R.id.gameTracker).getViewTreeObserver().removeOnGlobalLayoutListener(this)
					val adapter = adapter
					adapter?.notifyDataSetChanged()
				}
			})
			// Without scrolling, the container is pulled up by 10dp. Its other margins are copied
			// from this view's own layout params, or 0 if those are not margin params.
			if (!allowScroll) {
				val scrollView = findViewById<HorizontalLockedScrollView>(R.id.gameTrackerContainer)
				val scrollLayoutParams: RelativeLayout.LayoutParams = (findViewById<HorizontalLockedScrollView>(R.id.gameTrackerContainer)
						.getLayoutParams() ?: throw TypeCastException("null cannot be cast to non-null type android.widget.RelativeLayout.LayoutParams")) as RelativeLayout.LayoutParams
				val marginTop = -resources.getDimensionPixelSize(R.dimen.view_10dp)
				scrollLayoutParams.setMargins((layoutParams as? MarginLayoutParams)?.leftMargin ?: 0, marginTop, (layoutParams as? MarginLayoutParams)?.rightMargin ?: 0, (layoutParams as? MarginLayoutParams)?.bottomMargin ?: 0)
				scrollView.setLayoutParams(scrollLayoutParams)
			}
        }

        // Setup tracker.
        adapter?.apply {
            // Set before notifying, so the rebound tiles use the new prize flag.
            showPrize = trackFactor
            val firstUncompleted = this.currentPosition
            // The range spans the old and new positions inclusive. For example, old 2 and new 5
            // give start 2 and end 6, so 4 tiles are refreshed; old 3 and new 3 still refresh 1
            // tile.
            val rangeStart = if (firstUncompleted >= currentRound) currentRound else firstUncompleted
            val rangeEnd = (if (firstUncompleted <= currentRound) currentRound else firstUncompleted) + 1

            currentPosition = currentRound
            if (rangeStart != rangeEnd) {
                val rangeLength = rangeEnd - rangeStart
                Timber.d( "First uncompleted round has changed: \nFirst affected tile: %s\tAmount of tems affected:%s", rangeStart, rangeLength)
				adapter?.notifyItemRangeChanged(rangeStart, rangeLength)
            }
        }
        // The text uses the latest call's rounds, while the adapter keeps the count from the first
        // call.
        findViewById<TextView>(R.id.status).setText(resources.getString(R.string.slots_home_page_progress_status, currentRound, totalRounds))

    }
}
