/*
 * Hosts four bottom-slider pages in a ViewPager: tournament totals, leaderboard, winners and
 * all-time totals. Each page is built once in the constructor and handed out by an inner adapter
 * by position. Callers push data through the update methods, which forward to the matching page,
 * and every page gets the same play-button listener. updateContentVisibility and deactivateContent
 * change the menu state of only the tournament-totals and winners pages, which start timed
 * animations when opened. syncTargetScales, which runs once, brings all four pages down to the
 * smallest target scale.
 */
package pch.apps.pchsweeps.ui.slot_machines.home_page.bottom_slider

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import pch.apps.libraries.slotcommons.component.ScoreboardItem

class BottomSliderViewPager : ViewPager {

    /**
     * Both constructors build the same state, so a change to one must be made in the other too.
     * With four pages and an offscreen limit of 4, ViewPager keeps every page attached, so each
     * single view instance stays in the container.
     */
    constructor(context: Context) : super(context) {
        tournamentTotalsView = TournamentTotalsView(context)
        leaderboardView = LeaderboardView(context)
        allTimeTotalsView = AllTimeTotalsView(context)
        winnersView = WinnersView(context)
        offscreenPageLimit = 4
        pagerAdapter = BottomSliderPagerAdapter()
        adapter = pagerAdapter
        currentItem = 0

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        tournamentTotalsView = TournamentTotalsView(context)
        leaderboardView = LeaderboardView(context)
        allTimeTotalsView = AllTimeTotalsView(context)
        winnersView = WinnersView(context)
        offscreenPageLimit = 4
        pagerAdapter = BottomSliderPagerAdapter()
        adapter = pagerAdapter
        currentItem = 0
    }

    /**
     * Maps a page index to menu states: 0 opens tournament totals, 2 opens winners, and 1, 3 or
     * any other value closes both. The leaderboard and all-time pages are not touched here.
     */
    fun updateContentVisibility(contentIndex: Int) {
        when (contentIndex) {
            0 -> {
                winnersView?.onMenuStateChanged(false)
                tournamentTotalsView?.onMenuStateChanged(true)
            }
            1, 3 -> {
                winnersView?.onMenuStateChanged(false)
                tournamentTotalsView?.onMenuStateChanged(false)
            }
            2 -> {
                winnersView?.onMenuStateChanged(true)
                tournamentTotalsView?.onMenuStateChanged(false)

            }
            else -> {
                winnersView?.onMenuStateChanged(false)
                tournamentTotalsView?.onMenuStateChanged(false)

            }
        }
    }

    private val pagerAdapter: BottomSliderPagerAdapter
    /**
     * Serves the cached page views instead of inflating new ones. An item's key object is the view
     * itself, which is why isViewFromObject compares the two by equality.
     */
    private inner class BottomSliderPagerAdapter : PagerAdapter() {

        override fun getCount(): Int = NUM_PAGES

        override fun isViewFromObject(view: View, `object`: Any): Boolean = view == `object`

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        /**
         * Positions 0 to 3 map to the pages in display order; any other position falls back to the
         * all-time totals page.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = when (position) {
                0 -> tournamentTotalsView
                1 -> leaderboardView
                2 -> winnersView
                3 -> allTimeTotalsView
                else -> allTimeTotalsView
            }

            container.addView(view)

            return view
        }
    }

    private val tournamentTotalsView: TournamentTotalsView
    private val leaderboardView: LeaderboardView
    private val allTimeTotalsView: AllTimeTotalsView
    private val winnersView: WinnersView

    /**
     * Guards syncTargetScales so it takes effect once; setting this back to false lets a later
     * call recompute.
     */
    var scalesSynced = false
    /**
     * Takes the smallest of the four target scales and, only if it is below 1, gives it to every
     * page so they all render at one scale. For example, 0.8, 1.0, 0.9 and 1.2 make all four 0.8,
     * while values all at or above 1 leave them unchanged.
     */
    fun syncTargetScales() {
        if (scalesSynced) {
            return
        }
        scalesSynced = true
        val scales = arrayListOf(tournamentTotalsView.targetScale,
                leaderboardView.targetScale,
                winnersView.targetScale,
                allTimeTotalsView.targetScale)
        scales.sort()
        val minScale = scales[0]

        if (minScale >= 1) return
        tournamentTotalsView.targetScale = minScale
        leaderboardView.targetScale = minScale
        winnersView.targetScale = minScale
        allTimeTotalsView.targetScale = minScale
    }

    fun showNextPage() {
        if (currentItem == pagerAdapter.count) return
        currentItem += 1
    }

    fun showPreviousPage() {
        if (currentItem == 0) return
        currentItem -= 1
    }

    /**
     * True for items 0 to 2 of the four pages, false on the last one.
     */
    fun hasNextPage() : Boolean {
        return currentItem < pagerAdapter.count - 1
    }

    fun hasPreviousPage() : Boolean {
        return currentItem > 0
    }

    /**
     * Closes the menu state of the two animating pages, whatever page is shown.
     */
    fun deactivateContent() {
        winnersView?.onMenuStateChanged(false)
        tournamentTotalsView?.onMenuStateChanged(false)
    }

    fun setPlayButtonListener(buttonInterface: PlayButtonInterface) {
        tournamentTotalsView.setButtonInterface(buttonInterface)
        leaderboardView.setButtonInterface(buttonInterface)
        winnersView.setButtonInterface(buttonInterface)
        allTimeTotalsView.setButtonInterface(buttonInterface)
    }

    /**
     * Forwards to the tournament-totals page; currentCashPrize arrives there as its dailyCashPrize
     * parameter.
     */
    fun updateTournamentTotals(isPlayButtonEnabled: Boolean,
                               score: String,
                               currentTokens : Int,
                               tokenTrigger: Int,
                               highScore: String,
                               leaders: MutableList<ScoreboardItem>,
                               tournamentWinners: Int,
                               currentCashPrize: String,
                               nightlyDrawingCashPrize: String,
                               tournamentProgress: Int) {
        tournamentTotalsView.updateContent(
                isPlayButtonEnabled,
                score,
                currentTokens,
                tokenTrigger,
                highScore,
                leaders,
                tournamentWinners,
                currentCashPrize,
                nightlyDrawingCashPrize,
                tournamentProgress
        )
    }

    fun updateLeaderboard(isPlayButtonEnabled: Boolean,
                          highScore: String,
                          topScorers : MutableList<ScoreboardItem>) {
        leaderboardView.updateScores(isPlayButtonEnabled, highScore, topScorers)
    }

    fun updateWinners(isPlayButtonEnabled: Boolean,
                      yesterdayWinners: MutableList<ScoreboardItem>,
                      yesterdayDrawingWinners: MutableList<ScoreboardItem>,
                      winnersTitle: String,
                      drawingWinnersTitle: String) {
        winnersView.updateWinners(isPlayButtonEnabled, yesterdayWinners, yesterdayDrawingWinners, winnersTitle, drawingWinnersTitle)
    }

    fun updateAllTimeTotals (isPlayButtonEnabled: Boolean,
                             highScore: String,
                             topScorers: MutableList<ScoreboardItem>) {
        allTimeTotalsView.updateScores(isPlayButtonEnabled, highScore, topScorers)
    }

    companion object {
        const val NUM_PAGES = 4
    }
}
